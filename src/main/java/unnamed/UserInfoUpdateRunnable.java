/*
 * Applies a reloaded user info result on the handler's thread by first storing it in the view. It
 * then shows the info container and fills it with the user and avatar URL, or hides the container
 * when the stored result or its user is missing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.WeShopUserInfoView;

final class UserInfoUpdateRunnable implements Runnable {
    private UserInfoResult result;
    private UserInfoRefreshRunnable loader;

    UserInfoUpdateRunnable(
            UserInfoRefreshRunnable weShopUserInfoUserInfoView,
            UserInfoResult ret) {
        loader = weShopUserInfoUserInfoView;
        result = ret;
    }

    @Override
    public final void run() {
        WeShopUserInfoView.setUserInfo(loader.callback.userInfoView, result);

        // The checks read the stored result back through getUserInfoResult rather than using the
        // local field, so they reflect whatever setUserInfo kept.
        if ((WeShopUserInfoView.getUserInfoResult(loader.callback.userInfoView) != null)
                && (WeShopUserInfoView.getUserInfoResult(loader.callback.userInfoView).user != null)) {
            WeShopUserInfoView.getUserInfoContainer(loader.callback.userInfoView).setVisibility(
                    View.VISIBLE);
            loader.callback.userInfoView.showUserInfo(
                    WeShopUserInfoView.getUserInfoResult(loader.callback.userInfoView).user,
                    WeShopUserInfoView.getUserInfoResult(loader.callback.userInfoView).user.avatarUrl);
        } else {
            WeShopUserInfoView.getUserInfoContainer(loader.callback.userInfoView).setVisibility(
                    View.GONE);
        }
    }
}
