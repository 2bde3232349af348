package cn.zhui.client3543567;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.GridView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.FinishClickListener;
import unnamed.ImageListAdapter;
import unnamed.ImageViewerChromeClient;
import unnamed.ImageViewerClickListener;
import unnamed.ImageViewerController;
import unnamed.ImageViewerFocusTouchListener;
import unnamed.ImageViewerTouchListener;
import unnamed.ImageViewerWebViewClient;

/**
 * Shows the picture of the "SourceID" extra (its address) in a web view, where it can be zoomed,
 * with the load progress in the title bar. Its controls (home, save the picture, close) show on a
 * touch and hide by themselves.
 */
public class ImageViewerActivity extends Activity {
	public ImageViewerController controller;
	private String imageUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws; this one
		// puts the load progress in the title bar.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.image_viewer);
		imageUrl = getIntent().getStringExtra("SourceID");
		View panel = findViewById(R.id.viewer_controller);
		// The Handler is made here on the main thread, so whatever the controller posts to it runs
		// there.
		controller = new ImageViewerController(panel, new Handler());
		panel.setOnTouchListener(new ImageViewerTouchListener(this));
		panel.setOnClickListener(new ImageViewerClickListener(this));
		findViewById(R.id.viewer_close).setOnClickListener(new FinishClickListener(this));
		// The menu's entries by their types (ImageListAdapter): 100 home, 105 save the picture.
		ActionItem home = new ActionItem();
		home.actionType = 100;
		ActionItem save = new ActionItem();
		save.actionType = 105;
		ArrayList items = new ArrayList();
		items.add(home);
		items.add(save);
		((GridView) findViewById(R.id.viewer_menu)).setAdapter(new ImageListAdapter(this, this, items));
		WebView webView = (WebView) findViewById(R.id.viewer_webview);
		// Built-in zoom controls are what let the user pinch and zoom the picture.
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setWebViewClient(new ImageViewerWebViewClient(this));
		webView.setWebChromeClient(new ImageViewerChromeClient(this));
		webView.setOnTouchListener(new ImageViewerFocusTouchListener(this));
		webView.loadUrl(imageUrl);
		// The controls start visible when the screen opens.
		controller.show();
	}

	public static String getImageUrl(ImageViewerActivity activity) {
		return activity.imageUrl;
	}
}
