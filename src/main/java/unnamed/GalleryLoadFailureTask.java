/*
 * Runs on the gallery's handler after GalleryLoadTask gets an unsuccessful status. It has the
 * gallery show its action page for that status, with the activity as context.
 */
package unnamed;

import cn.zhui.client3543567.view.CListGalleryView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class GalleryLoadFailureTask implements Runnable {
	private GalleryLoadTask owner;
	private StatusInfo info;
	private String text;

	GalleryLoadFailureTask(GalleryLoadTask owner, StatusInfo info,
			String text) {
		this.owner = owner;
		this.info = info;
		this.text = text;
	}

	@Override
	public final void run() {
		// Runs on the handler's thread, since GalleryLoadTask posts this task rather than calling
		// it from its background thread.
		owner.gallery
				.showActionPage(CListGalleryView.getActivity(owner.gallery),
						info);

		List<Map<String, Object>> options = new ArrayList<Map<String, Object>>();
		Map<String, Object> temp = new HashMap<String, Object>();
		temp.put("text", text);
		options.add(temp);
	}
}
