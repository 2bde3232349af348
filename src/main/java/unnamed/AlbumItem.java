package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A picture: type 1 is a picture on the device (its path), with how far its upload has come (100
 * when done) and the id that the server gave it; the list of picks ends with one entry of type 0,
 * the free slot (the evaluation form's cell that picks more).
 */
public final class AlbumItem implements Parcelable, Serializable {
	public static final Parcelable.Creator<AlbumItem> CREATOR = new Creator();
	public int type;
	public String path;
	/**
	 * Empty until the server gives the uploaded picture an id.
	 */
	public String id = "";
	public int progress;

	public AlbumItem(int type, String path) {
		this.type = type;
		this.path = path;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// Written as type, path, id, progress; createFromParcel must read them back in this same
		// order.
		parcel.writeInt(type);
		parcel.writeString(path);
		parcel.writeString(id);
		parcel.writeInt(progress);
	}

	/** Reads the entries back from an Intent. */
	static final class Creator implements Parcelable.Creator<AlbumItem> {
		@Override
		public AlbumItem createFromParcel(Parcel parcel) {
			// Same order that writeToParcel uses: type, path, id, progress.
			AlbumItem item = new AlbumItem(parcel.readInt(), parcel.readString());
			item.id = parcel.readString();
			item.progress = parcel.readInt();
			return item;
		}

		@Override
		public AlbumItem[] newArray(int size) {
			return new AlbumItem[size];
		}
	}
}
