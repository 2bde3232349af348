package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.WeShopAlbumView;

import java.util.ArrayList;

/**
 * Ticks a picture of the picker, which joins the picks before the free slot, or unticks it, which
 * takes it out; at nine picks the hint shakes instead.
 */
final class PhotoTickListener implements View.OnClickListener {
	private AlbumPickerAdapter owner;
	private int index;

	PhotoTickListener(AlbumPickerAdapter owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public final void onClick(View view) {
		PhotoPicker picker = WeShopAlbumView.getPhotoPicker(owner.albumView);
		ArrayList items = WeShopAlbumView.getItems(owner.albumView);
		String path = (String) picker.paths.get(index);
		if (((Boolean) picker.checked.get(index)).booleanValue()) {
			picker.checked.set(index, Boolean.FALSE);
			// Walk backwards so removals do not shift entries still to check. Every copy of the
			// path is removed.
			for (int i = items.size() - 1; i >= 0; i--) {
				if (path.equals(((AlbumItem) items.get(i)).path)) {
					items.remove(i);
				}
			}
		} else if (items.size() < 10) {
			picker.checked.set(index, Boolean.TRUE);
			items.add(items.size() - 1, new AlbumItem(1, path));
		} else {
			WeShopAlbumView.getHintView(owner.albumView).startAnimation(WeShopAlbumView.getShakeAnimation(owner.albumView));
			return;
		}
		WeShopAlbumView.showPicks(owner.albumView);
	}
}
