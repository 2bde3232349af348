/*
 * Reacts to screens that the user info view launched with request code 60234. A 10099 result whose
 * data has isFromUserInfo set closes the activity. Separately, the stored order type decides the
 * refresh: 232 reloads the order list and 200009 reloads the user info on a new thread.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3543567.view.WeShopUserInfoView;

public final class UserInfoActivityResultCallback implements ActivityResultCallback {
    final WeShopUserInfoView userInfoView;

    public UserInfoActivityResultCallback(
            WeShopUserInfoView userInfoView) {
        this.userInfoView = userInfoView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        if ((requestCode == 60234)) {
            if ((resultCode == 10099) && (data != null)
                    && (data.getBooleanExtra("isFromUserInfo", false))) {
                WeShopUserInfoView.getActivity(userInfoView).finish();
            }
            if (WeShopUserInfoView.getOrderType(userInfoView) == 232) {
                WeShopUserInfoView.refreshOrderList(userInfoView);
            }
            if (WeShopUserInfoView.getOrderType(userInfoView) == 200009) {
                new Thread(new UserInfoRefreshRunnable(this)).start();
            }
        }
    }
}
