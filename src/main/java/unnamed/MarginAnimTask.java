package unnamed;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.widget.LinearLayout;

import cn.zhui.client3543567.view.WeShopPersonalCenterView;

/**
 * Springs the homepage's content back up: moves its top margin over the distance (the first
 * value) by the step (the second, negative), one step every 10 ms; the last step only what is left.
 */
public final class MarginAnimTask extends AsyncTask<Integer, Integer, Object> {
	private WeShopPersonalCenterView view;

	public MarginAnimTask(WeShopPersonalCenterView view) {
		this.view = view;
	}

	@Override
	protected final Object doInBackground(Integer... values) {
		// values[1] is negative; e.g. distance 25 with step -10 sends -10, -10, then -5.
		for (int moved = 0; moved < values[0]; moved += Math.abs(values[1])) {
			publishProgress(Math.max(values[1], moved - values[0]));
			// The 10 ms pause paces the steps; each is applied on the main thread in
			// onProgressUpdate.
			SystemClock.sleep(10);
		}
		return null;
	}

	@Override
	protected final void onProgressUpdate(Integer... step) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) WeShopPersonalCenterView.getContentLayout(view).getLayoutParams();
		params.topMargin += step[0];
		WeShopPersonalCenterView.getContentLayout(view).setLayoutParams(params);
	}
}
