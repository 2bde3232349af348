/*
 * Sends the pay request for the selected order and payment type, then starts the matching payment
 * flow. doInBackground runs queryPayResult on a worker thread; that method stores the parsed
 * PayResult on the activity and returns its success flag. onPostExecute runs on the UI thread and
 * reads the stored result back from the activity. A failed request, or any exception while
 * starting payment, ends in a short toast.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client3543567.WeShopPayActivity;

import com.hxcr.umspay.activity.Initialize;

public final class PayOrderTask
extends AsyncTask // 提交订单支付请求，并根据支付方式处理返回结果
{
	final WeShopPayActivity activity;

	private long tid;
	private String tids;
	private Context context;
	private int payType;
	
	@Override
	protected final Object doInBackground(Object... params)
	{
		return queryPayResult();
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		Boolean done = (Boolean) result;

		if (done)
		{
			try
			{AlertDialog.Builder dialog;

				ActionItem action = new ActionItem();
				switch (payType)
				{
				case 1: // 尝试开始验证
					// The wait dialog is replaced by a new progress dialog only when verification
					// starts; otherwise it stays open.
					if (new PayVerifier().verify(WeShopPayActivity.getPayResult(activity).orderInfo, WeShopPayActivity.getHandler(activity), 1, activity))
					{
						activity.closeWaitDialog();
						WeShopPayActivity.setWaitDialog(activity, ApiClient.showProgress(activity, null, activity.getString(2131165265), false));
					}
					break;
				case 2:
					activity.closeWaitDialog();
					String msg = WeShopPayActivity.getPayResult(activity).orderInfo;
					// A non-zero return from startPay opens a dialog whose two buttons are handled
					// by the pay dialog listeners.
					if (PayCallHelper.startPay(activity, null, null, msg, "00") != 0)
					{
						dialog = new AlertDialog.Builder(activity);
						dialog.setIcon(2130837672).setTitle(2131165224).setMessage(2131165522);
						dialog.setPositiveButton(2131165445, new PayDialogPositiveListener(this));
						dialog.setNegativeButton(2131165436, new PayDialogNegativeListener(this));
						dialog.create().show();
					}
					break;
				case 3:
					activity.closeWaitDialog();
					// Types 3 and 4 both pass the order info as the extra of an action of type 10,
					// and mark payment as started before handing the action to MessageHelper.
					action.actionType = 10;
					action.extraParams = WeShopPayActivity.getPayResult(activity).orderInfo;
					WeShopPayActivity.setPayStarted(activity, true);
					MessageHelper.handleAction(context, action, null);
					break;

				case 4:
					activity.closeWaitDialog();
					action.actionType = 10;
					action.extraParams = WeShopPayActivity.getPayResult(activity).orderInfo;
					WeShopPayActivity.setPayStarted(activity, true);
					MessageHelper.handleAction(context, action, null);
					break;

				case 5:
					activity.closeWaitDialog();
					if(WeShopPayActivity.getPayResult(activity).orderInfo!= null){
						// For example, "a|b|c" splits into three fields, so Initialize starts with
						// the whole order info as its xml extra. "a|b|" gives only two fields,
						// because split drops trailing empty strings, so a toast is shown instead.
						String[] payInfo = WeShopPayActivity.getPayResult(activity).orderInfo.split("\\|");
						if(payInfo.length > 2 && !payInfo[2].equals("")&& payInfo[2]!=null){
							Intent intent = new Intent(activity,Initialize.class);
							intent.putExtra("xml", WeShopPayActivity.getPayResult(activity).orderInfo);
							intent.putExtra("istest", "0");
							// Request code 0 sends the outcome back to the activity's
							// onActivityResult.
							activity.startActivityForResult(intent, 0);
						}else{
							Toast.makeText(activity,activity.getResources().getString(2131165698),Toast.LENGTH_LONG).show();
						}
						
					}else{
						Toast.makeText(activity,activity.getResources().getString(2131165526),Toast.LENGTH_LONG).show();
					}
					break;
					
				}
			}
			catch (Exception localException)
			{ 
				Toast.makeText(activity, 2131165418, Toast.LENGTH_SHORT).show();
			}
		}
		else
		{
			activity.closeWaitDialog();
			Toast.makeText(activity, 2131165418, Toast.LENGTH_SHORT).show();
		}

		super.onPostExecute(done);
	}

	public PayOrderTask(WeShopPayActivity activity, String tids, long tid, Context context, int payType)
	{
		this.activity=activity;
		this.tid = tid;
		this.tids = tids;
		this.context = context;
		this.payType = payType;
	}

	
	// 向服务器提交订单支付请求
	private Boolean queryPayResult()
	{
		try
		{
			WeShopPayActivity activity=this.activity;
			Context context=this.context;
			int payType=this.payType;
			long tid=this.tid;
			String tids=this.tids;
			
			String apiName = UrlConfig.getBaseUrl(context, "") + "/weshop/order/WsOrderPay." + UrlConfig.extension + "?TID=" + tid + "&TIDs=" + tids + "&PayType=" + payType + UrlConfig.getCommonParams(context);
			// Stored on the activity so that onPostExecute reads it from there; a missing status
			// or any request error is caught and returned as false.
			PayResult httpRes = new PayResult(HttpClientHelper.request(context, apiName, 0, true, false));
			WeShopPayActivity.setPayResult(activity, httpRes);
			
			return WeShopPayActivity.getPayResult(this.activity).status.success;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}
}
