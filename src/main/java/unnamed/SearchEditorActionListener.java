/*
 * Starts a search when the keyboard's search key is pressed. It flags the search as started,
 * leaves editing mode, hides the keyboard, resets the page counter to 0 and asks the view to
 * search the current category with the typed text. Afterwards the keyword field and the box are
 * cleared and the box is collapsed, so each search begins from an empty box.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3543567.view.WeShopShopHomeView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    private WeShopShopHomeView view;

    public SearchEditorActionListener(WeShopShopHomeView view) {
      this.view = view;
   }

   public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
      // Any other editor action is ignored, and false is returned.
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
         WeShopShopHomeView.setSearchStarted(this.view, true);
         WeShopShopHomeView.setEditing(this.view, false);
         ((InputMethodManager)WeShopShopHomeView.getActivity(this.view).getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(WeShopShopHomeView.getActivity(this.view).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
         // The page counter is reset before the search; ShopItemSearchTask sends this counter as
         // CurrentPage.
         WeShopShopHomeView.setCurrentPage(this.view, 0);
         if(!WeShopShopHomeView.getSearchEdit(view).getText().equals("")) 
            WeShopShopHomeView.setKeywords(this.view, WeShopShopHomeView.getSearchEdit(this.view).getText().toString());
	     else 
            WeShopShopHomeView.setKeywords(this.view, "");
         
         // The tag argument is empty, so only the category and the keywords narrow the search.
         this.view.searchItems(WeShopShopHomeView.getCategoryId(this.view), "", WeShopShopHomeView.getKeywords(this.view));
         // Keywords are cleared once searchItems has received them, so getKeywords does not return
         // them for a later search.
         WeShopShopHomeView.setKeywords(this.view, "");
         RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)WeShopShopHomeView.getSearchEdit(this.view).getLayoutParams();
         // Shrinks the box back to its collapsed width.
         params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
         // The text is emptied before the params are set, so the collapsed box shows no leftover
         // query.
         WeShopShopHomeView.getSearchEdit(this.view).setText("");
         WeShopShopHomeView.getSearchEdit(this.view).setLayoutParams(params);
         WeShopShopHomeView.getSearchEdit(this.view).setFocusable(false);
      }

      // Returning false reports the action to the TextView as unhandled.
      return false;
   }
}
