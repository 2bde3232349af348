/*
 * Inflates the map card header and hands its image, title, content, address and phone text views
 * and the phone row to MapCardActivity through static setters. startLoading is called last, after
 * every view has been registered, so code that fills them finds them set.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3543567.MapCardActivity;
import cn.zhui.client3543567.R;

public final class MapCardHeaderLayout extends LinearLayout {

    public MapCardHeaderLayout(MapCardActivity activity, Context context) {
        super(context);
        inflate(context, R.layout.mapcard_header_itemview, this);
        MapCardActivity.setImageView(activity, (ImageView) findViewById(R.id.mapcard_navright_img));
        MapCardActivity.setTitleText(activity, (TextView) findViewById(R.id.mapcard_navright_txt));
        MapCardActivity.setContentText(activity, (TextView) findViewById(R.id.cardlist_item_content));
        MapCardActivity.setAddressText(activity, (TextView) findViewById(R.id.cardlist_item_address));
        MapCardActivity.setPhoneText(activity, (TextView) findViewById(R.id.mapcard_tel));
        MapCardActivity.setPhoneLayout(activity, (RelativeLayout) findViewById(R.id.mapcard_tel_layout));
        MapCardActivity.startLoading(activity);
    }

}
