/*
 * Builds the address form from the address_add layout and, in setup, reads the intent. With
 * IsModify true it keeps the handed ReceiverInfo and fills the fields from it; otherwise it starts
 * from a new ReceiverInfo with empty fields. setup then registers a pick-result listener as the
 * activity's activityResultCallback and puts click listeners, each handed this view, on the region
 * row and the save button. Those listeners reach the form's state only through the static
 * accessors below, which share the chosen cities, the text fields and the default checkbox. setup
 * must run before any accessor that touches the activity or receiverInfo, because both stay null
 * until then.
 */
package cn.zhui.client3543567.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import unnamed.AddressAddClickListener;
import unnamed.AddressCityPickResultListener;
import unnamed.AddressSaveClickListener;
import unnamed.CityItem;
import unnamed.EmptyDialogClickListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverInfo;

/**
 * The address form: a new address (action 211), or the handed address changed (213, IsModify).
 * The region row opens the region picker; save checks the fields and sends the address.
 */
public class WeShopReceiverAddressAddView extends RelativeLayout {
	/**
	 * Created in setup, so it is null until then.
	 */
	public LoadingDialog progressDialog;
	private BaseActivity activity;
	/**
	 * Comes from the IsModify extra and is false when that extra is absent.
	 */
	private boolean modify;
	private ReceiverInfo receiverInfo;
	/**
	 * Stays null until setSelectedCities stores the picker's answer; nothing in this class fills
	 * it.
	 */
	private ArrayList<CityItem> selectedCities;
	private TextView provinceText;
	private TextView cityText;
	private TextView districtText;
	private EditText addressEdit;
	private EditText nameEdit;
	private EditText mobileEdit;
	private EditText postCodeEdit;
	private CheckBox defaultCheck;

	/**
	 * Only inflates the layout and finds the child views; no listener is attached until setup
	 * runs.
	 */
	public WeShopReceiverAddressAddView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.address_add, this);
		provinceText = (TextView) findViewById(R.id.address_province);
		cityText = (TextView) findViewById(R.id.address_city);
		districtText = (TextView) findViewById(R.id.address_district);
		addressEdit = (EditText) findViewById(R.id.address_address);
		nameEdit = (EditText) findViewById(R.id.address_name);
		mobileEdit = (EditText) findViewById(R.id.address_mobile);
		postCodeEdit = (EditText) findViewById(R.id.address_post_code);
		defaultCheck = (CheckBox) findViewById(R.id.address_default);
	}

	public void setup(BaseActivity activity, Intent intent) {
		this.activity = activity;
		progressDialog = LoadingDialog.create(activity);
		modify = intent.getBooleanExtra("IsModify", false);
		// In modify mode the ReceiverInfo extra is required, because the next lines read it
		// without a null check.
		receiverInfo = modify ? (ReceiverInfo) intent.getSerializableExtra("ReceiverInfo") : new ReceiverInfo();
		if (modify) {
			// fullAddress must hold at least three space-separated parts, in the order province,
			// city, district. For example "P C D" fills the three labels with P, C and D, while "P
			// C D X" ignores X.
			String[] region = receiverInfo.fullAddress.split(" ");
			provinceText.setText(region[0]);
			cityText.setText(region[1]);
			districtText.setText(region[2]);
			addressEdit.setText(receiverInfo.address);
			nameEdit.setText(receiverInfo.receiverName);
			mobileEdit.setText(receiverInfo.mobileNumber);
			postCodeEdit.setText(receiverInfo.postCode);
		}
		// The first address of a user (IsFirst) is offered as the default one.
		defaultCheck.setChecked(receiverInfo.isDefault || intent.getBooleanExtra("IsFirst", false));
		// Plain field assignment, so it replaces any callback the activity held before.
		activity.activityResultCallback = new AddressCityPickResultListener(this);
		findViewById(R.id.address_region).setOnClickListener(new AddressAddClickListener(this));
		findViewById(R.id.address_save).setOnClickListener(new AddressSaveClickListener(this));
	}

	/**
	 * The activity is the dialog's context, and the single neutral OK button gets a listener bound
	 * to the view.
	 */
	public static void showMessage(WeShopReceiverAddressAddView view, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setIcon(R.drawable.alert).setTitle(R.string.alert_title).setMessage(message)
				.setNeutralButton(R.string.ok, new EmptyDialogClickListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopReceiverAddressAddView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopReceiverAddressAddView view) {
		return view.activity.handler;
	}

	public static boolean isModify(WeShopReceiverAddressAddView view) {
		return view.modify;
	}

	public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressAddView view) {
		return view.receiverInfo;
	}

	/**
	 * Returns null while no region has been picked.
	 */
	public static ArrayList<CityItem> getSelectedCities(WeShopReceiverAddressAddView view) {
		return view.selectedCities;
	}

	public static void setSelectedCities(WeShopReceiverAddressAddView view, ArrayList<CityItem> cities) {
		view.selectedCities = cities;
	}

	public static TextView getProvinceText(WeShopReceiverAddressAddView view) {
		return view.provinceText;
	}

	public static TextView getCityText(WeShopReceiverAddressAddView view) {
		return view.cityText;
	}

	public static TextView getDistrictText(WeShopReceiverAddressAddView view) {
		return view.districtText;
	}

	public static EditText getAddressEdit(WeShopReceiverAddressAddView view) {
		return view.addressEdit;
	}

	public static EditText getNameEdit(WeShopReceiverAddressAddView view) {
		return view.nameEdit;
	}

	public static EditText getMobileEdit(WeShopReceiverAddressAddView view) {
		return view.mobileEdit;
	}

	public static EditText getPostCodeEdit(WeShopReceiverAddressAddView view) {
		return view.postCodeEdit;
	}

	/**
	 * Reads the checkbox at the moment of the call, so the value reflects the user's latest tap
	 * and not the one set in setup.
	 */
	public static boolean isDefaultChecked(WeShopReceiverAddressAddView view) {
		return view.defaultCheck.isChecked();
	}
}
