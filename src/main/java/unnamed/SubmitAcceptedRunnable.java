/*
 * Ends the order-finish path of SubmitRunnable by showing the success toast, setting result code
 * 60235 on the evaluation activity and finishing it. The only difference from
 * SubmitSuccessRunnable is that code, which is 222 there.
 */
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
        Toast.makeText(WeShopEvaluationView.getActivity(task.submitClick.view), R.string.evaluation_submit_success, Toast.LENGTH_SHORT).show();
        WeShopEvaluationView.getActivity(task.submitClick.view).setResult(60235);
        WeShopEvaluationView.getActivity(task.submitClick.view).finish();
    }
}
