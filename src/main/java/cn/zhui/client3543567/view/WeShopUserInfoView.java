/*
 * Builds the user info screen as a vertical layout from user_info. setUserInfo registers
 * UserInfoActivityResultCallback as the result callback, wires the settings, header and orders
 * clicks, builds five state cells and one row per item, and shows the user header only when a user
 * is present. It then starts a background load of the order counts. The listeners and runnables
 * are handed this view and reach its activity, handler, user info, order type and the five badges
 * through the static accessors.
 */
package cn.zhui.client3543567.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.OptionListActivity;
import cn.zhui.client3543567.R;
import unnamed.UserInfoRow;
import unnamed.ListItemClickListener;
import unnamed.MessageHelper;
import unnamed.OrderCountLoadRunnable;
import unnamed.OrderItemClickListener;
import unnamed.OrderListClickListener;
import unnamed.UserInfoActivityResultCallback;
import unnamed.UserInfoResult;

/**
 * The signed-in user's info: avatar and details (a tap opens the user's homepage), the order
 * states with the counts of their orders, the link to all orders, the other rows that the server
 * sends, and the options list, after whose log out this screen closes.
 */
public class WeShopUserInfoView extends LinearLayout implements View.OnClickListener {
	private BaseActivity activity;
	private UserInfoResult userInfo;
	/**
	 * Created at construction, so it is bound to the looper of the thread that built the view.
	 */
	private Handler handler = new Handler();
	/** The action type of the last link opened here, which tells what to refresh on return. */
	private int orderType;
	private View userInfoContainer;
	private ImageView avatarView;
	private View loadingView;
	/**
	 * Index i is the badge of the i-th state cell; the accessors at the end return them by fixed
	 * index 0 to 4.
	 */
	private TextView[] badges = new TextView[5];

	public WeShopUserInfoView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		inflate(context, R.layout.user_info, this);
		userInfoContainer = findViewById(R.id.user_info_container);
		avatarView = (ImageView) findViewById(R.id.user_info_avatar);
		loadingView = findViewById(R.id.user_info_loading);
	}

	/** Shows the info and its rows, then loads the order counts. */
	public void setUserInfo(BaseActivity activity, UserInfoResult info, String plusParams) {
		this.activity = activity;
		userInfo = info;
		activity.activityResultCallback = new UserInfoActivityResultCallback(this);
		findViewById(R.id.user_info_settings).setOnClickListener(this);
		userInfoContainer.setOnClickListener(new OrderItemClickListener(this, 200009));
		findViewById(R.id.user_info_orders).setOnClickListener(new OrderListClickListener(this));
		LinearLayout states = (LinearLayout) findViewById(R.id.user_info_states);
		// Five cells are always built. With three states, cells 3 and 4 still get a badge but no
		// title and no listener; any states past the fifth are not shown.
		for (int i = 0; i < badges.length; i++) {
			// Inflated with no parent, so the layout params are supplied when the cell is added
			// below.
			View cell = inflate(activity, R.layout.user_info_state, null);
			badges[i] = (TextView) cell.findViewById(R.id.user_info_state_badge);
			if (i < info.orderStates.size()) {
				((TextView) cell.findViewById(R.id.user_info_state_title)).setText(((UserInfoRow) info.orderStates.get(i)).title);
				cell.setOnClickListener(new ListItemClickListener(this, (UserInfoRow) info.orderStates.get(i)));
			}
			// Width 0, height -2 (WRAP_CONTENT) and weight 1 split the row into five equal cells;
			// these are LinearLayout params because the class extends LinearLayout.
			states.addView(cell, new LayoutParams(0, -2, 1));
		}
		LinearLayout rows = (LinearLayout) findViewById(R.id.user_info_items);
		// One row per item, in the server's order, with no cap on their number.
		for (int i = 0; i < info.items.size(); i++) {
			View row = inflate(activity, R.layout.textitem, null);
			((TextView) row.findViewById(R.id.label)).setText(((UserInfoRow) info.items.get(i)).title);
			row.setOnClickListener(new ListItemClickListener(this, (UserInfoRow) info.items.get(i)));
			rows.addView(row);
		}
		// With no user the header is hidden and the name, account and avatar are left unset.
		userInfoContainer.setVisibility(info.user != null ? VISIBLE : GONE);
		if (info.user != null) {
			showUserInfo(info.user, info.user.avatarUrl);
		}
		// Runs even when there is no user, so the counts load in every case.
		refreshOrderList(this);
	}

	/** Shows who the user is; the avatar (of the stored info) loads through AvatarLoadRunnable. */
	public void showUserInfo(UserInfoResult.User user, String avatarUrl) {
		((TextView) findViewById(R.id.user_info_name)).setText(user.nickname);
		((TextView) findViewById(R.id.user_info_account)).setText(user.account);
		// Posted, so the avatar work starts after the current call returns, on the handler's
		// thread.
		handler.post(new unnamed.AvatarLoadRunnable(this));
	}

	/** Opens the options list, which answers 10099 after a log out. */
	@Override
	public void onClick(View v) {
		// Request code 60234 is the same value the detail view passes when it feeds its own result
		// handler.
		activity.startActivityForResult(new Intent(activity, OptionListActivity.class).putExtra("isFromUserInfo", true), 60234);
	}

	/** Loads the order counts again. */
	public static void refreshOrderList(WeShopUserInfoView view) {
		// Shown before the thread starts, so it is visible for the whole load.
		view.loadingView.setVisibility(VISIBLE);
		// Each call starts a new thread, so repeated refreshes run in parallel.
		new Thread(new OrderCountLoadRunnable(view)).start();
	}

	public static void showError(WeShopUserInfoView view, BaseActivity activity, String message) {
		MessageHelper.showMessage(activity, message, null);
	}

	public static BaseActivity getActivity(WeShopUserInfoView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopUserInfoView view) {
		return view.handler;
	}

	public static UserInfoResult getUserInfoResult(WeShopUserInfoView view) {
		return view.userInfo;
	}

	/**
	 * Unlike the instance setUserInfo, this only replaces the stored result and does not rebuild
	 * any views.
	 */
	public static void setUserInfo(WeShopUserInfoView view, UserInfoResult info) {
		view.userInfo = info;
	}

	public static int getOrderType(WeShopUserInfoView view) {
		return view.orderType;
	}

	/**
	 * Written before a link opens, so the result callback can read it when the screen returns.
	 */
	public static void setOrderType(WeShopUserInfoView view, int type) {
		view.orderType = type;
	}

	public static View getUserInfoContainer(WeShopUserInfoView view) {
		return view.userInfoContainer;
	}

	public static ImageView getAvatarView(WeShopUserInfoView view) {
		return view.avatarView;
	}

	public static View getLoadingView(WeShopUserInfoView view) {
		return view.loadingView;
	}

	public static TextView getWaitPayBadge(WeShopUserInfoView view) {
		return view.badges[0];
	}

	public static TextView getWaitShipBadge(WeShopUserInfoView view) {
		return view.badges[1];
	}

	public static TextView getWaitReceiveBadge(WeShopUserInfoView view) {
		return view.badges[2];
	}

	public static TextView getWaitCommentBadge(WeShopUserInfoView view) {
		return view.badges[3];
	}

	public static TextView getRefundBadge(WeShopUserInfoView view) {
		return view.badges[4];
	}
}
