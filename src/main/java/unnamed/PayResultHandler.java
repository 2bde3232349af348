/*
 * Handles payment results delivered as messages on the UI thread, processing only message code 1,
 * whose obj must be the String reply. PayParser checks the reply against the stored sign key, then
 * resultStatus decides between finishing the screen and an error alert.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3543567.PaylistActivity;
import cn.zhui.client3543567.R;

/**
 * 支付处理
 * 
 */
public final class PayResultHandler extends Handler {
  private PaylistActivity activity;
  
  public PayResultHandler(PaylistActivity activity) {
    super();
    this.activity = activity;
  }
  
  public void handleMessage(Message msg) {
    try {
      // The cast happens before the switch, so a non-String obj lands in the outer catch and the
      // message is only printed.
      String rs = (String) msg.obj;
      switch (msg.what) {
        case 1://ALI PAY RETURN
          activity.dismissLoading();
          String resultStatus = "";
          try {
            int ind = rs.indexOf("resultStatus=");
            int tmpInd = "resultStatus=".length();
            // Takes the text after "resultStatus=" through the next "}", so
            // "resultStatus={9000};..." yields "{9000}".
            resultStatus = rs.substring(ind + tmpInd, rs.indexOf("}", ind + tmpInd) + 1);
            PayParser payParser = new PayParser(rs);
            int payResult = payParser.parse(activity.getPayResult(activity).signKey);
            // A parse result of 1 shows the generic pay_fail alert and leaves the switch without
            // checking resultStatus.
            if (payResult == 1) {
              String title = activity.getString(R.string.failure_alert);
              String msgString = activity.getResources().getString(R.string.pay_fail);
              ApiClient.showAlert(activity, title, msgString, android.R.drawable.ic_dialog_alert);
              break;
            }
            if (resultStatus.equals("{9000}")) {
              activity.setResult(activity.payInfo.uiControl);
              activity.finish();
            } else {
              String title = activity.getString(R.string.failure_alert);
              // The braces are stripped to build a string resource name, e.g. "{6001}" looks up
              // alpay_error_6001; if no such resource exists, getString throws and the catch below
              // runs.
              String identifyName = "alpay_error_" + resultStatus.substring(1, resultStatus.length() - 1);
              int identifier = activity.getResources().getIdentifier(identifyName, "string",
                  activity.getPackageName());
              String msgString = activity.getString(identifier);
              ApiClient.showAlert(activity, title, msgString, R.drawable.ic_dialog_fail);
            }
          } catch (Exception e) {
            e.printStackTrace();
            String title = activity.getString(R.string.failure_alert);
            // Any failure while reading the reply shows the raw reply text as the alert message.
            String msgString = rs;
            ApiClient.showAlert(activity, title, msgString, R.drawable.ic_dialog_fail);
          }          
          break;
      }
      super.handleMessage(msg);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
