/*
 * Reloads the user info on a worker thread and posts UserInfoUpdateRunnable to the view's handler
 * only on a successful status; a failed status does nothing and an exception is only printed.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3543567.view.WeShopUserInfoView;

final class UserInfoRefreshRunnable implements Runnable {
    /**
     * Package-visible so UserInfoUpdateRunnable can reach the view through it.
     */
    final UserInfoActivityResultCallback callback;

    UserInfoRefreshRunnable(
            UserInfoActivityResultCallback wsUserInfoUserInfoView) {
        callback = wsUserInfoUserInfoView;
    }

    @Override
    public final void run() {
        try {
            UserInfoResult ret = ApiClient
                    .getUserInfo((Context) WeShopUserInfoView.getActivity(callback.userInfoView));
            if (ret.status.success) {
                WeShopUserInfoView.getHandler(callback.userInfoView).post(
                        new UserInfoUpdateRunnable(this, ret));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
