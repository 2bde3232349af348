/*
 * Caches one shop home row's containers, image boxes, images, titles and price texts, so
 * ShopHomeAdapter looks them up once per inflated row; the constructor argument is unused.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3543567.view.WeShopShopHomeView;

public final class ShopHomeViewHolder {
    LinearLayout leftContainer;
    LinearLayout rightContainer;
    RelativeLayout leftImageBox;
    RelativeLayout rightImageBox;
    ImageView leftImage;
    ImageView rightImage;
    TextView leftTitle;
    TextView rightTitle;
    TextView leftPrice;
    TextView rightPrice;

    ShopHomeViewHolder(WeShopShopHomeView shopHomeView) {
    }
}
