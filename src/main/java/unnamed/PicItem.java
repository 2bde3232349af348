package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A picture: its file on the phone, how far its upload has come (100 when done) and the id that
 * the server gave it.
 */
public final class PicItem implements Parcelable, Serializable {
	public String id = "";
	public String path = "";
	public int progress;

	public PicItem(String id, String path) {
		this.id = id;
		this.path = path;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(id);
		out.writeString(path);
		out.writeInt(progress);
	}

	public static final Parcelable.Creator<PicItem> CREATOR = new Parcelable.Creator<PicItem>() {
		@Override
		public PicItem createFromParcel(Parcel in) {
			PicItem pic = new PicItem(in.readString(), in.readString());
			pic.progress = in.readInt();
			return pic;
		}

		@Override
		public PicItem[] newArray(int size) {
			return new PicItem[size];
		}
	};
}
