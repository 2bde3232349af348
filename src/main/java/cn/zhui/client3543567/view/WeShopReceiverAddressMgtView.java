/*
 * Lists the user's addresses with the address_mgt layout. setup registers AddressMgtResultHandler
 * as the activity's result callback and reads a ReceiverAddressList from the ReceiverInfo extra. A
 * list that is present is shown at once; an absent one is loaded on a new thread. The loading and
 * showing tasks are handed this view and share the list through getAddressResult and
 * setAddressResult.
 */
package cn.zhui.client3543567.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import unnamed.AddressListInitTask;
import unnamed.AddressLoadTask;
import unnamed.AddressMgtResultHandler;
import unnamed.ReceiverAddressList;
import unnamed.LoadingDialog;

/**
 * The user's delivery addresses (action 210): a tap picks one, its edit button opens its detail,
 * the add button opens the add form. Shows the list that it was handed, or loads it.
 */
public class WeShopReceiverAddressMgtView extends RelativeLayout {
	private BaseActivity activity;
	private LoadingDialog loadingDialog;
	/**
	 * Null when nothing was handed in, until a loader stores a result through setAddressResult.
	 */
	private ReceiverAddressList addressResult;
	private View addButton;
	private ListView listView;

	public WeShopReceiverAddressMgtView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.address_mgt, this);
		addButton = findViewById(R.id.address_add_btn);
		listView = (ListView) findViewById(R.id.address_list);
	}

	public void setup(BaseActivity activity, Intent intent) {
		this.activity = activity;
		loadingDialog = LoadingDialog.create(activity);
		activity.activityResultCallback = new AddressMgtResultHandler(this);
		// A missing extra gives null, which takes the loading path below.
		addressResult = (ReceiverAddressList) intent.getSerializableExtra("ReceiverInfo");
		if (addressResult != null) {
			showAddressList(this);
		} else {
			reloadAddresses(this);
		}
	}

	public static BaseActivity getActivity(WeShopReceiverAddressMgtView view) {
		return view.activity;
	}

	public static LoadingDialog getLoadingDialog(WeShopReceiverAddressMgtView view) {
		return view.loadingDialog;
	}

	public static ReceiverAddressList getAddressResult(WeShopReceiverAddressMgtView view) {
		return view.addressResult;
	}

	public static void setAddressResult(WeShopReceiverAddressMgtView view, ReceiverAddressList result) {
		view.addressResult = result;
	}

	public static View getAddButton(WeShopReceiverAddressMgtView view) {
		return view.addButton;
	}

	public static ListView getAddressListView(WeShopReceiverAddressMgtView view) {
		return view.listView;
	}

	/** Shows the addresses on the main thread. */
	public static void showAddressList(WeShopReceiverAddressMgtView view) {
		// Posting defers the work until the handler's thread is free, even when the caller already
		// runs on that thread.
		view.activity.handler.post(new AddressListInitTask(view));
	}

	/** Loads the addresses again off the main thread. */
	public static void reloadAddresses(WeShopReceiverAddressMgtView view) {
		// Each call starts its own thread, so two calls run two loads at the same time.
		new Thread(new AddressLoadTask(view)).start();
	}
}
