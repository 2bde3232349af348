/*
 * On the confirm button, shows the activity's progress dialog and runs the logout request on a new
 * thread, which posts the outcome back to the UI.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

import cn.zhui.client3543567.OptionListActivity;

/**
 * 退出确认
 * 执行登出业务
 * 
 */
final class LogoutClickListener implements android.content.DialogInterface.OnClickListener {
  /**
   * Package-visible so LogoutTask and its posted tasks reach the activity through it.
   */
  final LogoutHolder uiHolder;
  
  LogoutClickListener(LogoutHolder uiHolder) {
    this.uiHolder = uiHolder;
  }
  
  public void onClick(DialogInterface dialog, int which) {
    //登出Loader
    Dialog loaderDialog = OptionListActivity.getProgressDialog(uiHolder.parent.activity);
    loaderDialog.show();
    
    //请求并处理结果
    Runnable run = new LogoutTask(this);
    Thread t = new Thread(run);
    t.start();
  }
}
