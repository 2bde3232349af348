/*
 * Adapter that draws the category tabs from a list of action items, reusing recycled rows through
 * a TabViewHolder stored as the view tag. Each bind colors the title by comparing the position
 * with the view's selected tab index, and picks the icon from iconType. It also attaches a fresh
 * CategoryClickListener, which changes the selection and reloads the view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3543567.view.CListGridImgTxtView;

import java.util.ArrayList;

import cn.zhui.client3543567.R;

public final class CategoryTabAdapter extends BaseAdapter
{

    public CategoryTabAdapter(CListGridImgTxtView cgridimgtxtview, ArrayList arraylist)
    {
        view = cgridimgtxtview;
        items = arraylist;
        // The inflater comes from the host activity, so the view must already have one when the
        // adapter is built.
        inflater = (LayoutInflater)CListGridImgTxtView.getHostActivity(view).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        TabViewHolder tabviewholder;
        ActionItem actionitem = (ActionItem)items.get(i);
        View view2 = view1;
        // A null entry draws nothing: the recycled view is returned as given, which may be null.
        if (actionitem != null)
        {
            // A recycled view without a tag is treated as new and inflated again.
            if (view2 != null && view2.getTag() != null)
            {
                tabviewholder = (TabViewHolder)view2.getTag();
            } else
            {
                tabviewholder = new TabViewHolder(this);
                view2 = inflater.inflate(R.layout.category_tab_item, null);
                tabviewholder.title = (TextView)view2.findViewById(R.id.category_tab_title);
                tabviewholder.icon = (ImageView)view2.findViewById(R.id.category_tab_icon);
                view2.setTag(tabviewholder);
            }
            // Selection is read at bind time, so after the selected tab changes, a tab shows its
            // new color only once it is rebound.
            if (CListGridImgTxtView.getSelectedTabIndex(view) == i)
                tabviewholder.title.setTextColor(view.getResources().getColor(R.color.category_tab_text_selected));
            else
                tabviewholder.title.setTextColor(view.getResources().getColor(R.color.category_tab_text_normal));
            // iconType 10 and 11 choose fixed icons. Other types clear the icon that a recycled tab
            // showed.
            if (actionitem.iconType == 10)
                tabviewholder.icon.setImageResource(R.drawable.category_tab_news);
            else
            if (actionitem.iconType == 11)
                tabviewholder.icon.setImageResource(R.drawable.category_tab_video);
            else
                tabviewholder.icon.setImageDrawable(null);
            tabviewholder.title.setText(actionitem.title);
            // A new listener is attached on every bind, so a recycled title does not keep the
            // previous tab's item.
            tabviewholder.title.setOnClickListener(new CategoryClickListener(this, actionitem));
        }
        return view2;
    }

    private LayoutInflater inflater;
    final CListGridImgTxtView view;
    private ArrayList items;
}
