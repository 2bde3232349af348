/*
 * Fetches the receiver addresses through ApiClient. When the call succeeds and returns data, it
 * stores the result on the view and shows the list. A failed status posts an error dialog with the
 * server's message through the activity's handler. Any exception prints its stack trace and shows
 * the network error string through MessageHelper. The fetch blocks inside run.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3543567.view.WeShopReceiverAddressMgtView;

public final class AddressLoadTask implements Runnable
{
	private WeShopReceiverAddressMgtView view;
	
	public AddressLoadTask(WeShopReceiverAddressMgtView view)
	{
		this.view = view;
	}

	@Override
	public final void run() 
	{
		try
		{
		ReceiverAddressList result = ApiClient.getReceiverAddresses(WeShopReceiverAddressMgtView.getActivity(view));
		if(result.status.success)
		{
			// A successful status with no data changes nothing: the stored result and the list
			// stay as they were, and no message is shown.
			if(result.hasData)
			{
				WeShopReceiverAddressMgtView.setAddressResult(view, result);
				WeShopReceiverAddressMgtView.showAddressList(view);
			}
		}
		else
		{
			// The dialog is shown on the main thread.
			WeShopReceiverAddressMgtView.getActivity(view).handler.post(new DialogShowTask(
			new AlertDialog.Builder(WeShopReceiverAddressMgtView.getActivity(view)).setIcon(R.drawable.ic_error)
	    	.setTitle(R.string.alert_title).setMessage(result.status.message)
			.setNeutralButton(R.string.ok, new DialogDismissListener(WeShopReceiverAddressMgtView.getActivity(view)))));
		}
		}
		catch(Exception e)
		{
		e.printStackTrace();
		// A network or parse failure is shown as the network error, on the main thread.
		MessageHelper.showMessage(WeShopReceiverAddressMgtView.getActivity(view), WeShopReceiverAddressMgtView.getActivity(view).getString(R.string.net_error), null);
		}
	}
}
