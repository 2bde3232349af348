package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3543567.view.WeShopAlbumView;

/**
 * Lists album items as thumbnails. Tapping a row removes that item.
 */
public final class AlbumAdapter2 extends BaseAdapter
{
  final WeShopAlbumView albumView;

  public AlbumAdapter2(WeShopAlbumView paramWeShopAlbumView)
  {
    albumView = paramWeShopAlbumView;
  }

  public final Object getItem(int paramInt)
  {
    return (AlbumItem)WeShopAlbumView.getItems(this.albumView).get(paramInt);
  }

  public final int getCount()
  {
    // Reports one fewer than the items list holds, so the final entry never gets a view. With 10
    // items, 9 are shown.
    return -1 + WeShopAlbumView.getItems(this.albumView).size();
  }

  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    AlbumItem localAlbumItem = (AlbumItem)WeShopAlbumView.getItems(this.albumView).get(paramInt);
    if (localAlbumItem != null)
    {
      ImageView localImageView;
      // Recycled rows carry their ImageView as the tag, which saves a lookup per row.
      if ((paramView != null) && (paramView.getTag() != null))
      {
        localImageView = (ImageView)paramView.getTag();
      }
      else
      {
        paramView = LayoutInflater.from(WeShopAlbumView.getActivity(this.albumView)).inflate(2130903213, null);
        localImageView = (ImageView)paramView.findViewById(2131361890);
        paramView.setTag(localImageView);
      }
      // Only type 1 items load a thumbnail. Other types keep whatever image the recycled view
      // held.
      if (localAlbumItem.type == 1)
      {
        String str = "" + localAlbumItem.path;
        WeShopAlbumView.getActivity(this.albumView).imageLoader.displayImage(WeShopAlbumView.getActivity(this.albumView), str, localImageView, null, 0, 0, null, 5);
      }
      // The listener captures this position, so it is rebuilt every time the row is bound.
      paramView.setOnClickListener(new AlbumRemoveListener(this, paramInt));
    }
    return paramView;
  }
}
