/*
 * Stand-in server (see StubServer): the app data that the launcher and the home screen load.
 */
package stub;

final class CoreApi {
	static void register(StubServer server) {
		server.route("/app/AppData.json", params -> new org.json.JSONObject(server.data.getJSONObject("AppData").toString())
				.put("StatusInfo", StubServer.status(true, "")));
	}
}
