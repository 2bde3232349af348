/*
 * Touch listener that hides the activity menu and the popup panel on every touch. When the search
 * box holds no text, it collapses the box to wrap-content width, makes it unfocusable, clears the
 * editing flag and hides the keyboard using the box's own window token.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.zhui.client3543567.view.WeShopShopHomeView;

public final class SearchBoxResetTouchListener implements View.OnTouchListener {
    private WeShopShopHomeView view;

    public SearchBoxResetTouchListener(WeShopShopHomeView view) {
      this.view = view;
   }

   public final boolean onTouch(View v, MotionEvent event) {
      WeShopShopHomeView.getActivity(this.view).hideMenu();
      WeShopShopHomeView.getPopupPanel(this.view).hide();
      // Whitespace-only text counts as empty.
      if("".equals(WeShopShopHomeView.getSearchEdit(this.view).getText().toString().trim())) {
         // The params are changed in place and then set again, so the layout applies the new
         // width.
         RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchEdit(this.view).getLayoutParams();
         params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
         WeShopShopHomeView.getSearchEdit(this.view).setLayoutParams(params);
         WeShopShopHomeView.getSearchEdit(this.view).setFocusable(false);
         WeShopShopHomeView.setEditing(this.view, false);
         ((InputMethodManager)WeShopShopHomeView.getActivity(this.view).getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(WeShopShopHomeView.getSearchEdit(this.view).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      }

      // Returning false leaves the touch unconsumed, so the touched view still handles it in the
      // normal way.
      return false;
   }
}
