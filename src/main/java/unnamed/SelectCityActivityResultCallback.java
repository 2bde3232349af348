/*
 * Relays results from a deeper city picker screen launched with request code 60234. A 10000 result
 * carrying the chosen chain is passed up unchanged and this screen closes. A 10001 result only
 * closes this screen, and any other result is ignored.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3543567.view.WeShopSelectCityView;

public final class SelectCityActivityResultCallback implements ActivityResultCallback {
    private WeShopSelectCityView selectCityView;

    public SelectCityActivityResultCallback(WeShopSelectCityView selectCityView) {
        this.selectCityView = selectCityView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode == 60234) && (resultCode == 10000)) {
            WeShopSelectCityView.getActivity(selectCityView).setResult(10000, data);
            WeShopSelectCityView.getActivity(selectCityView).finish();
        } else if ((requestCode == 60234) && (resultCode == 10001)) {
            WeShopSelectCityView.getActivity(selectCityView).finish();
        }
    }
}
