/*
 * Gives city rows pressed feedback: on touch down a row takes the main color, and on release or
 * cancel it returns to level-based shading. Header 0 becomes gray, header 1 at level 2 becomes a
 * lighter gray, and every other row becomes white.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.WeShopSelectCityView;

final class CityItemTouchListener implements View.OnTouchListener {
    private CityListAdapter adapter;
    private int position;

    CityItemTouchListener(CityListAdapter cityListAdapter, int position) {
        adapter = cityListAdapter;
        this.position = position;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setBackgroundColor(v.getResources().getColor(R.color.main));
        } else if (event.getAction() != MotionEvent.ACTION_MOVE) {
            switch (WeShopSelectCityView.getLevel(adapter.selectCityView)) {
                case 1:
                    if (position == 0) {
                        v.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.selectCityView).getString(R.color.item_gray)));
                    } else {
                        v.setBackgroundColor(Color.WHITE);
                    }
                    break;
                case 2:
                    if (position == 0) {
                        v.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.selectCityView).getString(R.color.item_gray)));
                    } else if (position == 1) {
                        // If the color string has the form #ffRRGGBB, swapping the alpha to 7f
                        // makes it about half opaque, for example #ffcccccc becomes #7fcccccc.
                        v.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.selectCityView).getString(R.color.item_gray).replace("#ff",
                                "#7f")));
                    } else {
                        v.setBackgroundColor(Color.WHITE);
                    }
                    break;
                default:
                    v.setBackgroundColor(Color.WHITE);
                    break;
            }
        }
        // Returning false leaves the event unconsumed, so the view's own handling still runs and
        // CityItemClickListener receives the click.
        return false;
    }
}
