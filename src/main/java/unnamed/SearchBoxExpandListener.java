package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import cn.zhui.client3543567.view.WeShopShopHomeView;

import java.util.Timer;

/**
 * A tap on the collapsed search box widens it to the full width, gives it the focus and brings up
 * the keyboard.
 */
public final class SearchBoxExpandListener implements View.OnClickListener {
	private WeShopShopHomeView view;

	public SearchBoxExpandListener(WeShopShopHomeView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// A tap while the box is already wide does nothing, so the keyboard timer is not scheduled
		// twice.
		if (!WeShopShopHomeView.isEditing(view)) {
			WeShopShopHomeView.setEditing(view, true);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) WeShopShopHomeView.getSearchEdit(view).getLayoutParams();
			params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			// The new width is applied through the UI handler.
			WeShopShopHomeView.getUiHandler(view).post(new LayoutParamsUpdater(view, params));
			WeShopShopHomeView.getSearchEdit(view).setFocusableInTouchMode(true);
			WeShopShopHomeView.getSearchEdit(view).requestFocus();
			// The keyboard comes 300 ms later, after the box has the focus.
			new Timer().schedule(new SoftInputToggler(view), 300);
		}
	}
}
