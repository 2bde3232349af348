/*
 * Pauses the map returned statically by CListMapView.getMapView(); the constructor does not keep
 * the view it is given.
 */
package unnamed;

import cn.zhui.client3543567.view.CListMapView;

public class CListMapPauseHelper {
    
    public CListMapPauseHelper(CListMapView view) {
        
    }
    
    public void pause() {
        CListMapView.getMapView().onPause();
    }
}
