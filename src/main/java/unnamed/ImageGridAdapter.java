/*
 * Backs a grid of user thumbnails on the shop detail page. Each list entry is cast to UserImage
 * and shown in a new square ImageView loaded through the activity's imageLoader. A click on the
 * thumbnail runs ShopUserClickListener with that item. detailView is package-visible so that
 * listener can reach the page's activity.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3543567.view.WeShopDetailPageView;

import java.util.ArrayList;

//商户详情页中的图片列表；用BaseAdapter定义；
public final class ImageGridAdapter extends BaseAdapter
{
    private ArrayList items;

    final WeShopDetailPageView detailView;

    public ImageGridAdapter(WeShopDetailPageView detailView, ArrayList dataSource)
    {
        this.detailView = detailView;
        items = dataSource;
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        // The position serves as the id, so an id follows its place in the list, not its item.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        UserImage item = (UserImage)items.get(position);

        // A null entry returns convertView unchanged, which may be null. Non-null entries always
        // get a new ImageView, and convertView is never reused.
        if (item != null)
        {
            ImageView view = new ImageView(WeShopDetailPageView.getActivity(detailView));

            // Each thumbnail is a square one eighth of the screen width.
            view.setLayoutParams(new AbsListView.LayoutParams(WeShopDetailPageView.getActivity(detailView).screenWidth / 8, WeShopDetailPageView.getActivity(detailView).screenWidth / 8));
            WeShopDetailPageView.getActivity(detailView).imageLoader.displayImage(WeShopDetailPageView.getActivity(detailView), item.imageUrl, view, WeShopDetailPageView.getActivity(detailView).screenWidth / 8, WeShopDetailPageView.getActivity(detailView).screenWidth / 8, null, 0);
            view.setOnClickListener(new ShopUserClickListener(this, item));
            convertView = view;
        }
        return convertView;
    }
}
