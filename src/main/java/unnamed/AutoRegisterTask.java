/*
 * Registers an account automatically in the background and, on success, stores the returned login
 * string, username and password and releases main's startup latch. doInBackground does the GET and
 * sets success and title, which onPostExecute then reads on the UI thread. On failure it posts a
 * retry through main's handler.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.main;

public final class AutoRegisterTask extends AsyncTask {
	RegisterResult registerResult;
	Context context;
	
	public AutoRegisterTask(Context context) {
		this.context = context;
	}

	private boolean success = false;
	private String title;

	protected final Object doInBackground(Object... params) {
		try {

			String packageName = "DevName=" + context.getString(R.string.packagename);

			// The URL is the base URL plus /passport/UserRegAuto.<extension>?DevName=<package
			// name>, with the common parameters appended directly after it.
			String path = UrlConfig.getBaseUrl(context,"")
					+ "/passport/UserRegAuto." + UrlConfig.extension+"?" + packageName
					+ UrlConfig.getCommonParams(context);
			String jsonStr = HttpClientHelper.get(context, path, 0, false,true);
			registerResult = new RegisterResult(jsonStr);
			this.success = this.registerResult.status.success;
			this.title = this.registerResult.status.message;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}

	protected final void onPostExecute(Object result) {

		// A refused or failed request tries again, so the latch is counted down once one succeeds.
		if (success) 
		{		
			
			UrlConfig.loginString = registerResult.loginStr;
			String password = registerResult.password;
			// An empty auto_register_silent string shows the user the new credentials; any other
			// value registers silently.
			if (context.getString(R.string.auto_register_silent).equals("")) {
				
				AlertDialog.Builder dlg = new AlertDialog.Builder(context)
						.setIcon(R.drawable.global_warning_icon)
						.setTitle(this.title)
						.setMessage(
							context.getString(R.string.register_success)
									+ "：\n\n"
									+ context.getString(R.string.dialog_username)+ "："+ this.registerResult.username
									+ context.getString(R.string.login_hint_password)+"："+ password	+ "\n\n"
									+ context.getString(R.string.register_notice));

				dlg.show();
			}

			SharedPreferences settings =context.getSharedPreferences("login",Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("loginstr", registerResult.loginStr);
			editor.putString("username", this.registerResult.username);
			editor.putString("password", password);
			// commit writes synchronously, so the credentials are stored before main is told that
			// registration is done.
			editor.commit();
			
			main.registered = true;

			ApiClient.log("reg success");
			main.onRegistered(context);
			
			main.getLatch().countDown();
			ApiClient.logDebug("ZhuiDebug", "latch.countDown()");
		} else {
			main.getHandler().post(new AutoRegisterRetryRunnable(this));
		}

		super.onPostExecute(result);
	}

}
