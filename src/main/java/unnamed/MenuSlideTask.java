/*
 * Animates a slide by splitting a total distance into fixed steps. The params are the total
 * distance and a signed step size. doInBackground publishes one update per step, and
 * onProgressUpdate moves the activity by that step on the UI thread. BaseActivity's animating flag
 * is set before the first step and cleared after the last.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import cn.zhui.client3543567.BaseActivity;

public final class MenuSlideTask extends AsyncTask {
	private BaseActivity activity;
	public MenuSlideTask(BaseActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	protected final void onPostExecute(Object aVoid) {
		BaseActivity.setAnimating(activity, false);
		super.onPostExecute(aVoid);
	}

	@Override
	protected final void onProgressUpdate(Object[] objects) {
		Integer[] progress = (Integer[]) objects;
		// For example, with total 100 and step -30, updates 1 to 3 leave 70, 40 and 10 and move
		// -30 each. Update 4 has left -20 and moves -(30-20) = -10, giving -100 in all.
		int moved = Math.abs(progress[1].intValue()) * progress[2].intValue();
		int left = progress[0].intValue() - moved;
		int px = 0;
		// the last step only moves by what is left of the total distance
		if (progress[1].intValue() < 0) {
			if (left > 0) {
				px = progress[1].intValue();
			} else {
				px = -(Math.abs(progress[1].intValue()) - Math.abs(left));
			}
		} else if (left > 0) {
			px = progress[1].intValue();
		} else {
			px = Math.abs(progress[1].intValue()) - Math.abs(left);
		}
		BaseActivity.moveBy(activity, px);
	}

	@Override
	protected final void onPreExecute() {
		BaseActivity.setAnimating(activity, true);
		Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
		super.onPreExecute();
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		Integer[] datas = (Integer[]) params;
		// k is the total divided by the absolute step, rounded up: 100 and 30 give 3 plus 1 for
		// the remainder, so 4.
		int k = (datas[0].intValue() / Math.abs(datas[1].intValue()));
		if (datas[0].intValue() % Math.abs(datas[1].intValue()) != 0) {
			k++;
		}
		for (int i = 0; i < k; i++) {
			publishProgress(new Integer[] { datas[0], datas[1], (i + 1) });
		}
		return null;
	}
}
