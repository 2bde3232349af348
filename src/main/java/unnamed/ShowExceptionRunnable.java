/*
 * SubmitRunnable posts this to the evaluation view's handler when submitting throws. The
 * exception's message is then shown from that handler's thread, not from the worker thread.
 */
package unnamed;

import cn.zhui.client3543567.view.WeShopEvaluationView;

final class ShowExceptionRunnable implements Runnable
{
    private SubmitRunnable task;
    private Exception exception;

    ShowExceptionRunnable(SubmitRunnable task, Exception exception)
    {
        this.task = task;
        this.exception = exception;
    }

    @Override
    public final void run()
    {
        WeShopEvaluationView.showMessage(task.submitClick.view, WeShopEvaluationView.getActivity(task.submitClick.view), exception.getMessage());
    }
}
