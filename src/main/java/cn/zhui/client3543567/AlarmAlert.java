/*
 * Shows new content that CheckNewService found in a dialog, after a short vibration if the user
 * has turned vibration on.
 */
package cn.zhui.client3543567;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Vibrator;

import unnamed.AlarmDismissListener;
import unnamed.AlarmInfo;
import unnamed.AlarmOpenListener;

/** New content that CheckNewService found: open shows it on the home screen, close dismisses it. */
public class AlarmAlert extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AlarmInfo info = (AlarmInfo) getIntent().getSerializableExtra("AlarmInfo");
		// The "vibrate" preference defaults to false, so there is no vibration until the user
		// turns it on; the vibration lasts 500 ms.
		if (getSharedPreferences("cn.zhui.client3543567_preferences", MODE_PRIVATE).getBoolean("vibrate", false)) {
			((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(500);
		}
		// The dialog cannot be cancelled, so only its open or close button dismisses it.
		new AlertDialog.Builder(this).setIcon(R.drawable.global_warning_icon).setTitle(R.string.notice)
				.setMessage(info.newContent).setCancelable(false)
				.setPositiveButton(R.string.alarm_open, new AlarmOpenListener(this, info))
				.setNegativeButton(R.string.btn_close, new AlarmDismissListener(this)).show();
	}
}
