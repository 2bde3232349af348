/*
 * On any result for request code 60234, and only if the view's reload flag is set, clears the flag
 * and starts PersonalCenterReloadTask on a new thread. The result code is not checked. Because the
 * flag is cleared before the thread starts, a second callback does nothing until the flag is set
 * again.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3543567.view.WeShopPersonalCenterView;

public final class PersonalCenterResultHandler implements ActivityResultCallback
{
final WeShopPersonalCenterView view;

public PersonalCenterResultHandler(WeShopPersonalCenterView view)
{
this.view = view;
}

@Override
public final void onActivityResult(int requestCode, int resultCode, Intent data) 
{
if(requestCode==60234 && WeShopPersonalCenterView.needsReload(this.view))
{
WeShopPersonalCenterView.setReloadFlag(this.view, false);
new Thread(new PersonalCenterReloadTask(this)).start();
}
}
}
