package cn.zhui.client3543567;

import android.os.Bundle;
import android.widget.RelativeLayout;

import unnamed.ActionItem;
import unnamed.UserInfoTask;

/** The user's info as account management opens it: the user info screen, loaded into this one. */
public class UserInfoActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The screen fills this activity's content layout (-1 is MATCH_PARENT for both sides). The
		// task gets an empty ActionItem, an empty string and -1.
		new UserInfoTask(this, new ActionItem(), "", -1, null, contentLayout, new RelativeLayout.LayoutParams(-1, -1)).execute();
	}
}
