/*
 * On click, checks the evaluation form and, if it passes, builds a list of uploaded picture ids
 * and starts SubmitRunnable on a new thread. view and actionItem are package-visible, so
 * SubmitRunnable and the runnables it posts can read them.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3543567.view.WeShopEvaluationView;

//提交按钮点击后的响应事件；
public final class SubmitClickListener implements View.OnClickListener
{
    final WeShopEvaluationView view;
    final ActionItem actionItem;

    public SubmitClickListener(WeShopEvaluationView view, ActionItem actionItem)
    {
        this.view = view;
        this.actionItem = actionItem;
    }

    @Override
    public final void onClick(View v)
    {
        // Hides the keyboard first, then checks the form. When it fails, a message is shown and nothing
        // is sent.
        WeShopEvaluationView.getInputMethodManager(view).hideSoftInputFromWindow(WeShopEvaluationView.getContentInput(view).getWindowToken(), 0);
        if (!WeShopEvaluationView.isFormValid(view))
        {
            Toast.makeText(WeShopEvaluationView.getActivity(view), R.string.evaluation_empty, Toast.LENGTH_SHORT).show();
        }
        else
        {
            String picIds = "";
            for (int i = 0; i < WeShopEvaluationView.getUploadedPics(view).size(); i++)
            {
                // Each uploaded group adds the id of its first picture plus a comma. Ids 5 and 9
                // give "5,9," with a trailing comma, and no uploads leave an empty string.
                picIds = picIds + ((AlbumItem)((PicGroup)WeShopEvaluationView.getUploadedPics(view).get(i)).pics.get(0)).id + ",";
            }
            (new Thread(new SubmitRunnable(this, picIds))).start();
        }
    }
}
