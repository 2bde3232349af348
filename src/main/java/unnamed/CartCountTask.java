/*
 * Background task that fetches the shopping cart summary and stores its count in the app-wide
 * cartCount field. On the UI thread it then updates either a count badge or a list adapter. The
 * request runs in doInBackground. onPostExecute shows the server's message when the status fails,
 * and a network error message when nothing came back.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client3543567.MyApplication;
import unnamed.R;

public final class CartCountTask extends AsyncTask<Object, Object, CartCountModel> {
    private Context context;
    private TextView countView;
    private ItemAdapter adapter;
    private CartCountModel cartInfo;
    /**
     * Set by the caller; when true, the badge stays hidden even when the cart holds items.
     */
    private boolean hideWhenEmpty = false;

    public CartCountTask(Context context, TextView textView, ItemAdapter adapter, boolean hideWhenEmpty) {
        super();
        this.context = context;
        this.countView = textView;
        this.adapter = adapter;
        this.hideWhenEmpty = hideWhenEmpty;
    }

    @Override
    protected final CartCountModel doInBackground(Object[] args) {
        return loadCartCount();
    }

    @Override
    protected final void onPostExecute(CartCountModel model) {

        if (model != null) {
            if (model.status.success) {
                MyApplication.cartCount = cartInfo.count;
                // The badge is changed only when no adapter was given; with an adapter the list is
                // refreshed instead and the badge is left alone.
                if (this.countView != null && this.adapter == null) {
                    if (cartInfo.count > 0) {
                        if (hideWhenEmpty) {
                            this.countView.setVisibility(View.GONE);
                        } else {
                            this.countView.setVisibility(View.VISIBLE);
                        }
                        this.countView.setText(cartInfo.count + "");
                    } else {
                        // A count of zero or less always hides the badge.
                        this.countView.setVisibility(View.GONE);
                    }
                }
                if (this.adapter != null) {
                    this.adapter.notifyDataSetChanged();
                }
            } else {
                MessageHelper.showMessage((Activity) context, model.status.message, model.status);
            }
        } else {
            MessageHelper.showMessage((Activity) context, context.getString(R.string.net_error), null);
        }
        super.onPostExecute(model);

    }

    private CartCountModel loadCartCount() {
        try {
            Context context = this.context;

            StringBuilder stringBuilder = new StringBuilder();
            // The URL is the base address, then the simple cart list path with the configured
            // extension, then "?" and the common query parameters.
            stringBuilder.append(UrlConfig.getBaseUrl(context, ""));
            stringBuilder.append("/weshop/order/WsShopCartListSimple.");
            stringBuilder.append(UrlConfig.extension);
            stringBuilder.append("?");
            stringBuilder.append(UrlConfig.getCommonParams(context));
            String url = stringBuilder.toString();

            cartInfo = new CartCountModel(HttpClientHelper.request(context, url, 0, true, false));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cartInfo;
    }
}
