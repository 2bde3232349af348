/*
 * Adapts an order detail model for a list view, turning each entry of its items list into one row.
 * A row whose item has goods uses the order item layout, with an image, title, status,
 * description, order title, total and up to two action buttons. A row without goods uses the
 * summary layout, filled from the model's address and summary rather than from the item. The click
 * listeners for the row and its buttons each receive that row's item.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.WeShopOrderDetailPage;

public final class OrderItemAdapter extends BaseAdapter
{
    private LayoutInflater inflater;

    /**
     * 订单详情数据
     */
    private OrderDetailModel orderData;

    /**
     * Provides the image loader, strings and colors used while binding rows.
     */
    BaseActivity activity;

    /**
     * The owner page is not stored. data must have a non-null items list, because getCount reads
     * its size.
     */
    public OrderItemAdapter(WeShopOrderDetailPage owner, BaseActivity activ, OrderDetailModel data)
    {
        this.activity = activ;
        this.inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.orderData = data;
    }

    public final int getCount()
    {
        // Goods rows and summary rows are both counted.
        return this.orderData.items.size();
    }

    public final Object getItem(int item)
    {
        return this.orderData.items.get(item);
    }

    public final long getItemId(int id)
    {
        // The position serves as the id, so an id follows the position and not the item.
        return id;
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // The cast requires every entry to be an OrderItem. A null entry returns the given
        // convertView unchanged.
        OrderItem info = (OrderItem)orderData.items.get(position);
        if (info == null)
        {
            return convertView;
        }
        if (info.goods != null)
        {
            OrderItemViewHolder holder = null;
            // A recycled view is reused only when it carries a holder tag; otherwise a fresh
            // layout is inflated and its child views are looked up.
            if ((null == convertView) || (null == convertView.getTag()))
            {
                holder = new OrderItemViewHolder(this);
                convertView = inflater.inflate(R.layout.laypout_order_item, null);

                holder.image = (ImageView)convertView.findViewById(R.id.order_item_image);
                holder.title = (TextView)convertView.findViewById(R.id.order_item_title);
                holder.status = (TextView)convertView.findViewById(R.id.order_item_status);
                holder.description = (TextView)convertView.findViewById(R.id.order_item_detail);
                holder.orderTitle = (TextView)convertView.findViewById(R.id.order_title);
                holder.totalPrice = (TextView)convertView.findViewById(R.id.order_item_sum);
                holder.firstButton = (TextView)convertView.findViewById(R.id.order_handle_1);
                holder.secondButton = (TextView)convertView.findViewById(R.id.order_handle_2);
            }
            else
            {
                holder = (OrderItemViewHolder)convertView.getTag();
            }

            // 绑定好展示项
            activity.imageLoader.displayImage(activity, ApiClient
                    .getImageUrl(this.activity, info.imageUrl, 0, 0), holder.image, 0, 0, null, 0);
            // A null or empty title hides the title view; otherwise the view is made visible
            // again, which matters when a reused row had hidden it.
            if ((info.title == null) || info.title.equals(""))
            {
                holder.title.setVisibility(View.GONE);
            }
            else
            {
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(info.title);
            }
            holder.status.setText(info.status);
            holder.description.setText(info.description);
            holder.orderTitle.setText(info.order.getTitle());
            // The total is the bill_cost_sum string followed directly by the price, with no
            // separator added.
            holder.totalPrice.setText(this.activity.getString(R.string.bill_cost_sum) + info.totalPrice);

            // A null actions list hides both buttons; an empty list hides them through the size
            // checks below.
            if (null == info.actions)
            {
                holder.firstButton.setVisibility(View.GONE);
                holder.secondButton.setVisibility(View.GONE);
            }
            else
            {
                if ((info.actions.size() > 0) && (null != info.actions.get(0)))
                {
                    holder.firstButton.setVisibility(View.VISIBLE);
                    holder.firstButton.setText(((ActionItem)info.actions.get(0)).title);
                    // Action types 244 and 245 get the middle button shape and color; every other
                    // type gets the first button shape with white text. The second button follows
                    // the same rule.
                    if ((((ActionItem)info.actions.get(0)).actionType == 244) || (((ActionItem)info.actions.get(0)).actionType == 245))
                    {
                        holder.firstButton
                                .setBackgroundResource(R.drawable.middle_button_shape);
                        holder.firstButton.setTextColor(activity.getResources().getColor(R.color.middle_button_font_common));
                    }
                    else
                    {
                        holder.firstButton.setBackgroundResource(R.drawable.first_button_shape);
                        holder.firstButton.setTextColor(Color.WHITE);
                    }
                    // Each binding creates a new listener that holds this row's item, so a reused
                    // button acts on the item bound last.
                    holder.firstButton.setOnClickListener(new OrderButtonClickListener(this, info));
                }
                else
                {
                    holder.firstButton.setVisibility(View.GONE);
                }

                // The second button shows only when a second, non-null action exists; actions
                // after the second are never displayed.
                if ((info.actions.size() > 1)  && (null != info.actions.get(1)))
                {
                    holder.secondButton.setVisibility(View.VISIBLE);
                    holder.secondButton.setText(((ActionItem)info.actions.get(1)).title);
                    if ((((ActionItem)info.actions.get(1)).actionType == 244) || (((ActionItem)info.actions.get(1)).actionType == 245))
                    {
                        holder.secondButton
                                .setBackgroundResource(R.drawable.middle_button_shape);
                        holder.secondButton.setTextColor(activity.getResources().getColor(R.color.middle_button_font_common));
                    }
                    else
                    {
                        holder.secondButton.setBackgroundResource(R.drawable.first_button_shape);
                        holder.secondButton.setTextColor(Color.WHITE);
                    }
                    holder.secondButton.setOnClickListener(new OrderSecondButtonClickListener(this, info));
                }
                else
                {
                    holder.secondButton.setVisibility(View.GONE);
                }
            }

            // The whole goods row gets an OrderGoodsClickListener for its item; summary rows get
            // no row listener here.
            convertView.setOnClickListener(new OrderGoodsClickListener(this, info));
        }
        else
        {
            // Every row without goods shows the same address and summary from the model, whatever
            // its item holds.
            OrderSummaryViewHolder holder = null;
            if ((null == convertView) || (null == convertView.getTag()))
            {
                holder = new OrderSummaryViewHolder(this);
                convertView = inflater.inflate(R.layout.layout_order_item_summary, null);
                holder.addressTitle = (TextView)convertView.findViewById(R.id.order_address_title);
                holder.addressName = (TextView)convertView.findViewById(R.id.order_address_name);
                holder.addressDetail = (TextView)convertView.findViewById(R.id.order_address_detail);
                holder.summaryTitle = (TextView)convertView.findViewById(R.id.order_detail_title);
                holder.summaryContent = (TextView)convertView.findViewById(R.id.order_detail_content);
            }
            else
            {
                holder = (OrderSummaryViewHolder)convertView.getTag();
            }

            // The model's address and summary must be non-null whenever an item has no goods.
            holder.addressTitle.setText(this.orderData.address.title);
            holder.addressName.setText(this.orderData.address.name);
            holder.addressDetail.setText(this.orderData.address.detail);
            holder.summaryTitle.setText(this.orderData.summary.title);
            holder.summaryContent.setText(this.orderData.summary.content);
        }

        return convertView;
    }
}
