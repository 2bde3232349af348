package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3543567.view.PersonDetailPageView;

/**
 * The choice after a person's page failed: the first indexes run the status's actions, the next
 * one loads again unless noRetry is set, the last one only closes the dialog.
 */
public final class PersonDetailChoiceListener implements DialogInterface.OnClickListener {
	private PersonDetailPageView view;
	private StatusInfo page;
	private Context context;

	public PersonDetailChoiceListener(PersonDetailPageView view, StatusInfo page, Context context) {
		this.view = view;
		this.page = page;
		this.context = context;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Lower indexes map one to one onto the status actions. The index just past them retries
		// unless noRetry is set. Any other index does nothing.
		if (which < page.actions.size()) {
			MessageHelper.handleAction(context, (ActionItem) page.actions.get(which), null);
		} else if (which == page.actions.size() && !page.noRetry) {
			PersonDetailPageView.reload(view, PersonDetailPageView.getActivity(view));
		}
	}
}
