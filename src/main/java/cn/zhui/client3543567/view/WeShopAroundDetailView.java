/*
 * Shows a shop's details from a ShopInfo, with a web view for its detail page. The constructor
 * inflates the layout and looks up each field's view. setData stores the activity and the shop,
 * sets up the web view's clients and download listener, makes the phone text dial on a tap, and
 * posts ShopDetailUpdater to the activity's handler, so the fields are filled after setData
 * returns. The updater and listeners reach the views through the static accessors.
 */
package cn.zhui.client3543567.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import unnamed.AroundDetailDownloadListener;
import unnamed.AroundDetailWebViewClient;
import unnamed.DialClickListener;
import unnamed.JsAlertChromeClient;
import unnamed.ShopDetailUpdater;
import unnamed.ShopInfo;

/**
 * A nearby shop's detail (action 281): name, logo, hours, address, summary, phone (a tap dials),
 * notice and discount mark, with the shop's detail page in a web view whose links run the app's
 * actions.
 */
public class WeShopAroundDetailView extends RelativeLayout {
	private BaseActivity activity;
	private ShopInfo shopInfo;
	private TextView titleView;
	private ImageView logoView;
	private TextView hoursView;
	private TextView addressView;
	private TextView summaryView;
	private TextView phoneView;
	private TextView noticeView;
	private TextView badgeView;
	/**
	 * Part of the inflated layout; it gets its settings and clients only in setData.
	 */
	private WebView detailWebView;

	public WeShopAroundDetailView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.around_detail, this);
		titleView = (TextView) findViewById(R.id.around_detail_name);
		logoView = (ImageView) findViewById(R.id.around_detail_logo);
		hoursView = (TextView) findViewById(R.id.around_detail_hours);
		addressView = (TextView) findViewById(R.id.around_detail_address);
		summaryView = (TextView) findViewById(R.id.around_detail_summary);
		phoneView = (TextView) findViewById(R.id.around_detail_phone);
		noticeView = (TextView) findViewById(R.id.around_detail_notice);
		badgeView = (TextView) findViewById(R.id.around_detail_badge);
		detailWebView = (WebView) findViewById(R.id.around_detail_web);
	}

	public void setData(BaseActivity activity, ShopInfo info) {
		this.activity = activity;
		shopInfo = info;
		detailWebView.getSettings().setJavaScriptEnabled(true);
		// Images from the network stay blocked in this web view until the setting is turned off
		// again.
		detailWebView.getSettings().setBlockNetworkImage(true);
		detailWebView.setWebViewClient(new AroundDetailWebViewClient(this));
		detailWebView.setWebChromeClient(new JsAlertChromeClient(this, new WebChromeClient()));
		detailWebView.setDownloadListener(new AroundDetailDownloadListener(this));
		// The listener is given the ShopInfo passed here, not the shopInfo field, so a later
		// change to that field does not reach it.
		phoneView.setOnClickListener(new DialClickListener(this, info));
		// Posting rather than running means the fields are filled on the handler's next turn,
		// after setData's caller continues.
		activity.handler.post(new ShopDetailUpdater(this));
	}

	public static BaseActivity getActivity(WeShopAroundDetailView view) {
		return view.activity;
	}

	/**
	 * The view keeps no handler of its own; this returns the activity's, so it needs setData to
	 * have run first.
	 */
	public static Handler getUiHandler(WeShopAroundDetailView view) {
		return view.activity.handler;
	}

	public static ShopInfo getShopInfo(WeShopAroundDetailView view) {
		return view.shopInfo;
	}

	public static TextView getTitleView(WeShopAroundDetailView view) {
		return view.titleView;
	}

	public static ImageView getLogoView(WeShopAroundDetailView view) {
		return view.logoView;
	}

	public static TextView getHoursView(WeShopAroundDetailView view) {
		return view.hoursView;
	}

	public static TextView getAddressView(WeShopAroundDetailView view) {
		return view.addressView;
	}

	public static TextView getSummaryView(WeShopAroundDetailView view) {
		return view.summaryView;
	}

	public static TextView getPhoneView(WeShopAroundDetailView view) {
		return view.phoneView;
	}

	public static TextView getNoticeView(WeShopAroundDetailView view) {
		return view.noticeView;
	}

	public static TextView getBadgeView(WeShopAroundDetailView view) {
		return view.badgeView;
	}

	public static WebView getDetailWebView(WeShopAroundDetailView view) {
		return view.detailWebView;
	}
}
