package cn.zhui.client3543567.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.Stack;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import unnamed.ActionItem;
import unnamed.ActivityResultCallback;
import unnamed.BrowserChromeClient;
import unnamed.DownloadConfirmListener;
import unnamed.HistoryEntry;
import unnamed.PageViewClient;
import unnamed.UrlConfig;

/**
 * A web page in the app: the item's address (ActionParam; a path is on the server) in a web view
 * whose links go through the URL action resolver (PageViewClient), with the page's title, its own
 * history for the back and forward buttons, a picker for the page's file inputs and a download
 * that asks first.
 */
public class InnerWebView extends LinearLayout implements ActivityResultCallback, View.OnClickListener {
	public BaseActivity context;
	public Handler mHandler = new Handler();
	public ValueCallback mUploadMessage;
	public Stack historyback = new Stack();
	public String OrgTitle = "";
	private Stack historyforward = new Stack();
	private WebView webView;
	private Button backButton;
	private Button forwardButton;

	public InnerWebView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		CookieSyncManager.createInstance(context);
		webView = new WebView(context);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new PageViewClient(this));
		webView.setWebChromeClient(new BrowserChromeClient(this, new WebChromeClient()));
		webView.setDownloadListener(new DownloadConfirmListener(this));
		// Height 0 with weight 1 gives the web view whatever height the button bar leaves.
		addView(webView, new LayoutParams(-1, 0, 1));
		LinearLayout bar = new LinearLayout(context);
		backButton = new Button(context);
		backButton.setText(R.string.web_back);
		backButton.setOnClickListener(this);
		bar.addView(backButton, new LayoutParams(0, -2, 1));
		forwardButton = new Button(context);
		forwardButton.setText(R.string.web_forward);
		forwardButton.setOnClickListener(this);
		bar.addView(forwardButton, new LayoutParams(0, -2, 1));
		addView(bar, new LayoutParams(-1, -2));
	}

	/** Loads the item's page. */
	public void setup(BaseActivity activity, ActionItem item) {
		context = activity;
		// Replaces the activity's earlier result callback, so only the view set up last gets
		// activity results.
		activity.activityResultCallback = this;
		// A path starting with "/" goes through UrlConfig.getBaseUrl. Any other address loads as
		// given.
		webView.loadUrl(item.actionParam.startsWith("/") ? UrlConfig.getBaseUrl(activity, item.actionParam) : item.actionParam);
	}

	/** Back loads the page before this one, forward the one that back left. */
	public void onClick(View view) {
		// The top of historyback is the page on show, so back needs two entries. The top moves to
		// forward, and the one beneath it is popped and loaded.
		if (view == backButton && historyback.size() > 1) {
			historyforward.push(historyback.pop());
			webView.loadUrl(((HistoryEntry) historyback.pop()).url);
		} else if (view == forwardButton && !historyforward.isEmpty()) {
			webView.loadUrl(((HistoryEntry) historyforward.pop()).url);
		}
	}

	/** The file that the page's file input asked for (request code 1) goes back to the page. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && mUploadMessage != null) {
			// A cancelled pick, or a result with no data, sends null to the page.
			mUploadMessage.onReceiveValue(resultCode == Activity.RESULT_OK && data != null ? data.getData() : null);
			// Cleared after one delivery, so a later result with code 1 cannot reach the page
			// again.
			mUploadMessage = null;
		}
	}
}
