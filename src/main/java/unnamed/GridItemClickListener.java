/*
 * Dispatches a choice from a dialog that lists a failed load's actions. Indexes below the action
 * count run that action, and the index just past them retries the load unless the status sets
 * noRetry.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3543567.view.CListGridView;

public final class GridItemClickListener implements DialogInterface.OnClickListener {
	private CListGridView gridView;
	private StatusInfo result;
	private Context context;
	private CharSequence[] items;

	public GridItemClickListener(CListGridView gridView,
			StatusInfo status, Context context, CharSequence[] arrCharSequence) {
		this.gridView = gridView;
		result = status;
		this.context = context;
		items = arrCharSequence;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Example: with three actions, which 0 to 2 runs an action, and which 3 starts a reload
		// when noRetry is false.
		if (which < result.actions.size()) {
				MessageHelper.handleAction(context, (ActionItem) result.actions.get(which), null);
		} else if ((which == result.actions.size()) && (!result.noRetry)) {
			new Thread(CListGridView.getLoadTask(gridView)).start();
		} else {
			CharSequence[] items = this.items;
		}
	}
}
