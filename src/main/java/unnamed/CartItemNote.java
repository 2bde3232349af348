package unnamed;

import cn.zhui.client3543567.view.WeShopOrderCartView;

/**
 * A flag and a note that starts empty.
 */
public final class CartItemNote {
	public int flag;
	String note = "";

	public CartItemNote(WeShopOrderCartView weShopOrderCartView) {
	}

	/** The note as its shop's row shows it. */
	public String format() {
		return note.equals("") ? "给卖家留言" : "留言：" + note;
	}
}
