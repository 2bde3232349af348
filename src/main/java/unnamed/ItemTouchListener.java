package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3543567.R;

/**
 * Shows a product card as pressed while it is touched; the touch goes on to the card's click.
 */
final class ItemTouchListener implements View.OnTouchListener {
	ItemTouchListener(GridImageTextAdapter adapter) {
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// Any other action, such as up or cancel, restores the normal colour.
		boolean pressed = event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE;
		view.setBackgroundColor(view.getResources().getColor(pressed ? R.color.item_bg_selected : R.color.item_bg_normal));
		// Returning false leaves the event unconsumed, so the card's click still fires.
		return false;
	}
}
