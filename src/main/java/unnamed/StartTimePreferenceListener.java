/*
 * When the start-time list preference changes, the chosen value followed by the point_shi string
 * becomes its summary. The value is also saved as the string "starttime" in the app's shared
 * preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client3543567.LocalSettingsActivity;
import cn.zhui.client3543567.R;

public final class StartTimePreferenceListener implements Preference.OnPreferenceChangeListener {
	private LocalSettingsActivity activity;
	private ListPreference preference;

	public StartTimePreferenceListener(LocalSettingsActivity activity,
			ListPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}

	public final boolean onPreferenceChange(Preference preference1,
			Object newValue) {
		// newValue is the selected entry value cast to String; for example "8" gives a summary of
		// "8" followed by point_shi.
		preference.setSummary(((String) newValue)
				+ activity.getString(R.string.point_shi));
		SharedPreferences.Editor ed = activity
				.getSharedPreferences("cn.zhui.client3543567_preferences",
						Context.MODE_PRIVATE).edit();
		ed.putString("starttime", ((String) newValue));
		ed.commit();
		// Returning true lets the preference framework accept the change.
		return true;
	}
}
