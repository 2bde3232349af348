/*
 * Posted once the header detail has arrived, this copies the detail into the personal center view
 * through the view's static accessors. The header info is set first, then the pager's source
 * profile and cursor, so the pager works from this response. After that it sets the name and
 * follow lines and loads the avatar and follower pictures. Hiding the loading view is queued on
 * the view's handler rather than done inline, so it runs after this runnable has finished.
 */
package unnamed;

import java.util.ArrayList;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.WeShopPersonalCenterView;

/**
 * Shows the homepage's user from the detail that PersonalCenterLoadHeaderTask brought: the name
 * line ("administrator" on one's own page, with the arrow's animation), the follow line, the
 * avatar and the followers' pictures; then hides the loading view.
 */
final class RefreshRunnable implements Runnable {
	private PersonalCenterLoadHeaderTask owner;
	private DetailResponse response;

	RefreshRunnable(PersonalCenterLoadHeaderTask owner, DetailResponse response) {
		this.owner = owner;
		this.response = response;
	}

	@Override
	public final void run() {
		WeShopPersonalCenterView view = owner.view;
		BaseActivity activity = WeShopPersonalCenterView.getContext(view);
		WeShopPersonalCenterView.setHeaderInfo(view, response.header);
		WeShopPersonalCenterView.getPager(view).source = response.header.profile;
		WeShopPersonalCenterView.getPager(view).cursor = response.cursor;
		// Only one's own page starts the arrow's slide-in animation. Any other page shows the
		// service label followed by "TA".
		if (response.header.isSelf) {
			WeShopPersonalCenterView.getNameText(view).setText(R.string.administrator);
			WeShopPersonalCenterView.getArrowView(view).startAnimation(WeShopPersonalCenterView.getSlideInAnim(view));
		} else {
			WeShopPersonalCenterView.getNameText(view).setText(activity.getString(R.string.service) + "TA");
		}
		WeShopPersonalCenterView.getFollowerText(view).setText(activity.getString(R.string.follow) + " " + response.header.nickname);
		// One pixel size, computed from 60, is used both in the image URL and by the loader.
		int size = NetworkUtils.dipToPx(activity, 60);
		activity.imageLoader.displayImage(activity, ApiClient.getImageUrl(activity, response.header.profile.avatar, size, size),
				WeShopPersonalCenterView.getAvatarView(view), activity.defaultImage, size, size, null, 0);
		// Only each image's imageUrl is passed on, so every element of response.images must be a
		// UserImage.
		ArrayList urls = new ArrayList();
		for (int i = 0; i < response.images.size(); i++) {
			urls.add(((UserImage) response.images.get(i)).imageUrl);
		}
		WeShopPersonalCenterView.getPhotosView(view).setImageResource(activity, urls);
		WeShopPersonalCenterView.getHandler(view).post(new PersonalCenterHideTask(view));
	}
}
