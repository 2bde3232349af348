/*
 * Touch handler for the home view that first hides the activity menu. It then collapses an empty
 * search box: the width goes back to wrap-content, the box becomes unfocusable, the editing flag
 * is cleared and the keyboard is hidden. Unlike the two View.OnTouchListener versions, it leaves
 * the popup panel alone and takes the window token from the focused view.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.zhui.client3543567.view.WeShopShopHomeView;

public final class SearchBoxGestureListener implements TouchEventHandler {
    private WeShopShopHomeView view;

    public SearchBoxGestureListener(WeShopShopHomeView view) {
      this.view = view;
   }

   @Override
   public final void onTouch(MotionEvent ev) {
      WeShopShopHomeView.getActivity(this.view).hideMenu();
      if("".equals(WeShopShopHomeView.getSearchEdit(this.view).getText().toString().trim())) {
         // The existing params object is edited in place and then set again, so the layout picks
         // up the new width.
         RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchEdit(this.view).getLayoutParams();
         // The box collapses only when the trimmed text is empty.
         params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
         WeShopShopHomeView.getSearchEdit(this.view).setLayoutParams(params);
         // Once focusability is dropped, the box cannot take focus again until other code turns it
         // back on.
         WeShopShopHomeView.getSearchEdit(this.view).setFocusable(false);
         WeShopShopHomeView.setEditing(this.view, false);
         ((InputMethodManager)WeShopShopHomeView.getActivity(this.view).getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(WeShopShopHomeView.getActivity(this.view).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      }

   }
}
