/*
 * A field holder for a personal-center menu row that groups two layouts, two icons and four
 * labels. The constructor ignores its argument, so every field starts null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3543567.view.WeShopPersonalCenterView;

public final class PersonalCenterMenuHolder
{
    LinearLayout menuRow1;

    ImageView icon1;

    TextView label1;

    TextView label2;

    LinearLayout menuRow2;

    ImageView icon2;

    TextView label3;

    TextView label4;

    PersonalCenterMenuHolder(WeShopPersonalCenterView view)
    {
    }
}
