package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The server's answer to the update check: the newest version, the one the app runs, and where to get it. */
final class UpdateResult {
    StatusInfo status;
    String newVersion;
    String currentVersion;
    String downloadUrl;

    UpdateResult(JSONObject json) throws JSONException {
        // StatusInfo is required, or JSONException is thrown. Missing versions or URL read as
        // empty strings.
        status = new StatusInfo(json.getJSONObject("StatusInfo"));
        newVersion = json.optString("NewVersion");
        currentVersion = json.optString("CurrentVersion");
        downloadUrl = json.optString("DownloadUrl");
    }
}
