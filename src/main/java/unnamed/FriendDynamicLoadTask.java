/*
 * Loads friend dynamics (ApiClient.getFriendDynamics with 1 and 20) off the UI thread while a
 * loading dialog shows. It then either opens BaseActivity with the result or adds a
 * WeShopFriendDynamicView to the given container. loadDynamic stores the result in a field, and
 * onPostExecute reads that field. openMode picks the outcome: 0 starts the activity, 1 starts it
 * for a result with request code 60234, and a negative value embeds the view. Any other positive
 * value only dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.component.LayoutRelative;
import cn.zhui.client3543567.view.WeShopFriendDynamicView;

//加载好友动态信息的异步任务。
public final class FriendDynamicLoadTask extends AsyncTask
{
    private Context context;
    private ActionItem actionItem;
    private int openMode;
    private FriendDynamicData dynamicData;
    private InnerItem innerItem;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    private LoadingDialog progressDialog;
    private Intent intent;

    @Override
    protected final Object doInBackground(Object[] params)
    {
        return loadDynamic();
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        // This is the same object loadDynamic put in the field; the branches below read the field.
        FriendDynamicData dynamicData = (FriendDynamicData)result;
        // A null field means the request threw, which is reported as a network failure. A non-null
        // one with an unsuccessful status shows the server's message.
        if (this.dynamicData != null)
        {
            if (this.dynamicData.status.success)
            {
                if (openMode >= 0)
                {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("FriendDynamicList", this.dynamicData);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    // Without keepHistory the opened activity is left off the back stack once the
                    // user leaves it.
                    if (!actionItem.keepHistory)
                    {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    if (openMode == 0)
                    {
                        context.startActivity(intent);
                    }
                    else if (openMode == 1)
                    {
                        ((Activity)context).startActivityForResult(intent, 60234);
                    }
                }
                else
                {
                    WeShopFriendDynamicView weShopFriendDynamicView = new WeShopFriendDynamicView(context);
                    weShopFriendDynamicView.setLayoutParams(layoutParams);
                    ((WeShopFriendDynamicView)weShopFriendDynamicView).setup((BaseActivity)context, this.dynamicData);
                    container.addView(weShopFriendDynamicView);
                }
            }
            else
            {
                MessageHelper.showMessage((Activity)context, this.dynamicData.status.message, this.dynamicData.status);
            }
        }
        else
        {
            MessageHelper.showMessage((Activity)context, context.getString(R.string.load_failed_network), null);
        }
        progressDialog.dismiss();
        super.onPostExecute(dynamicData);
    }

    public FriendDynamicLoadTask(Context cxt, ActionItem item, int mode, InnerItem innerItem, LayoutRelative layout, RelativeLayout.LayoutParams layoutParams)
    {
        context = cxt;
        actionItem = item;
        openMode = mode;
        this.innerItem = innerItem;
        container = layout;
        this.layoutParams = layoutParams;
        // The dialog is shown as soon as the task is built, before execute is called.
        progressDialog = LoadingDialog.create(context);
        progressDialog.show();
    }

    private FriendDynamicData loadDynamic()
    {
        try
        {
            dynamicData = ApiClient.getFriendDynamics(context, 1, 20);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // On any exception the field stays null, so onPostExecute takes the network-failure
            // branch.
            progressDialog.dismiss();
        }
        return dynamicData;
    }
}
