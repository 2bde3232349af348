package unnamed;

import android.content.SharedPreferences;

/**
 * Settings kept in shared preferences, each write saved at once.
 */
public final class PrefsStore {
	private SharedPreferences preferences;

	public PrefsStore(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	public String getString(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}

	public void putString(String key, String value) {
		// commit writes synchronously and blocks until stored; its success result is ignored.
		preferences.edit().putString(key, value).commit();
	}
}
