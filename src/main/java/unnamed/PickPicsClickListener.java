/*
 * On click, starts the picture picker from the evaluation page when at least one cover exists. It
 * opens BaseActivity with action type 200007, the first cover as CoverInfo and the current
 * selection, asking for a result under request code 60234. With no covers, a ShowHintRunnable is
 * posted to the view's handler instead.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.view.WeShopEvaluationView;

import java.io.Serializable;

//用户点击 上传图片 后的响应事件；
public final class PickPicsClickListener implements View.OnClickListener
{
    /**
     * Package-visible so ShowHintRunnable can reach the view.
     */
    final WeShopEvaluationView view;

    public PickPicsClickListener(WeShopEvaluationView view)
    {
        this.view = view;
    }

    @Override
    public final void onClick(View v)
    {
        if (WeShopEvaluationView.getCovers(view).size() > 0)
        {
            Intent intent = new Intent(WeShopEvaluationView.getActivity(view), BaseActivity.class);
            ActionItem actionItem = new ActionItem();
            actionItem.actionType = 200007;
            intent.putExtra("CoverInfo", (Serializable) WeShopEvaluationView.getCovers(view).get(0));
            intent.putExtra("ActionItem", actionItem);
            intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(view));
            WeShopEvaluationView.getActivity(view).startActivityForResult(intent, 60234);
        }
        else
        {
            WeShopEvaluationView.getHandler(view).post(new ShowHintRunnable(this));
        }
    }
}
