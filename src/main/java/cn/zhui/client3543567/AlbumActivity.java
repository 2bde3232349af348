/*
 * Shows an album of pictures at full screen width in a gallery. A touch layout wraps the album
 * layout and sends every touch to onTouch, which closes the screen on a long enough swipe to the
 * right. The static accessors hold the picture list, gallery, index text and adapter for the
 * classes that build and update the album.
 */
package cn.zhui.client3543567;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Gallery;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3543567.component.LayoutRelative;
import unnamed.AlbumAdapter;
import unnamed.AlbumLayout;
import unnamed.ImageLoader;
import unnamed.TouchEventHandler;

/**
 * The album: the pictures of the "piclist" extra, each the full screen width, in a gallery with
 * "i/n". On the first picture a swipe to the right closes the album.
 */
public class AlbumActivity extends Activity implements TouchEventHandler {
	public ImageLoader imageLoader = new ImageLoader();
	public Bitmap defaultImage;
	/**
	 * The width and height used for each picture. Both are set to the screen width in pixels, so
	 * the pictures are square.
	 */
	public int imageWidth;
	public int imageHeight;
	public LayoutRelative touchLayout;
	private String[] picList;
	private Gallery gallery;
	private TextView indexText;
	private AlbumAdapter albumAdapter;
	/**
	 * The x position where the last touch went down, kept so that the release can measure the
	 * swipe.
	 */
	private float downX;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		defaultImage = BitmapFactory.decodeResource(getResources(), R.drawable.default_image);
		imageWidth = getResources().getDisplayMetrics().widthPixels;
		imageHeight = imageWidth;
		// The touch layout goes outermost so that it sees touches before the gallery inside it.
		touchLayout = new LayoutRelative(this);
		touchLayout.setTouchEventHandler(this);
		touchLayout.addView(new AlbumLayout(this, this), new android.widget.RelativeLayout.LayoutParams(-1, -1));
		setContentView(touchLayout);
	}

	/**
	 * The actions are ignored. A null title leaves the current title unchanged.
	 */
	public void initTitleBar(String title, ArrayList actions) {
		if (title != null) {
			setTitle(title);
		}
	}

	@Override
	public void onTouch(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_UP && event.getX() - downX > imageWidth / 3) {
			finish();
		}
	}

	public static String[] getPicList(AlbumActivity activity) {
		return activity.picList;
	}

	public static void setPicList(AlbumActivity activity, String[] picList) {
		activity.picList = picList;
	}

	public static Gallery getGallery(AlbumActivity activity) {
		return activity.gallery;
	}

	public static void setGallery(AlbumActivity activity, Gallery gallery) {
		activity.gallery = gallery;
	}

	public static TextView getIndexText(AlbumActivity activity) {
		return activity.indexText;
	}

	public static void setIndexText(AlbumActivity activity, TextView indexText) {
		activity.indexText = indexText;
	}

	public static AlbumAdapter getAlbumAdapter(AlbumActivity activity) {
		return activity.albumAdapter;
	}

	public static void setAlbumAdapter(AlbumActivity activity, AlbumAdapter adapter) {
		activity.albumAdapter = adapter;
	}
}
