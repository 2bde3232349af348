/*
 * Runs off the main thread after a city tap below level 2: it fetches the sub-cities of the tapped
 * city's code and then either opens a new picker screen one level deeper or reports why it cannot.
 * The tapped city is pushed onto the shared preCities chain only long enough to prefix the new
 * list and copy the chain into the launch bundle. It is then popped, so this screen's chain is
 * unchanged when the user comes back.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.WeShopSelectCityView;

import java.util.ArrayList;

final class CityLoadRunnable implements Runnable {
    private CityItemClickListener listener;

    CityLoadRunnable(CityItemClickListener cityItemClickListener) {
        listener = cityItemClickListener;
    }

    @Override
    public final void run() {
        // The dialogs are built on this worker thread and shown on the main thread; an exception
        // shows the network error.
        try {
            CityListInfo result = ApiClient
                    .getCityList(WeShopSelectCityView.getActivity(listener.adapter.selectCityView),
                            listener.adapter.cities.get(listener.position).code);
            // A failed status shows the server's message; a success without sub-cities shows the
            // sales-area error instead of opening an empty level.
            if (result.status.success) {
                if (result.hasCities) {
                    WeShopSelectCityView.getPreCities(listener.adapter.selectCityView).add(listener.adapter.cities.get(listener.position));
                    Intent i = new Intent(WeShopSelectCityView.getActivity(listener.adapter.selectCityView), BaseActivity.class);
                    Bundle b = new Bundle();
                    // Prefixing the chosen chain makes those cities the header rows of the next
                    // screen; for example, after picking city A at level 0 with sub-cities B and
                    // C, the level-1 list is [A, B, C].
                    result.cities.addAll(0, WeShopSelectCityView.getPreCities(listener.adapter.selectCityView));
                    b.putSerializable("cityListInfo", result);
                    // The chain grows by one per level, so the new screen's level matches its
                    // count of header rows.
                    b.putInt("level", WeShopSelectCityView.getLevel(listener.adapter.selectCityView) + 1);
                    // The clone gives the child its own list; removing the last element on the
                    // next line then restores this screen's chain without touching the copy.
                    b.putParcelableArrayList("preCity", (ArrayList<? extends Parcelable>) WeShopSelectCityView.getPreCities(listener.adapter.selectCityView).clone());
                    WeShopSelectCityView.getPreCities(listener.adapter.selectCityView).remove(WeShopSelectCityView.getPreCities(listener.adapter.selectCityView).size() - 1);
                    i.putExtras(b);
                    ActionItem action = new ActionItem();
                    action.actionType = 200005;
                    i.putExtra("ActionItem", action);
                    // Request code 60234 lets SelectCityActivityResultCallback on this screen pass
                    // the child's 10000 or 10001 result back up.
                    WeShopSelectCityView.getActivity(listener.adapter.selectCityView).startActivityForResult(i, 60234);


                } else {
                    WeShopSelectCityView.getActivity(listener.adapter.selectCityView).handler.post(new DialogShowTask(new AlertDialog.Builder(
                            WeShopSelectCityView.getActivity(listener.adapter.selectCityView))
                            .setIcon(R.drawable.alert)
                            .setTitle(R.string.error)
                            .setMessage(R.string.limited_by_sales_area)
                            .setNeutralButton(R.string.ok, new DialogDismissListener(WeShopSelectCityView.getActivity(listener.adapter.selectCityView)))));
                }
            } else {
                WeShopSelectCityView.getActivity(listener.adapter.selectCityView).handler.post(new DialogShowTask(new AlertDialog.Builder(
                        WeShopSelectCityView.getActivity(listener.adapter.selectCityView))
                        .setIcon(R.drawable.alert)
                        .setTitle(R.string.error)
                        .setMessage(result.status.message)
                        .setNeutralButton(R.string.ok, new DialogDismissListener(WeShopSelectCityView.getActivity(listener.adapter.selectCityView)))));

            }
            WeShopSelectCityView.getLoadingDialog(listener.adapter.selectCityView).dismiss();
        } catch (Exception e) {
            // The loading dialog is dismissed on both paths, since CityItemClickListener returns
            // without dismissing it when it starts this thread.
            WeShopSelectCityView.getLoadingDialog(listener.adapter.selectCityView).dismiss();
            e.printStackTrace();
            MessageHelper.showMessage(WeShopSelectCityView.getActivity(listener.adapter.selectCityView), WeShopSelectCityView.getActivity(listener.adapter.selectCityView).getString(R.string.net_error), null);

        }
    }
}
