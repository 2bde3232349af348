/*
 * Sets up the address screen. It puts the add-button click listener in place, and that listener
 * reads the view back through this task's package-visible field. It then sets a new
 * AddressListAdapter, built from the view and its activity, on the address list.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopReceiverAddressMgtView;

public final class AddressListInitTask implements Runnable
{
	final WeShopReceiverAddressMgtView view;
	
	public AddressListInitTask(WeShopReceiverAddressMgtView view)
	{
		this.view = view;
	}

	@Override
	public final void run() 
	{
	WeShopReceiverAddressMgtView.getAddButton(this.view).setOnClickListener(new AddAddressClickListener(this));
	
	AddressListAdapter adapter = new AddressListAdapter(this.view, 
	WeShopReceiverAddressMgtView.getActivity(this.view));
	WeShopReceiverAddressMgtView.getAddressListView(this.view).setAdapter(adapter);
	}
}
