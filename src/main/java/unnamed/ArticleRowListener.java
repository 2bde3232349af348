package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3543567.R;

/**
 * A tap on an article opens its first action for a result; a long tap asks whether to remove it.
 */
final class ArticleRowListener implements View.OnClickListener, View.OnLongClickListener {
	final ArticleAdapter host;
	final ArticleItem item;

	ArticleRowListener(ArticleAdapter host, ArticleItem item) {
		this.host = host;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		// An article without actions ignores the tap. Only the first action runs, even when
		// another is marked default.
		if (item.actions.size() > 0) {
			MessageHelper.handleAction(host.context, (ActionItem) item.actions.get(0), null, 1, null, null);
		}
	}

	@Override
	public final boolean onLongClick(View view) {
		// The Cancel button has no listener, so it only dismisses the dialog.
		new AlertDialog.Builder(host.context).setTitle(R.string.alert_title).setMessage(R.string.list_remove_confirm)
				.setPositiveButton(R.string.ok, new RemoveConfirmListener(this)).setNegativeButton(R.string.cancel, null).show();
		// Returning true consumes the long press, so no click follows it.
		return true;
	}
}
