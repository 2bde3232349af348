package cn.zhui.client3543567.component;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3543567.R;
import unnamed.RetryCallback;

/**
 * Holds a list under a header. Pulled down at the list's top, the header shows; let go past the
 * header's height, it stays, telling that it refreshes, and the reload callback loads the list
 * again. refresh ends that state and keeps when the list was last loaded for the next pull.
 */
public class RefreshListView extends LinearLayout {
	public RetryCallback reloadCallback;
	private AbsListView list;
	private TextView header;
	private String lastUpdated = "";
	private float startY;
	private boolean pulling;
	private boolean refreshing;
	private int threshold;

	public RefreshListView(Context context, AbsListView list) {
		super(context);
		setOrientation(VERTICAL);
		// Both the header's height and the pull needed to refresh: 60 dp, e.g. 180 px at density
		// 3.
		threshold = (int) (60 * getResources().getDisplayMetrics().density);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setVisibility(GONE);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, threshold));
		this.list = list;
		// Height 0 with weight 1: the list takes all the space the header leaves.
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	/** Ends the refreshing state and keeps the time the list was last loaded. */
	public void refresh(String lastUpdated) {
		refreshing = false;
		this.lastUpdated = lastUpdated;
		// The next pull's header shows this time.
		header.setText(getContext().getString(R.string.refresh_pull, lastUpdated));
		header.setVisibility(GONE);
	}

	private boolean atTop() {
		// An empty list counts as at the top. Otherwise the first item must be showing and not
		// scrolled under the top padding. The short-circuit keeps getChildAt(0) from running on an
		// empty list.
		return list.getChildCount() == 0
				|| list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Every gesture starts afresh, and the pull is measured from where the finger went
			// down.
			startY = event.getY();
			pulling = false;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && !refreshing && atTop()
				&& event.getY() - startY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
			pulling = true;
		}
		// True takes the rest of the gesture from the list. From then on onTouchEvent gets it.
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!pulling) {
			// For touches the children left, the same test runs here. Claiming the down keeps the
			// later events coming to this view.
			return onInterceptTouchEvent(event) || event.getAction() == MotionEvent.ACTION_DOWN;
		}
		float distance = event.getY() - startY;
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			header.setVisibility(VISIBLE);
			header.setText(getContext().getString(distance > threshold ? R.string.refresh_release : R.string.refresh_pull,
					lastUpdated));
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			pulling = false;
			// A cancel never refreshes, even past the threshold. reloadCallback must be set before
			// a pull can end here.
			if (distance > threshold && event.getAction() == MotionEvent.ACTION_UP) {
				refreshing = true;
				header.setText(R.string.refresh_loading);
				reloadCallback.onRetry();
			} else {
				header.setVisibility(GONE);
			}
		}
		return true;
	}
}
