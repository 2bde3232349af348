package cn.zhui.client3543567;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import unnamed.ActionItem;
import unnamed.AppData;
import unnamed.ImageLoader;
import unnamed.ItemAdapter;
import unnamed.ItemClickListener;
import unnamed.MainLoadRunnable;
import unnamed.MenuGroup;
import unnamed.MessageHelper;
import unnamed.UrlConfig;

/**
 * The home screen: loads the app data and shows its menu rows and groups.
 */
public class main extends Activity {
	public static boolean registered;
	private static Handler handler = new Handler(Looper.getMainLooper());
	private static CountDownLatch latch = new CountDownLatch(1);

	public ImageLoader imageLoader = new ImageLoader();
	private AppData data;
	private boolean loading;
	private boolean showBadge;
	private ListView listView;
	private GridView groupView;
	private Runnable loadRunnable = new MainLoadRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.currentActivity = this;
		setContentView(R.layout.main);
		listView = (ListView) findViewById(R.id.listView);
		groupView = (GridView) findViewById(R.id.groupView);
		listView.setOnItemClickListener(new ItemClickListener(this));
		groupView.setOnItemClickListener(new ItemClickListener(this));
		UrlConfig.loginString = getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "");
		loading = true;
		new Thread(loadRunnable).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MyApplication.currentActivity = this;
	}

	/** Shows the menu of the loaded data; a failed status shows the server's message. */
	public static void showData(main activity, AppData data) {
		activity.loading = false;
		activity.findViewById(R.id.progressLayout).setVisibility(8);
		if (!data.status.success) {
			activity.findViewById(R.id.networkErrorLayout).setVisibility(0);
			MessageHelper.showMessage(activity, data.status.message, data.status);
			return;
		}
		activity.data = data;
		MyApplication.templateId = data.templateId;
		ArrayList items = new ArrayList(data.actionItems);
		if (data.templateId != 26) {
			// ItemAdapter turns the last row into the options entry.
			items.add(new ActionItem());
		}
		activity.listView.setAdapter(new ItemAdapter(activity, activity, items));
		ArrayList titles = new ArrayList();
		for (int i = 0; i < data.menuGroups.size(); i++) {
			titles.add(((MenuGroup) data.menuGroups.get(i)).title);
		}
		activity.groupView.setAdapter(new ArrayAdapter(activity, R.layout.groupcell, titles));
		activity.findViewById(R.id.listViewHeaderLayout).setVisibility(0);
		activity.findViewById(R.id.listViewSrcollLayout).setVisibility(0);
	}

	public static Handler getHandler() {
		return handler;
	}

	public static CountDownLatch getLatch() {
		return latch;
	}

	public static AppData getData(main activity) {
		return activity.data;
	}

	public static ListView getListView(main activity) {
		return activity.listView;
	}

	public static boolean isLoading(main activity) {
		return activity.loading;
	}

	public static void setLoading(main activity, boolean loading) {
		activity.loading = loading;
	}

	public static boolean shouldShowBadge(main activity) {
		return activity.showBadge;
	}

	public static Runnable getLoadRunnable(main activity) {
		return activity.loadRunnable;
	}
}
