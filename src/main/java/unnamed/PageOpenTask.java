/*
 * AsyncTask that fetches an HTML page for an action and then shows it. The constructor shows a
 * loading dialog right away. doInBackground runs fetchPage, which stores the page in a field, and
 * onPostExecute reads that field on the UI thread. With mode 0 or above the page is passed in an
 * intent to BaseActivity; with a negative mode a view matching the page type is built and added to
 * the given container. Every outcome ends by dismissing the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.component.LayoutRelative;
import cn.zhui.client3543567.view.CommodityDetailPageView;
import cn.zhui.client3543567.view.ContentShowView;
import cn.zhui.client3543567.view.PersonDetailPageView;
import cn.zhui.client3543567.view.WeiboDetailPageView;

public final class PageOpenTask extends AsyncTask {
	private Context context;
	private ActionItem action;
	private int mode;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private PageResult page;
	private String keyword;
	
	private LoadingDialog dialog;
	private Intent intent;
	private InnerItem innerItem;
	
	public PageOpenTask(Context context, ActionItem action, String keyword, int mode,
			InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.action = action;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.keyword = keyword;
		
		// Shown as soon as the task is constructed, before execute is called. Only the end of
		// onPostExecute dismisses it.
		dialog = LoadingDialog.create(context);
		dialog.show();
	}
	
	/**
	 * Any exception is printed and then swallowed. In that case page stays null and onPostExecute
	 * shows the generic error message.
	 */
	private PageResult fetchPage() {
		try {
			switch (action.pageType) {
				// The default branch is listed first, but the switch still sends page types 2, 3
				// and 301 to their own cases. Those cases use a fixed width of 200 and pass true
				// as the last argument.
				default:
					DisplayMetrics metrics = new DisplayMetrics();
					((Activity) context).getWindowManager()
							.getDefaultDisplay().getMetrics(metrics);

					// The screen width minus a 40 px margin, e.g. 1080 gives 1040. A width of
					// exactly 40 would give 0, which is replaced by 280.
					int width = metrics.widthPixels - 40;
					if (width == 0) {
						width = 280;
					}

					// Read from the "htmlshow" preferences, with 0 as the default. Only this
					// branch passes the setting on; the others send 0.
					int contentoptimizeMode = context
							.getSharedPreferences("htmlshow",
									Context.MODE_PRIVATE).getInt(
									"NoOptimize", 0);

					// The keyword is appended directly to actionParam, so an empty keyword leaves
					// the parameter unchanged.
					page = ApiClient.getHtmlPage(context, action.zid,
							action.actionId, action.sourceId, action.actionParam
									+ keyword, 1, contentoptimizeMode, "", "",
							width, action, false);
					break;
				case 2:
					page = ApiClient.getHtmlPage(context, action.zid,
							action.actionId, "", action.actionParam + keyword,
							1, 0, "", "", 200, action, true);
					break;
				case 3:
				case 301:
					page = ApiClient.getHtmlPage(context, action.zid,
							action.actionId, "", action.actionParam + keyword,
							1, 0, "", "", 200, action, true);
					break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return page;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return fetchPage();
	}

	@Override
	protected final void onPostExecute(Object result) {
		PageResult result1 = (PageResult) result;
		// Branches on the page field, which holds the same object that doInBackground returned.
		if (page != null) {
			if (page.status.success) {
				
				if (mode >= 0) {
					intent = new Intent(context,
							BaseActivity.class);
					intent.putExtra("HtmlPageInfo", page);
					intent.putExtra("ActionItem", action);
					intent.putExtra("ZID", action.zid);
					intent.putExtra("ActionID", action.actionId);
					intent.putExtra("SourceID", action.sourceId);
					intent.putExtra("ActionParam", action.actionParam);
					intent.putExtra("InnerItem", innerItem);
					
					// Without keepHistory the opened activity is marked no-history, so it leaves
					// the back stack once the user navigates away.
					if (!action.keepHistory) {
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					
					// Mode 0 just starts the page. Mode 1 uses request code 60234, which
					// ActivityResultHandler checks for.
					if (mode == 0) {
						context.startActivity(intent);
					} else if (mode == 1) {
						((Activity) context).startActivityForResult(intent, 60234);
					}
				} else {
					// Page type 0 and the default both use ContentShowView, 2 uses the commodity
					// view, 3 the weibo view and 301 the person view. Each view gets the given
					// layout params and is added to the container, and the context must be a
					// BaseActivity.
					switch (action.pageType) {
						case 0:
							ContentShowView contentShowView = new ContentShowView(
									context);
							contentShowView.setLayoutParams(layoutParams);
							contentShowView.init((BaseActivity) context,
									action, page);
							container.addView(contentShowView);
							break;
						case 2:
							CommodityDetailPageView cdPageView = new CommodityDetailPageView(
									context);
							cdPageView.setLayoutParams(layoutParams);
							cdPageView.init((BaseActivity) context,
									action, page);
							container.addView(cdPageView);
							break;
						case 3:
							WeiboDetailPageView weiboDetailView = new WeiboDetailPageView(
									context);
							weiboDetailView.setLayoutParams(layoutParams);
							weiboDetailView.init((BaseActivity) context,
									action, page);
							container.addView(weiboDetailView);
							break;
						case 301:
							PersonDetailPageView personPageView = new PersonDetailPageView(
									context);
							personPageView.setLayoutParams(layoutParams);
							personPageView.init((BaseActivity) context,
									action, page);
							container.addView(personPageView);
							break;
						default:
							ContentShowView defaultShowView = new ContentShowView(
									context);
							defaultShowView.setLayoutParams(layoutParams);
							defaultShowView.init((BaseActivity) context,
									action, page);
							container.addView(defaultShowView);
							break;
					}
				}

			} else {
				// A page with a failed status reports the status message and passes the status
				// along.
				MessageHelper.showMessage(
						(Activity) context,
						page.status.message,
						page.status);
			}
		} else {
			MessageHelper.showMessage((Activity) context,
					context
							.getString(R.string.message_page_something_wrong),
					null);
		}
		dialog.dismiss();
		super.onPostExecute(result1);
	}
}
