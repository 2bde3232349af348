/*
 * Builds the local settings screen in code instead of from XML, with two check boxes and three
 * lists, each stored under its key in the default shared preferences. Each preference gets its
 * default value, is attached to the screen, and only then has its summary read. Attaching loads
 * the stored value, or the default if nothing is stored yet. Each change listener is given its own
 * preference, so it can refresh that summary when the value changes. The interval labels and
 * values come from resources, while the hour lists for the start and end times are generated here.
 */
package cn.zhui.client3543567;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import unnamed.BackgroundNotificationPreferenceListener;
import unnamed.EndTimePreferenceListener;
import unnamed.IntervalPreferenceListener;
import unnamed.StartTimePreferenceListener;
import unnamed.VibratePreferenceListener;

/**
 * The local settings, kept in the app's default preferences: background notifications (CheckNewService),
 * vibrate, the check interval and the hours in which to check. Each shows its value as its summary.
 */
public class LocalSettingsActivity extends PreferenceActivity {
	/**
	 * Parallel arrays: the label at index i goes with the value at index i, because ListPreference
	 * matches a stored value to its label by position.
	 */
	public String[] intervalEntries;
	public String[] intervalValues;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intervalEntries = getResources().getStringArray(R.array.interval_entries);
		intervalValues = getResources().getStringArray(R.array.interval_values);
		// Each hour value is the plain number, and its label adds the point_shi suffix; for
		// example, i = 7 gives the value "7" and the label "7" followed by that string.
		String[] hours = new String[24];
		String[] hourEntries = new String[24];
		for (int i = 0; i < 24; i++) {
			hours[i] = String.valueOf(i);
			hourEntries[i] = i + getString(R.string.point_shi);
		}
		PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
		setPreferenceScreen(screen);

		CheckBoxPreference notification = new CheckBoxPreference(this);
		add(screen, notification, "bgnotification", R.string.bg_notification, Boolean.FALSE);
		// isChecked is read after add, so it gives the stored state, or false on first run.
		notification.setSummary(notification.isChecked() ? R.string.summary_on : R.string.summary_off);
		notification.setOnPreferenceChangeListener(new BackgroundNotificationPreferenceListener(this, notification));

		CheckBoxPreference vibrate = new CheckBoxPreference(this);
		add(screen, vibrate, "vibrate", R.string.vibrate, Boolean.FALSE);
		vibrate.setSummary(vibrate.isChecked() ? R.string.summary_on : R.string.summary_off);
		vibrate.setOnPreferenceChangeListener(new VibratePreferenceListener(this, vibrate));

		// getEntry finds the label whose value equals the stored one, so the default "30" must
		// appear in intervalValues; otherwise the summary would be null.
		ListPreference interval = list(screen, "interval", R.string.check_interval, intervalEntries, intervalValues, "30");
		interval.setSummary(interval.getEntry());
		interval.setOnPreferenceChangeListener(new IntervalPreferenceListener(this, interval));

		ListPreference start = list(screen, "starttime", R.string.start_time, hourEntries, hours, "0");
		// The summary is rebuilt from the raw stored value in the same way as the labels, so a
		// stored "8" shows as "8" plus the suffix.
		start.setSummary(start.getValue() + getString(R.string.point_shi));
		start.setOnPreferenceChangeListener(new StartTimePreferenceListener(this, start));

		ListPreference end = list(screen, "endtime", R.string.end_time, hourEntries, hours, "23");
		end.setSummary(end.getValue() + getString(R.string.point_shi));
		end.setOnPreferenceChangeListener(new EndTimePreferenceListener(this, end));
	}

	/**
	 * The default must be set before addPreference, because attaching to the screen is when the
	 * stored value or this default is loaded.
	 */
	private static void add(PreferenceScreen screen, Preference preference, String key, int title, Object value) {
		preference.setKey(key);
		preference.setTitle(title);
		preference.setDefaultValue(value);
		screen.addPreference(preference);
	}

	/**
	 * The entries and values arrays must have the same length; the title serves for both the row
	 * and the choice dialog.
	 */
	private ListPreference list(PreferenceScreen screen, String key, int title, String[] entries, String[] values, String value) {
		ListPreference preference = new ListPreference(this);
		preference.setEntries(entries);
		preference.setEntryValues(values);
		preference.setDialogTitle(title);
		add(screen, preference, key, title, value);
		return preference;
	}
}
