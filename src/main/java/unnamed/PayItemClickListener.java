/*
 * Starts payment for the option at the stored row position, preparing it according to its type.
 * Types 2 to 4 show a wait dialog first, type 1 needs a passing login check, type 5 needs the
 * payment plugin to be ready, and any other type does nothing. Each starting path runs a
 * PayOrderTask with the activity's tid and tids and the option's type.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import cn.zhui.client3543567.WeShopPayActivity;

final class PayItemClickListener
implements View.OnClickListener // 点中了某个支付项，根据支付方式发起支付
{
	private PayItemAdapter adapter;
	private int position;
	
	PayItemClickListener(PayItemAdapter adapter, int position) {
		this.adapter=adapter;
		this.position=position;
	}

	public final void onClick(View v) {
		switch (((PayItem)adapter.items.get(position)).type) // position--选择的支付方式项
		{
		case 1: // 先检查是否处于登录状态，然后执行支付
			// No wait dialog is shown here; if the login check fails, nothing is started.
			if (new LoginChecker(adapter.activity).check())
				new PayOrderTask(adapter.activity, WeShopPayActivity.getTids(adapter.activity), WeShopPayActivity.getTid(adapter.activity), adapter.context, ((PayItem)adapter.items.get(position)).type).execute();
			break;
			
		case 2: // 显示等待对话框并发起支付
			WeShopPayActivity.setWaitDialog(adapter.activity, ProgressDialog.show(adapter.activity, "", adapter.activity.getString(2131165265)));
			new PayOrderTask(adapter.activity, WeShopPayActivity.getTids(adapter.activity), WeShopPayActivity.getTid(adapter.activity), adapter.context, ((PayItem)adapter.items.get(position)).type).execute();
			break;
			
		case 3:  // 同上方案
			// Types 3 and 4 show a different wait message string than types 2 and 5.
			WeShopPayActivity.setWaitDialog(adapter.activity, ProgressDialog.show(adapter.activity, "", adapter.activity.getString(2131165396)));
			new PayOrderTask(adapter.activity, WeShopPayActivity.getTids(adapter.activity), WeShopPayActivity.getTid(adapter.activity), adapter.context, ((PayItem)adapter.items.get(position)).type).execute();
			break;
			
		case 4: // 同上方案
			WeShopPayActivity.setWaitDialog(adapter.activity, ProgressDialog.show(adapter.activity, "", adapter.activity.getString(2131165396)));
			new PayOrderTask(adapter.activity, WeShopPayActivity.getTids(adapter.activity), WeShopPayActivity.getTid(adapter.activity), adapter.context, ((PayItem)adapter.items.get(position)).type).execute();
			break;	

		case 5: // 先检查支付控件，可用时发起支付，否则提示下载
			// Readiness is stored on the activity before it is read back, so later code sees the
			// latest check; when the plugin is not ready, the user is asked to download it
			// instead.
			WeShopPayActivity.setPayPluginReady(adapter.activity, WeShopPayActivity.checkPayPlugin(adapter.activity, adapter.activity, adapter.activity.getString(2131165738)));
			if(WeShopPayActivity.isPayPluginReady(adapter.activity)){
				WeShopPayActivity.setWaitDialog(adapter.activity, ProgressDialog.show(adapter.activity, "", adapter.activity.getString(2131165265)));
				new PayOrderTask(adapter.activity, WeShopPayActivity.getTids(adapter.activity), WeShopPayActivity.getTid(adapter.activity), adapter.context, ((PayItem)adapter.items.get(position)).type).execute();
			}else{
				adapter.activity.promptPayPluginDownload();
			}
			break;

		}
	}
}
