/*
 * Handles a change of the update-check interval: it updates the summary, saves the value, and
 * restarts the background check service when the update server type is "http".
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client3543567.CheckNewService;
import cn.zhui.client3543567.LocalSettingsActivity;
import cn.zhui.client3543567.R;

/**
 * 检查更新间隔
 * 包括重启后台检测服务
 * 
 */
public final class IntervalPreferenceListener implements Preference.OnPreferenceChangeListener {
  private ListPreference intervalPref;
  private LocalSettingsActivity activity;
  
  public IntervalPreferenceListener(LocalSettingsActivity activity,
      ListPreference intervalPref) {
    this.activity = activity;
    this.intervalPref = intervalPref;
  }
  
  public boolean onPreferenceChange(Preference pref, Object newV) {
    // If newV matches none of the first three intervalValues, index 3 is used, so intervalEntries
    // needs a fourth entry; a match at intervalValues[1] shows intervalEntries[1].
    int ind = 3;
    for (int i = 0; i < 3; i++) {
      if (activity.intervalValues[i].equals(newV)) {
        ind = i;
        break;
      }
    }
    
    intervalPref.setSummary(activity.intervalEntries[ind]);
    SharedPreferences sp = activity.getSharedPreferences("cn.zhui.client3543567_preferences", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor =sp.edit();  
    editor.putString("interval", (String) newV);
    editor.commit();
    
    //更新检测间隔
    String updateServer = activity.getString(R.string.update_server_type);
    if (updateServer.equals("http")) {
      // Stopping first makes a running service start again instead of staying as it is.
      activity.stopService(new Intent(activity, CheckNewService.class));
      activity.startService(new Intent(activity, CheckNewService.class));
    }
    // Returning true lets the preference store the new value as well.
    return true;
  }

}
