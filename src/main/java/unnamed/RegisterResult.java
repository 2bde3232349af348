package unnamed;

import org.json.JSONObject;

/**
 * The reply to an automatic registration: the new user's name, password and login string.
 */
public final class RegisterResult {
	public StatusInfo status;
	public String username;
	public String password;
	public String loginStr;

	/**
	 * Throws on malformed JSON or a missing StatusInfo; other missing fields become empty strings.
	 */
	public RegisterResult(String jsonStr) throws Exception {
		JSONObject json = new JSONObject(jsonStr);
		status = new StatusInfo(json.getJSONObject("StatusInfo"));
		username = json.optString("UserName");
		password = json.optString("Password");
		loginStr = json.optString("LoginStr");
	}
}
