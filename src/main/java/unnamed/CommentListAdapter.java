/*
 * Binds each CommentItem in the shared comments list to a row of the comment list. A row is
 * inflated once, its child views are cached in a CommentViewHolder stored as the view's tag, and
 * that holder is reused when the row is recycled. Binding shows or hides each part according to
 * the comment's fields and chooses between the approve counter and the reply icon by the list
 * view's action type. Each bind also attaches fresh delete, reply, approve and user click
 * listeners that capture the current comment and position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.component.LayoutImageView;
import cn.zhui.client3543567.view.WeShopCommentListView;

import java.util.ArrayList;

public final class CommentListAdapter extends ArrayAdapterBase
{
    /**
     * Avatar width and height in pixels, computed once from 40 by NetworkUtils.dipToPx and used
     * both in the image URL and in the loader call.
     */
    private int avatarSize;
    /**
     * Supplies resources, the image loader and the default image, and is what the click listeners
     * use as their activity.
     */
    BaseActivity activity;
    private LayoutInflater inflater;
    /**
     * The same list the list view appends to and clears, so getCount and getItem see those changes
     * after notifyDataSetChanged.
     */
    ArrayList comments;
    /**
     * Lets the click listeners and posted tasks reach the list view's dialog, handler, input and
     * comments.
     */
    final WeShopCommentListView commentListView;
    
    public CommentListAdapter(WeShopCommentListView commentListView,
            BaseActivity activity, ScrollStateListener scrollListener, ArrayList comments)
    {
        super(activity, scrollListener, comments);
        this.commentListView = commentListView;
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
        this.comments = comments;
        this.avatarSize = NetworkUtils.dipToPx(this.activity, 40.0F);
    }
    
    @Override
    public final int getCount()
    {
        return this.comments.size();
    }
    
    @Override
    public final Object getItem(int position)
    {
        return this.comments.get(position);
    }
    
    @Override
    public final long getItemId(int position)
    {
        // Ids are plain positions, so after a comment is removed every later row takes a new id.
        return position;
    }
    
    /**
     * When the comment or its avatarUrl is null, nothing is bound and convertView is returned as
     * given, which may be null.
     */
    @Override
    public final View createItemView(int position, View convertView, ViewGroup parent)
    {
        CommentViewHolder holder;
        CommentItem comment = (CommentItem)this.comments.get(position);
        if ((comment != null) && (comment.avatarUrl != null))
        {
            // Only a tagged view carries a holder, so an untagged recycled view is treated like a
            // missing one and a fresh row is inflated.
            if ((convertView == null) || (convertView.getTag() == null))
            {
                convertView = this.inflater.inflate(R.layout.comment_list_item, null);
                holder = new CommentViewHolder(commentListView);
                // The child views are looked up once here; recycled rows take them from the tag
                // and skip these lookups.
                holder.avatarView = ((ImageView)convertView.findViewById(R.id.avatar));
                holder.nameView = ((TextView)convertView.findViewById(R.id.name));
                holder.imageView = ((ImageView)convertView.findViewById(R.id.identity_type));
                holder.timeView = ((TextView)convertView.findViewById(R.id.time));
                holder.contentView = ((TextView)convertView.findViewById(R.id.content));
                holder.picView = ((ImageView)convertView.findViewById(R.id.pic));
                holder.replyView = ((TextView)convertView.findViewById(R.id.sub_view));
                holder.imageListView = ((LayoutImageView)convertView.findViewById(R.id.content_images));
                holder.countView = (TextView) convertView.findViewById(R.id.approve_count);
                holder.layout = (LinearLayout) convertView.findViewById(R.id.approve_layout);
                convertView.setTag(holder);
            }
            else
            {
                // A recycled row keeps its holder, but every field below is set again so nothing
                // from the previous comment stays visible.
                holder = (CommentViewHolder)convertView.getTag();
            }
            // Records which comment the row shows now; CommentApprovalSuccessTask compares against
            // it before writing a new count.
            holder.comment = comment;
            // Action type 222 shows the approve layout with text such as the approve label
            // followed by " 5" for five approvals, and hides the reply icon; any other type shows
            // the reply icon and hides the approve layout.
            if (WeShopCommentListView.getActionItem(commentListView).actionType == 222)
            {
                holder.layout.setVisibility(View.VISIBLE);
                holder.picView.setVisibility(View.GONE);
                holder.countView.setText(activity.getResources().getString(
                        R.string.comment_list_loading_approve) + " " + comment.approveCount);
            }
            else
            {
                holder.picView.setVisibility(View.VISIBLE);
                holder.layout.setVisibility(View.GONE);
            }
            // A null or empty image list hides the image strip.
            if ((comment.images == null) || (comment.images.size() <= 0))
            {
                holder.imageListView.setVisibility(View.GONE);
            }
            else
            {
                holder.imageListView.setVisibility(View.VISIBLE);
                holder.imageListView.setImageResource(activity, comment.images);
            }
            // avatarUrl was checked non-null above; an empty string hides the avatar instead of
            // requesting an image.
            if (!comment.avatarUrl.equals(""))
            {
                holder.avatarView.setVisibility(View.VISIBLE);
                // The same avatarSize is used for the requested image size and the displayed size,
                // giving a square avatar.
                activity.imageLoader.displayImage(activity,
                        ApiClient.getImageUrl(activity, comment.avatarUrl,
                                this.avatarSize, this.avatarSize),
                        holder.avatarView, activity.defaultImage, this.avatarSize,
                        this.avatarSize, null, 0);
            }
            else
            {
                holder.avatarView.setVisibility(View.GONE);
            }
            if (!comment.userName.equals(""))
            {
                holder.nameView.setVisibility(View.VISIBLE);
                holder.nameView.setText(comment.userName);
            }
            else
            {
                holder.nameView.setVisibility(View.GONE);
            }
            // identityType 0 hides the badge, 1 shows id_e, and any other value shows id_b.
            if (comment.identityType != 0)
            {
                holder.imageView.setVisibility(View.VISIBLE);
                if (comment.identityType == 1)
                {
                    holder.imageView.setImageResource(R.drawable.id_e);
                }
                else
                {
                    holder.imageView.setImageResource(R.drawable.id_b);
                }
            }
            else
            {
                holder.imageView.setVisibility(View.GONE);
            }
            // An empty time or content hides its view instead of leaving a blank line.
            if (!comment.time.equals(""))
            {
                holder.timeView.setVisibility(View.VISIBLE);
                holder.timeView.setText(comment.time);
            }
            else
            {
                holder.timeView.setVisibility(View.GONE);
            }
            if (!comment.content.equals(""))
            {
                holder.contentView.setVisibility(View.VISIBLE);
                holder.contentView.setText(comment.content);
            }
            else
            {
                holder.contentView.setVisibility(View.GONE);
            }
            // The delete view is shown and wired only for deletable comments; for other comments
            // it is hidden.
            if (comment.deletable)
            {
                holder.replyView.setVisibility(View.VISIBLE);
                // The delete listener gets the position so the removal animation can find the row
                // on screen.
                holder.replyView.setOnClickListener(new CommentDeleteClickListener(this, comment, position));
            }
            else
            {
                holder.replyView.setVisibility(View.GONE);
            }
            // New listeners are set on every bind and replace the ones from the row's previous
            // comment.
            holder.picView.setOnClickListener(new CommentReplyClickListener(this, comment, position));
            // The approve listener gets the holder so a successful approval can update this row's
            // counter in place.
            holder.layout.setOnClickListener(new CommentApproveClickListener(this, comment, holder));
            holder.avatarView.setOnClickListener(new CommentUserClickListener(this, comment));
        }
        // May be null when the comment could not be bound.
        return convertView;
    }
}
