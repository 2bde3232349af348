package cn.zhui.client3543567;

import android.os.Bundle;

import unnamed.LoginLayout;

/** Logs in with a user name and password; closes with RESULT_OK once logged in. */
public class LoginActivity extends AccountActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The screen's views are built in code by LoginLayout, not from a layout resource.
		setContentView(new LoginLayout(this, this));
	}
}
