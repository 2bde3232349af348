/*
 * Handles a tap in the status choice dialog. Positions below the size of the status's action list
 * run the matching action, and the position equal to that size restarts the page load on a new
 * thread unless retry is turned off.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3543567.view.CommodityDetailPageView;

public final class ChoiceDialogListener implements
		DialogInterface.OnClickListener {
	
	private StatusInfo info;
	private CharSequence[] items;
	private Context context;
	private CommodityDetailPageView view;


	public ChoiceDialogListener(CommodityDetailPageView view,StatusInfo info,Context context,
			CharSequence[] items) {
		this.view = view;
		this.info = info;
		this.context = context;
		this.items = items;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Example: with 3 actions, positions 0 to 2 run actions and position 3 retries when
		// noRetry is false; any other case does nothing.
		if (which < this.info.actions.size())
			MessageHelper.handleAction(this.context, (ActionItem) this.info.actions.get(which),
					null);
		else if (which == this.info.actions.size() && !this.info.noRetry)
			new Thread(CommodityDetailPageView.getLoadTask(this.view)).start();
		else {
			CharSequence[] items = this.items;
		}
	}
}
