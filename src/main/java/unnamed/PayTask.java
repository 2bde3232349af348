/*
 * Task that reads a TID or toUID value from the action's "&"-separated parameter string. It starts
 * the payment activity for a result, passing that value and the action's pay type list. The
 * loading dialog shown at construction is dismissed in onPostExecute.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.WeShopPayActivity;

public final class PayTask extends AsyncTask<Object, Object, Void> {
    private Context context;
    private ActionItem actionItem;
    private LoadingDialog progressDialog;

    public PayTask(Context context, ActionItem actionItem) {
        super();
        this.context = context;
        this.actionItem = actionItem;
        progressDialog = LoadingDialog.create(context);
        progressDialog.show();
    }

    @Override
    protected final Void doInBackground(Object[] args) {
        long tid;
        long toUid = 0;
        String[] params = actionItem.actionParam.split("&");
        int j = 0;
        // only the first parameter naming TID or toUID is taken
        while (true) {
            if (j < params.length) {
                // indexOf matches anywhere in the piece, so "TID=42" gives tid 42. The value is
                // the text between the first and second "=". For "a=1&toUID=9", tid is 0 and toUid
                // is 9.
                if (params[j].indexOf("TID") >= 0) {
                    tid = Long.parseLong(params[j].split("=")[1]);
                    break;
                } else if (params[j].indexOf("toUID") >= 0) {
                    tid = 0;
                    toUid = Long.parseLong(params[j].split("=")[1]);
                    break;
                } else {
                    j++;
                }
            } else {
                // With neither key present, both values stay 0.
                tid = 0;
                break;
            }
        }
        Intent intent = new Intent(context, WeShopPayActivity.class);
        intent.putExtra("TID", tid);
        intent.putExtra("toUID", toUid);
        intent.putExtra("PayTypeList", actionItem.payTypeList);
        intent.putExtra("ResultCode", 60235);
        ((BaseActivity) context).startActivityForResult(intent, 60234);
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        progressDialog.dismiss();
        super.onPostExecute(result);
    }
}
