/*
 * Builds the account management screen by inflating manage_account and storing its ListView on the
 * host activity. It fills the list with four fixed labels, routes taps to
 * ManageAccountItemClickListener and sets the header to accountmanage.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client3543567.ManageAccountActivity;
import cn.zhui.client3543567.R;

public final class ManageAccountLayout extends RelativeLayout {
    final ManageAccountActivity activity;

    public ManageAccountLayout(ManageAccountActivity host, Context context) {
        super(context);
        activity = host;
        inflate(context, R.layout.manage_account, this);
        activity.accountList = (ListView) findViewById(R.id.manageaccount_list);
        // Rows are separated by a divider one pixel high.
        activity.accountList.setDividerHeight(1);
        // The order of these labels defines the positions that ManageAccountItemClickListener
        // switches on, so any reordering has to be matched there.
        activity.accountList.setAdapter(new ArrayAdapter(host, android.R.layout.simple_list_item_1,
                    new String[] {
                        host.getString(R.string.changeusernametitle),
                        host.getString(R.string.account_change_password),
                        host.getString(R.string.account_switch),
                        host.getString(R.string.editusertitle),
                    }));
        activity.accountList.setOnItemClickListener(new ManageAccountItemClickListener(this, activity));
        host.setHeaderTitle(getResources().getString(R.string.accountmanage), null);
    }

}
