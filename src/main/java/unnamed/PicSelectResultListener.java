/*
 * Handles the picture picker's result on the evaluation page, acting only on request code 60234
 * with result code 50000. A returned SelectedPics list replaces the view's selection. With more
 * than one entry, the add view is hidden, the grid shown with a new PicSelectAdapter, and the
 * submit button placed below the grid. An upload also starts for each pending item. With one or
 * none, the add view is shown and the grid hidden.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import cn.zhui.client3543567.view.WeShopEvaluationView;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

//处理选择图片后的返回结果；
public final class PicSelectResultListener implements ActivityResultCallback
{
    private WeShopEvaluationView view;
    
    public PicSelectResultListener(WeShopEvaluationView view)
    {
        this.view = view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == 60234 && resultCode == 50000)
        {
            ArrayList picks = data.getParcelableArrayListExtra("SelectedPics");
            // A missing extra keeps the earlier selection, which is then checked as it is.
            if (picks != null)
            {
                WeShopEvaluationView.setSelectedPics(view, picks);
            }
            if (WeShopEvaluationView.getSelectedPics(view).size() > 1)
            {
                WeShopEvaluationView.getAddPicsView(view).setVisibility(View.GONE);
                WeShopEvaluationView.getPicGrid(view).setVisibility(View.VISIBLE);
                WeShopEvaluationView.setPicAdapter(view, new PicSelectAdapter(view, WeShopEvaluationView.getSelectedPics(view)));
                WeShopEvaluationView.getPicGrid(view).setAdapter(WeShopEvaluationView.getPicAdapter(view));
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)WeShopEvaluationView.getSubmitButton(view).getLayoutParams();
                params.addRule(RelativeLayout.BELOW, R.id.evaluation_pic_grid);
                WeShopEvaluationView.getSubmitButton(view).setLayoutParams(params);
                // Stops one short of getCount(), so the adapter's last position never gets an
                // upload task.
                for (int i = 0; i < WeShopEvaluationView.getPicAdapter(view).getCount() - 1; i++)
                {
                    // A progress of 100 is skipped, so those items are not uploaded again; every
                    // other item starts its own upload task.
                    if (WeShopEvaluationView.getPicAdapter(view).getPic(i).progress != 100)
                    {
                        PicUploadTask task = new PicUploadTask(view, i);
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
                        {
                            // A pool per task lets the uploads run side by side; plain execute()
                            // runs AsyncTasks one after another from API 11.
                            task.executeOnExecutor(new ThreadPoolExecutor(0, 100, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()), new Void[0]);
                        }
                        else
                        {
                            task.execute(new Void[0]);
                        }
                    }
                }
            }
            else
            {
                WeShopEvaluationView.getAddPicsView(view).setVisibility(View.VISIBLE);
                WeShopEvaluationView.getPicGrid(view).setVisibility(View.GONE);
            }
        }
    }
}
