/*
 * Background task that loads the first page of coupons, up to 20, for the action's parameter. It
 * then either opens a new screen or puts a list into a given container. The constructor shows a
 * loading dialog at once, so the task must be created on the UI thread; onPostExecute dismisses
 * the dialog. A non-negative launch mode starts BaseActivity with the list and the action's fields
 * as extras, and a negative one adds a list view to the container. A failed status shows the
 * server's message and a null result shows a network error.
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
import cn.zhui.client3543567.view.MListView;

public final class CouponListTask extends AsyncTask<Object, Object, CouponListModel> {
    private ActionItem actionItem;
    private Context context;
    private CouponListModel couponList;
    private Intent intent;
    private LoadingDialog progressDialog;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * 0 starts the activity; 1 starts it for a result under request code 60234, which comes back
     * to the caller's onActivityResult. Other non-negative values build the intent but start
     * nothing, and negative values embed the view.
     */
    private int launchMode;
    private InnerItem innerItem;

    public CouponListTask(Context context, ActionItem actionItem, int i, InnerItem innerItem, LayoutRelative relative, RelativeLayout.LayoutParams layoutParams) {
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
    protected final CouponListModel doInBackground(Object[] args) {
        return loadCouponList();
    }

    @Override
    protected final void onPostExecute(CouponListModel model) {
        if (couponList != null) {
            if (couponList.status.success) {
                if (launchMode >= 0) {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("useCouponList", couponList);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    // setFlags replaces every flag already on the intent rather than adding to
                    // them.
                    if (!actionItem.keepHistory) {
                        intent.setFlags(0x40000000);
                    }
                    if (launchMode == 0) {
                        context.startActivity(intent);
                    } else if (launchMode == 1) {
                        ((Activity) context).startActivityForResult(intent, 60234);
                    }
                } else {
                    MListView l = new MListView(context);
                    l.setLayoutParams(layoutParams);
                    // The cast requires the constructor's context to be a BaseActivity.
                    l.setData((BaseActivity) context, actionItem, couponList);
                    this.container.addView(l);
                }
            } else {
                MessageHelper.showMessage((Activity) context, couponList.status.message, couponList.status);
            }
        } else {
            MessageHelper.showMessage((Activity) context, context.getString(R.string.net_error), null);
        }
        progressDialog.dismiss();
        super.onPostExecute(model);
    }

    private CouponListModel loadCouponList() {
        try {
            couponList = ApiClient.getCouponList(context, actionItem.actionParam, 1, 20);
        } catch (Exception e) {
            e.printStackTrace();
            // The dialog is also dismissed on this failure path, in addition to the dismiss in
            // onPostExecute.
            progressDialog.dismiss();
        }
        return couponList;
    }
}
