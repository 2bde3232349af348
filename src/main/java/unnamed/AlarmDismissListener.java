/*
 * Dialog button handler that closes the alarm alert screen by finishing its activity, whatever
 * button index is passed in.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3543567.AlarmAlert;

public final class AlarmDismissListener implements DialogInterface.OnClickListener {
    private AlarmAlert alarmAlert;

    public AlarmDismissListener(AlarmAlert alert) {
        this.alarmAlert = alert;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        alarmAlert.finish();
    }
}
