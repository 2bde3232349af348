package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An entry of the picked pictures: type 1 is a picture on the device (its path); the list of picks
 * ends with one entry of type 0, the free slot.
 */
public final class AlbumItem implements Parcelable {
	public static final Parcelable.Creator<AlbumItem> CREATOR = new Creator();
	public int type;
	public String path;

	public AlbumItem(int type, String path) {
		this.type = type;
		this.path = path;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(type);
		parcel.writeString(path);
	}

	/** Reads the entries back from an Intent. */
	static final class Creator implements Parcelable.Creator<AlbumItem> {
		@Override
		public AlbumItem createFromParcel(Parcel parcel) {
			return new AlbumItem(parcel.readInt(), parcel.readString());
		}

		@Override
		public AlbumItem[] newArray(int size) {
			return new AlbumItem[size];
		}
	}
}
