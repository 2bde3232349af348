/*
 * PickPicsClickListener posts this to the evaluation view's handler. It reaches the view through
 * the listener's package-visible field and shows the evaluation_no_pictures string.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopEvaluationView;

//没有可用的封面信息时，向用户显示提示。
final class ShowHintRunnable implements Runnable
{
    private PickPicsClickListener listener;

    ShowHintRunnable(PickPicsClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        WeShopEvaluationView.showMessage(listener.view, WeShopEvaluationView.getActivity(listener.view), WeShopEvaluationView.getActivity(listener.view).getString(R.string.evaluation_no_pictures));
    }
}
