/*
 * Loads a module page off the UI thread while a loading dialog shows. Then, on the UI thread, it
 * opens the page in a new activity, adds it to a container, or shows an error message. The dialog
 * is dismissed on every outcome.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3543567.BaseActivity;
import cn.zhui.client3543567.R;
import cn.zhui.client3543567.component.LayoutRelative;
import cn.zhui.client3543567.view.ModulePageView;

public final class ModulePageTask extends AsyncTask
{
  private ModulePage page;
  private Context context;
  private ActionItem item;
  private Intent intent;
  private int launchMode;
  private LayoutRelative container;
  private RelativeLayout.LayoutParams layoutParams;
  private InnerItem innerItem;
  private LoadingDialog dialog;
  private String suffix;

  public ModulePageTask(Context context, ActionItem item, String suffix, int launchMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
  {
    this.context = context;
    this.item = item;
    this.launchMode = launchMode;
    this.innerItem = innerItem;
    this.container = container;
    this.layoutParams = layoutParams;
    this.suffix = suffix;
    // Creating the task shows the dialog at once, before execute is called.
    this.dialog = LoadingDialog.create(context);
    this.dialog.show();
  }

  /**
   * The loaded page goes to the field and is also returned as the result.
   */
  protected final Object doInBackground(Object[] params)
  {
    return loadModulePage();
  }

  // Opens the page in a new activity when launchMode >= 0, otherwise adds it to the container
  protected final void onPostExecute(Object result)
  {
    // The result is cast only to pass on to super, while the checks below read the field.
    ModulePage modulePage = (ModulePage)result;
    // A null page means the load threw before a page was assigned, which gets the network-failure
    // message.
    if (this.page != null)
    {
      if (this.page.status.success)
      {
        // launchMode 0 starts the activity and 1 starts it for a result. Any other value of 0 or
        // more builds the intent but starts nothing. A negative value adds the page to the
        // container instead.
        if (this.launchMode >= 0)
        {
          this.intent = new Intent(this.context, BaseActivity.class);
          this.intent.putExtra("ModulePage", this.page);
          this.intent.putExtra("ActionItem", this.item);
          this.intent.putExtra("ZID", this.item.zid);
          this.intent.putExtra("ActionID", this.item.actionId);
          this.intent.putExtra("SourceID", this.item.sourceId);
          this.intent.putExtra("ActionParam", this.item.actionParam);
          this.intent.putExtra("InnerItem", this.innerItem);
          // Unless the item keeps history, the new activity is not kept in the back stack.
          if (!this.item.keepHistory)
            this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
          if (this.launchMode == 0)
            this.context.startActivity(this.intent);
          else if (this.launchMode == 1)
            ((Activity)this.context).startActivityForResult(this.intent, 60234);
        }
        else
        {
          // The container path needs the context to be a BaseActivity, and it uses the layout
          // params given to the constructor.
          ModulePageView modulePageView = new ModulePageView(this.context);
          modulePageView.setLayoutParams(this.layoutParams);
          modulePageView.bind((BaseActivity)this.context, this.item, this.page);
          this.container.addView(modulePageView);
        }
      }
      else
      {
        MessageHelper.showMessage((Activity)this.context, this.page.status.message, this.page.status);
      }
    }
    else
      MessageHelper.showMessage((Activity)this.context, this.context.getString(R.string.load_failed_network), null);
    // Dismissing here covers every branch above, including errors.
    this.dialog.dismiss();
    super.onPostExecute(modulePage);
  }

  private ModulePage loadModulePage()
  {
    try
    {
      // The suffix is appended to the item's action param before the request.
      this.page = ApiClient.loadModulePage(this.context, this.item.moduleId, this.item.actionParam + this.suffix);
      ModulePage loaded = this.page;
      return loaded;
    }
    catch (Exception e)
    {
      // The exception is printed and the method goes on to return the field, still null if no page
      // was loaded.
      e.printStackTrace();
    }
    return this.page;
  }
}
