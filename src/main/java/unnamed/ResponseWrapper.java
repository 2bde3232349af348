package unnamed;

import org.json.JSONObject;

/** A reply that carries only its status. */
final class ResponseWrapper {
    final ActionPage status;

    ResponseWrapper(JSONObject json) throws Exception {
        status = new ActionPage(json.getJSONObject("StatusInfo"));
    }
}
