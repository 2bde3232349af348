package cn.zhui.client3543567.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import unnamed.ActionItem;
import unnamed.DetailDialogDismissListener;
import unnamed.OrderDetailActivityResultHandler;
import unnamed.OrderDetailFirstActionListener;
import unnamed.OrderDetailLoadTask;
import unnamed.OrderDetailModel;
import unnamed.OrderDetailResetListener;
import unnamed.OrderDetailSecondActionListener;
import unnamed.OrderItemAdapter;
import unnamed.RetryCallback;

/**
 * An order's detail (action 233, OrderDetailTask): its items with their buttons, the address and
 * the summary, and the order's two actions below. Coming back from a screen that an action started
 * for a result (paying), or an order operation done, loads the detail again.
 */
public class WeShopOrderDetailPage extends RelativeLayout implements Runnable, RetryCallback {
	private BaseActivity hostActivity;
	private Handler uiHandler = new Handler();
	private OrderDetailModel detail;
	private OrderDetailLoadTask loadTask = new OrderDetailLoadTask(this);
	private ListView listView;
	private TextView firstButton;
	private TextView secondButton;

	public WeShopOrderDetailPage(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.order_detail, this);
		listView = (ListView) findViewById(R.id.order_detail_list);
		firstButton = (TextView) findViewById(R.id.order_detail_action1);
		secondButton = (TextView) findViewById(R.id.order_detail_action2);
	}

	public void setData(BaseActivity activity, OrderDetailModel data) {
		hostActivity = activity;
		detail = data;
		// Replaces whatever result and retry callbacks the activity held before. This page now
		// answers both.
		activity.activityResultCallback = new OrderDetailActivityResultHandler(this);
		activity.retryCallback = this;
		// Called directly because setData runs on the UI thread; later loads come through
		// onDetailLoaded.
		run();
	}

	/** Shows the detail in hand. */
	@Override
	public void run() {
		// A new adapter is built on every run, so a reloaded detail replaces the old rows
		// entirely.
		listView.setAdapter(new OrderItemAdapter(this, hostActivity, detail));
		// With no actions both buttons hide; with one, only the first shows.
		firstButton.setVisibility(detail.actions.size() > 0 ? VISIBLE : GONE);
		secondButton.setVisibility(detail.actions.size() > 1 ? VISIBLE : GONE);
		if (detail.actions.size() > 0) {
			firstButton.setText(((ActionItem) detail.actions.get(0)).title);
			firstButton.setOnClickListener(new OrderDetailFirstActionListener(this, (ActionItem) detail.actions.get(0)));
		}
		if (detail.actions.size() > 1) {
			ActionItem second = (ActionItem) detail.actions.get(1);
			secondButton.setText(second.title);
			secondButton.setEnabled(second.enabled);
			// an order operation is sent once: its action is disabled as it goes
			secondButton.setOnClickListener(second.actionType == 245 ? new OrderDetailResetListener(this)
					: new OrderDetailSecondActionListener(this, second));
		}
	}

	/** Called on the loading thread: shows the new detail on the UI thread. */
	public void onDetailLoaded() {
		// Views may be touched only on the UI thread. The handler belongs to the thread that built
		// the page, so run() executes there.
		uiHandler.post(this);
	}

	@Override
	public void onRetry() {
		// Each retry starts a new thread on the same task object.
		new Thread(loadTask).start();
	}

	public static void showMessage(WeShopOrderDetailPage page, Context context, String message) {
		new AlertDialog.Builder(context).setTitle(R.string.alert_title).setMessage(message)
				.setPositiveButton(R.string.ok, new DetailDialogDismissListener(page)).show();
	}

	public static BaseActivity getHostActivity(WeShopOrderDetailPage page) {
		return page.hostActivity;
	}

	public static Handler getUiHandler(WeShopOrderDetailPage page) {
		return page.uiHandler;
	}

	public static OrderDetailLoadTask getLoadTask(WeShopOrderDetailPage page) {
		return page.loadTask;
	}

	public static OrderDetailModel getDetail(WeShopOrderDetailPage page) {
		return page.detail;
	}

	/**
	 * Only stores the model; nothing shows it until run() is called.
	 */
	public static void setDetail(WeShopOrderDetailPage page, OrderDetailModel detail) {
		page.detail = detail;
	}
}
