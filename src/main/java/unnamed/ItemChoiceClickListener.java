/*
 * Handles a choice in the dialog built from a failed load's status. An index below the action
 * count runs that action through MessageHelper.handleAction, and the next index reruns the view's
 * load task.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3543567.view.CListGridImgTxtView;

public final class ItemChoiceClickListener
    implements android.content.DialogInterface.OnClickListener
{
    public ItemChoiceClickListener(CListGridImgTxtView griditemimgtxtview, StatusInfo status, Context context, CharSequence acharsequence[])
    {
        gridView = griditemimgtxtview;
        item = status;
        this.context = context;
        items = acharsequence;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // The progress dialog is dismissed before any choice is handled, including a retry. The
        // retry then starts the load thread without showing the dialog again.
        CListGridImgTxtView.getProgressDialog(gridView).dismiss();
        // With two actions, choices 0 and 1 run an action and choice 2 is the retry.
        if (i < item.actions.size())
        {
            MessageHelper.handleAction(context, (ActionItem)item.actions.get(i), null);
            return;
        }
        // Retry is offered only at index actions.size() and only when noRetry is false. Any
        // other index does nothing.
        if (i == item.actions.size() && !item.noRetry)
            (new Thread(CListGridImgTxtView.getLoadTask(gridView))).start();
        else
        {
            CharSequence acharsequence1[] = items;
        }
    }

    private CharSequence items[];
    private StatusInfo item;
    private CListGridImgTxtView gridView;
    private Context context;
}
