/*
 * Feeds the photo picker's grid: cell 0 is a camera button, and each later cell n shows path n - 1
 * of the picker with its tick. Taps go to CameraCaptureListener for the camera cell and to
 * PhotoTickListener with the path index for the others.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.WeShopAlbumView;

/**
 * The picker's grid: the camera button, then the device's pictures, each with its tick.
 */
public final class AlbumPickerAdapter extends BaseAdapter {
	final WeShopAlbumView albumView;

	public AlbumPickerAdapter(WeShopAlbumView albumView) {
		this.albumView = albumView;
	}

	@Override
	public final int getCount() {
		// One extra cell for the camera; for example 5 paths give 6 cells.
		return 1 + WeShopAlbumView.getPhotoPicker(albumView).paths.size();
	}

	@Override
	public final Object getItem(int position) {
		// Positions shift by one past the camera cell, which has no item.
		return position == 0 ? null : WeShopAlbumView.getPhotoPicker(albumView).paths.get(position - 1);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// The same 100 dp size sets the camera cell's height and the thumbnail's width and height.
		int size = NetworkUtils.dipToPx(parent.getContext(), 100);
		if (position == 0) {
			// The camera cell is built fresh on every call and has no tag, so the check below
			// never reuses it as a photo cell.
			TextView camera = new TextView(parent.getContext());
			camera.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
			camera.setGravity(Gravity.CENTER);
			camera.setBackgroundColor(Color.parseColor("#546E7A"));
			camera.setTextColor(Color.WHITE);
			camera.setText(R.string.album_camera);
			camera.setOnClickListener(new CameraCaptureListener(this));
			return camera;
		}
		// A recycled view is reused only when its tag is a TextView (the tick it saved); any other
		// view is inflated anew.
		if (convertView == null || !(convertView.getTag() instanceof TextView)) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_picker_item, parent, false);
			convertView.setTag(convertView.findViewById(R.id.album_picker_tick));
		}
		PhotoPicker picker = WeShopAlbumView.getPhotoPicker(albumView);
		WeShopAlbumView.getActivity(albumView).imageLoader.displayImage(WeShopAlbumView.getActivity(albumView),
				(String) picker.paths.get(position - 1), (ImageView) convertView.findViewById(R.id.album_picker_image), size, size, null, 5);
		((View) convertView.getTag()).setVisibility(((Boolean) picker.checked.get(position - 1)).booleanValue() ? View.VISIBLE : View.INVISIBLE);
		convertView.setOnClickListener(new PhotoTickListener(this, position - 1));
		return convertView;
	}
}
