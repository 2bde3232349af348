package unnamed;

import android.widget.Toast;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.WeShopCommentListView;

/**
 * UI-thread step after the filter found no comments: dismisses the dialog and says so.
 */
final class CommentNoCommentsRunnable implements Runnable {
	private CommentListLoader task;

	CommentNoCommentsRunnable(CommentListLoader task) {
		this.task = task;
	}

	@Override
	public void run() {
		// Dismissed first, since no list will be shown; the short toast then explains the empty
		// result.
		WeShopCommentListView.getProgressDialog(task.commentListView).dismiss();
		Toast.makeText(WeShopCommentListView.getActivity(task.commentListView), R.string.comment_no_comments, Toast.LENGTH_SHORT).show();
	}
}
