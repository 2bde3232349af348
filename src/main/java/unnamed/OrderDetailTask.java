/*
 * Background task that loads one order's details for the action's parameter. It either opens them
 * in BaseActivity or adds an order detail page to a container. The constructor shows a loading
 * dialog at once, so it must run on the UI thread; onPostExecute dismisses the dialog on every
 * path. A successful result goes into intent extras with the action's fields, a failed status
 * shows the server's message, and a null result shows a network error.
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
import cn.zhui.client3543567.view.WeShopOrderDetailPage;

public final class OrderDetailTask extends AsyncTask<Object, Object, OrderDetailModel> {
    private ActionItem actionItem;
    private Context context;
    private Intent intent;
    private LoadingDialog progressDialog;
    private OrderDetailModel orderInfo;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * 0 calls startActivity and 1 calls startActivityForResult with request code 60234. A negative
     * value embeds the page with the given layout parameters, and other values build the intent
     * but start nothing.
     */
    private int launchMode;
    private InnerItem innerItem;

    public OrderDetailTask(Context context, ActionItem actionItem, int i, InnerItem innerItem, LayoutRelative relative, RelativeLayout.LayoutParams layoutParams) {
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
    protected final OrderDetailModel doInBackground(Object[] args) {
        return loadOrderDetail();
    }

    @Override
    protected final void onPostExecute(OrderDetailModel model) {
        if (model != null) {
            if (model.status.success) {
                if (launchMode >= 0) {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("OrderDetailInfo", orderInfo);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    // The flag is set only when the action does not keep history, and setFlags
                    // overwrites any flags set before.
                    if (!actionItem.keepHistory) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    if (launchMode == 0) {
                        context.startActivity(intent);
                    } else if (launchMode == 1) {
                        ((Activity) context).startActivityForResult(intent, 60234);
                    }
                } else {
                    WeShopOrderDetailPage page = new WeShopOrderDetailPage(context);
                    page.setLayoutParams(layoutParams);
                    // The cast requires the context passed to the constructor to be a
                    // BaseActivity.
                    page.setData((BaseActivity) context, orderInfo);
                    this.container.addView(page);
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

    private OrderDetailModel loadOrderDetail() {
        try {
            orderInfo = ApiClient.getOrderDetail(context, actionItem.actionParam);
        } catch (Exception e) {
            // Exceptions are logged and swallowed, leaving the result null.
            e.printStackTrace();
        }
        return orderInfo;
    }
}
