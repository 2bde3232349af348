/*
 * Feeds the grid of picked pictures from the album view's list, leaving out that list's last
 * entry, the free slot. A cell shows its picture from the path when the entry has type 1, and
 * tapping it passes its position to AlbumRemoveListener. Cells are recycled through the ImageView
 * stored as each view's tag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3543567.view.WeShopAlbumView;

public final class AlbumPicksAdapter extends BaseAdapter
{
  final WeShopAlbumView albumView;

  public AlbumPicksAdapter(WeShopAlbumView albumView)
  {
    this.albumView = albumView;
  }

  public final Object getItem(int position)
  {
    return WeShopAlbumView.getItems(this.albumView).get(position);
  }

  public final int getCount()
  {
    // Leaves out the free slot at the end; for example 2 pictures plus the slot give 3 entries and
    // 2 cells.
    return -1 + WeShopAlbumView.getItems(this.albumView).size();
  }

  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    AlbumItem item = (AlbumItem)WeShopAlbumView.getItems(this.albumView).get(position);
    if (item != null)
    {
      ImageView imageView;
      // Reuses a view only when it carries the ImageView tag set below; otherwise it inflates a
      // new cell.
      if ((convertView != null) && (convertView.getTag() != null))
      {
        imageView = (ImageView)convertView.getTag();
      }
      else
      {
        convertView = LayoutInflater.from(WeShopAlbumView.getActivity(this.albumView)).inflate(R.layout.album_item, null);
        imageView = (ImageView)convertView.findViewById(R.id.album_item_image);
        convertView.setTag(imageView);
      }
      // Only type 1 entries load a picture; any other type keeps whatever the cell already showed.
      if (item.type == 1)
      {
        String path = "" + item.path;
        WeShopAlbumView.getActivity(this.albumView).imageLoader.displayImage(WeShopAlbumView.getActivity(this.albumView), path, imageView, null, 0, 0, null, 5);
      }
      // A new listener on every bind, so the position it carries always matches the entry shown.
      convertView.setOnClickListener(new AlbumRemoveListener(this, position));
    }
    return convertView;
  }
}
