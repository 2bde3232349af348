/*
 * Prepares the HTML-mode screen. It resets the page title and copies the start URL from the
 * activity config. It then looks up the floating menu views and stores them on HtmlModeActivity,
 * wires or hides the menu buttons, and configures the WebView before loading the URL. Every
 * listener created here keeps a reference to this task and reaches the activity through holder. It
 * calls findViewById and changes views, so it has to run on the UI thread after the activity's
 * layout has been set.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client3543567.HtmlModeActivity;
import cn.zhui.client3543567.JavascriptInterface;
import cn.zhui.client3543567.R;

final class HtmlModeInitTask implements Runnable {

	final HtmlModeHost holder;

	HtmlModeInitTask(HtmlModeHost holder) {
		this.holder = holder;
	}

	public final void run() {
		holder.activity.pageTitle = "";
		holder.activity.url = holder.activity.config.url;
		HtmlModeActivity.setMenuContent(holder.activity,
				(LinearLayout) holder.activity.findViewById(R.id.html_menu_content));
		HtmlModeActivity.setMenuImage(holder.activity,
				(ImageView) holder.activity.findViewById(R.id.html_menu_img));
		HtmlModeActivity.setExitImage(holder.activity,
				(ImageView) holder.activity.findViewById(R.id.html_menu_exit_img));
		HtmlModeActivity.setNextImage(holder.activity,
				(ImageView) holder.activity.findViewById(R.id.html_menu_next_img));
		HtmlModeActivity.setBackImage(holder.activity,
				(ImageView) holder.activity.findViewById(R.id.html_menu_back_img));
		HtmlModeActivity.setHomeImage(holder.activity,
				(ImageView) holder.activity.findViewById(R.id.html_menu_home_img));
		HtmlModeActivity.setOptionImage(holder.activity,
				(ImageView) holder.activity.findViewById(R.id.html_menu_option_img));
		// The menu panel starts hidden whether or not the menu is enabled.
		HtmlModeActivity.getMenuContent(holder.activity).setVisibility(View.GONE);
		if (holder.activity.config.menuEnabled) {
			// The menu and exit buttons share the HtmlModeMenuListener type. The home and menu
			// buttons also get touch listeners in addition to their click listeners.
			HtmlModeActivity.getMenuButton(holder.activity).setOnClickListener(new HtmlModeMenuListener(this));
			HtmlModeActivity.getExitButton(holder.activity).setOnClickListener(new HtmlModeMenuListener(this));
			HtmlModeActivity.getBackButton(holder.activity).setOnClickListener(new HtmlModeBackListener(this));
			HtmlModeActivity.getForwardButton(holder.activity).setOnClickListener(new HtmlModeForwardListener(this));
			HtmlModeActivity.getHomeButton(holder.activity).setOnClickListener(new HtmlModeHomeListener(this));
			HtmlModeActivity.getHomeButton(holder.activity).setOnTouchListener(new HtmlDragTouchListener(this));
			HtmlModeActivity.getMenuButton(holder.activity).setOnTouchListener(new MenuDragTouchListener(this));
		} else {
			// With the menu disabled, only home, menu and option are hidden. The exit, back and
			// next images keep their visibility and get no listeners here.
			HtmlModeActivity.getHomeButton(holder.activity).setVisibility(View.GONE);
			HtmlModeActivity.getMenuButton(holder.activity).setVisibility(View.GONE);
			HtmlModeActivity.getOptionButton(holder.activity).setVisibility(View.GONE);
		}
		holder.activity.webView = (WebView) holder.activity.findViewById(R.id.html_webview);
		// JavaScript has to be enabled for page scripts to call the zhuievent interface added
		// below.
		holder.activity.webView.getSettings().setJavaScriptEnabled(true);
		holder.activity.webView.getSettings().setSaveFormData(false);
		holder.activity.webView.getSettings().setSavePassword(false);
		holder.activity.webView.getSettings().setSupportZoom(false);
		// 0 is View.SCROLLBARS_INSIDE_OVERLAY, which draws scrollbars over the content without
		// padding.
		holder.activity.webView.setScrollBarStyle(0);
		holder.activity.webView.requestFocus(View.FOCUS_DOWN);
		holder.activity.webView.getSettings().setDatabaseEnabled(true);
		holder.activity.webView.getSettings().setDomStorageEnabled(true);
		// The WebChromeClient passed in is wrapped by HtmlChromeClient together with this task.
		holder.activity.webView.setWebChromeClient(new HtmlChromeClient(this,
				new WebChromeClient()));
		holder.activity.webView.setOnTouchListener(new HtmlFocusTouchListener(this));
		holder.activity.webView.setDownloadListener(new HtmlDownloadListener(this));
		holder.activity.webView.getSettings().setSupportMultipleWindows(false);
		holder.activity.webView.getSettings().setUseWideViewPort(true);
		holder.activity.webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.NORMAL);
		holder.activity.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// Exposes a JavascriptInterface for the activity to page scripts under the global name
		// zhuievent.
		holder.activity.webView.addJavascriptInterface(new JavascriptInterface(holder.activity),
				"zhuievent");

		holder.activity.webView.setWebViewClient(new HtmlWebViewClient(this));
		// Network images are blocked before the first load and stay blocked until
		// setBlockNetworkImage(false) is called on these settings.
		holder.activity.webView.getSettings().setBlockNetworkImage(true);
		holder.activity.webView.loadUrl(holder.activity.url);
		// Logs the URL being loaded under the ZhuiDebug tag.
		ApiClient.log("ZhuiDebug", holder.activity.url);
	}
}
