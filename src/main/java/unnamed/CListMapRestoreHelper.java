/*
 * Passes a saved instance state Bundle to the map returned statically by
 * CListMapView.getMapView(). The constructor argument is not kept.
 */
package unnamed;

import android.os.Bundle;

import cn.zhui.client3543567.view.CListMapView;

public class CListMapRestoreHelper {
    
    public CListMapRestoreHelper(CListMapView view) {
       
    }
    
    public void restoreState(Bundle savedInstanceState) {
        CListMapView.getMapView().onRestoreInstanceState(savedInstanceState);
    }
}
