/*
 * Background task that fetches data from the order confirm endpoint and shows it in BaseActivity
 * or in a submit view added to a container. It builds the request URL itself from the base
 * address, the confirm path, the action's parameter and the common parameters, then parses the
 * response into the model. The constructor shows a loading dialog, so it belongs on the UI thread.
 * onPostExecute dismisses the dialog after handling success, a failed status or a null result.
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
import cn.zhui.client3543567.view.WeShopOrderSubmitView;

public final class OrderSubmitTask extends AsyncTask<Object, Object, OrderSubmitModel> {
    private ActionItem actionItem;
    private Context context;
    private Intent intent;
    private LoadingDialog progressDialog;
    private OrderSubmitModel submitInfo;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * 0 is a plain start, 1 starts for a result under request code 60234, and a negative value
     * embeds the view; other values start nothing.
     */
    private int launchMode;
    private InnerItem innerItem;

    public OrderSubmitTask(Context context, ActionItem actionItem, int i, InnerItem innerItem, LayoutRelative relative, RelativeLayout.LayoutParams layoutParams) {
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
    protected final OrderSubmitModel doInBackground(Object[] args) {
        return loadSubmitInfo();
    }

    @Override
    protected final void onPostExecute(OrderSubmitModel model) {
        if (model != null) {
            if (model.status.success) {
                if (launchMode >= 0) {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("WsOrderInfo", submitInfo);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    if (!actionItem.keepHistory) {
                        // setFlags replaces any flags already on the intent.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    if (launchMode == 0) {
                        context.startActivity(intent);
                    } else if (launchMode == 1) {
                        ((Activity) context).startActivityForResult(intent, 60234);
                    }
                } else {
                    WeShopOrderSubmitView osv = new WeShopOrderSubmitView(context);
                    osv.setLayoutParams(layoutParams);
                    // The cast requires the constructor's context to be a BaseActivity.
                    osv.setData((BaseActivity) context, submitInfo);
                    this.container.addView(osv);
                }
            } else {
                MessageHelper.showMessage((Activity) context, model.status.message, model.status);
            }
        } else {
            MessageHelper.showMessage((Activity) context, context.getString(R.string.net_error), null);
        }
        progressDialog.dismiss();
        super.onPostExecute(model);
    }

    private OrderSubmitModel loadSubmitInfo() {
        try {
            Context context = this.context;
            String orderParam = actionItem.actionParam;

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(UrlConfig.getBaseUrl(context, ""));
            stringBuilder.append("/weshop/order/WsOrderConfirm.");
            stringBuilder.append(UrlConfig.extension);
            stringBuilder.append("?");
            // The action parameter and the common parameters are appended as they are with nothing
            // between them, so any separator they need must already be in those strings.
            stringBuilder.append(orderParam);
            stringBuilder.append(UrlConfig.getCommonParams(context));
            String url = stringBuilder.toString();

            submitInfo = new OrderSubmitModel(HttpClientHelper.request(context, url, 0, true, false));
        } catch (Exception e) {
            // Any exception is only logged, leaving submitInfo null, which leads to the network
            // error path.
            e.printStackTrace();
        }
        return submitInfo;
    }
}
