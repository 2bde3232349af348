/*
 * Selection listener for the album gallery that keeps the position counter in step and enables the
 * activity's touch layout only while the first picture is selected.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3543567.AlbumActivity;

final class AlbumSelectListener implements AdapterView.OnItemSelectedListener {
    private AlbumLayout owner;

    AlbumSelectListener(AlbumLayout albumLayout, AlbumActivity albumActivity) {
        this.owner = albumLayout;
    }

    @Override
    public final void onItemSelected(AdapterView adapter, View view, int position, long id) {
        if (position == 0) {
            this.owner.activity.touchLayout.setTouchable(true);
        } else {
            this.owner.activity.touchLayout.setTouchable(false);
        }
        // The position is zero-based, so selecting the third of five pictures shows "3/5".
        AlbumActivity.getIndexText(this.owner.activity).setText((position + 1) + "/" + AlbumActivity.getPicList(this.owner.activity).length);
    }

    @Override
    public final void onNothingSelected(AdapterView adapter) {
    }
}
