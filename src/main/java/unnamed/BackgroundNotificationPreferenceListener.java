/*
 * Handles changes to the background-notification checkbox. It starts or stops a background
 * service, updates the checkbox summary and saves the choice as "bgnotification" in the app's
 * shared preferences. The update_server_type string resource picks the service: "http" selects
 * CheckNewService and "socket" selects TuisongService. Any other value starts or stops no service,
 * but the flag and summary are still updated.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client3543567.CheckNewService;
import cn.zhui.client3543567.LocalSettingsActivity;
import cn.zhui.client3543567.R;
import cn.zhui.push.TuisongService;

public final class BackgroundNotificationPreferenceListener implements Preference.OnPreferenceChangeListener {
	private LocalSettingsActivity activity;
	private CheckBoxPreference preference;

	public BackgroundNotificationPreferenceListener(
			LocalSettingsActivity activity, CheckBoxPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}

	public final boolean onPreferenceChange(Preference preference1,
			Object newValue) {
		SharedPreferences.Editor edit = activity
				.getSharedPreferences("cn.zhui.client3543567_preferences",
						Context.MODE_PRIVATE).edit();
		// newValue is the checkbox's new state, cast to Boolean: true takes the start branch,
		// false takes the stop branch.
		if (((Boolean) newValue).booleanValue()) {
			if (activity.getString(R.string.update_server_type).equals(
					"http")) {
				activity.startService(new Intent(activity,
						CheckNewService.class));
			}
			if (activity.getString(R.string.update_server_type).equals(
					"socket")) {
				activity.startService(new Intent(activity,
						TuisongService.class));
			}
			preference.setSummary(activity
					.getString(R.string.summary_on));
			edit.putBoolean("bgnotification", true);
			edit.commit();
		} else {
			if (activity.getString(R.string.update_server_type).equals("http")) {
				activity.stopService(new Intent(activity,
						CheckNewService.class));
			}
			if (activity.getString(R.string.update_server_type).equals(
					"socket")) {
				activity
						.stopService(new Intent(activity, TuisongService.class));
			}
			preference.setSummary(activity
					.getString(R.string.summary_off));
			edit.putBoolean("bgnotification", false);
			edit.commit();
		}
		// Returning true lets the preference framework accept the new checked state as well.
		return true;
	}
}
