/*
 * Click listener on the order view that returns the user to the main activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3543567.main;
import cn.zhui.client3543567.view.WeShopMyOrderView;

public final class MyOrderOpenHomeListener implements View.OnClickListener {
	private WeShopMyOrderView myOrderView;

	public MyOrderOpenHomeListener(WeShopMyOrderView myOrderView){
		 this.myOrderView = myOrderView;
	 }
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(WeShopMyOrderView.getActivity(myOrderView),main.class);
	    // An existing main activity is reused and the activities above it are closed.
	    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    // Combined with CLEAR_TOP, SINGLE_TOP hands the intent to the existing main instance
	    // instead of recreating it.
	    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);  
	    WeShopMyOrderView.getActivity(myOrderView).startActivity(intent);
	}

}
