/*
 * Holds one server notice about new content, parsed from JSON.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/** New content that the server has for the app, as CheckNewService gets it. */
public final class AlarmInfo implements Serializable {
    public StatusInfo status;
    public int scid;
    public int softId;
    public long newLastId;
    public String newContent;
    public int zhuiType;
    public int zhuiId;

    public AlarmInfo(JSONObject json) throws JSONException {
        // getJSONObject throws when StatusInfo is missing; every other field falls back to 0 or an
        // empty string when it is absent.
        status = new StatusInfo(json.getJSONObject("StatusInfo"));
        scid = json.optInt("SCID");
        softId = json.optInt("SoftID");
        newLastId = json.optLong("NewLastID");
        newContent = json.optString("NewContent");
        zhuiType = json.optInt("ZhuiType");
        zhuiId = json.optInt("ZhuiID");
    }
}
