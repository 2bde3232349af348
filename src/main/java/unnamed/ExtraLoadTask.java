package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.MyApplication;

/**
 * Asks the server whether the saved login string names a user, and marks the app logged in when it
 * does.
 */
public final class ExtraLoadTask extends AsyncTask<Object, Object, StatusInfo> {
	private BaseActivity activity;

	public ExtraLoadTask(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final StatusInfo doInBackground(Object... params) {
		try {
			// Runs off the main thread. A failure is logged and returns null, which counts as not
			// logged in.
			return ApiClient.checkLogin(activity);
		} catch (Exception e) {
			ApiClient.logError("ExtraLoadTask", "login check", e);
			return null;
		}
	}

	@Override
	protected final void onPostExecute(StatusInfo status) {
		// Both a null status and an unsuccessful one clear the flag, so a failed check leaves the
		// app logged out.
		MyApplication.isLoggedIn = status != null && status.success;
	}
}
