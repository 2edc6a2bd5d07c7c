/*
 * Lets the user create a new alarm or edit a passed-in one by picking the hour and minute on
 * wheels and the repeat days on a separate screen, then hands the alarm to the presenter to save.
 * handleIntent stores any passed alarm, and initData then uses it to choose edit or add mode, fill
 * the wheel items and turn the stored "HH:mm" time into wheel indices. The wheel listeners keep
 * hourIndex, minuteIndex and amPmIndex current. initData relies on is24Hour, which initView sets,
 * so initView must run first. Tapping the toolbar's right text rebuilds the time strings from
 * those indices, but only while the watch is connected.
 */
package com.pelrara.smartime2.mvp.view.activity;

import android.app.Activity;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.base.BaseActivity;
import com.pelrara.smartime2.bean.dao.AlarmClockData;
import com.pelrara.smartime2.ble.WatchBleManager;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.contract.AlarmClockView;
import com.pelrara.smartime2.contract.AlarmListView;
import com.pelrara.smartime2.health.presenter.AlarmClockPresenter;
import com.pelrara.smartime2.util.CycleUtils;
import com.pelrara.smartime2.util.DateUtils;
import com.pelrara.smartime2.util.DensityUtils;
import com.wx.wheelview.widget.WheelView;
import d.k.a.a.a_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class AddAlarmClockActivity extends BaseActivity<AlarmClockView> implements AlarmListView {

    /**
     * Alarm being edited. When it is null, saving creates and fills a new alarm. Otherwise saving
     * rewrites some of this alarm's fields in place.
     */
    private AlarmClockData alarmClock;
    private WheelView amPmWheel;
    private WheelView hourWheel;
    /**
     * Afternoon hour wheel in 12-hour mode, with items 00–11. hourWheel serves the morning, or
     * every hour in 24-hour mode.
     */
    private WheelView hourAfterWheel;
    private WheelView minuteWheel;
    /**
     * Filled only in 12-hour mode, with index 0 for morning and index 1 for afternoon.
     */
    private List<String> amPmItems = new ArrayList<>(2);
    /**
     * Holds 00–23 in 24-hour mode and 00–12 (13 items) in 12-hour mode.
     */
    private List<String> hourItems = new ArrayList<>();
    private List<String> hour12Items = new ArrayList<>();
    private List<String> minuteItems = new ArrayList<>();
    /**
     * Day entries as produced by CycleUtils.toDayBits. Entries equal to "1" make a new alarm's
     * type "1".
     */
    private ArrayList<String> repeatDays = new ArrayList<>();
    private TextView repeatContent;

    private boolean is24Hour;
    /**
     * Current wheel selections, kept up to date by the listeners and read when saving.
     */
    private int amPmIndex, hourIndex, minuteIndex;
    /**
     * Last position of each 12-hour wheel, so switching between morning and afternoon restores
     * that wheel's hour into hourIndex.
     */
    private int morningHourIndex, afternoonHourIndex;


    /**
     * Puts no "alarmClock" extra when clockData is null, so the screen opens in add mode.
     * requestCode comes back to the caller's onActivityResult.
     */
    public static void launch(Activity activity, AlarmClockData clockData, int requestCode) {
        Intent intent = new Intent(activity, AddAlarmClockActivity.class);
        if (clockData != null) {
            intent.putExtra("alarmClock", clockData);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_alarm_clock;
    }

    @Override
    protected void initView() {
        amPmWheel = findViewById(R.id.time_wheelView);
        hourWheel = findViewById(R.id.start_wheelView);
        minuteWheel = findViewById(R.id.end_wheelView);
        hourAfterWheel = findViewById(R.id.start_after_wheelView);
        repeatContent = findViewById(R.id.repeat_setting_content);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setOnClickListener(this);
        findViewById(R.id.repeat_setting_layout).setOnClickListener(this);
        // A missing or empty TIME_12_24 value counts as 24-hour. Only "24" or empty gives 24-hour
        // mode; any other value, such as "12", gives 12-hour mode.
        String format = android.provider.Settings.System.getString(getContentResolver(), Settings.System.TIME_12_24);
        is24Hour = TextUtils.isEmpty(format) || format.equals("24");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code onClickView uses for RepeatActivity. An empty or missing day
        // list keeps the previous selection.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> days = data.getStringArrayListExtra("data");
            if (days != null && days.size() > 0) {
                repeatDays.clear();
                repeatDays.addAll(days);
                repeatContent.setText(CycleUtils.weekdaysToText(context, repeatDays));
            }
        }
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        if (v.getId() == R.id.repeat_setting_layout) {
            RepeatActivity.start(this, repeatDays, 1001);
        } else if (v.getId() == R.id.toolbar_right) {
            // Saving needs a connected watch. Otherwise only a toast is shown and the alarm is
            // left untouched.
            if (WatchBleManager.getInstance().getConnectionState() == BluetoothProfile.STATE_CONNECTED) {
                if (alarmClock == null)  {
                    // New alarm: remind, mac, type and the upload flag are set only here. An
                    // edited alarm keeps its loaded values for these.
                    alarmClock = new AlarmClockData();
                    alarmClock.setRemind("0");
                    // The time is stored as 24-hour "HH:mm". In 12-hour mode the afternoon wheel
                    // index is shifted by 12, e.g. index 3 gives "15:05". The morning hour is
                    // zero-padded the same way, e.g. 7 gives "07:05".
                    if (is24Hour)
                        alarmClock.setTime(String.format(Locale.getDefault(), "%02d", hourIndex) + ":" + minuteItems.get(minuteIndex));
                    else
                        alarmClock.setTime(String.format(Locale.getDefault(), "%02d", amPmIndex == 0 ? hourIndex : hourIndex + 12) + ":" + minuteItems.get(minuteIndex));
                    // Days are joined back into the single cycle string that initData later
                    // decodes with toDayBits.
                    alarmClock.setCycle(CycleUtils.joinBits(repeatDays));
                    alarmClock.setMac(UserSession.getInstance().getMac());
                    alarmClock.setMid(UserSession.getInstance().getUid());

                    // Type becomes "1" as soon as any day entry is "1", and stays "0" for an empty
                    // day list. The list screen's switch writes the same field.
                    String type = "0";
                    for (String day : repeatDays) {
                        if (day.equals("1")) {
                            type = "1";
                            break;
                        }
                    }
                    alarmClock.setType(type);

                    // alarm_time puts today's date in front of the same hour and minute used for
                    // time. Watch type 4 formats the date with formatBandDate, and other watches
                    // use formatDate. For example, afternoon hourIndex 3 with minute 05 gives the
                    // time part "15:05".
                    if (is24Hour) {
                        if (WatchBleManager.getInstance().getWatchType() == 4) {
                            alarmClock.setAlarm_time(DateUtils.formatBandDate(new Date()) + " " + String.format(Locale.getDefault(), "%02d", hourIndex) + ":" + minuteItems.get(minuteIndex));
                        } else {
                            alarmClock.setAlarm_time(DateUtils.formatDate(new Date()) + " " + String.format(Locale.getDefault(), "%02d", hourIndex) + ":" + minuteItems.get(minuteIndex));
                        }
                    } else {
                        if (WatchBleManager.getInstance().getWatchType() == 4)
                            alarmClock.setAlarm_time(DateUtils.formatBandDate(new Date()) + " " + String.format(Locale.getDefault(), "%02d", amPmIndex == 0 ? hourIndex : hourIndex + 12) + ":" + minuteItems.get(minuteIndex));
                        else
                            alarmClock.setAlarm_time(DateUtils.formatDate(new Date()) + " " + String.format(Locale.getDefault(), "%02d", amPmIndex == 0 ? hourIndex : hourIndex + 12) + ":" + minuteItems.get(minuteIndex));
                    }

                    alarmClock.setUpload("0");

                } else {

                    // Edit path: only alarm_time, cycle, time and mid are rewritten, while id,
                    // mac, remind, type and upload keep their loaded values.
                    if (is24Hour) {
                        if (WatchBleManager.getInstance().getWatchType() == 4) {
                            alarmClock.setAlarm_time(DateUtils.formatBandDate(new Date()) + " " + String.format(Locale.getDefault(), "%02d", hourIndex) + ":" + minuteItems.get(minuteIndex));
                        } else {
                            alarmClock.setAlarm_time(DateUtils.formatDate(new Date()) + " " + String.format(Locale.getDefault(), "%02d", hourIndex) + ":" + minuteItems.get(minuteIndex));
                        }
                    } else {
                        if (WatchBleManager.getInstance().getWatchType() == 4)
                            alarmClock.setAlarm_time(DateUtils.formatBandDate(new Date()) + " " + String.format(Locale.getDefault(), "%02d", amPmIndex == 0 ? hourIndex : hourIndex + 12) + ":" + minuteItems.get(minuteIndex));
                        else
                            alarmClock.setAlarm_time(DateUtils.formatDate(new Date()) + " " + String.format(Locale.getDefault(), "%02d", amPmIndex == 0 ? hourIndex : hourIndex + 12) + ":" + minuteItems.get(minuteIndex));
                    }

                    alarmClock.setCycle(CycleUtils.joinBits(repeatDays));
                    if (is24Hour)
                        alarmClock.setTime(String.format(Locale.getDefault(), "%02d", hourIndex) + ":" + minuteItems.get(minuteIndex));
                    else
                        alarmClock.setTime(String.format(Locale.getDefault(), "%02d", amPmIndex == 0 ? hourIndex : hourIndex + 12) + ":" + minuteItems.get(minuteIndex));
                    alarmClock.setMid(UserSession.getInstance().getUid());
                }
                // The outcome comes back through showAlarmClockSaved, or through
                // hideAlarmListLoading when the save fails.
                if (presenter != null)
                    presenter.saveAlarmClock(alarmClock);

            } else {
                Toast.makeText(context, R.string.please_connect_device_first, Toast.LENGTH_SHORT).show();
            }


        }
    }


    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // alarmClock is set only when the "alarmClock" extra is present, and that switches
        // initData into edit mode.
        if (intent != null) {
            Serializable serializable = intent.getSerializableExtra("alarmClock");
            if (serializable != null) {
                alarmClock = (AlarmClockData) serializable;
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        if (is24Hour) {
            for (int i = 0; i < 24; i++) {
                hourItems.add(String.format(Locale.getDefault(), "%02d", i));
            }
        } else {
            amPmItems.add(getString(R.string.morning));
            amPmItems.add(getString(R.string.afternoon));

            // In 12-hour mode the morning wheel lists 00–12 and the afternoon wheel lists 00–11,
            // so "12:xx" is shown on the morning side.
            for (int i = 0; i < 13; i++) {
                hourItems.add(String.format(Locale.getDefault(), "%02d", i));
            }
            for (int i = 0; i < 12; i++) {
                hour12Items.add(String.format(Locale.getDefault(), "%02d", i));
            }
        }
        for (int i = 0; i < 60; i++) {
            minuteItems.add(String.format(Locale.getDefault(), "%02d", i));
        }
        if (alarmClock != null) {
            setTitle(getString(R.string.edit_alarm_clock));
            // time has the form "HH:mm" written by onClickView. In 12-hour mode "15:05" gives
            // amPmIndex 1 and hourIndex 15−12=3, while "07:05" gives amPmIndex 0 and hourIndex 7.
            // In both cases minuteIndex is 5.
            String time = alarmClock.getTime();
            if (is24Hour) {
                hourIndex = hourItems.indexOf(time.split(":")[0]);
            } else {
                amPmIndex = Integer.parseInt(time.split(":")[0]) <= 12 ? 0 : 1;
                hourIndex = amPmIndex == 0 ? hourItems.indexOf(time.split(":")[0]) : Integer.parseInt(time.split(":")[0]) - 12;
            }
            minuteIndex = minuteItems.indexOf(time.split(":")[1]);
            // repeatDays is replaced by the list decoded from the stored cycle. Add mode decodes
            // "" instead.
            repeatDays = CycleUtils.toDayBits(alarmClock.getCycle());
            repeatContent.setText(CycleUtils.weekdaysToText(context, repeatDays));
        } else {
            setTitle(getString(R.string.add_alarm_clock));
            repeatDays = CycleUtils.toDayBits("");
        }
        // Colours and dp sizes for the hour and minute wheels. amPmStyle uses the smaller sizes of
        // 6 and 7 dp instead of 9 and 10.
        WheelView.k selfStyle = new WheelView.k();
        selfStyle.c = ContextCompat.getColor(context, R.color.color_reminder_setting_val);
        selfStyle.e = DensityUtils.dp2px(context, 9.0f);
        selfStyle.d = ContextCompat.getColor(context, R.color.color_add_alarm_selected);
        selfStyle.f = DensityUtils.dp2px(context, 10.0f);
        selfStyle.a = ContextCompat.getColor(context, R.color.color_add_alarm_card);

        WheelView.k amPmStyle = new WheelView.k();
        amPmStyle.c = ContextCompat.getColor(context, R.color.color_reminder_setting_val);
        amPmStyle.e = DensityUtils.dp2px(context, 6.0f);
        amPmStyle.d = ContextCompat.getColor(context, R.color.color_add_alarm_selected);
        amPmStyle.f = DensityUtils.dp2px(context, 7.0f);

        selfStyle.a = ContextCompat.getColor(context, R.color.color_add_alarm_card);
        hourWheel.setWheelAdapter(new a_2(this));
        hourWheel.setWheelData(hourItems);
        hourWheel.setSelection(hourIndex);
        hourWheel.setStyle(selfStyle);
        hourWheel.setSkin(WheelView.j.None);
        // Both remembered positions start from the loaded hour. The afternoon one is capped at
        // hour12Items' last index, so a loaded morning 12 gives 11.
        morningHourIndex = hourIndex;
        afternoonHourIndex = Math.min(hourIndex, hour12Items.size() - 1);
        // Each hour wheel keeps its own position, which hourIndex takes when morning/afternoon is
        // switched.
        hourWheel.setOnWheelItemSelectedListener((position, item) -> {
            hourIndex = morningHourIndex = position;
            String message = "mHourWheelView = " + hourIndex;
        });

        minuteWheel.setWheelAdapter(new a_2(this));
        minuteWheel.setWheelData(minuteItems);
        minuteWheel.setSelection(minuteIndex);
        minuteWheel.setStyle(selfStyle);
        minuteWheel.setSkin(WheelView.j.None);
        // Minute positions map straight to "00"–"59", so the position is also the minute value.
        minuteWheel.setOnWheelItemSelectedListener((position, item) -> minuteIndex = position);

        if (!is24Hour) {
            hourAfterWheel.setWheelAdapter(new a_2(this));
            hourAfterWheel.setWheelData(hour12Items);
            // The afternoon wheel also starts at hourIndex, which for a loaded afternoon alarm is
            // already its hour minus 12.
            hourAfterWheel.setSelection(hourIndex);
            hourAfterWheel.setStyle(selfStyle);
            hourAfterWheel.setSkin(WheelView.j.None);
            hourAfterWheel.setOnWheelItemSelectedListener((position, item) -> {
                hourIndex = afternoonHourIndex = position;
                String message = "mHourAfterWheelView = " + hourIndex;
            });

            amPmWheel.setWheelAdapter(new a_2(this));
            amPmWheel.setWheelData(amPmItems);
            amPmWheel.setSelection(amPmIndex);
            amPmWheel.setStyle(amPmStyle);
            amPmWheel.setSkin(WheelView.j.None);

            // Switching morning/afternoon swaps which hour wheel is visible; hourIndex takes the
            // position of the now visible wheel.
            amPmWheel.setOnWheelItemSelectedListener((position, item) -> {
                // Only one hour wheel is visible at a time. INVISIBLE keeps the hidden wheel's
                // space in the layout.
                if (position == 0) {
                    hourWheel.setVisibility(View.VISIBLE);
                    hourAfterWheel.setVisibility(View.INVISIBLE);
                } else {
                    hourWheel.setVisibility(View.INVISIBLE);
                    hourAfterWheel.setVisibility(View.VISIBLE);
                }
                amPmIndex = position;
                hourIndex = position == 0 ? morningHourIndex : afternoonHourIndex;
            });
        } else {
            // 24-hour mode shows only hourWheel and minuteWheel. The am/pm wheel is removed from
            // the layout and the afternoon wheel is hidden.
            amPmWheel.setVisibility(View.GONE);
            hourAfterWheel.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    protected AlarmClockView createPresenter() {
        return new AlarmClockPresenter(this);
    }


    /**
     * Returns the saved alarm to the caller in the "alarmClock" extra with RESULT_OK. The caller's
     * request code decides whether the alarm is replaced or appended.
     */
    @Override
    public void showAlarmClockSaved(AlarmClockData clockData) {
        Toast.makeText(context, R.string.save_success, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.putExtra("alarmClock", clockData);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void hideAlarmListLoading() {
        // Used here to report a failed save; the screen stays open so the user can try again.
        Toast.makeText(context, R.string.save_fail, Toast.LENGTH_SHORT).show();
    }

    /**
     * The list callbacks have no use on this screen and are left empty.
     */
    @Override
    public void showAlarmClockList(List<AlarmClockData> clockDataList) {

    }

    @Override
    public void showAlarmListLoading() {

    }

    @Override
    public void showAlarmClock(AlarmClockData clockData) {

    }

}
