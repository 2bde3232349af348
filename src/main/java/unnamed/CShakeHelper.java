/*
 * Starts the shake sensor that CShakeView supplies for the wrapped view whenever startShake is
 * called.
 */
package unnamed;

import cn.zhui.client3543567.view.CShakeView;

public class CShakeHelper {
    
    public final CShakeView view;
    
    public CShakeHelper(CShakeView view) {
        this.view = view;
    }
    
    public void startShake() {
        CShakeView.getShakeSensor(view).start();
    }
}
