/*
 * Fetches the order's pay status on a background thread, stores the parsed PayResult in the
 * activity, then on the UI thread starts the flow chosen by payType. Type 1 passes the order info
 * to PayVerifier and, if it accepts, replaces loading with a wait dialog; type 2 starts the
 * bank-card payment with the order info as tn and shows an alert on a nonzero return. A failed
 * fetch dismisses loading and shows the error_pay toast.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client3543567.PaylistActivity;
import cn.zhui.client3543567.R;

/**
 * 支付进入-请求异步任务
 * 
 */
public final class PayTask2 extends AsyncTask {
  final PaylistActivity activity;
  private ActionItem payInfo;
  private Context context;
  private int payType;
  
  protected Object doInBackground(Object[] params) {
    return requestPayStatus();
  }
  
  /**
   * @param result
   * 处理异步获取支付状态
   */
  protected void onPostExecute(Object result) {
    // requestPayStatus always returns a non-null Boolean, so this unboxing never sees null.
    Boolean isGet = (Boolean) result;
    if (isGet) {
      try {
        // Any payType other than 1 or 2 does nothing here and does not dismiss the loading
        // indicator.
        switch (payType) {
          case 1: //调起支付宝支付
            PayVerifier payVerifier = new PayVerifier();
            boolean verified = payVerifier.verify(activity.getPayResult(activity).orderInfo, activity.getHandler(activity), 1, activity);
            if (verified) {
              activity.dismissLoading();
              activity.setWaitDialog(activity, ApiClient.showProgress(activity, null, activity.getString(R.string.verify_wallet), false));
            }
            break;
          case 2://调起银联支付
            activity.dismissLoading();
            String tn = activity.getPayResult(activity).orderInfo;
            int doPay = PayCallHelper.startPay(activity, null, null, tn, "00");
            if(doPay != 0) {
              AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
              dialog.setIcon(2130837672).setTitle(R.string.failure_alert)
                .setMessage(R.string.pay_bankunion_fail)
                .setPositiveButton(R.string.confirm_contact, new PayConfirmListener(this))
                .setNegativeButton(R.string.cancel, new PayCancelListener(this));
              Dialog payFailAlert = dialog.create();
              payFailAlert.show();
            }
            break;
        }
      } catch (Exception e) {
        // An exception in either branch only shows the error_pay toast.
        String msgString = activity.getString(R.string.error_pay);
        Toast.makeText(activity, msgString, Toast.LENGTH_SHORT).show();
      }
    } else {
      activity.dismissLoading();
      Toast.makeText(activity, activity.getString(R.string.error_pay), Toast.LENGTH_SHORT).show();
    }
    super.onPostExecute(result);
  }
  
  public PayTask2(PaylistActivity activity, ActionItem payInfo, Context context, int payType) {
    super();
    this.activity = activity;
    this.payInfo = payInfo;
    this.context = context;
    this.payType = payType;
  }
  
  /**
   * @return
   * 支付处理前异步获取订单状态信息
   */
  private Boolean requestPayStatus() {
    // Stays false unless the request and the parse both complete, so any exception reports a
    // failed fetch.
    Boolean isGet = false;
    try {
      String baseUrl = UrlConfig.getBaseUrl(context, payInfo.basePath);
      // extraParams is appended as it is between ZID and PayType, so it must bring its own leading
      // "&", e.g. "&a=1".
      String url = baseUrl + "/pay/PayGet." + UrlConfig.extension + "?ActionID=" + payInfo.actionId
        + "&SourceID=" + payInfo.sourceId + "&ZID=" + payInfo.zid + payInfo.extraParams + "&PayType="
        + payType + "&UIControl=" + payInfo.uiControl + UrlConfig.getCommonParams(context);
      // A negative payInfo.timeout, e.g. -1, sets asynchronous to false; zero or more sets it
      // true.
      boolean asynchronous = payInfo.timeout >= 0;
      PayResult payResult = new PayResult(HttpClientHelper.request(context, url, payInfo.timeout, asynchronous, false));
      // Stored before success is read, so onPostExecute reads this same result from the activity
      // on the UI thread.
      activity.setPayResult(activity, payResult);
      isGet = activity.getPayResult(activity).status.success;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return isGet;
  }
}
