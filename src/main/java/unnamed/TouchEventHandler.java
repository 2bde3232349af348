package unnamed;

import android.view.MotionEvent;

/**
 * Told of every touch that passes through a LayoutRelative.
 */
public interface TouchEventHandler {
	/**
	 * This receives every motion event and, having no return value, cannot consume one.
	 */
	void onTouch(MotionEvent event);
}
