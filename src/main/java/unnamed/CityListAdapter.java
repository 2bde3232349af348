/*
 * Adapts a list of CityItem to rows of a city picker screen. The list passed in is kept by
 * reference, and CityLoadRunnable places the already chosen cities at its front, so the first
 * level entries are header rows. getView reuses a row only when its tag is a CityViewHolder, sets
 * the name and shades header rows by level. It also attaches a touch listener for pressed feedback
 * and a click listener that handles navigation.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.WeShopSelectCityView;

import java.util.ArrayList;

public final class CityListAdapter extends BaseAdapter {
    /**
     * Read directly by the listeners and by CityLoadRunnable to reach the tapped city.
     */
    public ArrayList<CityItem> cities = new ArrayList<CityItem>();
    final WeShopSelectCityView selectCityView;

    private LayoutInflater inflater;

    public CityListAdapter(WeShopSelectCityView selectCityView, Context context, ArrayList<CityItem> cities) {
        this.selectCityView = selectCityView;
        this.cities = cities;
        inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    @Override
    public final int getCount() {
        return cities.size();
    }

    @Override
    public final Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        CityItem item = cities.get(position);
        CityViewHolder viewHolder;
        if (item != null) {
            // The tag type check keeps a view built with some other holder from being cast and
            // reused here.
            if ((view == null) || (view.getTag() == null) || !(view.getTag() instanceof CityViewHolder)) {
                viewHolder = new CityViewHolder(this);
                view = inflater.inflate(R.layout.select_city_list_item, null);
                viewHolder.nameText = ((TextView) view.findViewById(R.id.item_name));
                view.setTag(viewHolder);
            } else {
                viewHolder = (CityViewHolder) view.getTag();
            }
            if (!item.name.equals("")) {
                viewHolder.nameText.setText(item.name);
            }
            view.setOnTouchListener(new CityItemTouchListener(this, position));
            // Level 1 has one header row, 0 in gray; level 2 has two, 0 in gray and 1 in
            // half-alpha gray; any other level has none, so all rows get the normal background.
            switch (WeShopSelectCityView.getLevel(selectCityView)) {
                case 1:
                    if (position == 0) {
                        view.setBackgroundResource(R.color.item_gray);
                    } else {
                        view.setBackgroundResource(R.color.item_bg_normal);
                    }
                    break;
                case 2:
                    if (position == 0) {
                        view.setBackgroundResource(R.color.item_gray);
                    } else if (position == 1) {
                        view.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(selectCityView).getString(R.color.item_gray).replace("#ff", "#7f")));
                    } else {
                        view.setBackgroundResource(R.color.item_bg_normal);
                    }
                    break;
                default:
                    view.setBackgroundResource(R.color.item_bg_normal);
                    break;
            }
            // Listeners are recreated on each bind so they capture the current position.
            view.setOnClickListener(new CityItemClickListener(this, position));
        }
        return view;
    }

}
