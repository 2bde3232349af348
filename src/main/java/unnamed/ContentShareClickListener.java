/*
 * Click handler that opens ShareActivity for the given action item, passing the item under
 * "ActionItem" and the share title under "Title"; no other field of the share info is sent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3543567.ShareActivity;
import cn.zhui.client3543567.view.ContentShowView;

public final class ContentShareClickListener implements View.OnClickListener {
    private ActionItem item;
    private ShareInfo info;
    private ContentShowView view;

    public ContentShareClickListener(ContentShowView view, ActionItem item, ShareInfo share) {
        this.view = view;
        this.item = item;
        this.info = share;
    }

    public final void onClick(View v) {
        Intent shareit = new Intent(this.view.context, ShareActivity.class);
        // putExtra accepts the item only as a Serializable or Parcelable type.
        shareit.putExtra("ActionItem", this.item);
        shareit.putExtra("Title", this.info.title);
        this.view.context.startActivity(shareit);
    }
}
