/*
 * Tracks the menu bar's hide animation. It marks the bar as animating while it plays, and as
 * hidden and idle when it ends.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client3543567.view.BaseMenuBar;

public final class MenuHideAnimationListener
  implements Animation.AnimationListener
{
  private BaseMenuBar menuBar;

  public MenuHideAnimationListener(BaseMenuBar menuBar)
  {
    this.menuBar = menuBar;
  }

  public final void onAnimationEnd(Animation animation)
  {
    // The menu counts as hidden only after the animation ends, not when it starts.
    BaseMenuBar.setMenuShown(this.menuBar, false);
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
