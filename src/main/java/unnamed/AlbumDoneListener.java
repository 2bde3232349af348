package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3543567.view.WeShopAlbumView;

/**
 * Done: the picks, with the free slot at their end, go back as "SelectedPics" with result 50000.
 */
public final class AlbumDoneListener implements View.OnClickListener {
	private WeShopAlbumView albumView;

	public AlbumDoneListener(WeShopAlbumView albumView) {
		this.albumView = albumView;
	}

	@Override
	public final void onClick(View view) {
		Intent data = new Intent();
		// The whole list goes back, including the type 0 free slot at its end.
		data.putParcelableArrayListExtra("SelectedPics", WeShopAlbumView.getItems(albumView));
		// Set before finish, or the caller would not receive the result.
		WeShopAlbumView.getActivity(albumView).setResult(50000, data);
		WeShopAlbumView.getActivity(albumView).finish();
	}
}
