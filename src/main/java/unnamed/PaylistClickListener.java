/*
 * Starts payment for the PaylistActivity option at its row position. Type 1 runs a PayTask2 after
 * a passing login check, type 2 shows a wait dialog and then runs one, and other types do nothing.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import cn.zhui.client3543567.PaylistActivity;

final class PaylistClickListener
implements View.OnClickListener // 点中了某个支付项，根据支付方式发起支付
{
	private PaylistAdapter adapter;
	private int position;
	
	PaylistClickListener(PaylistAdapter adapter, int position) {
		this.adapter=adapter;
		this.position=position;
	}

	public final void onClick(View v) {
		switch (((PaylistItem)adapter.items.get(position)).type) // position--选择的支付方式项
		{
		case 1: // 先检查是否处于登录状态，然后执行支付
			if (new LoginChecker(adapter.activity).check())
				new PayTask2(adapter.activity, adapter.activity.payInfo, adapter.context, ((PaylistItem)adapter.items.get(position)).type).execute();
			break;
			
		case 2: // 显示等待对话框并发起支付
			PaylistActivity.setWaitDialog(adapter.activity, ProgressDialog.show(adapter.activity, "", adapter.activity.getString(2131165265)));
			new PayTask2(adapter.activity, adapter.activity.payInfo, adapter.context, ((PaylistItem)adapter.items.get(position)).type).execute();
			break;
	
		}
	}
}
