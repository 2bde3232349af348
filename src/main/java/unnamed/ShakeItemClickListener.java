/*
 * On a tap, runs the first action of the shake view's current result through MessageHelper; an
 * empty action list makes get(0) throw.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.CShakeView;

final class ShakeItemClickListener implements View.OnClickListener {
	private ShakeHolder holder;

	ShakeItemClickListener(ShakeHolder shakeHolder) {
		holder = shakeHolder;
	}

	@Override
	public final void onClick(View view) {
		MessageHelper.handleAction(CShakeView.getContext(holder.shakeView), (ActionItem)CShakeView.getShakeResult(holder.shakeView).actions.get(0), null);
	}
}
