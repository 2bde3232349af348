/*
 * Holds references to the child views of a personal-center header row so that they can be looked
 * up once and reused. The constructor ignores its argument and sets no field, so every field stays
 * null until it is assigned.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3543567.component.LayoutImageView;
import cn.zhui.client3543567.component.RoundImageView;
import cn.zhui.client3543567.view.WeShopPersonalCenterView;

public final class PersonalCenterHeaderHolder
{
    RoundImageView avatar;

    LayoutImageView photo;

    TextView nameView;

    TextView phoneView;

    TextView addressView;

    TextView defaultView;

    LinearLayout container;

    ImageView arrow;

    View divider;

    PersonalCenterHeaderHolder(WeShopPersonalCenterView view)
    {
    }
}
