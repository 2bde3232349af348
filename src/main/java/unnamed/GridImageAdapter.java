/*
 * Adapter for the image-only grid mode. Each ListItem becomes a MyGridImageView one column wide
 * and 30 px taller, whose image is loaded at the column width, and tapping a cell reloads the grid
 * from page one for that item's link. The items list is taken from the view when the adapter is
 * built, and GridViewRefreshTask later sets the items field again before calling
 * notifyDataSetChanged.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.component.MyGridImageView;
import cn.zhui.client3543567.view.CListGridImgTxtView;

import java.util.ArrayList;

public final class GridImageAdapter extends BaseAdapter
{

    GridImageAdapter(CListGridImgTxtView cgridimgtxtview, BaseActivity baseactivity)
    {
        view = cgridimgtxtview;
        items = CListGridImgTxtView.getListItems(cgridimgtxtview);
        activity = baseactivity;
    }

    public final int getCount()
    {
        return items.size();
    }

    public final Object getItem(int i)
    {
        return items.get(i);
    }

    public final long getItemId(int i)
    {
        return i;
    }

    public final View getView(int i, View view1, ViewGroup viewgroup)
    {
        MyGridImageView myimagetextitem;
        myimagetextitem = null;
        // A null item is not drawn: the view to recycle comes back as it is, or null when there is
        // none.
        if ((ListItem)items.get(i) == null)
            return view1;
        else
        if (view1 == null)
        {
            myimagetextitem = new MyGridImageView(activity, true);
            // For example, a 160 px column gives a 160 by 190 px cell.
            myimagetextitem.setLayoutParams(new AbsListView.LayoutParams(CListGridImgTxtView.getColumnWidth(view), 30 + CListGridImgTxtView.getColumnWidth(view)));
            myimagetextitem.setAdjustViewBounds(false);
            myimagetextitem.setScaleType(ImageView.ScaleType.CENTER);
        } else
        {
            // A recycled view is cast to MyGridImageView, which is the only view type this adapter
            // creates.
            myimagetextitem = (MyGridImageView)view1;
        }
        ListItem listitem = (ListItem)items.get(i);
        // The column width is the only size passed; height 0 goes to both the URL builder and the
        // loader.
        activity.imageLoader.displayImage(activity, ApiClient.getImageUrl(activity, listitem.imageUrl, CListGridImgTxtView.getColumnWidth(view), 0), myimagetextitem, activity.defaultImage, CListGridImgTxtView.getColumnWidth(view) + 0, 0, null, 0);
        myimagetextitem.setClickable(true);
        // A new listener per bind keeps a recycled cell from reloading with the previous item's
        // link.
        myimagetextitem.setOnClickListener(new GridImageClickListener(this, listitem));
        return myimagetextitem;
    }

    ArrayList items;
    private BaseActivity activity;
    final CListGridImgTxtView view;
}
