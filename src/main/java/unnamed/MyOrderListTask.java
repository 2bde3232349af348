/*
 * Background task that loads the first order list page, up to 20 orders, for the action's
 * parameter. It opens the list in BaseActivity or adds an order view to a container. The
 * constructor first picks a hint label for the order state from the parameter's last character and
 * shows a loading dialog; onPostExecute dismisses the dialog after every outcome. Both the intent
 * and the embedded view receive that hint along with the loaded orders.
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
import cn.zhui.client3543567.view.WeShopMyOrderView;

public final class MyOrderListTask extends AsyncTask<Object, Object, OrderData> {
    private ActionItem actionItem;
    private Context context;
    /**
     * Stays null when the action parameter is null or empty, so the "hintStr" extra and the view's
     * hint are then null too.
     */
    private String hintStr = null;
    private Intent intent;
    private LoadingDialog progressDialog;
    private OrderData orderListInfo;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * 0 is a plain start, 1 starts for a result under request code 60234, and a negative value
     * embeds the view; other non-negative values start nothing.
     */
    private int launchMode;
    private InnerItem innerItem;

    public MyOrderListTask(Context context, ActionItem actionItem, int i, InnerItem innerItem, LayoutRelative relative, RelativeLayout.LayoutParams layoutParams) {
        super();
        this.context = context;
        this.actionItem = actionItem;
        this.launchMode = i;
        this.innerItem = innerItem;
        this.container = relative;
        this.layoutParams = layoutParams;
        if (actionItem.actionParam != null && !actionItem.actionParam.equals("")) {
            // the last digit of the action parameter selects the order state hint
            switch (Integer.parseInt(actionItem.actionParam.substring(actionItem.actionParam.length() - 1))) {
                // Any digit other than 3, 4, 5, 6 or 8 falls back to the order_all label. For
                // example, a parameter ending in "4" selects order_waitget and one ending in "0"
                // selects order_all.
                default:
                    hintStr = context.getResources().getString(R.string.order_all);
                    break;
                case 3:
                    hintStr = context.getResources().getString(R.string.order_waitpay);
                    break;
                case 4:
                    hintStr = context.getResources().getString(R.string.order_waitget);
                    break;
                case 5:
                    hintStr = context.getResources().getString(R.string.order_complete);
                    break;
                case 6:
                    hintStr = context.getResources().getString(R.string.order_waitcomment);
                    break;
                case 8:
                    hintStr = context.getResources().getString(R.string.order_returngoods);
                    break;
            }
        }
        progressDialog = LoadingDialog.create(context);
        progressDialog.show();
    }

    @Override
    protected final OrderData doInBackground(Object[] args) {
        return loadOrderList();
    }

    @Override
    protected final void onPostExecute(OrderData result) {
        OrderData orderData = result;
        if (orderData != null) {
            if (orderData.status.success) {
                if (launchMode >= 0) {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("Order", orderListInfo);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    intent.putExtra("hintStr", hintStr);
                    if (!actionItem.keepHistory) {
                        // setFlags replaces any flags set earlier on this intent.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    if (launchMode == 0) {
                        context.startActivity(intent);
                    } else if (launchMode == 1) {
                        ((Activity) context).startActivityForResult(intent, 60234);
                    }
                } else {
                    WeShopMyOrderView v = new WeShopMyOrderView(context);
                    v.setLayoutParams(layoutParams);
                    // The raw action parameter is passed as well, so the view gets the same
                    // parameter the list was loaded with.
                    v.setData((BaseActivity) context, orderListInfo, hintStr, actionItem.actionParam);
                    this.container.addView(v);
                }
            } else {
                // On this path the result and the field are the same object, so the server's
                // message is read from it.
                MessageHelper.showMessage((BaseActivity) context, orderListInfo.status.message, orderListInfo.status);
            }
        } else {
            MessageHelper.showMessage((Activity) context, context.getString(R.string.net_error), null);
        }
        progressDialog.dismiss();
        super.onPostExecute(result);
    }

    private OrderData loadOrderList() {
        try {
            orderListInfo = ApiClient.getOrderList(context, actionItem.actionParam, 20, 1);
        } catch (Exception e) {
            // An exception is only logged, leaving the field null, so onPostExecute shows the
            // network error.
            e.printStackTrace();
        }
        return orderListInfo;
    }
}
