/*
 * Background task that loads the shopping cart list and shows it either in BaseActivity or in a
 * cart view added to a container. The constructor shows a loading dialog right away, so it belongs
 * on the UI thread; onPostExecute dismisses the dialog after handling the result. On success, a
 * non-negative launch mode passes the cart and the action's fields as intent extras, while a
 * negative one embeds the view. A failed status shows the server's message and a null result shows
 * a network error.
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
import cn.zhui.client3543567.view.WeShopCartView;

public final class ShopCartTask extends AsyncTask<Object, Object, ShopCartModel> {
    private ActionItem actionItem;
    private Context context;
    private Intent intent;
    private LoadingDialog progressDialog;
    private ShopCartModel shopCartInfo;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * 0 starts the activity, 1 starts it for a result with request code 60234, and a negative
     * value embeds the view; other values build the intent without starting it.
     */
    private int launchMode;
    private InnerItem innerItem;

    public ShopCartTask(Context context, ActionItem actionItem, int launchMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        super();
        this.context = context;
        this.actionItem = actionItem;
        this.launchMode = launchMode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        progressDialog = LoadingDialog.create(context);
        progressDialog.show();
    }

    @Override
    protected final ShopCartModel doInBackground(Object[] args) {
        return loadShopCart();
    }

    @Override
    protected final void onPostExecute(ShopCartModel model) {
        if (model != null) {
            if (model.status.success) {
                if (launchMode >= 0) {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("ShopCartListInfo", shopCartInfo);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    // setFlags replaces any flags set before on the intent.
                    if (!actionItem.keepHistory) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    if (launchMode == 0) {
                        context.startActivity(intent);
                    } else if (launchMode == 1) {
                        ((Activity) context).startActivityForResult(intent, 60234);
                    }
                } else {
                    WeShopCartView v = new WeShopCartView(context);
                    v.setLayoutParams(layoutParams);
                    // The cast requires the constructor's context to be a BaseActivity.
                    v.setData((BaseActivity) context, shopCartInfo);
                    this.container.addView(v);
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

    private ShopCartModel loadShopCart() {
        try {
            // Unlike the other loads, this one sends no action parameter; failures are only logged
            // and leave the field null.
            shopCartInfo = ApiClient.getShopCartList(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shopCartInfo;
    }
}
