/*
 * Handles a tap on a row of the city picker. Rows before index level are header rows for cities
 * already chosen, so tapping one navigates back. Rows from level onward are selectable cities that
 * either open the next level or, at level 2, finish the pick.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.zhui.client3543567.view.WeShopSelectCityView;

final class CityItemClickListener implements View.OnClickListener {
    final CityListAdapter adapter;
    final int position;

    CityItemClickListener(CityListAdapter cityListAdapter, int position) {
        adapter = cityListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        WeShopSelectCityView.getLoadingDialog(adapter.selectCityView).show();
        // Example: at level 1 the list has one header row, so position 0 is a header and position
        // 3 is a selectable city.
        if (position >= WeShopSelectCityView.getLevel(adapter.selectCityView)) {
            // Below level 2 the next sub-level is loaded, and the loading runnable dismisses the
            // dialog; at level 2 the pick is final and the whole chain is returned as "preCity".
            if (WeShopSelectCityView.getLevel(adapter.selectCityView) < 2) {
                new Thread(new CityLoadRunnable(this)).start();
                return;
            } else {
                WeShopSelectCityView.getPreCities(adapter.selectCityView).add(adapter.cities.get(position));
                Intent i = new Intent();
                Bundle b = new Bundle();
                b.putParcelableArrayList("preCity", WeShopSelectCityView.getPreCities(adapter.selectCityView));
                i.putExtras(b);
                WeShopSelectCityView.getActivity(adapter.selectCityView).setResult(10000, i);
                WeShopSelectCityView.getActivity(adapter.selectCityView).finish();
            }
        } else {
            // Header 1 exists only at level 2 and closes just this screen, back to level 1; header
            // 0 at level 2 also sets 10001, so SelectCityActivityResultCallback on the level-1
            // screen closes that screen too.
            if (position == 1) {
                WeShopSelectCityView.getActivity(adapter.selectCityView).finish();
            } else if (position == 0) {
                if (WeShopSelectCityView.getLevel(adapter.selectCityView) == 2) {
                    WeShopSelectCityView.getActivity(adapter.selectCityView).setResult(10001);
                }
                WeShopSelectCityView.getActivity(adapter.selectCityView).finish();
            }
        }
        WeShopSelectCityView.getLoadingDialog(adapter.selectCityView).dismiss();
    }

}
