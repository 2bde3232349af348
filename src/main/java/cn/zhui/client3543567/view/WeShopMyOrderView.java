package cn.zhui.client3543567.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import unnamed.ScrollStateListener;
import unnamed.DismissDialogListener;
import unnamed.MyOrderListUpdater;
import unnamed.MyOrderLoadRunnable;
import unnamed.MyOrderOpenHomeListener;
import unnamed.OrderData;
import unnamed.OrderListAdapter;
import unnamed.RetryCallback;
import unnamed.ScrollListener;
import unnamed.WeShopOrderHelper;

/**
 * My orders (action 232, MyOrderListTask): the orders of the state that the action's FilterType
 * names, under that state's hint, 20 a page, more as the list is scrolled to its end. The home
 * button goes back to the home screen; an order operation that the server has done (and the
 * options menu's refresh) loads the list again.
 */
public class WeShopMyOrderView extends RelativeLayout implements ScrollListener, RetryCallback {
	private BaseActivity activity;
	private Handler handler = new Handler();
	private TextView hintView;
	private ListView listView;
	private View loadingView;
	private ScrollStateListener scrollListener = new ScrollStateListener(this);
	private ArrayList orders = new ArrayList();
	private OrderListAdapter adapter;
	private OrderData orderListResult;
	private int page = 1;
	private boolean loading;
	private boolean lastPage;

	public WeShopMyOrderView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.my_order, this);
		hintView = (TextView) findViewById(R.id.my_order_hint);
		listView = (ListView) findViewById(R.id.my_order_list);
		loadingView = findViewById(R.id.my_order_loading);
		findViewById(R.id.my_order_home).setOnClickListener(new MyOrderOpenHomeListener(this));
		listView.setOnScrollListener(scrollListener);
	}

	/** Shows the first page that the task loaded, under the state's hint. */
	public void setData(BaseActivity activity, OrderData data, String hint, String actionParam) {
		this.activity = activity;
		hintView.setText(hint);
		// The activity's retry reloads this list from page 1.
		activity.retryCallback = this;
		new WeShopOrderHelper(this).updateOrders(data);
	}

	public void showOrders(OrderData result) {
		orderListResult = result;
		// A page shorter than 20 is the last. A full page of exactly 20 counts as not last, so one
		// more request follows, and it may be empty.
		lastPage = result.orders.size() < 20;
		// The updater runs on the calling thread here, unlike showOrderList, which posts it.
		new MyOrderListUpdater(this).run();
	}

	/** Loads the next page when the list's end comes into sight. */
	@Override
	public void onScroll(int firstVisible, int visibleCount, int totalCount) {
		// The loading flag keeps a second page from starting while one is in flight. An empty list
		// never asks for more.
		if (totalCount > 0 && firstVisible + visibleCount >= totalCount && !loading && !lastPage) {
			loading = true;
			// The page is raised before the thread starts, so the task asks for the next one.
			page++;
			loadingView.setVisibility(VISIBLE);
			new Thread(new MyOrderLoadRunnable(this)).start();
		}
	}

	/** Loads page 1 again; its orders take the place of the list's. */
	@Override
	public void onRetry() {
		page = 1;
		loading = true;
		// This is a new list rather than a cleared one, so a list taken earlier through getOrders
		// keeps the old orders.
		orders = new ArrayList();
		adapter = null;
		// The list shows nothing until page 1 comes back.
		listView.setAdapter(null);
		loadingView.setVisibility(VISIBLE);
		new Thread(new MyOrderLoadRunnable(this)).start();
	}

	/** Adds the loaded page to the list on the UI thread. */
	public static void showOrderList(WeShopMyOrderView view) {
		view.lastPage = view.orderListResult.orders.size() < 20;
		view.handler.post(new MyOrderListUpdater(view));
	}

	/** A failed load's message; the list stops loading, and the next scroll asks for the same page. */
	public static void showMessage(WeShopMyOrderView view, Context context, String message) {
		view.loadingView.setVisibility(GONE);
		// The page steps back one but never below 1: a failed page 3 leaves 2, and a failed page 1
		// stays 1.
		view.page = Math.max(1, view.page - 1);
		new AlertDialog.Builder(context).setTitle(R.string.alert_title).setMessage(message)
				.setPositiveButton(R.string.ok, new DismissDialogListener(view)).show();
	}

	public static RetryCallback getActionCallback(WeShopMyOrderView view) {
		return view;
	}

	public static BaseActivity getActivity(WeShopMyOrderView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopMyOrderView view) {
		return view.handler;
	}

	public static View getLoadingView(WeShopMyOrderView view) {
		return view.loadingView;
	}

	public static ListView getListView(WeShopMyOrderView view) {
		return view.listView;
	}

	public static ScrollStateListener getScrollListener(WeShopMyOrderView view) {
		return view.scrollListener;
	}

	public static ArrayList getOrders(WeShopMyOrderView view) {
		return view.orders;
	}

	public static OrderListAdapter getAdapter(WeShopMyOrderView view) {
		return view.adapter;
	}

	public static void setAdapter(WeShopMyOrderView view, OrderListAdapter adapter) {
		view.adapter = adapter;
	}

	public static OrderData getOrderListResult(WeShopMyOrderView view) {
		return view.orderListResult;
	}

	public static void setOrderListResult(WeShopMyOrderView view, OrderData result) {
		view.orderListResult = result;
	}

	public static int getPage(WeShopMyOrderView view) {
		return view.page;
	}

	public static void setLoading(WeShopMyOrderView view, boolean loading) {
		view.loading = loading;
	}
}
