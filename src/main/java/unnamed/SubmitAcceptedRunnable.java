package unnamed;

import android.widget.Toast;

import cn.zhui.client3543567.view.WeShopEvaluationView;

final class SubmitAcceptedRunnable implements Runnable
{
    private SubmitRunnable task;

    SubmitAcceptedRunnable(SubmitRunnable task)
    {
        this.task = task;
    }

    @Override
    public final void run()
    {
        Toast.makeText(WeShopEvaluationView.b(task.submitClick.view), 2131165189, 0).show();
        // This path returns 60235, unlike 222 from the API path.
        WeShopEvaluationView.b(task.submitClick.view).setResult(60235);
        WeShopEvaluationView.b(task.submitClick.view).finish();
    }
}
