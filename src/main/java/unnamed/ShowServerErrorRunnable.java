package unnamed;

import cn.zhui.client3543567.view.WeShopEvaluationView;

final class ShowServerErrorRunnable implements Runnable
{
    private SubmitRunnable task;
    private ActionPage result;

    ShowServerErrorRunnable(SubmitRunnable task, ActionPage result)
    {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run()
    {
        // Shows the status text from the order-finish reply.
        WeShopEvaluationView.a(task.submitClick.view, WeShopEvaluationView.b(task.submitClick.view), result.b);
    }
}
