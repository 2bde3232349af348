/*
 * Builds the options screen as a vertical stack of plain text rows, each wired to its own click
 * handler, leaving out the account row when hideAccount is true.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3543567.OptionListActivity;
import cn.zhui.client3543567.R;

/** The options list's rows, each with the listener that runs it. */
public final class OptionListLayout extends LinearLayout {
    final OptionListActivity activity;

    public OptionListLayout(OptionListActivity host, boolean hideAccount) {
        super(host);
        activity = host;
        setOrientation(VERTICAL);
        // The settings listener gets the host activity; the other rows' holders get this layout.
        addRow(R.string.local_settings, new OpenSettingsListener(new SettingsHolder(host)));
        if (!hideAccount) {
            addRow(R.string.accountmanage, new ExtendHolder(this));
        }
        addRow(R.string.check_update, new UpdateHolder(this));
        addRow(R.string.logout, new LogoutHolder(this));
    }

    /**
     * Inflating with this as parent but not attaching gives the row LinearLayout params; addView
     * then appends it, so rows show in call order.
     */
    private void addRow(int title, OnClickListener listener) {
        TextView row = (TextView) LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, this, false);
        row.setText(title);
        row.setOnClickListener(listener);
        addView(row);
    }
}
