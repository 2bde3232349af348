/*
 * Runs on the UI thread to merge a fetched page into the list view and bind it to the adapter.
 */
package unnamed;

import cn.zhui.client3543567.view.MListView;

public final class MListUpdateTask implements Runnable {
    private MListView listView;

    public MListUpdateTask(MListView listView) {
        this.listView = listView;
    }

    public final void run() {
        // Pages after the first are appended to the existing items. Page 1 replaces them, so a
        // reload starts with a fresh list.
        if (MListView.getPageIndex(this.listView) > 1) {
            MListView.getItems(this.listView).addAll(MListView.getResult(this.listView).items);
        } else {
            MListView.setItems(this.listView, MListView.getResult(this.listView).items);
        }
        // The first update creates the adapter over the items list and attaches it; later updates
        // point the adapter at the current list and notify it.
        if (MListView.getAdapter(this.listView) == null) {
            MListView.setListAdapter(this.listView, new MListAdapter(this.listView, MListView.getActivity(this.listView), MListView.getConfig(this.listView), MListView.getItems(this.listView)));
            MListView.getListView(this.listView).setAdapter(MListView.getAdapter(this.listView));
            return;
        }
        MListView.getAdapter(this.listView).items = MListView.getItems(this.listView);
        MListView.getAdapter(this.listView).notifyDataSetChanged();
    }
}
