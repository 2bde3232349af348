/*
 * Opens a gallery article when it is tapped. It looks up the article at the tapped position, picks
 * its action flagged isDefault or else its first action, and passes it to
 * MessageHelper.handleAction with the view's activity.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3543567.view.CListGalleryView;

public final class GalleryItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    public GalleryItemClickListener(CListGalleryView clistgalleryview)
    {
        view = clistgalleryview;
    }

    public final void onItemClick(AdapterView adapterview, View view1, int i, long l)
    {
        // Taps on an empty list, or at a position at or beyond the article count, are ignored.
        if (CListGalleryView.getArticleItems(view).size() > 0 && CListGalleryView.getArticleItems(view).size() > i)
        {
            ArticleItem articleitem = (ArticleItem)CListGalleryView.getArticleItems(view).get(i);
            // An article with no actions is ignored.
            if (articleitem.actions != null && articleitem.actions.size() > 0)
            {
                // Prefer the action flagged as default, else the first one
                ActionItem actionitem = (ActionItem)articleitem.actions.get(0);
                for (int j = 0; j < articleitem.actions.size(); j++)
                    if (((ActionItem)articleitem.actions.get(j)).isDefault)
                    {
                        actionitem = (ActionItem)articleitem.actions.get(j);
                        break;
                    }

                if (actionitem != null)
                    MessageHelper.handleAction(CListGalleryView.getActivity(view), actionitem, null);
                return;
            }
        }
    }

    private CListGalleryView view;
}
