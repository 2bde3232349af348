/*
 * Shows the message of a failed StatusInfo from the order-finish request. SubmitRunnable posts it
 * to the view's handler, so the message is shown off its worker thread.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopEvaluationView;

final class ShowServerErrorRunnable implements Runnable
{
    private SubmitRunnable task;
    private StatusInfo result;

    ShowServerErrorRunnable(SubmitRunnable task, StatusInfo result)
    {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run()
    {
        WeShopEvaluationView.showMessage(task.submitClick.view, WeShopEvaluationView.getActivity(task.submitClick.view), result.message);
    }
}
