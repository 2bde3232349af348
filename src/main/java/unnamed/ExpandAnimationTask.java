/*
 * Slides the shop detail panel open or shut in steps: the background thread publishes step
 * numbers, and onProgressUpdate moves the panel by each step's offset on the UI thread. Input is
 * {distance, step}, where a positive step expands and a negative one collapses. onPreExecute sets
 * the page's animating flag, and onPostExecute clears it and flips the collapsed flag, so
 * ExpandClickListener can ignore clicks until then. An expand ends with a short bounce over a
 * tenth of the distance.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import cn.zhui.client3543567.view.WeShopDetailPageView;

//展开/收起的动画任务。
public final class ExpandAnimationTask extends AsyncTask
{
    private WeShopDetailPageView detailView;

    ExpandAnimationTask(WeShopDetailPageView detailView)
    {
        this.detailView = detailView;
    }

    @Override
    protected final Object doInBackground(Object[] params)
    {
        return runAnimation((Integer[])params);
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        // The panel is hidden once a collapse finishes, then the expanded flag is flipped and the
        // busy flag cleared.
        if (!WeShopDetailPageView.isCollapsed(detailView).booleanValue())
        {
            WeShopDetailPageView.getPanel(detailView).setVisibility(View.INVISIBLE);
        }

        WeShopDetailPageView.setCollapsed(detailView, Boolean.valueOf(!WeShopDetailPageView.isCollapsed(detailView).booleanValue()));
        WeShopDetailPageView.setAnimating(detailView, false);
        super.onPostExecute(result);
    }

    @Override
    protected final void onProgressUpdate(Object[] values)
    {
        Integer[] progress = (Integer[])values;
        // values are {distance, step, index}; this is how far the panel has moved after this step.
        int absHeight = Math.abs(progress[1].intValue()) * progress[2].intValue();
        int heightLeft = progress[0].intValue() - absHeight;
        // Each step normally moves by the full step, and the last one moves only the rest, with
        // the step's sign. Example: distance 100 with step 15 takes 7 steps; the 7th covers 105,
        // heightLeft is -5, so it moves 15 - 5 = 10, ending at exactly 100.
        int next = progress[1].intValue() < 0 ? (heightLeft > 0 ? progress[1].intValue() : -(Math.abs(progress[1].intValue()) - Math.abs(heightLeft))) : (heightLeft > 0 ? progress[1].intValue() : Math.abs(progress[1].intValue()) - Math.abs(heightLeft));

        WeShopDetailPageView.movePanel(detailView, next);
    }

    @Override
    protected final void onPreExecute()
    {
        WeShopDetailPageView.setAnimating(detailView, true);
        // Runs on the thread that called execute; in Android's scale a lower value means a higher
        // priority.
        android.os.Process.setThreadPriority(-19);
        super.onPreExecute();
    }

    private Void runAnimation(Integer... params)
    {
        // Any other number of arguments publishes nothing, but the flags still change in
        // onPostExecute.
        if (params.length == 2)
        {
            int repeatCount = params[0].intValue() / Math.abs(params[1].intValue());
            if (params[0].intValue() % Math.abs(params[1].intValue()) != 0)
            {
                ++repeatCount;
            }

            int i;
            for (i = 0; i < repeatCount; ++i)
            {
                publishProgress(new Integer[] { params[0], params[1], Integer.valueOf(i + 1) });
                try {
                    Thread.sleep(2L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Bounce after an expand only: it moves back by a tenth of the distance in quarter
            // steps, then forward the same amount. Example: distance 100 and step 15 give a height
            // of 10 and steps of 3, so 4 steps each way, the last moving 1.
            if (params[1].intValue() > 0)
            {
                int height = params[0].intValue() * 10 / 100;
                repeatCount = height / Math.abs(params[1].intValue() / 4);
                if (height % Math.abs(params[1].intValue() / 4) != 0)
                {
                    ++repeatCount;
                }
                for (i = 0; i < repeatCount; ++i)
                {
                    publishProgress(new Integer[] { Integer.valueOf(height), Integer.valueOf(-params[1].intValue() / 4), Integer.valueOf(i + 1) });
                    try
                    {
                        Thread.sleep(20L);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }
                for (i = 0; i < repeatCount; ++i)
                {
                    publishProgress(new Integer[] { Integer.valueOf(height), Integer.valueOf(params[1].intValue() / 4), Integer.valueOf(i + 1) });
                    try
                    {
                        Thread.sleep(10L);
                    }
                    catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }
}
