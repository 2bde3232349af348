/*
 * Groups the widgets of one comment row with the comment it shows now. The fields are
 * package-visible, so the list code in this package sets and reads them directly.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3543567.component.LayoutImageView;
import cn.zhui.client3543567.view.WeShopCommentListView;

//评论列表中单条评论所用的控件
public final class CommentViewHolder 
{
    ImageView avatarView;
    TextView nameView;
    ImageView imageView;
    TextView countView;
    TextView contentView;
    ImageView picView;
    TextView replyView;
    LinearLayout layout;
    TextView timeView;
    LayoutImageView imageListView;
    /** The comment that the row shows now. */
    CommentItem comment;

    /**
     * The view argument is not kept, so every field starts null.
     */
    CommentViewHolder(WeShopCommentListView view) {}
}
