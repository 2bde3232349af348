package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One delivery address of the user; the region is given by its province, city and district ids.
 */
public final class ReceiverInfo implements Serializable {
	public int id;
	public int provinceId;
	public int cityId;
	public int districtId;
	public String address = "";
	public String receiverName = "";
	public String mobileNumber = "";
	public String postCode = "";
	public String areaCode = "";
	public String phoneNumber = "";
	public String phoneExt = "";
	/** Province, city, district and address, joined by single spaces. */
	public String fullAddress = "";
	public boolean isDefault;

	/**
	 * A blank address: ids 0, strings empty, not the default one.
	 */
	public ReceiverInfo() {
	}

	/**
	 * Missing keys give 0, an empty string or false.
	 */
	public ReceiverInfo(JSONObject json) {
		id = json.optInt("ID");
		// The region is kept as three ids; fullAddress is the text as the server joined it.
		provinceId = json.optInt("Province");
		cityId = json.optInt("City");
		districtId = json.optInt("District");
		address = json.optString("Address");
		receiverName = json.optString("ReceiverName");
		mobileNumber = json.optString("MobileNumber");
		postCode = json.optString("PostCode");
		areaCode = json.optString("AreaCode");
		phoneNumber = json.optString("PhoneNumber");
		phoneExt = json.optString("PhoneExt");
		fullAddress = json.optString("FullAddress");
		isDefault = json.optBoolean("IsDefault");
	}
}
