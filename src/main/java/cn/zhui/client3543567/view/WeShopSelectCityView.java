/*
 * Shows one level of the region picker as a full-size ListView created in code. setup reads from
 * the intent the level and the regions chosen so far, and registers
 * SelectCityActivityResultCallback as the activity's result callback. It then fills the list from
 * the cityListInfo extra through a CityListAdapter bound to this view. The adapter and the
 * callback read the level and the earlier picks back through the static accessors.
 */
package cn.zhui.client3543567.view;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import cn.zhui.client3543567.BaseActivity;
import unnamed.CityItem;
import unnamed.CityListAdapter;
import unnamed.CityListInfo;
import unnamed.LoadingDialog;
import unnamed.SelectCityActivityResultCallback;

/**
 * The region picker (action 200005), one screen a level: provinces (level 0), then a province's
 * cities, then a city's districts; the regions picked so far head the list.
 */
public class WeShopSelectCityView extends RelativeLayout {
	private BaseActivity activity;
	private LoadingDialog loadingDialog;
	private int level;
	/**
	 * Never null after setup, because an absent preCity extra becomes an empty list.
	 */
	private ArrayList<CityItem> preCities;
	private ListView listView;

	public WeShopSelectCityView(Context context) {
		super(context);
		listView = new ListView(context);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setup(BaseActivity activity, Intent intent) {
		this.activity = activity;
		loadingDialog = LoadingDialog.create(activity);
		level = intent.getIntExtra("level", 0);
		preCities = intent.getParcelableArrayListExtra("preCity");
		// Replacing null with an empty list lets readers of getPreCities iterate or add without a
		// null check.
		if (preCities == null) {
			preCities = new ArrayList<CityItem>();
		}
		activity.activityResultCallback = new SelectCityActivityResultCallback(this);
		// The cityListInfo extra is required, because its cities are read without a null check.
		CityListInfo info = (CityListInfo) intent.getSerializableExtra("cityListInfo");
		listView.setAdapter(new CityListAdapter(this, activity, info.cities));
	}

	public static BaseActivity getActivity(WeShopSelectCityView view) {
		return view.activity;
	}

	public static LoadingDialog getLoadingDialog(WeShopSelectCityView view) {
		return view.loadingDialog;
	}

	public static int getLevel(WeShopSelectCityView view) {
		return view.level;
	}

	public static ArrayList<CityItem> getPreCities(WeShopSelectCityView view) {
		return view.preCities;
	}
}
