package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;

/**
 * An order operation (action 245: cancel, confirm receipt, return): once the user has confirmed it,
 * the server changes the order, and the screen that shows the order loads again (the given reload,
 * else the screen's own retry callback).
 */
public final class OrderOperationTask extends AsyncTask<Object, Object, StatusInfo> implements DialogInterface.OnClickListener {
	private Context context;
	private ActionItem item;
	private RetryCallback reload;
	private LoadingDialog progressDialog;

	private OrderOperationTask(Context context, ActionItem item, RetryCallback reload) {
		this.context = context;
		this.item = item;
		// A given reload wins. Otherwise a BaseActivity's own retry callback is used, and for any
		// other context the reload stays null.
		this.reload = reload != null || !(context instanceof BaseActivity) ? reload : ((BaseActivity) context).retryCallback;
	}

	/** Runs the operation at once when the user has confirmed it, else asks first. */
	public static void run(Context context, ActionItem item, RetryCallback reload) {
		OrderOperationTask task = new OrderOperationTask(context, item, reload);
		// An item the user already confirmed skips the dialog.
		if (item.confirmed) {
			task.execute();
		} else {
			new AlertDialog.Builder(context).setTitle(R.string.alert_title)
					.setMessage(context.getString(R.string.order_confirm_action, item.title))
					.setPositiveButton(R.string.ok, task).setNegativeButton(R.string.cancel, null).show();
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The item stays confirmed, so a later run of the same item executes without asking.
		item.confirmed = true;
		// Each task runs only once: this task is executed either here or in run(), never both.
		execute();
	}

	@Override
	protected void onPreExecute() {
		// Shown on the UI thread before the request, and dismissed in onPostExecute in every
		// outcome.
		progressDialog = LoadingDialog.create(context);
		progressDialog.show();
	}

	@Override
	protected StatusInfo doInBackground(Object... args) {
		try {
			return ApiClient.runOrderAction(context, item.actionParam);
		} catch (Exception e) {
			e.printStackTrace();
			// A null result means the request failed, shown as a network error.
			return null;
		}
	}

	@Override
	protected void onPostExecute(StatusInfo result) {
		progressDialog.dismiss();
		if (result == null) {
			MessageHelper.showMessage((Activity) context, context.getString(R.string.net_error), null);
		} else if (!result.success) {
			MessageHelper.showMessage((Activity) context, result.message, result);
		} else {
			Toast.makeText(context, result.message, Toast.LENGTH_SHORT).show();
			// Only a successful operation reloads the screen showing the order.
			if (reload != null) {
				reload.onRetry();
			}
		}
	}
}
