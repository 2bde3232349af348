/*
 * Dialog button handler that only dismisses the clicked dialog; the list view passed to the
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3543567.view.WeShopCommentListView;

public final class CommentDialogDismissListener implements DialogInterface.OnClickListener
{
    public CommentDialogDismissListener(WeShopCommentListView commentListView){}
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
