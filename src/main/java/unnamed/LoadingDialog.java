/*
 * Builds a dialog with a progress spinner beside a loading text. Callers get it through create and
 * decide when to show it and when to dismiss it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.zhui.client3543567.R;

/**
 * The spinner shown while a screen loads.
 */
public final class LoadingDialog extends Dialog {
	private LoadingDialog(Context context) {
		super(context);
	}

	public static LoadingDialog create(Context context) {
		LoadingDialog dialog = new LoadingDialog(context);
		LinearLayout content = new LinearLayout(context);
		content.setGravity(Gravity.CENTER_VERTICAL);
		content.setPadding(30, 30, 30, 30);
		content.addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setText(R.string.loading);
		text.setPadding(30, 0, 0, 0);
		content.addView(text);
		dialog.setContentView(content);
		// Back cannot close this dialog, so whatever code shows it must dismiss it when loading
		// ends.
		dialog.setCancelable(false);
		return dialog;
	}
}
