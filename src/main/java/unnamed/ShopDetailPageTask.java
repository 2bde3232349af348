/*
 * Shows a loading dialog as soon as it is built and fetches the shop detail for the action's
 * parameter in the background. onPostExecute dismisses the dialog before acting on the outcome. A
 * null result, which stands for any exception, shows the network error, and a refused status shows
 * the server's message. A success packs the detail, the action item and the inner item into an
 * Intent aimed at BaseActivity. The context must be an Activity, and a BaseActivity when the mode
 * is negative.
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

/**
 * Loads a shop's detail page, then opens it (mode 0, or 1 for a result) or puts it into the
 * container (a negative mode); a failed status shows the server's message.
 */
public final class ShopDetailPageTask extends AsyncTask<Object, Object, DetailData> {
	private Context context;
	private ActionItem actionItem;
	private int mode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog progressDialog;

	public ShopDetailPageTask(Context context, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative container,
			RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		// The dialog is dismissed only in onPostExecute, so it stays up until the task has been
		// executed and has finished.
		progressDialog = LoadingDialog.create(context);
		progressDialog.show();
	}

	@Override
	protected final DetailData doInBackground(Object... params) {
		try {
			return ApiClient.getShopDetail(context, actionItem.actionParam);
		} catch (Exception e) {
			ApiClient.logError("ShopDetailPageTask", actionItem.actionParam, e);
			return null;
		}
	}

	@Override
	protected final void onPostExecute(DetailData data) {
		progressDialog.dismiss();
		if (data == null) {
			MessageHelper.showMessage((Activity) context, context.getString(R.string.network_error), null);
		} else if (!data.status.success) {
			MessageHelper.showMessage((Activity) context, data.status.message, data.status);
		} else {
			Intent intent = new Intent(context, BaseActivity.class).putExtra("ShopDetail", data)
					.putExtra("ActionItem", actionItem).putExtra("InnerItem", innerItem);
			// A negative mode builds the view and adds it to the container with the given params
			// instead of opening a screen. Mode 1 opens the screen for a result, and any other
			// non-negative mode just starts it.
			if (mode < 0) {
				container.addView(((BaseActivity) context).createView(intent), layoutParams);
			} else if (mode == 1) {
				((Activity) context).startActivityForResult(intent, 60234);
			} else {
				context.startActivity(intent);
			}
		}
	}
}
