/*
 * Ends the sendComment path of SubmitRunnable on the handler's thread: it shows the success toast,
 * sets result code 222 on the evaluation activity and finishes it. The order-finish path sets
 * 60235 instead.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3543567.view.WeShopEvaluationView;

final class SubmitSuccessRunnable implements Runnable
{
    private SubmitRunnable task;

    SubmitSuccessRunnable(SubmitRunnable task)
    {
        this.task = task;
    }

    @Override
    public final void run()
    {
        Toast.makeText(WeShopEvaluationView.getActivity(task.submitClick.view), R.string.evaluation_submit_success, Toast.LENGTH_SHORT).show();
        WeShopEvaluationView.getActivity(task.submitClick.view).setResult(222);
        WeShopEvaluationView.getActivity(task.submitClick.view).finish();
    }
}
