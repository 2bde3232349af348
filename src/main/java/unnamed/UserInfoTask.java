/*
 * Fetches the user's info in the background while a loading dialog is shown, then acts on it on
 * the UI thread. Creating the task shows the dialog, and doInBackground calls
 * ApiClient.getUserInfo. onPostExecute then starts BaseActivity with the user info and the
 * action's fields, adds a WeShopUserInfoView to the given container, or shows a failure message.
 * It dismisses the dialog at the end.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.component.LayoutRelative;
import cn.zhui.client3543567.view.WeShopUserInfoView;

public final class UserInfoTask extends AsyncTask
{
	/**
	 * Mode 0 starts the activity, mode 1 starts it for a result, and any negative value shows the
	 * info inline in the container.
	 */
	private int mode;
	private UserInfoResult userInfo;
	private InnerItem innerItem;
	private ActionItem actionItem;
	private Context context;
	private LoadingDialog loadingDialog;
	private Intent intent;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private String plusParams;

	@Override
	protected final Object doInBackground(Object[] aobj)
	{
		return fetchUserInfo();
	}

	@Override
	protected final void onPostExecute(Object obj)
	{
		UserInfoResult userInfoResult = (UserInfoResult)obj;
		if(userInfoResult != null)
		{
			if(userInfoResult.status.success)
			{
				if(mode >= 0)
				{
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("UserInfo", userInfo);
					intent.putExtra("PlusParams", plusParams);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);
					// Without keepHistory, the started activity gets FLAG_ACTIVITY_NO_HISTORY, so
					// it does not stay in the back stack once the user leaves it.
					if(!actionItem.keepHistory)
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					if(mode == 0)
						context.startActivity(intent);
					else
					if(mode == 1)
						((Activity)context).startActivityForResult(intent, 60234);
				} else
				{
					// The inline view takes its layout params, user info and extra parameters from
					// this task and is added to the container passed in.
					WeShopUserInfoView weshopuserinfoview = new WeShopUserInfoView(context);
					weshopuserinfoview.setLayoutParams(layoutParams);
					weshopuserinfoview.setUserInfo((BaseActivity)context, userInfo, plusParams);
					container.addView(weshopuserinfoview);
				}
			} else
			{
				// On failure, the status message and the status itself go to
				// MessageHelper.showMessage, which needs an Activity context.
				MessageHelper.showMessage((Activity)context, userInfoResult.status.message, userInfoResult.status);
			}
		} else
		{
			// A null result shows the generic system-failure string; fetchUserInfo returns null
			// when the call throws before any info was stored.
			MessageHelper.showMessage((Activity)context, context.getString(R.string.sysfailure), null);
		}
		loadingDialog.dismiss();
		super.onPostExecute(userInfoResult);
	}

	public UserInfoTask(Context context2, ActionItem actionItem2, String s, int i, InnerItem innerItem2, LayoutRelative layoutrelative, android.widget.RelativeLayout.LayoutParams layoutparams)
	{
		context = context2;
		actionItem = actionItem2;
		mode = i;
		innerItem = innerItem2;
		container = layoutrelative;
		layoutParams = layoutparams;
		plusParams = s;
		// The dialog is created and shown in the constructor, so the task has to be constructed on
		// the UI thread.
		loadingDialog = LoadingDialog.create(context2);
		loadingDialog.show();
	}

	private UserInfoResult fetchUserInfo()
	{
		try
		{
			// The result is also kept in userInfo, which onPostExecute puts into the intent or the
			// inline view.
			userInfo = ApiClient.getUserInfo(context);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		return userInfo;
	}
}
