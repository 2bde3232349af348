package cn.zhui.client3543567;

import android.os.Bundle;
import android.widget.TextView;

/** The user's own data, opened from account management: here, the name the user is logged in under. */
public class UserInfoActivity extends AccountActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeaderTitle(getString(R.string.editusertitle), null);
		TextView name = new TextView(this);
		name.setText(getString(R.string.dialog_username) + "：" + getSharedPreferences("login", 0).getString("username", ""));
		setContentView(name);
	}
}
