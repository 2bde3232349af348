package cn.zhui.client3543567;

import android.os.Bundle;
import android.widget.ListView;

import unnamed.ManageAccountLayout;

/** Account management: rows that open change user name, change password, log in and user info. */
public class ManageAccountActivity extends AccountActivity {
	public ListView accountList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The views are built in code by ManageAccountLayout; this activity uses no layout
		// resource.
		setContentView(new ManageAccountLayout(this, this));
	}
}
