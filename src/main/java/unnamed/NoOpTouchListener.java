/*
 * Touch listener that takes no action. The grid view passed to the constructor is not kept, and
 * onTouch returns false so every touch goes on to the view's normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3543567.view.CListGridView;

public final class NoOpTouchListener
    implements android.view.View.OnTouchListener
{
    public NoOpTouchListener(CListGridView clistgridview)
    {
    }

    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        return false;
    }
}
