package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.CListView;

/**
 * Removes the article from the list on the server; once the server has done so, ItemRemovalTask
 * removes its row, else the server's message or the network error shows.
 */
final class RemoveItemListener extends AsyncTask<Object, Object, StatusInfo> {
	final RemoveConfirmListener parent;

	RemoveItemListener(RemoveConfirmListener parent) {
		this.parent = parent;
	}

	@Override
	protected final StatusInfo doInBackground(Object... args) {
		try {
			// Any exception becomes null, which onPostExecute reads as a network error.
			return ApiClient.removeListItem(parent.parent.host.context, CListView.getActionItem(parent.parent.host.listView), parent.parent.item);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected final void onPostExecute(StatusInfo status) {
		// Only a successful status removes the row, posted to the activity's handler after this
		// callback.
		if (status != null && status.success) {
			CListView.getActivity(parent.parent.host.listView).handler.post(new ItemRemovalTask(this));
		} else {
			// null shows the network error; a refusal shows the server's message.
			MessageHelper.showMessage((Activity) parent.parent.host.context,
					status != null ? status.message : parent.parent.host.context.getString(R.string.net_error), status);
		}
	}
}
