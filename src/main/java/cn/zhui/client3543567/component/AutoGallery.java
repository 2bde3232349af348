package cn.zhui.client3543567.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A gallery that can be stepped to its next or previous picture from any thread (the step runs on
 * the UI thread).
 */
public class AutoGallery extends Gallery implements Runnable {
	private int step;

	public AutoGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void showNext() {
		step = 1;
		// Each posted run reads step only when it runs. Two calls made before they run therefore
		// both move in the last call's direction.
		post(this);
	}

	public void showPrevious() {
		step = -1;
		post(this);
	}

	@Override
	public void run() {
		int position = getSelectedItemPosition() + step;
		// At the first or last picture the step is dropped; there is no wrap-around.
		if (position >= 0 && position < getCount()) {
			setSelection(position, true);
		}
	}
}
