package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * The pictures on the device (Android's media store, newest first, or those of the given folder),
 * and which of them are ticked.
 */
public final class PhotoPicker {
	public ArrayList paths = new ArrayList();
	public ArrayList checked = new ArrayList();

	public PhotoPicker(Context context, PicGroup folder) {
		// paths and checked always grow together, so index i of one belongs to index i of the
		// other.
		for (int i = 0; folder != null && i < folder.pics.size(); i++) {
			paths.add(((AlbumItem) folder.pics.get(i)).path);
			checked.add(Boolean.FALSE);
		}
		// The media store is queried only when no folder is given, newest first by date added.
		Cursor cursor = folder != null ? null : context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		while (cursor != null && cursor.moveToNext()) {
			paths.add(cursor.getString(0));
			checked.add(Boolean.FALSE);
		}
		if (cursor != null) {
			cursor.close();
		}
	}
}
