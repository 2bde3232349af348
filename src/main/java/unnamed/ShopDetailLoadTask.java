/*
 * Loads a shop location's details in the background, then either embeds them in the page or opens
 * them on a new screen. The constructor shows a loading dialog at once. doInBackground requests
 * wslocdetails for the location id and parses the response into a ShopDetailResult. onPostExecute
 * then acts on mode: below zero, it adds a WeShopAroundDetailView to the given container; at 0, it
 * starts BaseActivity; at 1, it starts BaseActivity for a result with request code 60234. A
 * missing result or detail shows a retry message.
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
import cn.zhui.client3543567.view.WeShopAroundDetailView;

public final class ShopDetailLoadTask extends AsyncTask<Object, Void, ShopDetailResult>
{
    private ActionItem actionItem;
    private Context context;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    private LoadingDialog progressDialog;
    private int locId;

    private InnerItem innerItem;
    /**
     * A negative mode embeds the page in the container. Modes 0 and 1 start an activity. Any other
     * non-negative mode builds the intent but starts nothing.
     */
    private int mode;
    private Intent intent;

    /**
     * Stays null when the network is unavailable or the request throws, and onPostExecute treats
     * null as a failure.
     */
    private ShopDetailResult result;

    /**
     * The constructor shows the loading dialog, so it must run where a dialog can be shown. The
     * context must be an Activity for the message and result paths, and a BaseActivity when mode
     * is negative.
     */
    public ShopDetailLoadTask(Context c, ActionItem actItem, int m, int id,
            InnerItem item, LayoutRelative sub, RelativeLayout.LayoutParams lay)
    {
        this.actionItem = actItem;
        this.context = c;
        this.mode = m;
        this.innerItem = item;

        this.container = sub;
        this.layoutParams = lay;
        this.locId = id;

        this.progressDialog = LoadingDialog.create(context);
        this.progressDialog.show();
    }

    @Override
    public final void onPostExecute(ShopDetailResult shopDetail)
    {
        // Both the result and its detail must be present; otherwise the network_failed_retry
        // message is shown.
        if (null != shopDetail && null != shopDetail.detail)
        {
            if (this.mode < 0)
            {
                WeShopAroundDetailView detailPage = new WeShopAroundDetailView(this.context);
                detailPage.setLayoutParams(this.layoutParams);
                detailPage.setData((BaseActivity)this.context, shopDetail.detail);
                this.container.addView(detailPage);
            }
            else
            {
                ApiClient.logDebug("ZhuiDebug", "ActionHandle  shopDetail...."
                        + this.actionItem.actionType);
                ApiClient.logDebug("ZhuiDebug", "ActionHandle  shopDetail...."
                        + shopDetail);
                this.intent = new Intent(this.context,
                        BaseActivity.class);
                // The started screen receives the detail, the action item with its zid, action id,
                // source id and parameter, and the inner item as extras.
                this.intent.putExtra(
                        "AroundShopDetail", shopDetail.detail);
                this.intent.putExtra("ActionItem", this.actionItem);
                this.intent.putExtra("ZID", this.actionItem.zid);
                this.intent.putExtra("ActionID",
                        this.actionItem.actionId);
                this.intent.putExtra("SourceID",
                        this.actionItem.sourceId);
                this.intent.putExtra("ActionParam",
                        this.actionItem.actionParam);
                this.intent.putExtra("InnerItem",
                        this.innerItem);

                // When keepHistory is false, the started screen is flagged to stay out of the
                // activity history.
                if (!this.actionItem.keepHistory)
                {
                    this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                }

                if (this.mode == 0)
                {
                    this.context.startActivity(this.intent);
                }
                else if (this.mode == 1)
                {
                    ((Activity)this.context).startActivityForResult(
                            this.intent, 60234);
                }
            }
        }
        else
        {
            MessageHelper.showMessage((Activity)this.context,
                    this.context.getString(R.string.network_failed_retry), null);
        }

        // This dismiss runs on every path, including after loadDetail's catch block has already
        // dismissed the dialog.
        this.progressDialog.dismiss();

        super.onPostExecute(shopDetail);
    }

    @Override
    protected final ShopDetailResult doInBackground(Object... params)
    {
        return loadDetail();
    }

    private ShopDetailResult loadDetail()
    {
        try
        {
            // With no network, a message is shown and no request is made. The result then stays
            // null, so onPostExecute also shows the retry message.
            if (!NetworkUtils.isNetworkAvailable(this.context))
            {
                MessageHelper.showMessage((Activity)this.context,
                        this.context.getString(R.string.network_can_not_visited), null);
            }
            else
            {
                String param = this.actionItem.actionParam;
                int id = this.locId;
                String url = UrlConfig.getBaseUrl(this.context, "");
                url += "/weshop/shoploc/wslocdetails.";
                url += UrlConfig.extension;
                // Only the location id goes into the query; for example, id 12 gives ?locId=12,
                // followed by the common parameters.
                url += "?locId=" + id;
                url += UrlConfig.getCommonParams(this.context);
                this.result = new ShopDetailResult(HttpClientHelper.request(this.context, url, 0, true, false));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.progressDialog.dismiss();
        }

        return this.result;
    }
}
