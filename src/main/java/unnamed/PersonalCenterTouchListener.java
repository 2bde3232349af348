/*
 * Drives the pull-down of the personal center content from touch events, using the offset stored
 * in the view's touch state. A move with a negative offset shifts the content's top margin and
 * shows the menu once the offset passes -100. On release the menu is shown or hidden, and
 * MarginAnimTask animates the margin back.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.zhui.client3543567.view.WeShopPersonalCenterView;

public final class PersonalCenterTouchListener implements View.OnTouchListener
{
private WeShopPersonalCenterView view;

public PersonalCenterTouchListener(WeShopPersonalCenterView view)
{
this.view = view;
}

@Override
public final boolean onTouch(View v, MotionEvent event) 
{
if (event.getAction() == MotionEvent.ACTION_UP)
{
// On release, an offset below -100 opens the menu through showMenu; any other offset hides the
// menu view.
if(WeShopPersonalCenterView.getTouchState(this.view).offset< -100)
{
WeShopPersonalCenterView.showMenu(this.view);
}
else
{
WeShopPersonalCenterView.getMenuView(this.view).setVisibility(View.GONE);
}
}

LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)WeShopPersonalCenterView.getContentLayout(this.view).getLayoutParams();				
// An ACTION_UP never enters this branch. It falls into the release handling below, after the menu
// decision above.
if(WeShopPersonalCenterView.getTouchState(this.view).offset< 0 && event.getAction() == MotionEvent.ACTION_MOVE)
{

if(WeShopPersonalCenterView.getTouchState(this.view).offset< -100)
{
WeShopPersonalCenterView.getMenuView(this.view).setVisibility(View.VISIBLE);
}

//拖动微店主界面 
params.setMargins(0, -(NetworkUtils.dipToPx(WeShopPersonalCenterView.getContext(this.view), 150.0F)+WeShopPersonalCenterView.getTouchState(this.view).offset/2), 0, 0);
// With dipToPx returning 300 and an offset of -200, the margin set above is -(300 + -100) = -200,
// so the content moves by half the drag.
WeShopPersonalCenterView.getContentLayout(this.view).setLayoutParams(params);
}
else
{
if (event.getAction() == MotionEvent.ACTION_UP|| event.getAction() == MotionEvent.ACTION_OUTSIDE)
{
//手指释放屏幕之后 启动回弹
LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) WeShopPersonalCenterView.getContentLayout(this.view).getLayoutParams();
// step is the distance still left. For example, with dipToPx returning 300 and a topMargin of
// -200, step is 300 - 200 = 100, which is passed to MarginAnimTask together with -10.
int step = NetworkUtils.dipToPx(WeShopPersonalCenterView.getContext(this.view), 150.0F)-Math.abs(lparams.topMargin);

new MarginAnimTask(this.view).execute(step,-10);
}	
}

// Returning false leaves the event unconsumed, so the touched view's own handling still runs.
return false;
}
}
