/*
 * Refresh callback that re-applies the content view's last loaded contentshowInfo to its activity
 * through applyGalleryInfo.
 */
package unnamed;

import cn.zhui.client3543567.view.ContentShowView;

public final class ContentLoadAction implements RefreshCallback {
    private ContentShowView view;

    public ContentLoadAction(ContentShowView view) {
        this.view = view;
    }

    @Override
    public final void onRefresh() {
        this.view.context.applyGalleryInfo(this.view.contentshowInfo);
    }
}
