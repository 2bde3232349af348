/*
 * Reads the picked file, encodes it as Base64 and POSTs it as the form field Pic to the upload
 * page, with the file name and the common parameters in the query. Progress goes through
 * publishProgress to onProgressUpdate, which stores it on the AlbumItem and redraws the grid.
 * onPostExecute then either shows the stored error or marks the picture done and adds the reply's
 * PicGroup to the view's uploaded list. The error field is written in the background and read only
 * in onPostExecute.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Base64;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.view.WeShopEvaluationView;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Uploads one picked picture (a form POST of its bytes in Base64), showing how much has been sent;
 * once the server has stored it, the picture takes the server's id and counts as uploaded.
 */
public final class PicUploadTask extends AsyncTask<Void, Integer, PicGroup> {
	private WeShopEvaluationView view;
	private AlbumItem pic;
	private String error;

	public PicUploadTask(WeShopEvaluationView view, int index) {
		this.view = view;
		this.pic = WeShopEvaluationView.getPicAdapter(view).getPic(index);
	}

	@Override
	protected PicGroup doInBackground(Void... params) {
		try {
			BaseActivity activity = WeShopEvaluationView.getActivity(view);
			// The Base64 text is URL-encoded because its '+', '/' and '=' characters would
			// otherwise be read as form syntax.
			byte[] body = ("Pic=" + URLEncoder.encode(Base64.encodeToString(read(new FileInputStream(pic.path)), Base64.NO_WRAP), "UTF-8"))
					.getBytes("UTF-8");
			HttpURLConnection connection = (HttpURLConnection) new URL(UrlConfig.getBaseUrl(activity, "") + "/weshop/upload/WsPicUpload."
					+ UrlConfig.extension + "?Name=" + URLEncoder.encode(new File(pic.path).getName(), "UTF-8")
					+ UrlConfig.getCommonParams(activity)).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			// Fixed-length streaming sends the body as it is written instead of buffering all of
			// it, so the progress reported per chunk follows the actual sending.
			connection.setFixedLengthStreamingMode(body.length);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			for (int sent = 0; sent < body.length;) {
				int n = Math.min(8192, body.length - sent);
				out.write(body, sent, n);
				sent += n;
				// Progress is scaled to 99 so that 100 stays reserved for a stored picture, and
				// the long arithmetic keeps sent*99 from overflowing; for example, 40000 of 80000
				// bytes gives 49.
				publishProgress((int) (sent * 99L / body.length));
			}
			out.close();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + connection.getResponseCode());
			}
			JSONObject reply = new JSONObject(new String(read(connection.getInputStream()), "UTF-8"));
			StatusInfo status = new StatusInfo(reply.getJSONObject("StatusInfo"));
			// The message is kept even on success, so a reply that carries no pictures still has
			// text to show.
			error = status.message;
			return status.success ? new PicGroup(reply) : null;
		} catch (Exception e) {
			error = e.getMessage();
			return null;
		}
	}

	private static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		pic.progress = progress[0];
		WeShopEvaluationView.getPicAdapter(view).notifyDataSetChanged();
	}

	@Override
	protected void onPostExecute(PicGroup group) {
		if (group == null || group.pics.size() == 0) {
			WeShopEvaluationView.showMessage(view, WeShopEvaluationView.getActivity(view), error);
			return;
		}
		pic.progress = 100;
		WeShopEvaluationView.getUploadedPics(view).add(group);
		WeShopEvaluationView.getPicAdapter(view).notifyDataSetChanged();
	}
}
