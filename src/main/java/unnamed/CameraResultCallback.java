package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.zhui.client3543567.view.WeShopAlbumView;

import java.io.File;

/**
 * A photo taken for the picker (request 50001) gets a name of its own, so the next shot does not
 * overwrite it, and joins the picks.
 */
public final class CameraResultCallback implements ActivityResultCallback {
	private WeShopAlbumView albumView;

	public CameraResultCallback(WeShopAlbumView albumView) {
		this.albumView = albumView;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other requests and cancelled shots are ignored.
		if (requestCode == 50001 && resultCode == Activity.RESULT_OK) {
			File shot = new File(WeShopAlbumView.getCameraPath(albumView));
			// The millisecond timestamp keeps each shot's name distinct from earlier ones in the
			// same folder.
			File kept = new File(shot.getParentFile(), "camera" + System.currentTimeMillis() + ".jpg");
			shot.renameTo(kept);
			// Inserted before the last entry, so that entry stays last: in a list of 3 the photo
			// goes to index 2. An empty list gives index -1 and throws.
			WeShopAlbumView.getItems(albumView).add(WeShopAlbumView.getItems(albumView).size() - 1, new AlbumItem(1, kept.getAbsolutePath()));
			WeShopAlbumView.showPicks(albumView);
		}
	}
}
