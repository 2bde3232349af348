package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One region (province, city or district): its id, the code that lists the regions below it, and
 * its name.
 */
public final class CityItem implements Parcelable, Serializable {
	public int id;
	public int code;
	public String name = "";

	public CityItem(JSONObject json) {
		id = json.optInt("ID");
		code = json.optInt("Code");
		name = json.optString("Name");
	}

	/**
	 * Reads in the same order writeToParcel writes: id, code, then name; the two must change
	 * together.
	 */
	private CityItem(Parcel in) {
		id = in.readInt();
		code = in.readInt();
		name = in.readString();
	}

	public int describeContents() {
		// The parcel holds no file descriptors, so there are no special contents.
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(id);
		out.writeInt(code);
		out.writeString(name);
	}

	public static final Parcelable.Creator<CityItem> CREATOR = new CityItemCreator();

	/** Makes the items of a parcel. */
	static final class CityItemCreator implements Parcelable.Creator<CityItem> {
		public CityItem createFromParcel(Parcel in) {
			return new CityItem(in);
		}

		public CityItem[] newArray(int size) {
			return new CityItem[size];
		}
	}
}
