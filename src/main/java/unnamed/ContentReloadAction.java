package unnamed;

import cn.zhui.client3543567.view.ContentShowView;

public final class ContentReloadAction implements RetryCallback {
    private ContentShowView view;

    public ContentReloadAction(ContentShowView view) {
        this.view = view;
    }

    @Override
    public final void onRetry() {
        this.view.webView.reload();
    }
}
