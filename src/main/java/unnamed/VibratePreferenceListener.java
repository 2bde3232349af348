/*
 * When the vibrate checkbox changes, shows summary_on or summary_off as its summary. The new state
 * is saved as the boolean "vibrate" in the app's shared preferences.
 */
package unnamed;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client3543567.LocalSettingsActivity;
import cn.zhui.client3543567.R;

public final class VibratePreferenceListener implements Preference.OnPreferenceChangeListener {
	private LocalSettingsActivity activity;
	private CheckBoxPreference preference;

	public VibratePreferenceListener(LocalSettingsActivity activity,
			CheckBoxPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}

	public final boolean onPreferenceChange(Preference preference1,
			Object newValue) {
		preference.setSummary(((Boolean) newValue).booleanValue() ? activity
				.getString(R.string.summary_on) : activity
				.getString(R.string.summary_off));
		// commit writes the change synchronously on the calling thread before returning.
		activity.getSharedPreferences("cn.zhui.client3543567_preferences",
				Context.MODE_PRIVATE).edit().putBoolean("vibrate",
				((Boolean) newValue).booleanValue()).commit();
		// Returning true lets the preference framework accept the new checked state.
		return true;
	}
}
