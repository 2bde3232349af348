/*
 * Dialog button handler that moves from the alarm alert screen to the main activity. It copies six
 * fields of the alarm record into a bundle under fixed keys and starts main with that bundle. It
 * then finishes the alert activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client3543567.AlarmAlert;
import cn.zhui.client3543567.main;

public final class AlarmOpenListener implements DialogInterface.OnClickListener {
    private AlarmAlert alarmAlert;
    private AlarmInfo alarmInfo;

    public AlarmOpenListener(AlarmAlert alert, AlarmInfo alarmInfo) {
        this.alarmAlert = alert;
        this.alarmInfo = alarmInfo;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        Intent marketintent = new Intent(alarmAlert, main.class);
        marketintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle data = new Bundle();
        // The keys are plain strings, so any receiver must read them with exactly this spelling
        // and the same types (int, long, String) used here.
        data.putInt("SCID", alarmInfo.scid);
        data.putInt("SoftID", alarmInfo.softId);
        data.putLong("NewLastID", alarmInfo.newLastId);
        data.putString("NewContent", alarmInfo.newContent);
        data.putInt("ZhuiType", alarmInfo.zhuiType);
        data.putInt("ZhuiID", alarmInfo.zhuiId);
        marketintent.putExtras(data);
        alarmAlert.startActivity(marketintent);
        alarmAlert.finish();
    }
}
