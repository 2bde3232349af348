/*
 * Highlights the selected item of an adapter view. The selected view gets the item_bg_selected
 * color, and the view selected before it is set back to item_bg_normal. Only the last highlighted
 * view is tracked.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3543567.view.CListGridView;
import cn.zhui.client3543567.R;

public final class GalleryItemSelectionListener
    implements android.widget.AdapterView.OnItemSelectedListener
{
    public GalleryItemSelectionListener(CListGridView clistgridview)
    {
        view = clistgridview;
        restoreColor = 0;
        selectedView = null;
    }

    public final void onItemSelected(AdapterView adapterview, View view1, int i, long l)
    {
        try
        {
            if (selectedView != null)
                selectedView.setBackgroundColor(restoreColor);
            restoreColor = view.getResources().getColor(R.color.item_bg_normal);
            selectedView = view1;
            view1.setBackgroundColor(view1.getResources().getColor(R.color.item_bg_selected));
            return;
        }
        catch (Exception exception)
        {
            return;
        }
    }

    public final void onNothingSelected(AdapterView adapterview)
    {
        // The view stays tracked, so the next selection restores it again.
        if (selectedView != null)
            selectedView.setBackgroundColor(restoreColor);
    }

    private int restoreColor;
    private View selectedView;
    private CListGridView view;
}
