/*
 * Builds the more-settings menu from the session's device adapter data and routes each row's click
 * to its settings screen. initView passes every row through showRow, which sets both its
 * visibility and its click listener. onClickView then maps the row id either to
 * AlarmClockReminderActivity or to ReminderSettingActivity with a reminder kind number. The screen
 * uses no presenter and loads no data.
 */
package com.pelrara.smartime2.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.base.BaseActivity;
import com.pelrara.smartime2.base.PresenterLifecycle;
import com.pelrara.smartime2.bean.dao.DeviceAdapterData;
import com.pelrara.smartime2.device.UserSession;

/**
 * 更多设置：闹钟、久坐、喝水、勿扰、提醒方式、抬手亮屏。Each row is shown when the bound
 * device's adapter has the feature; without adapter data every row is shown.
 */
public class DeviceMoreActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, DeviceMoreActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_more;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.string_more_settings));
        DeviceAdapterData data = UserSession.getInstance().getDeviceData();
        // A feature flag of false hides its row with GONE, which also removes the row's space from
        // the layout.
        showRow(R.id.device_more_alarm_layout, data == null || data.getAlarm());
        showRow(R.id.device_more_sedentary_layout, data == null || data.getSedentaryReminder());
        showRow(R.id.device_more_water_layout, data == null || data.getDrinkingWaterReminder());
        showRow(R.id.device_more_disturb_layout, data == null || data.getNotDisturbMode());
        showRow(R.id.device_more_reminder_mode_layout, data == null || data.getReminderMode());
        showRow(R.id.device_more_raise_hand_layout, data == null || data.getWristScreen());
    }

    private void showRow(int id, boolean shown) {
        View row = findViewById(id);
        row.setVisibility(shown ? View.VISIBLE : View.GONE);
        // The listener is set on hidden rows too, but a GONE row cannot be clicked.
        row.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        int id = v.getId();
        if (id == R.id.device_more_alarm_layout) {
            AlarmClockReminderActivity.launch(this);
        } else if (id == R.id.device_more_sedentary_layout) {
            // The int picks the reminder kind: 0 sedentary, 1 water, 3 reminder mode, 4
            // do-not-disturb and 5 raise-hand. This screen never sends 2.
            ReminderSettingActivity.start(this, 0);
        } else if (id == R.id.device_more_water_layout) {
            ReminderSettingActivity.start(this, 1);
        } else if (id == R.id.device_more_reminder_mode_layout) {
            ReminderSettingActivity.start(this, 3);
        } else if (id == R.id.device_more_disturb_layout) {
            ReminderSettingActivity.start(this, 4);
        } else if (id == R.id.device_more_raise_hand_layout) {
            ReminderSettingActivity.start(this, 5);
        }
    }

    @Override
    protected PresenterLifecycle createPresenter() {
        // Returning null means the base class gets no presenter for this screen.
        return null;
    }
}
