/*
 * Runs on the UI thread after the server confirms logout: clears the global login flag, sets the
 * activity result, shows a toast, finishes the activity and closes the progress dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import cn.zhui.client3543567.MyApplication;
import cn.zhui.client3543567.OptionListActivity;
import cn.zhui.client3543567.R;

/**
 * 登出成功
 * 
 */
final class LogoutSuccessTask implements Runnable {
  private LogoutTask owner;
  
  LogoutSuccessTask(LogoutTask owner) {
    this.owner = owner;
  }
  
  public void run() {
    MyApplication.isLoggedIn = false;
    
    Intent intent = new Intent();
    // The result carries the activity's fromUserInfo flag under "isFromUserInfo", with result code
    // 10099.
    intent.putExtra("isFromUserInfo", owner.owner.uiHolder.parent.activity.fromUserInfo);
    owner.owner.uiHolder.parent.activity.setResult(10099, intent);
    
    String msg = owner.owner.uiHolder.parent.activity.getString(R.string.success_logout);
    Toast.makeText(owner.owner.uiHolder.parent.activity, msg, Toast.LENGTH_SHORT).show();
    owner.owner.uiHolder.parent.activity.finish();
    
    Dialog dialog = OptionListActivity.getProgressDialog(owner.owner.uiHolder.parent.activity);
    dialog.dismiss();
  }
}
