package com.pelrara.smartime2.mvp.view.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opened from the firmware upgrade (DFU) notification. When the app's screens are still open the
 * firmware screen is already under this one, so it only closes; when the app was closed while the
 * upgrade ran, it opens the firmware screen again, which shows the running upgrade.
 */
public class DfuNotificationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // True only when no other screen of the app lies below this one in the task.
        if (isTaskRoot()) {
            FirmwareUpgradeActivity.start(this, false);
        }
        // Closes in both cases; this screen never shows a layout.
        finish();
    }
}
