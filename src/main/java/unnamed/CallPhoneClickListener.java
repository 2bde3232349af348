/*
 * When the phone row set up by MapCardInitTask is clicked, opens the dialer with the current
 * card's phone number.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client3543567.MapCardActivity;

final class CallPhoneClickListener implements View.OnClickListener {
	private MapCardInitTask task;

	CallPhoneClickListener(MapCardInitTask task) {
		this.task = task;
	}

	public final void onClick(View v) {
		Uri uri = Uri.parse("tel:"
				+ MapCardActivity.getCard(task.activity).phone);
		// ACTION_DIAL only fills in the dialer, so the user still places the call.
		Intent intent = new Intent(
				Intent.ACTION_DIAL, uri);
		task.activity.startActivity(intent);
	}
}
