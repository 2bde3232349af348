/*
 * Posted to the view's handler when a load returns an unsuccessful status. On the handler's thread
 * it passes the host activity and that status to the view's showActionDialog.
 */
package unnamed;

import cn.zhui.client3543567.view.CListGridImgTxtView;

import java.util.ArrayList;
import java.util.HashMap;

final class LoadResultPoster
    implements Runnable
{
    public final void run()
    {
        // The status used is the one captured on the load thread, not re-read from the view.
        outer.gridView.showActionDialog(CListGridImgTxtView.getHostActivity(outer.gridView), info);
        ArrayList arraylist = new ArrayList();
        HashMap hashmap = new HashMap();
        hashmap.put("text", text);
        arraylist.add(hashmap);
    }

    private String text;
    private GridViewLoadTask outer;
    private StatusInfo info;

    LoadResultPoster(GridViewLoadTask gridviewloadtask, StatusInfo status, String s)
    {
        outer = gridviewloadtask;
        info = status;
        text = s;
    }
}
