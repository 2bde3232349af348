/*
 * Loads nearby shops in the background, then on the UI thread either starts BaseActivity with the
 * results as extras or builds a WeShopAroundView into a container. The constructor shows a loading
 * dialog at once, doInBackground calls fetchShops, and onPostExecute reports failures and
 * dismisses the dialog.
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
import cn.zhui.client3543567.view.WeShopAroundView;

import java.util.ArrayList;

public final class ShopListLoadTask extends AsyncTask {
    /**
     * Holds the fetch result; it stays null when the network is unavailable or the request throws.
     */
    private ShopListResult shopList;
    private Intent intent;
    /**
     * Replaced in the constructor by the caller's list, which is passed on as an extra or to the
     * embedded view.
     */
    private ArrayList districtList = new ArrayList();
    private ActionItem actionItem;
    private Context context;
    private int regionId;
    // 0 starts the activity, 1 starts it for a result, negative embeds the view into the container
    private int mode;
    private LoadingDialog loadingDialog;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchShops();
    }

    @Override
    protected void onPostExecute(Object result) {
        ShopListResult shopList = (ShopListResult)result;
        // A null result means nothing was fetched, and it is reported as a network timeout.
        if(shopList != null) {
            if(shopList.status.success) {
                // Modes 0 and 1 launch an activity; a mode above 1 builds the intent but starts
                // nothing.
                if(this.mode >= 0) {
                    intent = new Intent(this.context, BaseActivity.class);
                    intent.putExtra("ShopList", shopList);
                    intent.putExtra("DistrictList", districtList);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    // Mode 1 needs the context to be an Activity, since it is cast before
                    // startActivityForResult is called with a fixed request code.
                    if(this.mode == 0) 
                        this.context.startActivity(intent);
                    else if(this.mode == 1) 
                        ((Activity)this.context).startActivityForResult(intent, 60234);
                } else {
                    // Negative mode gives the view the params saved by the constructor and adds it
                    // to the container; the context must be a BaseActivity for setup.
                    WeShopAroundView aroundView = new WeShopAroundView(this.context);
                    aroundView.setLayoutParams(this.layoutParams);
                    aroundView.setup((BaseActivity)this.context, districtList, actionItem, shopList);
                    this.container.addView(aroundView);
                }
            }  else
                MessageHelper.showMessage((Activity)this.context, shopList.status.message, shopList.status);
        } else
            MessageHelper.showMessage((Activity)this.context, this.context.getString(R.string.tip_network_timeout), null);

        // Dismissed on every path, including a failed status and a null result.
        this.loadingDialog.dismiss();
        super.onPostExecute(result);
    }

    public ShopListLoadTask(Context context, ActionItem actionItem, int mode, ArrayList districtList, int regionId, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        this.actionItem = actionItem;
        this.context = context;
        this.mode = mode;
        // The container and params are kept only for negative modes; otherwise they are set to
        // null and never read.
        if(mode < 0) {
          this.container = container;
          this.layoutParams  = layoutParams;
        } else {
            this.container = null;
            this.layoutParams = null;
        }

        this.districtList = districtList;

        this.regionId = regionId;
        // The dialog appears as soon as the task object is created, before execute is called.
        this.loadingDialog = LoadingDialog.create(this.context);
        this.loadingDialog.show();
   }

   private ShopListResult fetchShops() {
      try {
         if(NetworkUtils.isNetworkAvailable(this.context)) {
            // The first district's id narrows the request; with no districts, 0 is sent instead.
            if(this.districtList.size() > 0) {
               Context context = this.context;
               String actionParam = this.actionItem.actionParam;
               shopList = ApiClient.fetchAroundShops(context, ((CityItem)this.districtList.get(0)).id, "", this.regionId, 10);
            } else {
               Context context = this.context;
               String actionParam = this.actionItem.actionParam;
               shopList = ApiClient.fetchAroundShops(context, 0, "", this.regionId, 10);
            }
         } else {
            // Called on the background thread: showMessage shows it on the UI thread.
            MessageHelper.showMessage((Activity)this.context, this.context.getString(R.string.tip_network_unavailable), null);
         }
      } catch (Exception e) {
         e.printStackTrace();
         // A failure here leaves shopList null, so onPostExecute reports a timeout and dismisses
         // the dialog again.
         this.loadingDialog.dismiss();
      }

      return shopList;
   }
}
