/*
 * Click handler for one category tab. It stores the tab's action item as the selected tab of the
 * adapter's view, then calls reload on that view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.CListGridImgTxtView;

final class CategoryClickListener
    implements android.view.View.OnClickListener
{
    public final void onClick(View view1)
    {
        CListGridImgTxtView.setSelectedTab(adapter.view, item);
        CListGridImgTxtView.reload(adapter.view);
    }

    private CategoryTabAdapter adapter;
    private ActionItem item;

    CategoryClickListener(CategoryTabAdapter categorytabadapter, ActionItem actionitem)
    {
        adapter = categorytabadapter;
        item = actionitem;
    }
}
