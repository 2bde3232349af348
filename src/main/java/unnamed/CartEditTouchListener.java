package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Marks the row whose quantity field is touched as the one being edited.
 */
final class CartEditTouchListener implements View.OnTouchListener {
	private OrderCartAdapter adapter;
	private int position;

	CartEditTouchListener(OrderCartAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		adapter.selectedPosition = position;
		// Returning false lets the field still handle the touch itself, so editing proceeds
		// normally.
		return false;
	}
}
