/*
 * Caches one address row's text views so AddressListAdapter looks them up only once per inflated
 * row; the constructor argument is unused.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3543567.view.WeShopReceiverAddressMgtView;

public final class AddressViewHolder {
    TextView addressText;
    TextView defaultTag;
    TextView editButton;
    TextView itemLayout;
    TextView nameText;

    AddressViewHolder(WeShopReceiverAddressMgtView receiverAddressMgtView) {
    }
}
