/*
 * Gives a touched view focus if it does not already have it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3543567.main;

public final class FocusOnTouchListener implements View.OnTouchListener {

	public FocusOnTouchListener(main mainActivity)
	{
		
	}
	
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

		// ACTION_DOWN falls through to here, so both press and release request focus.
		case MotionEvent.ACTION_UP:
			if (!v.hasFocus()) {
				v.requestFocus();
			}
			break;
		}
		// Returning false lets the view still handle the touch as usual.
		return false;
	}
}
