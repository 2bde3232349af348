/*
 * Turns a tap in the account list into the screen it opens, and starts that screen with the extra
 * isExtends set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3543567.ChangePasswordActivity;
import cn.zhui.client3543567.ChangeUsernameActivity;
import cn.zhui.client3543567.LoginActivity;
import cn.zhui.client3543567.ManageAccountActivity;
import cn.zhui.client3543567.UserInfoActivity;

final class ManageAccountItemClickListener implements AdapterView.OnItemClickListener {
    private ManageAccountLayout layout;

    ManageAccountItemClickListener(ManageAccountLayout l, ManageAccountActivity activity) {
        layout = l;
    }

    public final void onItemClick(AdapterView listView, View aView, int position, long id) {
        Intent intent = new Intent();
        // Positions follow the label order built in ManageAccountLayout: 0 opens change username,
        // 1 opens change password, 2 opens LoginActivity to switch account, and 3 opens user info.
        switch (position) {
        case 0:
            intent.setClass(layout.activity, ChangeUsernameActivity.class);
            break;
        case 1:
            intent.setClass(layout.activity, ChangePasswordActivity.class);
            break;
        case 2:
            intent.setClass(layout.activity, LoginActivity.class);
            break;
        case 3:
            intent.setClass(layout.activity, UserInfoActivity.class);
            break;
        default:
            break;
        }
        // isExtends is added to the intent whichever screen it targets.
        intent.putExtra("isExtends", true);
        layout.activity.startActivity(intent);
    }
}
