/*
 * Reloads the address list only when the add/modify screen, started with request code 60234,
 * returns result code 10003. Any other request or result code is ignored.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3543567.view.WeShopReceiverAddressMgtView;

public final class AddressMgtResultHandler implements ActivityResultCallback 
{
	private WeShopReceiverAddressMgtView view;
	
	public AddressMgtResultHandler(WeShopReceiverAddressMgtView view)
	{
		this.view = view;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode,Intent data) 
	{
		if(requestCode==60234 && resultCode==10003)
		{
		WeShopReceiverAddressMgtView.reloadAddresses(view);
		}
	}
}
