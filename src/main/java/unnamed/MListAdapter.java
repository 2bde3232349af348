/*
 * List adapter for menu entries of type PersonalCenterMenuItem. Each row binds one entry to the
 * mitem_listmenu layout and sends clicks to MessageHelper through MListItemClickListener. Row
 * views are recycled through a holder stored as the view tag, so every field is set or hidden on
 * each bind and no content from an earlier row remains. MListUpdateTask swaps the items list in
 * before calling notifyDataSetChanged.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.MListView;

import java.util.List;

public final class MListAdapter extends ArrayAdapterBase {
    final MListView listView;
    private BaseActivity activity;
    private LayoutInflater inflater;
    /**
     * Package-visible so that MListUpdateTask can replace the list; getCount and getItem read it
     * on each call.
     */
    List items;

    public MListAdapter(MListView listView, BaseActivity activity, ScrollStateListener c, List items) {
        super(activity, c, items);
        this.listView = listView;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when the data changes.
        return position;
    }

    @Override
    protected final View createItemView(int position, View convertView, ViewGroup parent) {
        View view;
        PersonalCenterMenuItem item = (PersonalCenterMenuItem) this.items.get(position);
        // Only a fresh view is inflated and given a holder; a recycled convertView already carries
        // its holder in its tag.
        if (convertView == null) {
            MListViewHolder holder = new MListViewHolder(this.listView);
            view = this.inflater.inflate(R.layout.mitem_listmenu, null);
            holder.icon = (ImageView) view.findViewById(R.id.content_newsitem_icon);
            holder.title = (TextView) view.findViewById(R.id.content_newsitem_title);
            holder.date = (TextView) view.findViewById(R.id.content_newsitem_date);
            holder.summary = (TextView) view.findViewById(R.id.content_newsitem_summary);
            holder.count = (TextView) view.findViewById(R.id.content_newsitem_count);
            holder.badge = (ImageView) view.findViewById(R.id.content_newsitem_badge);
            holder.tag = (TextView) view.findViewById(R.id.content_newsitem_mark);
            view.setTag(holder);
        } else {
            view = convertView;
        }
        MListViewHolder holder = (MListViewHolder) view.getTag();
        // The first image decides the icon. images must hold at least one entry, or get(0) throws,
        // and an empty string hides the icon.
        if (!((String) item.images.get(0)).equals("")) {
            holder.icon.setVisibility(View.VISIBLE);
            // The same pixel size is used for the width and height of both the image URL and the
            // display request.
            int i = NetworkUtils.dipToPx(this.activity, 95.0f);
            this.activity.imageLoader.displayImage(this.activity, ApiClient.getImageUrl(this.activity, (String) item.images.get(0), i, i), holder.icon, this.activity.defaultImage, i, i, null, 0);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        // The title is HTML and is rendered through Html.fromHtml. An empty title hides the view,
        // and a null one throws.
        if (!item.title.equals("")) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(Html.fromHtml(item.title));
        } else {
            holder.title.setVisibility(View.GONE);
        }
        if (item.subtitle != null) {
            holder.summary.setVisibility(View.VISIBLE);
            holder.summary.setText(item.subtitle.getText());
        }else{
        	holder.summary.setVisibility(View.GONE);
        }

        // This row type has no use for date, count, badge or tag, so all four are hidden on every
        // bind.
        holder.date.setVisibility(View.GONE);
        holder.count.setVisibility(View.GONE);
        holder.badge.setVisibility(View.GONE);
        holder.tag.setVisibility(View.GONE);
        // A new listener on each bind ties the click to the item now shown, even when the view is
        // recycled.
        view.setOnClickListener(new MListItemClickListener(this, item));
        return view;
    }
}
