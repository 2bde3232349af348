package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user info (ApiClient.getUserInfo): the signed-in user, the rows of the order states (their
 * order counts come apart, OrderCountResult) and the other rows (UserInfoRow each).
 */
public final class UserInfoResult implements Serializable {
	public StatusInfo status;
	public User user;
	public ArrayList orderStates;
	public ArrayList items;

	public UserInfoResult(JSONObject json) throws Exception {
		status = new StatusInfo(json.getJSONObject("StatusInfo"));
		// User is optional: without it user stays null, and readers must check for that.
		if (json.optJSONObject("User") != null) {
			// This getJSONObject cannot throw, since the check above found an object.
			user = new User(json.getJSONObject("User"));
		}
		// Both lists come from UserInfoRow.list and are empty, never null, when the array is
		// missing.
		orderStates = UserInfoRow.list(json.optJSONArray("OrderStates"));
		items = UserInfoRow.list(json.optJSONArray("Items"));
	}

	/** Who the user is: nickname, avatar and account name. */
	public static final class User implements Serializable {
		public String nickname;
		public String avatarUrl;
		public String account;

		User(JSONObject json) {
			nickname = json.optString("Nickname");
			avatarUrl = json.optString("AvatarUrl");
			account = json.optString("Account");
		}
	}
}
