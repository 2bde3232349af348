/*
 * Loads a shop home page off the UI thread and then shows it. The constructor shows a loading
 * dialog straight away. doInBackground requests the shop index with the action item's parameter
 * string and parses the response as a ShopHomeResult. onPostExecute either opens BaseActivity with
 * the result and action details (mode 0 or above) or builds a WeShopShopHomeView into the
 * container (negative mode). A failed status or a missing result shows a message, and the dialog
 * is then dismissed.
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
import cn.zhui.client3543567.view.WeShopShopHomeView;

//加载店铺首页
public final class ShopHomeLoadTask extends AsyncTask {
	private Context context;
	private ActionItem actionItem;
	private int mode;
	private LoadingDialog progressDialog;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private Intent intent;
	private ShopHomeResult shopHome;

	/** 加载店铺首页
	 * @param context
	 * @param actionItem 按钮对象
	 * @param mode 弹出显示方式
	 * @param innerItem 按钮所依附的父级对象
	 * @param container 承载活动容器
	 * @param layoutParams 用于设置店铺的大小、位置信息
	 */
	public ShopHomeLoadTask(Context context,ActionItem actionItem,int mode,InnerItem innerItem,LayoutRelative container,RelativeLayout.LayoutParams layoutParams){
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		// The dialog is shown as soon as the task is constructed, before execute is called, and
		// onPostExecute closes it.
		this.progressDialog = LoadingDialog.create(context);
		this.progressDialog.show();
	}

	@Override
	protected final Object doInBackground(Object[] params) {
        return this.loadShopHome();
	}
	
	private ShopHomeResult loadShopHome(){
		try {
			Context context = this.context;
			String actionParam = this.actionItem.actionParam;
			String url = UrlConfig.getBaseUrl(context, "") + "/weshop/shop/wsindex." + UrlConfig.extension + "?" + actionParam + UrlConfig.getCommonParams(context);
			// The field is assigned only when the request and parsing succeed. After an exception
			// it stays null, so onPostExecute shows the network error.
			shopHome = new ShopHomeResult(HttpClientHelper.request(context, url, 0, true, false));
		} catch (Exception e) {
			e.printStackTrace();
			this.progressDialog.dismiss();
		}
		return shopHome;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		ShopHomeResult shopHome = (ShopHomeResult)result;
		if(this.shopHome != null){
			if(this.shopHome.status.success){
				if(this.mode >= 0){
					 intent = new Intent(this.context,BaseActivity.class);
					   intent.putExtra("ShopHomeIndex", this.shopHome);//传值
					   intent.putExtra("ActionItem", this.actionItem);
					   intent.putExtra("ZID", this.actionItem.zid);
					   intent.putExtra("ActionID", this.actionItem.actionId);//动作ID
				       intent.putExtra("SourceID", this.actionItem.sourceId);//来源事件ID
				       intent.putExtra("ActionParam", this.actionItem.actionParam);
				       intent.putExtra("InnerItem", innerItem);
				       // Without keepHistory, the started activity is not kept in the back stack
				       // once the user leaves it.
				       if(!this.actionItem.keepHistory){
				            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				       }
				       // Mode 0 starts the activity plainly, and mode 1 starts it for a result
				       // under request code 60234 with the context cast to Activity.
				       if(this.mode == 0){
						   this.context.startActivity(intent);
					   }else if(mode == 1){
						   ((Activity)this.context).startActivityForResult(intent, 60234);
					   }
					
				}else{
					// Negative modes embed the page inline and bind it with the context cast to
					// BaseActivity, so those callers must pass a BaseActivity.
					WeShopShopHomeView shopHomeView = new WeShopShopHomeView(context);
					shopHomeView.setLayoutParams(this.layoutParams);//布局
					shopHomeView.bind((BaseActivity) this.context, actionItem, this.shopHome);
					container.addView(shopHomeView);
				}
			}else{
				MessageHelper.showMessage((Activity)this.context, this.shopHome.status.message,this.shopHome.status);
			}
		}else{
			MessageHelper.showMessage((Activity)this.context, this.context.getString(R.string.network_error),null);
		}
		this.progressDialog.dismiss();
		super.onPostExecute(result);
	}
}
