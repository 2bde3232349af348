/*
 * Follows the same steps as SearchBoxResetTouchListener. Each touch hides the activity menu and
 * the popup panel, and an empty or whitespace-only search box is shrunk to wrap-content, made
 * unfocusable, taken out of editing mode and has its keyboard hidden.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import cn.zhui.client3543567.view.WeShopShopHomeView;

public final class SearchBoxTouchListener implements View.OnTouchListener {
    private WeShopShopHomeView view;

    public SearchBoxTouchListener(WeShopShopHomeView view) {
      this.view = view;
   }

   public final boolean onTouch(View v, MotionEvent event) {
      WeShopShopHomeView.getActivity(this.view).hideMenu();
      WeShopShopHomeView.getPopupPanel(this.view).hide();
      // Any non-blank text keeps the box expanded and editable; only the menu and the panel are
      // hidden.
      if("".equals(WeShopShopHomeView.getSearchEdit(this.view).getText().toString().trim())) {
         RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchEdit(this.view).getLayoutParams();
         params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
         WeShopShopHomeView.getSearchEdit(this.view).setLayoutParams(params);
         WeShopShopHomeView.getSearchEdit(this.view).setFocusable(false);
         WeShopShopHomeView.setEditing(this.view, false);
         ((InputMethodManager)WeShopShopHomeView.getActivity(this.view).getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(WeShopShopHomeView.getSearchEdit(this.view).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
      }

      // False lets the event pass on to the view's own touch handling.
      return false;
   }
}
