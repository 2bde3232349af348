package unnamed;

import org.json.JSONObject;

/** The login reply: its status and, once logged in, the login string that later requests carry. */
final class LoginResponse {
    final ActionPage status;
    final String loginString;

    LoginResponse(JSONObject json) throws Exception {
        status = new ActionPage(json.getJSONObject("StatusInfo"));
        loginString = json.optString("LoginStr");
    }
}
