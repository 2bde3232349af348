/*
 * Dialog click listener whose onClick does nothing. The constructor's activity argument is
 * ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3543567.BaseActivity;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
		
	public NoOpDialogListener(BaseActivity activity) {
		
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
	
}
