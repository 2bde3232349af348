package unnamed;

import android.view.View;

import cn.zhui.client3543567.OptionListActivity;

/** The options list's update row: asks the server for a newer version (UpdateCheckTask). */
final class UpdateHolder implements View.OnClickListener {
    final OptionListLayout parent;

    UpdateHolder(OptionListLayout parent) {
        this.parent = parent;
    }

    public void onClick(View view) {
        // This is shown on the UI thread before the check starts; each of the three result tasks
        // dismisses it.
        OptionListActivity.getProgressDialog(parent.activity).show();
        new Thread(new UpdateCheckTask(this)).start();
    }
}
