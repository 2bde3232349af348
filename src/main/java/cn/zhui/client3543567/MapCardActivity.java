/*
 * Shows one map place as a card inside the base activity's content area. The card's picture is the
 * full screen width and half that height. MapCardHeaderLayout builds the views and stores them
 * through the static setters. startLoading posts MapCardInitTask, which reads the card, the
 * picture size and those views back through the static getters to fill them. The setters therefore
 * have to run before the posted task does.
 */
package cn.zhui.client3543567;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import unnamed.MapCardHeaderLayout;
import unnamed.MapCardInitTask;
import unnamed.MapItem;

/**
 * A place's card, opened from a map marker with the place ("mapitem"): its picture, title,
 * content, address and phone, which dials when tapped.
 */
public class MapCardActivity extends BaseActivity {
	/**
	 * The place to show, as passed in through the intent.
	 */
	private MapItem card;
	private int imageWidth;
	private int imageHeight;
	private ImageView imageView;
	private TextView titleText;
	private TextView contentText;
	private TextView addressText;
	private TextView phoneText;
	private RelativeLayout phoneLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The "mapitem" extra must hold a serialized MapItem; if the extra is missing, card is
		// null.
		card = (MapItem) getIntent().getSerializableExtra("mapitem");
		// The picture has a 2:1 ratio; for example, screenWidth 720 gives 720 by 360.
		imageWidth = screenWidth;
		imageHeight = screenWidth / 2;
		ScrollView scroll = new ScrollView(this);
		scroll.addView(new MapCardHeaderLayout(this, this));
		// The scroll view fills the content area, so a long content text scrolls under a fixed
		// area.
		contentLayout.addView(scroll, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	/** The screen's header: its title, and a smaller line under it (may be null). */
	public void setHeaderTitle(String title, String subtitle) {
		setTitle(title);
		// getActionBar returns null when the theme has no action bar; in that case only the title
		// is set.
		if (getActionBar() != null) {
			getActionBar().setSubtitle(subtitle);
		}
	}

	/** Fills the card once its views are in place. */
	public static void startLoading(MapCardActivity activity) {
		// Posting queues the task behind the message now running on the handler's thread, so it
		// runs only after the caller's current work, such as building the views, has returned.
		activity.handler.post(new MapCardInitTask(activity));
	}

	public static MapItem getCard(MapCardActivity activity) {
		return activity.card;
	}

	public static int getImageWidth(MapCardActivity activity) {
		return activity.imageWidth;
	}

	public static int getImageHeight(MapCardActivity activity) {
		return activity.imageHeight;
	}

	public static ImageView getImageView(MapCardActivity activity) {
		return activity.imageView;
	}

	public static void setImageView(MapCardActivity activity, ImageView view) {
		activity.imageView = view;
	}

	public static TextView getTitleText(MapCardActivity activity) {
		return activity.titleText;
	}

	public static void setTitleText(MapCardActivity activity, TextView view) {
		activity.titleText = view;
	}

	public static TextView getContentText(MapCardActivity activity) {
		return activity.contentText;
	}

	public static void setContentText(MapCardActivity activity, TextView view) {
		activity.contentText = view;
	}

	public static TextView getAddressText(MapCardActivity activity) {
		return activity.addressText;
	}

	public static void setAddressText(MapCardActivity activity, TextView view) {
		activity.addressText = view;
	}

	public static TextView getPhoneText(MapCardActivity activity) {
		return activity.phoneText;
	}

	public static void setPhoneText(MapCardActivity activity, TextView view) {
		activity.phoneText = view;
	}

	public static RelativeLayout getPhoneLayout(MapCardActivity activity) {
		return activity.phoneLayout;
	}

	public static void setPhoneLayout(MapCardActivity activity, RelativeLayout view) {
		activity.phoneLayout = view;
	}
}
