package cn.zhui.client3543567;

import android.os.Bundle;

import unnamed.ChangePasswordLayout;

/** Changes the logged-in user's password, given the old one. */
public class ChangePasswordActivity extends AccountActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built in code; the layout gets this activity both as context and as its host.
		setContentView(new ChangePasswordLayout(this, this));
	}
}
