package cn.zhui.client3543567;

import android.os.Bundle;

import unnamed.ChangeUsernameLayout;

/** Changes the logged-in user's name (an e-mail), given the password. */
public class ChangeUsernameActivity extends AccountActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built in code; the layout gets this activity both as context and as its host.
		setContentView(new ChangeUsernameLayout(this, this));
	}
}
