package unnamed;

import org.json.JSONObject;

/** The login reply: its status and, once logged in, the login string that later requests carry. */
final class LoginResponse {
    final StatusInfo status;
    final String loginString;

    LoginResponse(JSONObject json) throws Exception {
        status = new StatusInfo(json.getJSONObject("StatusInfo"));
        // Empty, never null, when the reply carries no LoginStr.
        loginString = json.optString("LoginStr");
    }
}
