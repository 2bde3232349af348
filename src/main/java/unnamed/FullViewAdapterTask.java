/*
 * Runs on the UI thread after a failed list load. It shows the failure status and replaces the
 * list with a single row holding the message text.
 */
package unnamed;

import android.widget.SimpleAdapter;

import cn.zhui.client3543567.view.CListFullView;

import java.util.ArrayList;
import java.util.HashMap;

import cn.zhui.client3543567.R;

final class FullViewAdapterTask
  implements Runnable
{
  private FullViewLoadTask parent;
  private StatusInfo result;
  private String text;

  FullViewAdapterTask(FullViewLoadTask parent, StatusInfo result, String text)
  {
    this.parent = parent;
    this.result = result;
    this.text = text;
  }

  public final void run()
  {
    // The error display gets the whole status, while the row below shows only the text passed in.
    this.parent.view.showError(this.result);
    ArrayList list = new ArrayList();
    HashMap map = new HashMap();
    map.put("text", this.text);
    list.add(map);
    // One map keyed "text" gives exactly one row. The key array and the id array bind that value
    // to the full_view_text view.
    SimpleAdapter adapter = new SimpleAdapter(CListFullView.getActivity(this.parent.view), list, R.layout.full_view_text_item, new String[] { "text" }, new int[] { R.id.full_view_text });
    CListFullView.getListView(this.parent.view).setAdapter(adapter);
  }
}
