/*
 * Background fetch of one page of coupon list data for the list view. The result is stored on the
 * view first and then read back for each check. A failure becomes a toast posted to the view's
 * handler. A non-empty result updates the paging state and the list.
 */
package unnamed;

import cn.zhui.client3543567.view.MListView;

public final class MListFetchTask implements Runnable {
    final MListView listView;

    public MListFetchTask(MListView listView) {
        this.listView = listView;
    }

    public final void run() {
        try {
            // The page size is fixed at 20, and the page index sent is the view's current one.
            MListView.setResult(this.listView, ApiClient.getCouponList(MListView.getActivity(this.listView), MListView.getListInfo(this.listView).actionParam, MListView.getPageIndex(this.listView), 20));
            if (!MListView.getResult(this.listView).status.success) {
                MListView.getHandler(this.listView).post(new MListFailureToast(this));
            } else if (MListView.getResult(this.listView).items.size() > 0) {
                if (MListView.getResult(this.listView).paging != null) {
                    MListView.setPageIndex(this.listView, MListView.getResult(this.listView).paging.pageIndex);
                    MListView.setPageCount(this.listView, MListView.getResult(this.listView).paging.pageCount);
                    // With paging, pageIndex 3 of pageCount 3 marks the last page and 2 of 3 does
                    // not. Without paging, the flag keeps its old value.
                    if (MListView.getPageIndex(this.listView) == MListView.getPageCount(this.listView)) {
                        MListView.getListView(this.listView).isLastPage = true;
                    } else {
                        MListView.getListView(this.listView).isLastPage = false;
                    }
                }
                MListView.updateList(this.listView);
            }
        } catch (Exception e) {
            e.printStackTrace();
            MListView.getHandler(this.listView).post(new MListErrorToast(this, e));
        }
    }
}
