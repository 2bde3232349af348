/*
 * Opens AlbumActivity when any item of the shop detail page's album list is clicked. The clicked
 * position is ignored: the whole pictures list of the shop detail goes along as a String array
 * under piclist, with isExtends set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3543567.AlbumActivity;
import cn.zhui.client3543567.view.WeShopDetailPageView;

//商户详情页点击相册的监听事件；
public final class AlbumItemClickListener implements AdapterView.OnItemClickListener
{
    private WeShopDetailPageView view;

    public AlbumItemClickListener(WeShopDetailPageView view)
    {
        this.view = view;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int pos, long id)
    {
        Intent intent = new Intent(WeShopDetailPageView.getActivity(view), AlbumActivity.class);
        intent.putExtra("isExtends", true);
        intent.putExtra("piclist", (String[]) WeShopDetailPageView.getShopDetail(view).pictures.toArray(new String[0]));
        WeShopDetailPageView.getActivity(view).startActivity(intent);
    }
}
