/*
 * Tracks the menu bar's show animation. It marks the bar as animating while it plays, and as shown
 * and idle when it ends.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client3543567.view.BaseMenuBar;

public final class MenuShowAnimationListener
  implements Animation.AnimationListener
{
  private BaseMenuBar menuBar;

  public MenuShowAnimationListener(BaseMenuBar menuBar)
  {
    this.menuBar = menuBar;
  }

  public final void onAnimationEnd(Animation animation)
  {
    BaseMenuBar.setMenuShown(this.menuBar, true);
    BaseMenuBar.setAnimating(this.menuBar, false);
  }

  public final void onAnimationRepeat(Animation animation)
  {
  }

  public final void onAnimationStart(Animation animation)
  {
    BaseMenuBar.setAnimating(this.menuBar, true);
  }
}
