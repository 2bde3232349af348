/*
 * Handles a pick from a list dialog whose entries are the status's actions followed by extra
 * entries. An index inside the action list runs that action, and the entry straight after the list
 * reloads the detail page on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3543567.view.WeiboDetailPageView;

public final class ItemChoiceListener implements DialogInterface.OnClickListener {
    private WeiboDetailPageView view;
    private StatusInfo actionSheet;
    private Context context;
    private CharSequence[] items;

    public ItemChoiceListener(WeiboDetailPageView view, StatusInfo actionSheet, Context context, CharSequence[] items) {
      this.view = view;
      this.actionSheet = actionSheet;
      this.context = context;
      this.items = items;
   }

   /**
    * With three actions, which 0 to 2 run actions 0 to 2, and which 3 starts a reload unless
    * noRetry is set.
    */
   public final void onClick(DialogInterface dialog, int which) {
      // entries past the action list: the first one retries loading unless retrying is disabled
      if(which < this.actionSheet.actions.size()) {
         // No inner item applies to these entries, so null is passed.
         MessageHelper.handleAction(this.context, (ActionItem)this.actionSheet.actions.get(which), (InnerItem)null);
      } else if(which == this.actionSheet.actions.size() && !this.actionSheet.noRetry) {
         (new Thread(WeiboDetailPageView.getLoadTask(this.view))).start();
      } else {
         CharSequence[] choices = this.items;
      }

   }
}
