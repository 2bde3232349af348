/*
 * Shows result.status.message when sendComment reports failure. SubmitRunnable posts it to the
 * evaluation view's handler instead of showing it from its worker thread.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopEvaluationView;

final class ShowSubmitErrorRunnable implements Runnable
{
    private SubmitRunnable task;
    private ShopDetailItem result;
    
    ShowSubmitErrorRunnable(SubmitRunnable task, ShopDetailItem result)
    {
        this.task = task;
        this.result = result;
    }
    
    @Override
    public final void run()
    {
        WeShopEvaluationView.showMessage(task.submitClick.view, WeShopEvaluationView.getActivity(task.submitClick.view), result.status.message);
    }
}
