/*
 * Tapping an image cell restarts the list for that cell's link. The page goes back to 1, the
 * request's actionParam becomes the item's linkId, and resetList tells the refresh step to clear
 * the held items before the new rows are added. The progress dialog is shown before the load
 * thread starts.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.CListGridImgTxtView;

final class GridImageClickListener
    implements android.view.View.OnClickListener
{
    public final void onClick(View view1)
    {
        CListGridImgTxtView.setPageNumber(view.view, 1);
        CListGridImgTxtView.getRequestParams(view.view).actionParam = item.linkId;
        CListGridImgTxtView.setResetList(view.view, true);
        CListGridImgTxtView.getProgressDialog(view.view).show();
        (new Thread(CListGridImgTxtView.getLoadTask(view.view))).start();
    }

    private GridImageAdapter view;
    private ListItem item;

    GridImageClickListener(GridImageAdapter gridimageadapter, ListItem listitem)
    {
        view = gridimageadapter;
        item = listitem;
    }
}
