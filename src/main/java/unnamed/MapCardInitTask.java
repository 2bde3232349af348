/*
 * Fills the map card views from the activity's card. It loads the card image at the activity's
 * image width and height, and sets the title, content, address and phone text. It makes the phone
 * row open the dialer and uses the card title as the header. It reads the views registered by
 * MapCardHeaderLayout, so they must be set before it runs.
 */
package unnamed;

import cn.zhui.client3543567.MapCardActivity;

public final class MapCardInitTask implements Runnable {

	final MapCardActivity activity;

	public MapCardInitTask(MapCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The same width and height go into the image URL and into the display call, so the
		// requested image size matches the size it is shown at.
		activity.imageLoader.displayImage(
				activity,
				ApiClient.getImageUrl(activity, MapCardActivity.getCard(activity).imageUrl,
						MapCardActivity.getImageWidth(activity),
						MapCardActivity.getImageHeight(activity)),
				MapCardActivity.getImageView(activity),
				activity.defaultImage,
				MapCardActivity.getImageWidth(activity),
				MapCardActivity.getImageHeight(activity),
				null,
				0);
		MapCardActivity.getTitleText(activity).setText(
				MapCardActivity.getCard(activity).title);
		MapCardActivity.getContentText(activity).setText(
				MapCardActivity.getCard(activity).content);
		MapCardActivity.getAddressText(activity).setText(
				MapCardActivity.getCard(activity).address);
		MapCardActivity.getPhoneText(activity).setText(
				MapCardActivity.getCard(activity).phone);
		MapCardActivity.getPhoneLayout(activity).setOnClickListener(
				new CallPhoneClickListener(this));
		activity.setHeaderTitle(MapCardActivity.getCard(activity).title, null);
	}
}
