/*
 * Checks for new content in the background. A single thread loops in run: within the configured
 * hours it calls check, then sleeps for the interval. check asks the server for content newer than
 * the stored last id, stores the new id, and opens an AlarmAlert. onDestroy interrupts the thread,
 * and the loop ends.
 */
package cn.zhui.client3543567;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import java.util.Calendar;

import unnamed.AlarmInfo;
import unnamed.ApiClient;
import unnamed.HttpClientHelper;
import unnamed.UrlConfig;

/**
 * Background notifications: at the set interval, within the set hours, asks the server for content
 * newer than the last seen, and shows it in an AlarmAlert.
 */
public class CheckNewService extends Service implements Runnable {
	private Thread thread;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Repeated start commands reuse the running thread, so there is only one checking loop.
		if (thread == null) {
			thread = new Thread(this);
			thread.start();
		}
		// START_STICKY asks the system to restart the service if it is killed.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		if (thread != null) {
			thread.interrupt();
		}
		super.onDestroy();
	}

	public void run() {
		SharedPreferences prefs = getSharedPreferences("cn.zhui.client3543567_preferences", MODE_PRIVATE);
		try {
			while (true) {
				int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
				int start = Integer.parseInt(prefs.getString("starttime", "0"));
				int end = Integer.parseInt(prefs.getString("endtime", "23"));
				// The window may wrap past midnight. With start 22 and end 6, hour 23 or 3 checks
				// and hour 12 does not. With start 9 and end 17, only hours 9 to 17 check.
				if (start <= end ? hour >= start && hour <= end : hour >= start || hour <= end) {
					check(prefs);
				}
				// The interval is in minutes, so the default of 30 sleeps 1,800,000 ms. The first
				// check runs before any sleep.
				Thread.sleep(Long.parseLong(prefs.getString("interval", "30")) * 60000);
			}
		} catch (InterruptedException e) {
			// stopped
		}
	}

	private void check(SharedPreferences prefs) {
		try {
			String url = UrlConfig.getBaseUrl(this, "") + "/utility/CheckNew." + UrlConfig.extension + "?LastID="
					+ prefs.getLong("NewLastID", 0) + UrlConfig.getCommonParams(this);
			AlarmInfo info = new AlarmInfo(HttpClientHelper.request(this, url, 0, true, true));
			if (info.status.success) {
				// The new last id is stored before the alert opens, so the same content is not
				// reported again.
				prefs.edit().putLong("NewLastID", info.newLastId).commit();
				// FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service
				// context.
				startActivity(new Intent(this, AlarmAlert.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("AlarmInfo", info));
			}
		} catch (Exception e) {
			// A failed check is logged and the loop goes on to its next interval.
			ApiClient.logError("CheckNewService", "check failed", e);
		}
	}
}
