/*
 * Shows an error alert with the StatusInfo message on the detail view's activity, which it reaches
 * through the owner's parent. The OK button uses DialogDismissListener. The dialog is built and
 * shown directly inside run, so run must be called on the UI thread.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3543567.view.WeShopReceiverAddressDetailView;

final class ShowErrorDialogTask implements Runnable
{
	private StatusInfo info;
	private AddressDetailConfirmTask owner;
	ShowErrorDialogTask(AddressDetailConfirmTask owner, StatusInfo info)
	{
		this.owner = owner;
		this.info=info;
	}

	@Override
	public final void run() 
	{	
		new AlertDialog.Builder(WeShopReceiverAddressDetailView.getActivity(this.owner.parent.view)).setIcon(R.drawable.ic_error)
		.setTitle(R.string.alert_title).setMessage(info.message)
		.setNeutralButton(R.string.ok, new DialogDismissListener(WeShopReceiverAddressDetailView.getActivity(this.owner.parent.view)))
		.show();
	}
}
