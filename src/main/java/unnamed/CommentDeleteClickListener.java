/*
 * Deleting a comment takes two clicks: the row's delete button opens a confirm dialog whose OK
 * button is this same object, and only that second click starts CommentApprovalTask on a new
 * thread; Cancel goes to CommentDialogDismissListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import cn.zhui.client3543567.R;

/**
 * Asks before the user's own comment is deleted; once confirmed, deletes it in the background.
 */
final class CommentDeleteClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
	final CommentListAdapter adapter;
	final CommentItem comment;
	final int position;

	CommentDeleteClickListener(CommentListAdapter adapter, CommentItem comment, int position) {
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		new AlertDialog.Builder(adapter.activity).setTitle(R.string.alert_title).setMessage(R.string.comment_delete_confirm)
				.setPositiveButton(R.string.ok, this)
				.setNegativeButton(R.string.cancel, new CommentDialogDismissListener(adapter.commentListView)).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The task receives this listener, whose fields hold the adapter, the comment and its row
		// position.
		new Thread(new CommentApprovalTask(this)).start();
	}
}
