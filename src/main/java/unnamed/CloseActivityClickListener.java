/*
 * Click listener that finishes the given MediaPlayerActivity, closing the player screen and
 * returning to the previous one.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.MediaPlayerActivity;

public final class CloseActivityClickListener implements View.OnClickListener {
	private MediaPlayerActivity activity;

	public CloseActivityClickListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
