package cn.zhui.client3543567;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.concurrent.CountDownLatch;

import unnamed.AppData;
import unnamed.FadeOutRunnable;
import unnamed.HtmlModeHost;

/**
 * The HTML-mode app (app data mode type 2): the start page of the app data in a web view with the
 * "zhuievent" bridge, a floating menu that can be dragged (the home button is the header panel and
 * the menu button the footer panel; both move together) and the start icon that fades out.
 * HtmlModeHost loads the app data, then HtmlModeInitTask sets the screen up.
 */
public class HtmlModeActivity extends Activity {
	/**
	 * Static so the loader thread can reach it through getIconLoadLatch without holding an
	 * activity.
	 */
	private static CountDownLatch iconLoadLatch = new CountDownLatch(1);

	public Handler handler = new Handler();
	public AppData.Mode config;
	public AppData.Ad iconConfig;
	/**
	 * Empty rather than null until the page sets them.
	 */
	public String pageTitle = "";
	public String url = "";
	public WebView webView;
	private LinearLayout menuContent;
	private ImageView menuImage;
	private ImageView exitImage;
	private ImageView nextImage;
	private ImageView backImage;
	private ImageView homeImage;
	private ImageView optionImage;
	private View compactPanel;
	private ImageView fadeView;
	private Runnable fadeOutRunnable = new FadeOutRunnable(this);
	private ValueCallback fileCallback;
	private int dragY;
	private boolean dragging;
	private boolean recentlyDragged;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_mode);
		compactPanel = findViewById(R.id.html_compact);
		fadeView = (ImageView) findViewById(R.id.html_icon);
		// A fresh latch with count 1 before the loader thread starts, so it never sees one already
		// counted down by an earlier instance.
		iconLoadLatch = new CountDownLatch(1);
		// The app data loads off the main thread; HtmlModeInitTask then sets the screen up.
		new Thread(new HtmlModeHost(this)).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MyApplication.currentActivity = this;
	}

	/** The file that a page's file input asked for (request code 1) goes back to the page. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the file pick that request code 1 started; the callback is answered once, then
		// cleared.
		if (requestCode == 1 && fileCallback != null) {
			// A cancelled pick still answers null; an unanswered callback would leave the page's
			// file input waiting.
			fileCallback.onReceiveValue(resultCode == RESULT_OK && data != null ? data.getData() : null);
			fileCallback = null;
		}
	}

	/** Back goes back in the page's history; with none it asks to exit, as the menu's exit does. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// webView is null until setup has run; back then behaves as usual.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null) {
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			}
			// performClick is true only if the exit button has a click listener; without one, back
			// falls through to the default.
			if (exitImage.performClick()) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public static CountDownLatch getIconLoadLatch() {
		return iconLoadLatch;
	}

	/** The start icon has loaded: it shows until its time is up, then fades out. */
	public static void setIconLoaded(HtmlModeActivity activity, boolean loaded) {
		// With loaded false the icon stays hidden.
		if (loaded) {
			activity.fadeView.setVisibility(View.VISIBLE);
			// showDuration is the delay in milliseconds before the fade starts.
			activity.handler.postDelayed(activity.fadeOutRunnable, activity.iconConfig.showDuration);
		}
	}

	public static ImageView getFadeView(HtmlModeActivity activity) {
		return activity.fadeView;
	}

	public static Runnable getFadeOutRunnable(HtmlModeActivity activity) {
		return activity.fadeOutRunnable;
	}

	public static void setFileCallback(HtmlModeActivity activity, ValueCallback callback) {
		activity.fileCallback = callback;
	}

	public static ValueCallback getFileCallback(HtmlModeActivity activity) {
		return activity.fileCallback;
	}

	public static void setMenuContent(HtmlModeActivity activity, LinearLayout view) {
		activity.menuContent = view;
	}

	public static LinearLayout getMenuContent(HtmlModeActivity activity) {
		return activity.menuContent;
	}

	public static void setMenuImage(HtmlModeActivity activity, ImageView view) {
		activity.menuImage = view;
	}

	public static ImageView getMenuButton(HtmlModeActivity activity) {
		return activity.menuImage;
	}

	public static void setExitImage(HtmlModeActivity activity, ImageView view) {
		activity.exitImage = view;
	}

	public static ImageView getExitButton(HtmlModeActivity activity) {
		return activity.exitImage;
	}

	public static void setNextImage(HtmlModeActivity activity, ImageView view) {
		activity.nextImage = view;
	}

	public static ImageView getForwardButton(HtmlModeActivity activity) {
		return activity.nextImage;
	}

	public static void setBackImage(HtmlModeActivity activity, ImageView view) {
		activity.backImage = view;
	}

	public static ImageView getBackButton(HtmlModeActivity activity) {
		return activity.backImage;
	}

	public static void setHomeImage(HtmlModeActivity activity, ImageView view) {
		activity.homeImage = view;
	}

	public static ImageView getHomeButton(HtmlModeActivity activity) {
		return activity.homeImage;
	}

	public static void setOptionImage(HtmlModeActivity activity, ImageView view) {
		activity.optionImage = view;
	}

	public static ImageView getOptionButton(HtmlModeActivity activity) {
		return activity.optionImage;
	}

	public static View getCompactPanel(HtmlModeActivity activity) {
		return activity.compactPanel;
	}

	public static boolean isDragEnabled(HtmlModeActivity activity) {
		return activity.config.dragEnabled;
	}

	/** The lowest a dragged panel may go: the bottom of the screen's area. */
	public static int getMaxBottom(HtmlModeActivity activity) {
		// The height of the buttons' parent; the panels can't be dragged below it.
		return ((View) activity.homeImage.getParent()).getHeight();
	}

	public static int getDragStartY(HtmlModeActivity activity) {
		return activity.dragY;
	}

	public static void setDragY(HtmlModeActivity activity, int y) {
		activity.dragY = y;
	}

	public static boolean isDragging(HtmlModeActivity activity) {
		return activity.dragging;
	}

	public static void setDragging(HtmlModeActivity activity, boolean dragging) {
		activity.dragging = dragging;
	}

	public static boolean isRecentlyDragged(HtmlModeActivity activity) {
		return activity.recentlyDragged;
	}

	public static void setRecentlyDragged(HtmlModeActivity activity, boolean dragged) {
		activity.recentlyDragged = dragged;
	}
}
