/*
 * Supplies the rows of the grid view's action popup, one per ActionItem, each built from the
 * textitem layout with a label and an icon. A row's label colour depends on whether its position
 * equals the grid's selected index. Tapping the label hands the row's action to
 * GridPopupItemClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.CListGridView;

import java.util.ArrayList;

public final class TextItemAdapter extends BaseAdapter {
	final CListGridView gridView;
	private ArrayList items;
	private LayoutInflater inflater;

	public TextItemAdapter(CListGridView gridView, ArrayList items) {
		this.gridView = gridView;
		this.items = items;
		inflater = (LayoutInflater)CListGridView.getActivity(gridView).getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public final long getItemId(int index) {
		return index;
	}

	@Override
	public final View getView(int pos, View view, ViewGroup parent) {
		GridItemHolder holder = null;
		ActionItem action = (ActionItem)items.get(pos);
		// A null action returns the given view unchanged, which is null when nothing was recycled.
		if (action != null) {
			// A view without a tag was not built here, so a new row is inflated instead of reusing
			// it.
			if ((view == null) || (view.getTag() == null)) {
				holder = new GridItemHolder(this);
				view = this.inflater.inflate(R.layout.textitem, null);
				holder.label = ((TextView)view.findViewById(R.id.label));
				holder.icon = ((ImageView)view.findViewById(R.id.icon));
				view.setTag(holder);
			}
			else {
				holder = (GridItemHolder)view.getTag();
			}

			// The selected position is drawn in dark grey and all others in the blue colour
			// resource.
			if (CListGridView.getSelectedIndex(gridView) == pos) {
		    	holder.label.setTextColor(gridView.getResources().getColor(R.color.darkgrey));
		    } else {
		    	holder.label.setTextColor(gridView.getResources().getColor(R.color.dealerblue));
		    }

			// Only icon types 10 and 11 set an image; other types leave the icon as it was,
			// including on a recycled row.
			if (action.iconType == 10) {
			      holder.icon.setImageResource(R.drawable.favorite);
			} else if (action.iconType == 11) {
			      holder.icon.setImageResource(R.drawable.refresh);
		    }
			
		    holder.label.setText(action.title);
		    // A fresh listener on each bind ties a recycled row to the action now at pos.
		    holder.label.setOnClickListener(new GridPopupItemClickListener(this, action));
		}
		return view;
	}
}
