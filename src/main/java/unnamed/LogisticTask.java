/*
 * Background task that loads logistics details for the action's parameter and shows them in a new
 * BaseActivity or in a view added to a given container. Creating the task shows a loading dialog
 * at once, so construction belongs on the UI thread; onPostExecute dismisses the dialog on every
 * path. On success, a non-negative launch mode passes the result and the action's fields as intent
 * extras, and a negative mode embeds a logistics view. A failed status shows the server's message
 * and a null result shows a network error.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3543567.BaseActivity;
import unnamed.R;
import cn.zhui.client3543567.component.LayoutRelative;
import cn.zhui.client3543567.view.WeShopLogisticView;

public final class LogisticTask extends AsyncTask<Object, Object, LogisticModel> {
    private ActionItem actionItem;
    private Context context;
    private Intent intent;
    private LoadingDialog progressDialog;
    private LogisticModel logisticInfo;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Read only in onPostExecute. 0 is a plain start, 1 starts for a result under request code
     * 60234, and a negative value embeds into the container; other values build the intent without
     * starting it.
     */
    private int launchMode;
    private InnerItem innerItem;

    public LogisticTask(Context context, ActionItem actionItem, int i, InnerItem innerItem, LayoutRelative relative, RelativeLayout.LayoutParams layoutParams) {
        super();
        this.context = context;
        this.actionItem = actionItem;
        this.launchMode = i;
        this.innerItem = innerItem;
        this.container = relative;
        this.layoutParams = layoutParams;
        progressDialog = LoadingDialog.create(context);
        progressDialog.show();
    }

    @Override
    protected final LogisticModel doInBackground(Object[] args) {
        return loadLogistic();
    }

    @Override
    protected final void onPostExecute(LogisticModel model) {
        if (model != null) {
            if (model.status.success) {
                if (launchMode >= 0) {
                    intent = new Intent(context, BaseActivity.class);
                    // This extra is the object the load stored in the field, which is also the
                    // value passed to this method.
                    intent.putExtra("LogisticInfo", logisticInfo);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    if (!actionItem.keepHistory) {
                        // setFlags replaces any flags already set on the intent.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    if (launchMode == 0) {
                        context.startActivity(intent);
                    } else if (launchMode == 1) {
                        ((Activity) context).startActivityForResult(intent, 60234);
                    }
                } else {
                    WeShopLogisticView v = new WeShopLogisticView(context);
                    v.setLayoutParams(layoutParams);
                    // The cast requires the constructor's context to be a BaseActivity.
                    v.setData((BaseActivity) context, logisticInfo);
                    this.container.addView(v);
                }
            } else {
                MessageHelper.showMessage((BaseActivity) context, model.status.message, model.status);
            }
        } else {
            MessageHelper.showMessage((Activity) context, context.getString(R.string.net_error), null);
        }
        progressDialog.dismiss();
        super.onPostExecute(model);
    }

    private LogisticModel loadLogistic() {
        try {
            logisticInfo = ApiClient.getLogistic(context, actionItem.actionParam);
        } catch (Exception e) {
            // An exception is only logged, so the result stays null and onPostExecute shows the
            // network error message.
            e.printStackTrace();
        }
        return logisticInfo;
    }
}
