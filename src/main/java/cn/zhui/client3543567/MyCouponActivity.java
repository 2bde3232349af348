package cn.zhui.client3543567;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.CouponDrawTask;
import unnamed.CouponHandler;
import unnamed.CouponItem;
import unnamed.CouponItemClickListener;
import unnamed.CouponListAdapter;
import unnamed.CouponListResult;
import unnamed.CouponLoadTask;
import unnamed.CouponPageLoadTask;
import unnamed.CouponRedeemClickListener;
import unnamed.CouponRefreshTask;
import unnamed.CouponReloadTask;
import unnamed.DialogDismissClickListener;
import unnamed.CouponDialogCancelListener;
import unnamed.LoadingDialog;

/**
 * My coupons: the user's coupons, 20 a page with the coupons offered to the user after them, a
 * code to redeem, and offers to accept or reject. The loading runs in the coupon tasks.
 */
public class MyCouponActivity extends Activity implements View.OnClickListener, AbsListView.OnScrollListener {
	private Handler handler = new CouponHandler(this);
	private CouponListView listView;
	private View emptyView;
	private LoadingDialog progressDialog;
	private ArrayList coupons = new ArrayList();
	private CouponListResult listResult;
	private int currentPage = 1;
	private int pageCount = 1;

	/** The coupon list; isLastPage stops loading more at its end. */
	public static class CouponListView extends ListView {
		/**
		 * This is also set while a page is loading, so further scroll events during that load
		 * start no second one.
		 */
		public boolean isLastPage;

		public CouponListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_coupon);
		listView = (CouponListView) findViewById(R.id.coupon_list);
		emptyView = findViewById(R.id.coupon_empty);
		// The header cannot be selected, but it takes list position 0, so item positions are
		// shifted by one.
		listView.addHeaderView(getLayoutInflater().inflate(R.layout.coupon_header, listView, false), null, false);
		listView.setOnItemClickListener(new CouponItemClickListener(this));
		listView.setOnScrollListener(this);
		findViewById(R.id.coupon_redeem).setOnClickListener(this);
		// The first load is posted, so it runs after onCreate has returned.
		handler.post(new CouponRefreshTask(this));
	}

	/** Back from a coupon's screen, the list loads again. */
	@Override
	protected void onRestart() {
		super.onRestart();
		handler.post(new CouponReloadTask(this));
	}

	/** The redeem button asks for a code. */
	@Override
	public void onClick(View view) {
		Dialog dialog = dialog(R.string.coupon_redeem);
		EditText input = (EditText) dialog.findViewById(R.id.coupon_dialog_input);
		// Both dialogs share the coupon_dialog layout; only the redeem dialog makes the input and
		// cancel visible.
		input.setVisibility(View.VISIBLE);
		dialog.findViewById(R.id.coupon_dialog_ok).setOnClickListener(new CouponRedeemClickListener(this, input, dialog));
		dialog.findViewById(R.id.coupon_dialog_cancel).setVisibility(View.VISIBLE);
		dialog.findViewById(R.id.coupon_dialog_cancel).setOnClickListener(new CouponDialogCancelListener(this, dialog));
		dialog.show();
	}

	/** At the list's end the next page loads, unless the last one is in. */
	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
		// This fires once the last visible row reaches the end: first 15 plus 6 visible against 21
		// in total gives 21 >= 21. "total > 0" keeps an empty list from loading.
		if (total > 0 && first + visible >= total && !listView.isLastPage) {
			// The flag is set before the thread starts, so scroll events that follow at once are
			// ignored.
			listView.isLastPage = true;
			// The page number is raised before the load starts, so the task reads the page it
			// should fetch.
			currentPage++;
			// The load runs off the main thread.
			new Thread(new CouponPageLoadTask(this)).start();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
	}

	private Dialog dialog(int title) {
		Dialog dialog = new Dialog(this);
		dialog.setTitle(title);
		dialog.setContentView(R.layout.coupon_dialog);
		return dialog;
	}

	/** Loads the first page again. */
	public static void refreshCoupons(MyCouponActivity activity) {
		// This blocks the scroll loading while page 1 is fetched again.
		activity.listView.isLastPage = true;
		activity.currentPage = 1;
		new Thread(new CouponPageLoadTask(activity)).start();
	}

	/** Loads the whole list again after a coupon was added, accepted or rejected. */
	public static void reload(MyCouponActivity activity) {
		activity.listView.isLastPage = true;
		new Thread(new CouponLoadTask(activity)).start();
	}

	/** Redeems the code in the background. */
	public static void drawCoupon(MyCouponActivity activity, String code) {
		// The dialog is kept in the field so it can be reached through getProgressDialog.
		activity.progressDialog = LoadingDialog.create(activity);
		activity.progressDialog.show();
		new Thread(new CouponDrawTask(activity, code)).start();
	}

	/** Shows the coupon that a code added; closing it reloads the list. */
	public static void showDrawResult(MyCouponActivity activity, CouponItem coupon) {
		Dialog dialog = activity.dialog(R.string.coupon_drawn);
		((TextView) dialog.findViewById(R.id.coupon_dialog_text)).setText(coupon.title + "\n" + coupon.description);
		// The listener gets the activity, so that, per the comment above, closing this dialog
		// reloads the list.
		dialog.findViewById(R.id.coupon_dialog_ok).setOnClickListener(new DialogDismissClickListener(activity, dialog));
		dialog.show();
	}

	/** Shows the coupons loaded so far, keeping the list where it was. */
	public static void showCoupons(MyCouponActivity activity) {
		activity.listView.setVisibility(View.VISIBLE);
		activity.emptyView.setVisibility(View.GONE);
		// A new adapter sends the list back to the top, so the first visible position, header
		// included, is saved and restored after it.
		int first = activity.listView.getFirstVisiblePosition();
		activity.listView.setAdapter(new CouponListAdapter(activity, activity, activity.coupons));
		activity.listView.setSelection(first);
	}

	public static Context getContext(MyCouponActivity activity) {
		return activity;
	}

	public static Handler getHandler(MyCouponActivity activity) {
		return activity.handler;
	}

	public static LoadingDialog getProgressDialog(MyCouponActivity activity) {
		return activity.progressDialog;
	}

	public static CouponListView getListView(MyCouponActivity activity) {
		return activity.listView;
	}

	public static View getEmptyView(MyCouponActivity activity) {
		return activity.emptyView;
	}

	public static ArrayList getCoupons(MyCouponActivity activity) {
		return activity.coupons;
	}

	/**
	 * This replaces the list object itself; showCoupons reads the field anew each time.
	 */
	public static void setCoupons(MyCouponActivity activity, ArrayList coupons) {
		activity.coupons = coupons;
	}

	public static CouponListResult getListResult(MyCouponActivity activity) {
		return activity.listResult;
	}

	public static void setListResult(MyCouponActivity activity, CouponListResult result) {
		activity.listResult = result;
	}

	public static int getCurrentPage(MyCouponActivity activity) {
		return activity.currentPage;
	}

	public static void setCurrentPage(MyCouponActivity activity, int page) {
		activity.currentPage = page;
	}

	public static int getPageCount(MyCouponActivity activity) {
		return activity.pageCount;
	}

	public static void setPageCount(MyCouponActivity activity, int count) {
		activity.pageCount = count;
	}
}
