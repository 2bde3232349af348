/*
 * Stand-in server (see StubServer): the web pages of data.json's "Web" (each rendered with its
 * title and the number of its visits) that the web screens load, and a media file: a WAV tone of
 * the asked length, made on request, that the media player plays and the pages offer to download.
 */
package stub;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public final class WebApi {
	/** The visits of each page by its name. */
	public static final Map<String, Integer> visits = new HashMap<String, Integer>();
	static final int RATE = 8000;

	static void register(StubServer server) {
		server.route("/web/Page.html", params -> {
			String name = params.getOrDefault("Name", "");
			JSONObject page = server.data.getJSONObject("Web").optJSONObject(name);
			if (page == null) {
				return html("页面不存在", "<p>页面不存在：" + name + "</p>");
			}
			visits.put(name, visits.getOrDefault(name, 0) + 1);
			return html(page.getString("Title"), page.getString("Body") + "<p>本页已访问 " + visits.get(name) + " 次</p>");
		});
		server.route("/media/Tone.wav", params -> {
			int seconds = Integer.parseInt(params.getOrDefault("Seconds", "0"));
			if (seconds < 1 || seconds > 60) {
				throw new IllegalArgumentException("Seconds must be 1 to 60");
			}
			return wav(seconds);
		});
	}

	private static byte[] html(String title, String body) throws Exception {
		return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body
				+ "</body></html>").getBytes("UTF-8");
	}

	/** A 440 Hz tone of the given seconds: 8-bit mono PCM at 8000 samples a second. */
	private static byte[] wav(int seconds) {
		int samples = RATE * seconds;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes("RIFF".getBytes());
		writeInt(out, 36 + samples);
		out.writeBytes("WAVEfmt ".getBytes());
		writeInt(out, 16);
		writeInt(out, 1 | 1 << 16); // PCM, one channel
		writeInt(out, RATE);
		writeInt(out, RATE); // bytes a second
		writeInt(out, 1 | 8 << 16); // one byte a sample, 8 bits
		out.writeBytes("data".getBytes());
		writeInt(out, samples);
		for (int i = 0; i < samples; i++) {
			out.write(128 + (int) (60 * Math.sin(2 * Math.PI * 440 * i / RATE)));
		}
		return out.toByteArray();
	}

	private static void writeInt(ByteArrayOutputStream out, int value) {
		for (int i = 0; i < 4; i++) {
			out.write(value >> (8 * i));
		}
	}
}
