/*
 * Touch handler that lets the floating toolbar be dragged vertically and treats a tap without a
 * drag as back. Down records the raw Y and arms dragging. Move shifts the toolbar and the view's
 * menu together, clamped between the top edge and screenHeight. Up goes back, or finishes the
 * activity, only when no move was applied. It always returns false, so no touch is consumed here.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3543567.view.ContentShowView;

public final class ToolbarDragTouchListener implements View.OnTouchListener {
    private ContentShowView view;

    public ToolbarDragTouchListener(ContentShowView view2) {
        this.view = view2;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        int oldbottom;
        int oldtop;
        switch (event.getAction()) {
            // ACTION_DOWN resets change, so a later release can be told apart from a drag.
            case 0:
                this.view.webviewtool_y = (int) event.getRawY();
                this.view.canscroll = true;
                this.view.change = false;
                break;
            case 1:
                // A release without dragging acts as the back button
                if (!this.view.change) {
                    if (this.view.historyback.size() > 1) {
                        this.view.back();
                    } else {
                        this.view.context.finish();
                    }
                }
                this.view.canscroll = false;
                break;
            case 2:
                // y is the finger's travel since the last applied move; webviewtool_y is reset
                // after each layout, so moves are incremental.
                int y = ((int) event.getRawY()) - this.view.webviewtool_y;
                int left = v.getLeft();
                int oldleft = this.view.menu.getLeft();
                int newTop = v.getTop() + y;
                int right = v.getRight();
                int oldright = this.view.menu.getRight();
                int newBottom = y + v.getBottom();
                // Moves of 5 pixels or less are ignored. A travel of 4 leaves the toolbar and
                // change untouched, so a slightly shaky tap still counts as back.
                if (this.view.canscroll && (Math.abs(newTop - v.getTop()) > 5 || Math.abs(newBottom - v.getBottom()) > 5)) {
                    // Past the top edge the toolbar pins at 0 with its own height. At the bottom,
                    // with screenHeight 800, height 60 and newBottom 820, it pins at top 740 and
                    // bottom 800.
                    if (newTop < 0) {
                        oldbottom = v.getHeight() + 0;
                        oldtop = 0;
                    } else {
                        oldbottom = newBottom;
                        oldtop = newTop;
                    }
                    if (oldbottom > this.view.screenHeight) {
                        oldbottom = this.view.screenHeight;
                        oldtop = oldbottom - v.getHeight();
                    }
                    v.layout(left, oldtop, right, oldbottom);
                    // The menu takes the same top and bottom to stay aligned with the toolbar, and
                    // keeps its own left and right.
                    this.view.menu.layout(oldleft, oldtop, oldright, oldbottom);
                    this.view.webviewtool_y = (int) event.getRawY();
                    this.view.change = true;
                    break;
                }
                break;
        }
        return false;
    }
}
