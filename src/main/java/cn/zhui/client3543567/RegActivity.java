package cn.zhui.client3543567;

import android.os.Bundle;

import unnamed.RegFormView;

/** Registers a new user: mobile number, password, its confirmation and an optional code. */
public class RegActivity extends AccountActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This activity is passed to the form view twice: as its context and as its second
		// argument.
		setContentView(new RegFormView(this, this));
	}
}
