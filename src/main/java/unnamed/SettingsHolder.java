package unnamed;

import cn.zhui.client3543567.OptionListActivity;

/** What the local-settings row (OpenSettingsListener) opens from: the options list. */
final class SettingsHolder {
    final OptionListActivity activity;

    /**
     * Keeps only the activity that the settings open from.
     */
    SettingsHolder(OptionListActivity activity) {
        this.activity = activity;
    }
}
