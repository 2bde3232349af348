/*
 * Click listener for the row that ImageListAdapter builds for action type 105. Each click starts a
 * new ImageLoadTask for the viewer's current image URL.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.ImageViewerActivity;

final class ImageItemClickListener implements View.OnClickListener {
	private ImageListAdapter adapter;

	ImageItemClickListener(ImageListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {

		// Execute the load task.
		new ImageLoadTask(adapter.activity, ImageViewerActivity.getImageUrl(adapter.activity))
				.execute();
	}
}
