/*
 * Click listener that brings the user back to the main activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3543567.main;

final class MainNavigateClickListener implements View.OnClickListener {
	private ImageListAdapter adapter;

	MainNavigateClickListener(ImageListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {

		// Return to the main activity.
		Intent intent = new Intent(adapter.context, main.class);
		// CLEAR_TOP closes the activities above an existing main instance, and SINGLE_TOP reuses
		// that instance instead of creating a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		adapter.context.startActivity(intent);
	}
}
