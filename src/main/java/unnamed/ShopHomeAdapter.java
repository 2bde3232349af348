/*
 * Binds a two-column shop home grid in which each ShopHomeItem fills one row with a left and an
 * optional right PersonalCenterMenuItem. getView reuses rows through a ShopHomeViewHolder tag and
 * sizes each image box from the view width. It loads each side's first image URL through the
 * activity's image loader and sets the title, the subtitle text and a click listener for each
 * side. A missing right item hides the right half while keeping its space.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.view.WeShopShopHomeView;

import java.util.ArrayList;

public final class ShopHomeAdapter extends BaseAdapter {
    private WeShopShopHomeView shopHomeView;
    /**
     * Package-visible so the left and right click listeners can reach the activity.
     */
    BaseActivity activity;
    private LayoutInflater inflater;
    private ArrayList<ShopHomeItem> items = new ArrayList<ShopHomeItem>();

    public ShopHomeAdapter(WeShopShopHomeView shopHomeView, BaseActivity activity, ArrayList<ShopHomeItem> items) {
        this.shopHomeView = shopHomeView;
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(this.activity);
    }

    /**
     * This only swaps the list reference; the list view shows the new list only after the caller
     * invokes notifyDataSetChanged.
     */
    public final void setItems(ArrayList<ShopHomeItem> arrayList) {
        items = arrayList;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewgroup) {
        PersonalCenterMenuItem leftItem = ((ShopHomeItem) items.get(position)).left;
        PersonalCenterMenuItem rightItem = ((ShopHomeItem) items.get(position)).right;
        ShopHomeViewHolder viewHolder;
        // A holder is built only for a fresh view; a recycled view must have been made by this
        // adapter, since its tag is cast straight to ShopHomeViewHolder.
        if (view == null) {
            viewHolder = new ShopHomeViewHolder(shopHomeView);
            view = inflater.inflate(R.layout.shop_home_item, null);
            viewHolder.leftContainer = ((LinearLayout) view.findViewById(R.id.left_container));
            viewHolder.leftImage = ((ImageView) view.findViewById(R.id.left_image));
            viewHolder.leftTitle = ((TextView) view.findViewById(R.id.left_title));
            viewHolder.leftPrice = ((TextView) view.findViewById(R.id.left_Price));
            viewHolder.leftImageBox = ((RelativeLayout) view.findViewById(R.id.left_image_box));
            viewHolder.rightImageBox = ((RelativeLayout) view.findViewById(R.id.right_image_box));
            viewHolder.rightContainer = ((LinearLayout) view.findViewById(R.id.right_container));
            viewHolder.rightImage = ((ImageView) view.findViewById(R.id.right_image));
            viewHolder.rightTitle = ((TextView) view.findViewById(R.id.right_title));
            viewHolder.rightPrice = ((TextView) view.findViewById(R.id.right_Price));
            view.setTag(viewHolder);
        } else {
            viewHolder = (ShopHomeViewHolder) view.getTag();
        }
        if (leftItem == null) {
            return null;
        }
        RelativeLayout.LayoutParams leftImageParams;
        LinearLayout.LayoutParams leftimageBoxParams;
        leftImageParams = (RelativeLayout.LayoutParams) viewHolder.leftImage.getLayoutParams();
        leftimageBoxParams = (LinearLayout.LayoutParams) viewHolder.leftImageBox.getLayoutParams();
        // Box and image get the same height, half the view width minus 30dp. Example: a width of
        // 720 with dipToPx(30) returning 60 gives (720 - 60) / 2 = 330; integer division drops the
        // odd half, so a width of 719 gives 329.
        leftImageParams.height = ((WeShopShopHomeView.getViewWidth(shopHomeView) - NetworkUtils.dipToPx(activity, 30.0F)) / 2);
        leftimageBoxParams.height = ((WeShopShopHomeView.getViewWidth(shopHomeView) - NetworkUtils.dipToPx(activity, 30.0F)) / 2);
        // The changed params are set back so the new heights take effect on the next layout pass.
        viewHolder.leftImageBox.setLayoutParams(leftimageBoxParams);
        viewHolder.leftImage.setLayoutParams(leftImageParams);
        // The image is requested at half the width minus 15dp, slightly larger than the
        // 30dp-margin box, and only the first URL in images is used, so that list must not be
        // empty.
        activity.imageLoader.displayImage(activity, ApiClient.getImageUrl(activity,
                (String) leftItem.images.get(0), ((WeShopShopHomeView.getViewWidth(shopHomeView) - NetworkUtils
                        .dipToPx(activity, 15.0F)) / 2), 0), viewHolder.leftImage, ((WeShopShopHomeView.getViewWidth(shopHomeView) - NetworkUtils.dipToPx(
                        activity, 15.0F)) / 2), ((WeShopShopHomeView.getViewWidth(shopHomeView) - NetworkUtils.dipToPx(activity, 15.0F)) / 2),
                null, 0);
        viewHolder.leftTitle.setText(leftItem.title);
        viewHolder.leftPrice.setText(leftItem.subtitle.getText());
        // A new listener on each bind ties the container to the current item, not to the one a
        // recycled row showed before.
        viewHolder.leftContainer.setOnClickListener(new ShopHomeLeftClickListener(this, leftItem));
        if (rightItem == null) {
            // INVISIBLE rather than GONE keeps the right half's space in the layout, and the early
            // return skips binding the absent item.
            viewHolder.rightContainer.setVisibility(View.INVISIBLE);
            return view;
        }
        // Made visible again because a recycled row may have hidden this half for an earlier row
        // with no right item.
        viewHolder.rightContainer.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams rightImageParams = (RelativeLayout.LayoutParams) viewHolder.rightImage.getLayoutParams();
        LinearLayout.LayoutParams rightimageBoxParams = (LinearLayout.LayoutParams) viewHolder.rightImageBox.getLayoutParams();
        // Same sizing as the left side, (width - 30dp) / 2 for both box and image, so the two
        // columns match.
        rightImageParams.height = ((WeShopShopHomeView.getViewWidth(shopHomeView) - NetworkUtils.dipToPx(activity, 30.0F)) / 2);
        rightimageBoxParams.height = ((WeShopShopHomeView.getViewWidth(shopHomeView) - NetworkUtils.dipToPx(activity, 30.0F)) / 2);
        viewHolder.rightImageBox.setLayoutParams(rightimageBoxParams);
        viewHolder.rightImage.setLayoutParams(rightImageParams);

        // As on the left, the request and target sizes are (width - 15dp) / 2, and only the first
        // image URL is used.
        activity.imageLoader.displayImage(activity, ApiClient.getImageUrl(activity, (String) rightItem.images.get(0),
                (WeShopShopHomeView.getViewWidth(shopHomeView) - NetworkUtils.dipToPx(activity, 15.0F)) / 2, 0),
                viewHolder.rightImage, (WeShopShopHomeView.getViewWidth(shopHomeView) - NetworkUtils.dipToPx(activity, 15.0F)) / 2,
                (WeShopShopHomeView.getViewWidth(shopHomeView) - NetworkUtils.dipToPx(activity, 15.0F)) / 2, null, 0);
        viewHolder.rightTitle.setText(rightItem.title);
        viewHolder.rightPrice.setText(rightItem.subtitle.getText());
        viewHolder.rightContainer.setOnClickListener(new ShopHomeRightClickListener(this, rightItem));

        return view;
    }

}
