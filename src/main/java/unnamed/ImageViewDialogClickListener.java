/*
 * Click listener that opens ImageViewerActivity with the dialog's source id in the "SourceID"
 * extra, then finishes the dialog activity so it does not stay under the viewer.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3543567.ImageViewDialogActivity;
import cn.zhui.client3543567.ImageViewerActivity;

public final class ImageViewDialogClickListener implements View.OnClickListener {
	private ImageViewDialogActivity activity;

	public ImageViewDialogClickListener(ImageViewDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

		// Start view image activity.
		Intent intent = new Intent(activity, ImageViewerActivity.class);
		intent.putExtra("SourceID", ImageViewDialogActivity.getSourceId(activity));
		activity.startActivity(intent);
		activity.finish();
	}
}
