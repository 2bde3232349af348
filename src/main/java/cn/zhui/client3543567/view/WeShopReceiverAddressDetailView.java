/*
 * Shows one stored address read-only, using the address_detail layout. setup creates a single
 * ReceiverInfoResultHandler, registers it as the activity's result callback and then calls it
 * directly with the launch intent. The same code therefore fills the fields both at start and on
 * later results. The edit and set-default buttons get listeners bound to this view. Through the
 * static accessors they reach its activity, progress dialog, the activity's handler, the text
 * fields and the current ReceiverInfo.
 */
package cn.zhui.client3543567.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import unnamed.AddressDetailConfirmClickListener;
import unnamed.AddressDetailEditClickListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverInfo;
import unnamed.ReceiverInfoResultHandler;

/**
 * One address's parts (action 200004), with buttons to edit it and to make it the default.
 */
public class WeShopReceiverAddressDetailView extends RelativeLayout {
	private BaseActivity activity;
	private LoadingDialog progressDialog;
	/**
	 * Null until something calls setReceiverInfo; in this class only that setter writes it.
	 */
	private ReceiverInfo receiverInfo;
	private TextView provinceText;
	private TextView cityText;
	private TextView districtText;
	private TextView townText;
	private TextView phoneText;
	private TextView addressText;
	private TextView zipCodeText;

	/**
	 * The seven labels, including the town one, stay empty until the result handler fills them.
	 */
	public WeShopReceiverAddressDetailView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.address_detail, this);
		provinceText = (TextView) findViewById(R.id.address_province);
		cityText = (TextView) findViewById(R.id.address_city);
		districtText = (TextView) findViewById(R.id.address_district);
		townText = (TextView) findViewById(R.id.address_town);
		phoneText = (TextView) findViewById(R.id.address_mobile);
		addressText = (TextView) findViewById(R.id.address_address);
		zipCodeText = (TextView) findViewById(R.id.address_post_code);
	}

	public void setup(BaseActivity activity, Intent intent) {
		this.activity = activity;
		progressDialog = LoadingDialog.create(activity);
		// A single instance serves both as the registered callback and as the target of the direct
		// call below.
		ReceiverInfoResultHandler handler = new ReceiverInfoResultHandler(this);
		// The handler is registered before the direct call, so results that come later reach the
		// same object.
		activity.activityResultCallback = handler;
		// The handed address fills the fields as an edited one does.
		handler.onActivityResult(60234, 10001, intent);
		// Both listeners get this view and do their work through its accessors.
		findViewById(R.id.address_edit).setOnClickListener(new AddressDetailEditClickListener(this));
		findViewById(R.id.address_set_default).setOnClickListener(new AddressDetailConfirmClickListener(this));
	}

	public static BaseActivity getActivity(WeShopReceiverAddressDetailView view) {
		return view.activity;
	}

	/**
	 * Created in setup, so it is null before setup runs.
	 */
	public static LoadingDialog getProgressDialog(WeShopReceiverAddressDetailView view) {
		return view.progressDialog;
	}

	public static Handler getHandler(WeShopReceiverAddressDetailView view) {
		return view.activity.handler;
	}

	public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressDetailView view) {
		return view.receiverInfo;
	}

	/**
	 * Lets the result handler swap in the address it has just read, which the accessors then
	 * return.
	 */
	public static void setReceiverInfo(WeShopReceiverAddressDetailView view, ReceiverInfo info) {
		view.receiverInfo = info;
	}

	public static TextView getProvinceText(WeShopReceiverAddressDetailView view) {
		return view.provinceText;
	}

	public static TextView getCityText(WeShopReceiverAddressDetailView view) {
		return view.cityText;
	}

	public static TextView getDistrictText(WeShopReceiverAddressDetailView view) {
		return view.districtText;
	}

	public static TextView getTownText(WeShopReceiverAddressDetailView view) {
		return view.townText;
	}

	public static TextView getPhoneText(WeShopReceiverAddressDetailView view) {
		return view.phoneText;
	}

	public static TextView getAddressText(WeShopReceiverAddressDetailView view) {
		return view.addressText;
	}

	public static TextView getZipCodeText(WeShopReceiverAddressDetailView view) {
		return view.zipCodeText;
	}
}
