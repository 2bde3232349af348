package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One page of a user's homepage (ApiClient.getPage): by the kind asked for, its entries (goods,
 * receivers or people) or its other entries (PersonalCenterMenuItem), the paging, and the
 * homepage's user.
 */
public final class PageResponse {
	public StatusInfo status;
	public Paging pageInfo;
	public ArrayList<Entry> items = new ArrayList<Entry>();
	public ArrayList extraItems = new ArrayList();
	public Header headerInfo;

	public PageResponse(JSONObject json) throws Exception {
		// StatusInfo is required, so a missing one throws. The paging is null when the reply has
		// none.
		status = new StatusInfo(json.getJSONObject("StatusInfo"));
		pageInfo = Paging.of(json);
		// A missing Items or ExtraItems leaves its list empty, never null.
		JSONArray array = json.optJSONArray("Items");
		for (int i = 0; array != null && i < array.length(); i++) {
			items.add(new Entry(array.getJSONObject(i)));
		}
		array = json.optJSONArray("ExtraItems");
		for (int i = 0; array != null && i < array.length(); i++) {
			extraItems.add(new PersonalCenterMenuItem(array.getJSONObject(i)));
		}
		if (json.optJSONObject("HeaderInfo") != null) {
			// headerInfo stays null when the reply has no HeaderInfo.
			headerInfo = new Header(json.getJSONObject("HeaderInfo"));
		}
	}

	/** An entry of a homepage: its goods, or a receiver (name, phone, address), or a person (profile, pictures). */
	public static final class Entry {
		public UserInfoRow.Group goods;
		public Profile profile;
		public String name;
		public String phone;
		public String address;
		public boolean isDefault;
		public ArrayList photos = new ArrayList();

		Entry(JSONObject json) {
			// goods is always built, from null when there is no Goods object. profile stays null
			// without a Profile.
			goods = new UserInfoRow.Group(json.optJSONObject("Goods") == null ? null : json.optJSONObject("Goods").optJSONArray("Items"));
			if (json.optJSONObject("Profile") != null) {
				profile = new Profile(json.optJSONObject("Profile"));
			}
			name = json.optString("Name");
			phone = json.optString("Phone");
			address = json.optString("Address");
			isDefault = json.optBoolean("IsDefault");
			JSONArray array = json.optJSONArray("Photos");
			for (int i = 0; array != null && i < array.length(); i++) {
				// Every array entry adds one string, so photos keeps the order and size of the
				// array.
				photos.add(array.optString(i));
			}
		}
	}

	/** The homepage's user, and whether it is the one who asks. */
	public static final class Header {
		public boolean isSelf;
		public String nickname;
		public Profile profile;

		/** Nobody yet: the id to ask for is set in profile. */
		public Header() {
			this(new JSONObject());
		}

		Header(JSONObject json) {
			isSelf = json.optBoolean("IsSelf");
			nickname = json.optString("Nickname");
			// Unlike Entry's profile, this one is never null, because a missing Profile becomes an
			// empty object.
			profile = new Profile(json.optJSONObject("Profile") == null ? new JSONObject() : json.optJSONObject("Profile"));
		}
	}

	/** A user's id, nickname and avatar (null when the user has none). */
	public static final class Profile {
		public String id;
		public String nickname;
		public String avatar;

		Profile(JSONObject json) {
			id = json.optString("ID");
			nickname = json.optString("Nickname");
			// avatar is null, not empty, when the key is missing, and callers test for null.
			avatar = json.optString("Avatar", null);
		}
	}
}
