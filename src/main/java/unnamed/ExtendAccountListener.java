/*
 * Dialog button handler that opens the account management screen with the "isExtends" extra set to
 * true, started from the holder's parent activity; which button was pressed is not checked.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3543567.ManageAccountActivity;

/**
 * 触发账户扩展
 * 
 */
final class ExtendAccountListener implements android.content.DialogInterface.OnClickListener {
  private ExtendHolder uiHolder;
  
  ExtendAccountListener(ExtendHolder uiHolder) {
    this.uiHolder = uiHolder;
  }
  
  public void onClick(DialogInterface dialog, int which) {
    Intent intent = new Intent(uiHolder.parent.activity, ManageAccountActivity.class);
    intent.putExtra("isExtends", true);
    uiHolder.parent.activity.startActivity(intent);
  }
}
