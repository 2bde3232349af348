/*
 * Any click switches the shop detail page to tab 2 through setTab, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3543567.view.WeShopDetailPageView;

//商户详情页，切换到第二个标签的点击事件
public final class DetailTabTwoListener implements View.OnClickListener
{
    private WeShopDetailPageView view;
    
    public DetailTabTwoListener(WeShopDetailPageView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        view.setTab(2);
    }
}
