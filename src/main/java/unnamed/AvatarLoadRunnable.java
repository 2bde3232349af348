/*
 * Loads the current user's avatar into the user-info view's avatar image through the activity's
 * image loader.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopUserInfoView;

public final class AvatarLoadRunnable implements Runnable {
    private WeShopUserInfoView userInfoView;

    public AvatarLoadRunnable(WeShopUserInfoView userInfoView) {
        this.userInfoView = userInfoView;
    }

    @Override
    public final void run() {
        // The URL is built for a 70dp by 70dp request and the same converted sizes are given as
        // the display target; the view's user info result and its user must be non-null when this
        // runs.
        WeShopUserInfoView
                .getActivity(userInfoView).imageLoader
                .displayImage(WeShopUserInfoView.getActivity(userInfoView), ApiClient.getImageUrl(
                        WeShopUserInfoView.getActivity(userInfoView),
                        WeShopUserInfoView.getUserInfoResult(userInfoView).user.avatarUrl,
                        NetworkUtils.dipToPx(
                        WeShopUserInfoView.getActivity(userInfoView), 70.0F), NetworkUtils.dipToPx(
                        WeShopUserInfoView.getActivity(userInfoView), 70.0F)),
                        WeShopUserInfoView.getAvatarView(userInfoView),
                        NetworkUtils.dipToPx(
                        WeShopUserInfoView.getActivity(userInfoView), 70.0F),
                        NetworkUtils.dipToPx(
                        WeShopUserInfoView.getActivity(userInfoView), 70.0F),
                        null, 0);
    }
}
