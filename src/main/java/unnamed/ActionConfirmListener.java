/*
 * Handles the positive button of a confirmation dialog for an order's second action. It completes
 * that action's parameter string from the order's first item and its seller, marks the action
 * confirmed, and passes it to MessageHelper with the order view's action callback.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3543567.view.WeShopMyOrderView;

final class ActionConfirmListener implements DialogInterface.OnClickListener {
	private OrderSecondActionListener owner;
	
	ActionConfirmListener(OrderSecondActionListener action){
		this.owner = action;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Each key is appended only when it is absent, so confirming the same order again does not
		// duplicate parameters. The action item is changed in place, and the order must have at
		// least two actions and one item.
		if (((ActionItem) this.owner.order.actions.get(1)).actionParam.indexOf("itemid") < 0) {
            ((ActionItem) this.owner.order.actions.get(1)).actionParam += "&itemid=" + ((OrderItem) this.owner.order.items.get(0)).itemId;
        }
        if (((ActionItem) this.owner.order.actions.get(1)).actionParam.indexOf("OID") < 0) {
        	((ActionItem) this.owner.order.actions.get(1)).actionParam += "&OID=" + ((OrderItem) this.owner.order.items.get(0)).orderId;
        }
        if (((ActionItem) this.owner.order.actions.get(1)).actionParam.indexOf("toUID") < 0) {
        	((ActionItem) this.owner.order.actions.get(1)).actionParam += "&toUID=" + this.owner.order.sellerUserId;
        }
        ((ActionItem) this.owner.order.actions.get(1)).confirmed = true;
        MessageHelper.handleAction(this.owner.adapter.activity, (ActionItem) this.owner.order.actions.get(1), WeShopMyOrderView.getActionCallback(this.owner.adapter.myOrderView), null, null);
	}
}
