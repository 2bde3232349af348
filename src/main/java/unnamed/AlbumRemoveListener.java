/*
 * Removes the album item at the position fixed when the listener was made, then refreshes the
 * count, the count label and the album grid. For an item of type 1 it first unchecks each
 * photo-picker entry whose path equals the item's path and redraws the picker grid.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.WeShopAlbumView;

final class AlbumRemoveListener
  implements View.OnClickListener
{
  private AlbumPicksAdapter adapter;
  private int position;

  AlbumRemoveListener(AlbumPicksAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  public final void onClick(View view)
  {
    if (((AlbumItem)WeShopAlbumView.getItems(this.adapter.albumView).get(this.position)).type == 1)
    {
      for (int i = 0; i < WeShopAlbumView.getPhotoPicker(this.adapter.albumView).paths.size(); i++)
      {
        if (("" + WeShopAlbumView.getPhotoPicker(this.adapter.albumView).paths.get(i)).equals(((AlbumItem)WeShopAlbumView.getItems(this.adapter.albumView).get(this.position)).path))
          WeShopAlbumView.getPhotoPicker(this.adapter.albumView).checked.set(i, Boolean.valueOf(false));
      }
      WeShopAlbumView.getPickerAdapter(this.adapter.albumView).notifyDataSetChanged();
    }
    // The path check above reads this same item, so the removal has to come after it.
    WeShopAlbumView.getItems(this.adapter.albumView).remove(this.position);
    WeShopAlbumView.updateCount(this.adapter.albumView, this.adapter.getCount());
    WeShopAlbumView.getCountText(this.adapter.albumView).setText(this.adapter.getCount() + "/9");
    WeShopAlbumView.getAlbumAdapter(this.adapter.albumView).notifyDataSetChanged();
  }
}
