package cn.zhui.client3543567;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;

import unnamed.LoadingDialog;
import unnamed.OptionListLayout;

/**
 * The options list, opened by the home screen's Options row: local settings, account management
 * (unless the app data hides it), the update check and log out.
 */
public class OptionListActivity extends Activity {
	/** Where the request threads of the rows post their results. */
	public Handler handler = new Handler();
	/** Opened from the user info screen, which closes too after a log out. */
	public boolean fromUserInfo;
	private Dialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.option);
		fromUserInfo = getIntent().getBooleanExtra("isFromUserInfo", false);
		// The dialog is created here but not shown; it is reached through getProgressDialog.
		progressDialog = LoadingDialog.create(this);
		// The account row shows unless the "HideAccount" extra is true.
		setContentView(new OptionListLayout(this, getIntent().getBooleanExtra("HideAccount", false)));
	}

	public static Dialog getProgressDialog(OptionListActivity activity) {
		return activity.progressDialog;
	}
}
