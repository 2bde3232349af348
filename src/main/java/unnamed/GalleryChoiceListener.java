package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3543567.view.CListGalleryView;

/**
 * Handles a choice from a list dialog of action items.
 */
public final class GalleryChoiceListener implements DialogInterface.OnClickListener {
	private CListGalleryView gallery;
	private StatusInfo info;
	private Context context;
	private CharSequence[] sequences;
	
	public GalleryChoiceListener(CListGalleryView gallery,
			StatusInfo info, Context context, CharSequence[] sequences) {
		this.gallery = gallery;
		this.info = info;
		this.context = context;
		this.sequences = sequences;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Indices below the action-item count open that action; the index just past them reloads,
		// but only when noRetry is false.
		if (which < info.actions.size()) {
			MessageHelper.handleAction(context, (ActionItem)info.actions.get(which), null);
		} else if (which == info.actions.size() && !info.noRetry) {
			new Thread(CListGalleryView.getLoadTask(gallery))
			.start();
		} else {
			// Any other index does nothing.
			CharSequence[] sequences = this.sequences;
		}
	}
}
