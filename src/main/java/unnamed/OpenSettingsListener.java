/*
 * Opens the local settings screen from the holder's activity when the view is clicked; no extras
 * are passed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3543567.LocalSettingsActivity;

/**
 * 打开设置
 * 
 */
final class OpenSettingsListener implements View.OnClickListener {
  private SettingsHolder uiHolder;
  
  OpenSettingsListener(SettingsHolder uiHolder) {
    this.uiHolder = uiHolder;
  }
  
  public void onClick(View view) {
    Intent intent = new Intent(uiHolder.activity, LocalSettingsActivity.class);
    uiHolder.activity.startActivity(intent);
  }
}
