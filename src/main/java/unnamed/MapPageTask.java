/*
 * Fetches a map page off the UI thread and routes it by outcome: a null result (any exception in
 * the fetch) becomes a network-failure alert, an unsuccessful status shows the server's message,
 * and a successful page is either built into the container in place or handed to a new screen
 * through intent extras.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.component.LayoutRelative;
import cn.zhui.client3543567.view.CListMapView;

/**
 * Loads the page of located articles while the loading dialog shows, then opens the map: the
 * screen class (BaseActivity with a CListMapView, or CListGMapView) for mode 0, or for a result
 * for mode 1; a negative mode puts a CListMapView into the container.
 */
public final class MapPageTask extends AsyncTask {
	private Context context;
	private ActionItem item;
	private Class screen;
	private int mode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog dialog;

	public MapPageTask(Context context, ActionItem item, Class screen, int mode, InnerItem innerItem,
			LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.item = item;
		this.screen = screen;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		// The dialog shows as soon as the task is built, before execute, and only onPostExecute
		// dismisses it.
		dialog = LoadingDialog.create(context);
		dialog.show();
	}

	protected final Object doInBackground(Object[] params) {
		try {
			return ApiClient.getMapPage(context, item);
		} catch (Exception e) {
			// Returning null lets onPostExecute treat every failure alike as a network failure.
			ApiClient.logError("MapPageTask", "map page", e);
			return null;
		}
	}

	protected final void onPostExecute(Object result) {
		dialog.dismiss();
		MapPage page = (MapPage) result;
		if (page == null) {
			MessageHelper.showMessage((Activity) context, context.getString(R.string.load_failed_network), null);
		} else if (!page.status.success) {
			MessageHelper.showMessage((Activity) context, page.status.message, page.status);
		} else if (mode < 0 && screen == BaseActivity.class) {
			CListMapView view = new CListMapView(context);
			view.setLayoutParams(layoutParams);
			// The context must be a BaseActivity here.
			view.setup((BaseActivity) context, page);
			container.addView(view);
		} else {
			// The page travels as a Serializable extra; the inner item may be null.
			Intent intent = new Intent(context, screen).putExtra("MapPage", page).putExtra("ActionItem", item)
					.putExtra("InnerItem", innerItem);
			if (mode == 1) {
				((Activity) context).startActivityForResult(intent, 60234);
			} else {
				context.startActivity(intent);
			}
		}
	}
}
