/*
 * Runs on the UI thread after a failed or aborted logout: shows the fail_logout message as a toast
 * and closes the progress dialog that LogoutClickListener opened.
 */
package unnamed;

import android.app.Dialog;
import android.widget.Toast;

import cn.zhui.client3543567.OptionListActivity;
import cn.zhui.client3543567.R;

/**
 * 登出失败
 * 
 */
final class LogoutFailureTask implements Runnable {
  private LogoutTask owner;
  
  LogoutFailureTask(LogoutTask owner) {
    this.owner = owner;
  }
  
  public void run() {
    String msg = owner.owner.uiHolder.parent.activity.getString(R.string.fail_logout);
    Toast.makeText(owner.owner.uiHolder.parent.activity, msg, Toast.LENGTH_SHORT).show();
    
    Dialog dialog = OptionListActivity.getProgressDialog(owner.owner.uiHolder.parent.activity);
    dialog.dismiss();
  }
}
