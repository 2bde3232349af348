/*
 * Holds a list row's child views, so MListAdapter looks them up once per inflated row rather than
 * on every bind.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3543567.view.MListView;

public final class MListViewHolder {
    ImageView badge;
    TextView tag;
    ImageView icon;
    TextView title;
    TextView date;
    TextView summary;
    TextView count;

    MListViewHolder(MListView listView) {
    }
}
