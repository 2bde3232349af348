package unnamed;

import org.json.JSONObject;

/** A reply that carries only its status. */
final class ResponseWrapper {
    final StatusInfo status;

    /**
     * Throws when the reply has no StatusInfo object.
     */
    ResponseWrapper(JSONObject json) throws Exception {
        status = new StatusInfo(json.getJSONObject("StatusInfo"));
    }
}
