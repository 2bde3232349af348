package unnamed;

import cn.zhui.client3543567.view.ContentShowView;

public final class ContentLoadAction implements ResumeCallback {
    private ContentShowView view;

    public ContentLoadAction(ContentShowView view) {
        this.view = view;
    }

    @Override
    public final void onResume() {
        this.view.context.onContentLoaded(this.view.contentshowInfo);
    }
}
