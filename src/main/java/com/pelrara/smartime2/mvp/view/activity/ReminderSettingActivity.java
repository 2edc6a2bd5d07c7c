/*
 * Edits one of seven watch settings on one screen, chosen by the integer "type" extra, using time
 * wheels, an on/off switch and a repeat-days row. handleIntent reads the type and initView finds
 * the views and hides rows for that type. initData then calls initToolbar, which loads saved
 * values from SpUtils into fields and wheel indices, and fills only the wheels that are still
 * visible. Wheel listeners and the switch write into startIndex, endIndex, intervalIndex,
 * stepIndex and enabled, which is the state the save click reads. Saving needs no sync in progress
 * and a connection state of 2. Depending on type and watch type, it fills a config object from
 * b_2.d(), packs a byte array for WatchBleManager, or both, then stores values in SpUtils and
 * finishes the activity.
 */
package com.pelrara.smartime2.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.garmetor.wristband2.bean.i.e_2;
import com.garmetor.wristband2.bean.i.f_2;
import com.garmetor.wristband2.bean.i.k;
import com.garmetor.wristband2.bean.i.l;
import com.pelrara.smartime2.R;
import com.pelrara.smartime2.base.BaseActivity;
import com.pelrara.smartime2.base.PresenterLifecycle;
import com.pelrara.smartime2.ble.WatchBleManager;
import com.pelrara.smartime2.device.EventMessage;
import com.pelrara.smartime2.device.HealthSyncManager;
import com.pelrara.smartime2.util.ByteUtils;
import com.pelrara.smartime2.util.CycleUtils;
import com.pelrara.smartime2.util.DensityUtils;
import com.pelrara.smartime2.util.SpUtils;
import com.pelrara.smartime2.widgets.SwitchButton;
import com.wx.wheelview.widget.WheelView;

import d.e.a.b_2;
import d.e.a.c_2;
import d.k.a.a.a_2;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 提醒设置页面，主要适用于那种上下班或者起床睡觉的有间隔时间区间的
 */

public class ReminderSettingActivity extends BaseActivity implements SwitchButton.OnCheckedChangeListener {

    /**
     * Screen mode taken from the intent extra; the switches below handle 0 to 6, and -1 (extra
     * absent) closes the activity in handleIntent. Loading, visibility and saving all branch on
     * this value.
     */
    private int type;
    /**
     * For type 3 this list holds the reminder mode names from resources instead of times, and the
     * save path never parses it as "HH:mm" for that type.
     */
    private List<String> timeOptions;//时间的，如 06：00
    /**
     * Only type 0 fills this list. For every other type it stays null, so initData skips timeWheel
     * and the save path sets min to 0.
     */
    private List<String> intervalOptions;//间隔的，如 20 分钟
    /**
     * Shown in intervalWheel, not timeWheel. It holds step counts for type 0 and the values saved
     * under the FREQUENCY keys for types 1 and 2. It stays null for type 0 on watch type 4.
     */
    private List<String> stepOptions;//运动步数的，如 100 步
    /**
     * Set from storage in initToolbar and from the switch in onCheckedChanged. On save it is sent
     * as the first byte of each command, or through a(enabled) on the config objects.
     */
    private boolean enabled;//开关

    private ConstraintLayout timeIntervalLayout;
    private ConstraintLayout repeatSettingLayout;
    private ConstraintLayout openLayout;

    private WheelView startWheel;//开始时间滚轮
    private WheelView endWheel;//结束时间滚轮
    private WheelView timeWheel;//时长滚轮
    /**
     * intervalWheel is fed stepOptions and timeWheel is fed intervalOptions, so each wheel's name
     * differs from the list it shows.
     */
    private WheelView intervalWheel;//间隔滚轮

    private TextView timeView;//提醒间隔标题
    private TextView intervalView;//提醒间隔内容
    private TextView repeatContentView;//重复内容
    private TextView openTitleView;//开关标题
    private TextView tipView;//提示
    private TextView startView;//开始时间view
    private TextView endView;//结束

    private SwitchButton openSwitch;

    /**
     * These fields are loaded from storage only to compute the wheel indices in initToolbar. The
     * save path uses locals of the same names, parsed from the selected wheel text.
     */
    private int startHour;//开始小时
    private int startMinute;//开始分钟
    private int endHour;//结束小时
    private int endMinute;//结束分钟
    private int intervalMinutes;//间隔分钟
    private int step;//久坐步数，喝水频率，心率频率
    /**
     * Holds the day entries built by CycleUtils.toDayBits or returned by RepeatActivity;
     * CycleUtils.joinBits turns them back into a string on save. It stays as this empty list when
     * a type or watch type loads no repeat days.
     */
    private ArrayList<String> repeatDays = new ArrayList<>(7);//重复周期

    /**
     * Positions into timeOptions, intervalOptions and stepOptions, and the only link between the
     * wheels and the save click. They start from indexOf, which gives -1 when the stored text is
     * not in the list, and each wheel's selection listener then updates its index.
     */
    private int startIndex;
    private int endIndex;
    private int intervalIndex;
    private int stepIndex;

    /**
     * Starts the screen with the mode in the "type" extra; handleIntent reads it back under the
     * same key.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ReminderSettingActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Loads the whole state for the current type: picks the option lists, sets titles and tip
     * texts, reads saved values from SpUtils with defaults, and converts them to wheel indices. It
     * writes to openSwitch and several TextViews, so initView must have found them first. It must
     * also run before initData fills the wheels, which need the lists and indices set here.
     */
    private void initToolbar() {
        switch (type) {
            case 0:
                //整个久坐逻辑 手环单独分出来
                timeOptions = ByteUtils.listHalfHourTimes(false);//久坐只有整点
                intervalOptions = ByteUtils.listMultiplesOfThirtyTo180();
                // On watch type 4 no step list or repeat days are loaded, and the step wheel is
                // hidden here. initData checks visibility afterwards, so that wheel is never
                // filled.
                if (WatchBleManager.getInstance().getWatchType() != 4) {
                    stepOptions = ByteUtils.listHundredsTo1000();
                    repeatDays = CycleUtils.toDayBits((String) SpUtils.get(context, "SIT_REPEAT_WEEK", ""));
                    step = (int) SpUtils.get(context, "SIT_STEP", 100);
                    // The lookup is by decimal text, so the stored int must appear exactly as a
                    // string in stepOptions.
                    stepIndex = stepOptions.indexOf(String.valueOf(step));
                    repeatContentView.setText(CycleUtils.weekdaysToText(context, repeatDays));
                } else {
                    intervalWheel.setVisibility(View.GONE);
                    intervalView.setVisibility(View.GONE);
                }
                tipView.setText(getString(R.string.sedentary_reminder_tips));
                setTitle(getString(R.string.sedentary_reminder));
                enabled = (boolean) SpUtils.get(context, "SIT_SWITCH", false);
                startHour = (int) SpUtils.get(context, "SIT_START_TIME", 0);
                endHour = (int) SpUtils.get(context, "SIT_STOP_TIME", 0);
                intervalMinutes = (int) SpUtils.get(context, "SIT_TIME", 30);
                openSwitch.setChecked(enabled);
                // Only whole hours are matched: a stored hour of 7 looks up "07:00". No minutes
                // are read for this type.
                startIndex = timeOptions.indexOf(String.format(Locale.getDefault(), "%02d", startHour) + ":00");
                endIndex = timeOptions.indexOf(String.format(Locale.getDefault(), "%02d", endHour) + ":00");
                // With the default 30 this looks up the text "30" in intervalOptions.
                intervalIndex = intervalOptions.indexOf(String.valueOf(intervalMinutes));
                setControlsEnabled(enabled);
                break;
            case 1:
                timeOptions = ByteUtils.listHalfHourTimes(true);
                stepOptions = ByteUtils.listHalfHourStepsUpTo360();

                intervalView.setText(getText(R.string.interval_of_minute));
                openTitleView.setText(getText(R.string.water_reminder));
                setTitle(getString(R.string.water_reminder));
                // Drink repeat days are loaded only for watches other than type 4; on type 4
                // repeatDays stays empty and updateVisibility hides the repeat row.
                if (WatchBleManager.getInstance().getWatchType() != 4) {
                    repeatDays = CycleUtils.toDayBits((String) SpUtils.get(context, "DRINK_REPEAT_WEEK", ""));
                    repeatContentView.setText(CycleUtils.weekdaysToText(context, repeatDays));
                }
                //初始化上次存的时间
                enabled = (boolean) SpUtils.get(context, "DRINK_SWITCH", false);
                startHour = (int) SpUtils.get(context, "DRINK_START_TIME", 0);
                startMinute = (int) SpUtils.get(context, "DRINK_START_TIME_MIN", 0);
                endHour = (int) SpUtils.get(context, "DRINK_STOP_TIME", 0);
                endMinute = (int) SpUtils.get(context, "DRINK_STOP_TIME_MIN", 0);
                step = (int) SpUtils.get(context, "DRINK_FREQUENCY", 30);
                openSwitch.setChecked(enabled);
                // The key is built as "HH:mm" with two digits each, for example 7 and 5 give
                // "07:05". It must match the text produced by ByteUtils.listHalfHourTimes(true).
                startIndex = timeOptions.indexOf(String.format(Locale.getDefault(), "%02d", startHour) + ":" + String.format(Locale.getDefault(), "%02d", startMinute));
                endIndex = timeOptions.indexOf(String.format(Locale.getDefault(), "%02d", endHour) + ":" + String.format(Locale.getDefault(), "%02d", endMinute));
                stepIndex = stepOptions.indexOf(String.valueOf(step));
                setControlsEnabled(enabled);
                break;
            case 2:
                timeOptions = ByteUtils.listHalfHourTimes(true);
                stepOptions = ByteUtils.listMultiplesOfTenTo60();
                intervalView.setText(getText(R.string.interval_of_minute));
                openTitleView.setText(getText(R.string.heart_detection));
                tipView.setText(getString(R.string.heart_rate_detection_tips));
                setTitle(getString(R.string.heart_detection));
                enabled = (boolean) SpUtils.get(context, "HEART_SWITCH", false);
                // Heart detection loads repeat days for every watch type. updateVisibility hides
                // the repeat row for this type, so the loaded value is written back unchanged on
                // save.
                repeatDays = CycleUtils.toDayBits((String) SpUtils.get(context, "HEART_REPEAT_WEEK", ""));
                startHour = (int) SpUtils.get(context, "HEART_START_TIME", 0);
                startMinute = (int) SpUtils.get(context, "HEART_START_TIME_MIN", 0);
                endHour = (int) SpUtils.get(context, "HEART_STOP_TIME", 0);
                endMinute = (int) SpUtils.get(context, "HEART_STOP_TIME_MIN", 0);
                step = (int) SpUtils.get(context, "HEART_FREQUENCY", 10);
                openSwitch.setChecked(enabled);
                repeatContentView.setText(CycleUtils.weekdaysToText(context, repeatDays));
                startIndex = timeOptions.indexOf(String.format(Locale.getDefault(), "%02d", startHour) + ":" + String.format(Locale.getDefault(), "%02d", startMinute));
                endIndex = timeOptions.indexOf(String.format(Locale.getDefault(), "%02d", endHour) + ":" + String.format(Locale.getDefault(), "%02d", endMinute));
                stepIndex = stepOptions.indexOf(String.valueOf(step));
                setControlsEnabled(enabled);
                break;
            case 3:
                // Options are mode names from a string array. The stored mode is 1-based, so the
                // default 3 selects index 2, the third entry.
                timeOptions = Arrays.asList(getResources().getStringArray(R.array.reminder_mode_array));
                setTitle(getString(R.string.reminder_mode));
                int reminderMode = (int) SpUtils.get(context, "ALARM_MODE", 3);
                startIndex = reminderMode - 1;
                break;
            case 4:
                // Do-not-disturb sets no interval or step list, so only the start and end wheels
                // get data in initData.
                timeOptions = ByteUtils.listHalfHourTimes(true);
                openTitleView.setText(getText(R.string.disturb_mode));
                tipView.setText(getString(R.string.quiet_mode_tips));
                setTitle(getString(R.string.disturb_mode));
                enabled = (boolean) SpUtils.get(context, "NO_SWITCH", false);
                startHour = (int) SpUtils.get(context, "NO_START_TIME", 0);
                startMinute = (int) SpUtils.get(context, "NO_START_TIME_MIN", 0);
                endHour = (int) SpUtils.get(context, "NO_STOP_TIME", 0);
                endMinute = (int) SpUtils.get(context, "NO_STOP_TIME_MIN", 0);
                openSwitch.setChecked(enabled);
                startIndex = timeOptions.indexOf(String.format(Locale.getDefault(), "%02d", startHour) + ":" + String.format(Locale.getDefault(), "%02d", startMinute));
                endIndex = timeOptions.indexOf(String.format(Locale.getDefault(), "%02d", endHour) + ":" + String.format(Locale.getDefault(), "%02d", endMinute));
                setControlsEnabled(enabled);
                break;
            case 5:
                // Types 5 and 6 take their times from listAllTimesOfDay instead of the half-hour
                // list, but use the same "HH:mm" lookup.
                timeOptions = ByteUtils.listAllTimesOfDay();
                openTitleView.setText(getText(R.string.raise_hand));
                setTitle(getString(R.string.raise_hand));
                enabled = (boolean) SpUtils.get(context, "RAISE_BRIGHT", false);
                startHour = (int) SpUtils.get(context, "RAISE_BRIGHT_START", 0);
                startMinute = (int) SpUtils.get(context, "RAISE_BRIGHT_START_MINUTE", 0);
                endHour = (int) SpUtils.get(context, "RAISE_BRIGHT_END", 0);
                endMinute = (int) SpUtils.get(context, "RAISE_BRIGHT_END_MINUTE", 0);
                openSwitch.setChecked(enabled);
                startIndex = timeOptions.indexOf(String.format(Locale.getDefault(), "%02d", startHour) + ":" + String.format(Locale.getDefault(), "%02d", startMinute));
                endIndex = timeOptions.indexOf(String.format(Locale.getDefault(), "%02d", endHour) + ":" + String.format(Locale.getDefault(), "%02d", endMinute));
                setControlsEnabled(enabled);
                break;
            case 6:
                timeOptions = ByteUtils.listAllTimesOfDay();
                openTitleView.setText(getString(R.string.health_detection));
                tipView.setText(getString(R.string.health_detection_tip));
                setTitle(getString(R.string.health_detection));
                enabled = (boolean) SpUtils.get(context, "HEALTH_SWITCH", false);
                startHour = (int) SpUtils.get(context, "HEALTH_START_TIME", 0);
                startMinute = (int) SpUtils.get(context, "HEALTH_START_TIME_MIN", 0);
                endHour = (int) SpUtils.get(context, "HEALTH_STOP_TIME", 0);
                endMinute = (int) SpUtils.get(context, "HEALTH_STOP_TIME_MIN", 0);
                openSwitch.setChecked(enabled);
                startIndex = timeOptions.indexOf(String.format(Locale.getDefault(), "%02d", startHour) + ":" + String.format(Locale.getDefault(), "%02d", startMinute));
                endIndex = timeOptions.indexOf(String.format(Locale.getDefault(), "%02d", endHour) + ":" + String.format(Locale.getDefault(), "%02d", endMinute));
                setControlsEnabled(enabled);
                break;

        }
    }

    /**
     * Enables or disables the time layout, all four wheels and the repeat row together. The switch
     * itself is not touched and stays usable. Called after each type's values load and on every
     * switch change.
     */
    private void setControlsEnabled(boolean enabled) {
        timeIntervalLayout.setEnabled(enabled);
        startWheel.setEnabled(enabled);
        endWheel.setEnabled(enabled);
        timeWheel.setEnabled(enabled);
        intervalWheel.setEnabled(enabled);
        repeatSettingLayout.setEnabled(enabled);
    }


    /**
     * Hides the rows that do not apply to the current type. initData fills a wheel only while it
     * is VISIBLE, so a wheel hidden here never receives data.
     */
    private void updateVisibility() {
        switch (type) {

            case 0:  //久坐
                timeIntervalLayout.setVisibility(View.VISIBLE);
                // Watch type 4 gets no repeat row for the sedentary reminder, which matches
                // initToolbar loading no repeat days for it.
                if (WatchBleManager.getInstance().getWatchType() == 4) {
                    repeatSettingLayout.setVisibility(View.GONE);
                } else {
                    repeatSettingLayout.setVisibility(View.VISIBLE);
                }
                openLayout.setVisibility(View.VISIBLE);
                tipView.setVisibility(View.VISIBLE);
                break;
            case 1:   //喝水
                timeIntervalLayout.setVisibility(View.VISIBLE);
                if (WatchBleManager.getInstance().getWatchType() == 4) {
                    repeatSettingLayout.setVisibility(View.GONE);
                } else {
                    repeatSettingLayout.setVisibility(View.VISIBLE);
                }
                openLayout.setVisibility(View.VISIBLE);
                // Drink reminders have no interval list, so timeWheel and its title are hidden.
                timeWheel.setVisibility(View.GONE);
                timeView.setVisibility(View.GONE);
                break;

            case 2: //心率检测
                timeIntervalLayout.setVisibility(View.VISIBLE);
                repeatSettingLayout.setVisibility(View.GONE);
                openLayout.setVisibility(View.VISIBLE);
                timeWheel.setVisibility(View.GONE);
                timeView.setVisibility(View.GONE);
                break;
            // timeWheel stays visible for these two types but receives no data, because
            // intervalOptions is set only for type 0.
            case 4: //勿扰模式
            case 5: //抬手亮屏
                timeIntervalLayout.setVisibility(View.GONE);
                repeatSettingLayout.setVisibility(View.GONE);
                openLayout.setVisibility(View.VISIBLE);
                break;
            // Reminder mode uses startWheel alone as a single list picker; endWheel and both time
            // labels are hidden.
            case 3: //提醒模式
                timeIntervalLayout.setVisibility(View.GONE);
                repeatSettingLayout.setVisibility(View.GONE);
                openLayout.setVisibility(View.GONE);
                startView.setVisibility(View.GONE);
                endView.setVisibility(View.GONE);
                endWheel.setVisibility(View.GONE);
                break;
            case 6:   //健康检测
                timeIntervalLayout.setVisibility(View.GONE);
                repeatSettingLayout.setVisibility(View.GONE);
                openLayout.setVisibility(View.VISIBLE);
                timeWheel.setVisibility(View.GONE);
                timeView.setVisibility(View.GONE);
                break;

        }

    }

    @Override
    protected PresenterLifecycle createPresenter() {
        // No presenter is created; loading and saving happen directly in this activity.
        return null;
    }

    @Override
    protected void initView() {
        // Finds every view used later and applies per-type visibility. initToolbar and initData
        // both depend on these fields being set.
        rightTextView.setVisibility(View.VISIBLE);
        startWheel = findViewById(R.id.start_wheelView);
        endWheel = findViewById(R.id.end_wheelView);
        timeWheel = findViewById(R.id.time_wheelView);
        intervalWheel = findViewById(R.id.interval_wheelView);
        startView = findViewById(R.id.start);
        endView = findViewById(R.id.end);
        timeView = findViewById(R.id.time);
        intervalView = findViewById(R.id.interval);
        repeatContentView = findViewById(R.id.repeat_setting_content);
        openTitleView = findViewById(R.id.open_tv);
        tipView = findViewById(R.id.tip_tv);
        timeIntervalLayout = findViewById(R.id.time_interval_layout);
        repeatSettingLayout = findViewById(R.id.repeat_setting_layout);
        openLayout = findViewById(R.id.open_layout);
        openSwitch = findViewById(R.id.open_switch);
        openSwitch.setOnCheckedChangeListener(this);
        // Clicks on the repeat row and on the toolbar text reach onClickView, which branches on
        // the repeat_setting_layout and toolbar_right ids.
        repeatSettingLayout.setOnClickListener(this);
        rightTextView.setOnClickListener(this);

        //控件的控制
        updateVisibility();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择重复周期
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {
            // Only results for request 1001, the code passed to RepeatActivity.start, are used. An
            // empty or missing list keeps the previous days. Otherwise the existing list is
            // cleared and refilled in place, and the summary text is rebuilt from it.
            ArrayList<String> r = data.getStringArrayListExtra("data");
            if (r != null && r.size() > 0) {
                repeatDays.clear();
                repeatDays.addAll(r);
                repeatContentView.setText(CycleUtils.weekdaysToText(context, repeatDays));
            }
        }
    }

    /**
     * Handles the repeat row and the save button. Both are refused with a toast while
     * HealthSyncManager reports a sync in progress.
     */
    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        if (HealthSyncManager.getInstance().isSyncing()) {
            Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
            return;
        }

        switch (v.getId()) {
            case R.id.repeat_setting_layout: //重复周期
                // Opens the day picker with the current days; the chosen days come back in
                // onActivityResult under 1001.
                RepeatActivity.start(this, repeatDays, 1001);
                break;
            case R.id.toolbar_right:   //保存
                // Saving proceeds only when the connection state is 2. Otherwise a toast is shown
                // and the screen stays open with its edits.
                if (WatchBleManager.getInstance().getConnectionState() == 2) {
                    // Every type except 3 is a time-range setting handled below. Type 3 goes to
                    // the else branch and sends only the mode number.
                    if (type == 0 || type == 1 || type == 2 || type == 4
                            || type == 5 || type == 6) {
                        // These locals shadow the fields of the same names and are parsed from the
                        // selected wheel text: "08:30" split on ':' gives hour 8 and minute 30.
                        // The size check only rules out an empty list, so the index must still
                        // point inside it.
                        int startHour = timeOptions != null && timeOptions.size() > 0 ? Integer.parseInt(timeOptions.get(startIndex).split(":")[0]) : 0;
                        int startMin = timeOptions != null && timeOptions.size() > 0 ? Integer.parseInt(timeOptions.get(startIndex).split(":")[1]) : 0;
                        int endHour = timeOptions != null && timeOptions.size() > 0 ? Integer.parseInt(timeOptions.get(endIndex).split(":")[0]) : 0;
                        int endMin = timeOptions != null && timeOptions.size() > 0 ? Integer.parseInt(timeOptions.get(endIndex).split(":")[1]) : 0;
                        // Turns the day entries back into the string form that is stored under the
                        // REPEAT_WEEK keys and read by toDayBits.
                        String week = CycleUtils.joinBits(repeatDays);
                        // min and step fall back to 0 when their list is null. That applies to min
                        // for every type but 0, and to step for type 0 on watch type 4.
                        int min = intervalOptions != null && intervalOptions.size() > 0 ? Integer.parseInt(intervalOptions.get(intervalIndex)) : 0;
                        int step = stepOptions != null && stepOptions.size() > 0 ? Integer.parseInt(stepOptions.get(stepIndex)) : 0;
                        switch (type) {
                            case 0://久坐
                                // Watch type 4 is configured through the object returned by
                                // b_2.d() and its h() result. Other watches get raw command bytes
                                // through WatchBleManager.
                                if (WatchBleManager.getInstance().getWatchType() == 4) {
                                    c_2 bleConnection = b_2.d();
                                    k sedentaryConfig = bleConnection.h().f();
                                    sedentaryConfig.a(enabled);
                                    // Times go into these config objects as minutes since
                                    // midnight. The sedentary reminder uses only the hour, so
                                    // 08:00 gives 480.
                                    sedentaryConfig.d(startHour * 60);
                                    sedentaryConfig.b(endHour * 60);
                                    sedentaryConfig.c(min);
                                    // The observer callbacks are empty, so the outcome of this
                                    // write is not reported. The screen closes right after the
                                    // calls below.
                                    bleConnection.a(sedentaryConfig).subscribe(new CompletableObserver() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onComplete() {
                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }
                                    });
                                } else {
                                    // Eight bytes: switch, start hour, end hour and the week byte,
                                    // then the interval and the steps, each as low byte and then
                                    // high byte. For example, 1000 steps is 0x3E8 and is sent as
                                    // 0xE8 then 0x03.
                                    byte[] data = new byte[]{(byte) (enabled ? 1 : 0), (byte) startHour, (byte) endHour, ByteUtils.binaryStringToByte(week), (byte) (min & 0xFF),
                                            (byte) (min >> 8), (byte) (step & 0xFF), (byte) (step >> 8)};
                                    //存储重复
                                    SpUtils.put(context, "SIT_REPEAT_WEEK", week);
                                    // The sedentary interval and steps are stored only on this
                                    // path. For watch type 4 the interval is sent through the
                                    // library config but not saved.
                                    SpUtils.put(context, "SIT_TIME", min);
                                    SpUtils.put(context, "SIT_STEP", step);
                                    WatchBleManager.getInstance().getWatchConfig().sendCommand((byte) 37, data);
                                }
                                // The switch and hours are stored for both watch kinds, so
                                // initToolbar loads them on the next visit.
                                SpUtils.put(context, "SIT_SWITCH", enabled);
                                SpUtils.put(context, "SIT_START_TIME", startHour);
                                SpUtils.put(context, "SIT_STOP_TIME", endHour);
                                // Posts this message string on the default EventBus for any
                                // subscriber listening for it.
                                EventBus.getDefault().post(new EventMessage("receive_change_sit_sedentary"));
                                break;
                            case 1: //喝水提醒

                                if (WatchBleManager.getInstance().getWatchType() == 4) {
                                    c_2 bleConnection = b_2.d();
                                    com.garmetor.wristband2.bean.i.b_2 drinkConfig = bleConnection.h().a();
                                    drinkConfig.a(enabled);
                                    // Minutes since midnight: 07:30 becomes 7 * 60 + 30 = 450.
                                    drinkConfig.d(startHour * 60 + startMin);
                                    drinkConfig.b(endHour * 60 + endMin);
                                    // The value from the step wheel goes here; it is the same
                                    // value stored below as DRINK_FREQUENCY.
                                    drinkConfig.c(step);
                                    bleConnection.a(drinkConfig).subscribe(new CompletableObserver() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onComplete() {
                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }
                                    });
                                } else {
                                    // Eight bytes: switch, start hour and minute, end hour and
                                    // minute, the week byte, then the frequency as low byte and
                                    // high byte. A value of 120 is sent as 0x78 then 0x00.
                                    byte[] data = new byte[]{(byte) (enabled ? 1 : 0), (byte) startHour, (byte) startMin, (byte) endHour, (byte) endMin,
                                            ByteUtils.binaryStringToByte(week), (byte) (step & 0xFF), (byte) (step >> 8)};
                                    //存储重复
                                    SpUtils.put(context, "DRINK_REPEAT_WEEK", week);
                                    WatchBleManager.getInstance().getWatchConfig().sendCommand((byte) 40, data);
                                }

                                // All other drink values are stored for both watch kinds.
                                SpUtils.put(context, "DRINK_SWITCH", enabled);
                                SpUtils.put(context, "DRINK_START_TIME", startHour);
                                SpUtils.put(context, "DRINK_START_TIME_MIN", startMin);
                                SpUtils.put(context, "DRINK_STOP_TIME", endHour);
                                SpUtils.put(context, "DRINK_STOP_TIME_MIN", endMin);
                                SpUtils.put(context, "DRINK_FREQUENCY", step);
                                EventBus.getDefault().post(new EventMessage("receive_change_water"));
                                break;
                            case 2: //心率检测
                                // Heart detection has no watch-type branch, so every watch gets
                                // these six bytes. The cast keeps only the low 8 bits of the
                                // frequency.
                                byte[] data = new byte[]{(byte) (enabled ? 1 : 0), (byte) startHour, (byte) startMin, (byte) endHour, (byte) endMin, (byte) step};
                                //存储设置
                                SpUtils.put(context, "HEART_SWITCH", enabled);
                                // week is written back unchanged from what initToolbar loaded,
                                // because the repeat row is hidden for this type.
                                SpUtils.put(context, "HEART_REPEAT_WEEK", week);
                                SpUtils.put(context, "HEART_START_TIME", startHour);
                                SpUtils.put(context, "HEART_START_TIME_MIN", startMin);
                                SpUtils.put(context, "HEART_STOP_TIME", endHour);
                                SpUtils.put(context, "HEART_STOP_TIME_MIN", endMin);
                                SpUtils.put(context, "HEART_FREQUENCY", step);
                                // Unlike the sedentary and drink commands, this call passes two
                                // leading bytes before the data array.
                                WatchBleManager.getInstance().getWatchConfig().sendCommand((byte) 9, (byte) -110, data);
                                EventBus.getDefault().post(new EventMessage("receive_change_heart_detection"));
                                break;

                            case 4://勿扰模式

                                if (WatchBleManager.getInstance().getWatchType() == 4) {
                                    c_2 bleConnection = b_2.d();
                                    f_2 noDisturbConfig = bleConnection.h().d();
                                    noDisturbConfig.a(enabled);
                                    noDisturbConfig.c(startHour * 60 + startMin);
                                    noDisturbConfig.b(endHour * 60 + endMin);
                                    bleConnection.a(noDisturbConfig).subscribe(new CompletableObserver() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onComplete() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }
                                    });
                                } else {
                                    // Five bytes: switch, start hour, start minute, end hour, end
                                    // minute. The NO_ keys are written only on this path, so on
                                    // watch type 4 storage keeps the values it had before.
                                    byte[] disturbData = new byte[]{(byte) (enabled ? 1 : 0), (byte) startHour, (byte) startMin, (byte) endHour, (byte) endMin};
                                    //存储设置
                                    SpUtils.put(context, "NO_SWITCH", enabled);
                                    SpUtils.put(context, "NO_START_TIME", startHour);
                                    SpUtils.put(context, "NO_START_TIME_MIN", startMin);
                                    SpUtils.put(context, "NO_STOP_TIME", endHour);
                                    SpUtils.put(context, "NO_STOP_TIME_MIN", endMin);
                                    WatchBleManager.getInstance().getWatchConfig().sendCommand((byte) 6, (byte) 100, disturbData);
                                }
                                // The change message is posted for both watch kinds.
                                EventBus.getDefault().post(new EventMessage("receive_change_disturb_mode"));
                                break;
                            case 5:  //抬手点亮
                                // Raise-to-wake is sent only to watch type 4; for other watches
                                // this case only stores the values below.
                                if (WatchBleManager.getInstance().getWatchType() == 4) {
                                    c_2 bleConnection = b_2.d();
                                    l raiseHandConfig = bleConnection.h().g();
                                    raiseHandConfig.a(enabled);
                                    raiseHandConfig.c(startHour * 60 + startMin);
                                    raiseHandConfig.b(endHour * 60 + endMin);
                                    bleConnection.a(raiseHandConfig).subscribe(new CompletableObserver() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onComplete() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }
                                    });
                                }

                                SpUtils.put(context, "RAISE_BRIGHT", enabled);
                                SpUtils.put(context, "RAISE_BRIGHT_START", startHour);
                                SpUtils.put(context, "RAISE_BRIGHT_START_MINUTE", startMin);
                                SpUtils.put(context, "RAISE_BRIGHT_END", endHour);
                                SpUtils.put(context, "RAISE_BRIGHT_END_MINUTE", endMin);
                                break;

                            case 6: //健康检测
                                if (WatchBleManager.getInstance().getWatchType() == 4) {
                                    c_2 bleConnection = b_2.d();
                                    // This is the only case that checks h() and its c() for null
                                    // before use. When either is null nothing is sent, but the
                                    // values below are still stored.
                                    if (bleConnection.h() != null && bleConnection.h().c() != null) {
                                        e_2 healthConfig = bleConnection.h().c();
                                        healthConfig.a(enabled);
                                        healthConfig.d(startHour * 60 + startMin);
                                        healthConfig.b(endHour * 60 + endMin);
                                        bleConnection.a(healthConfig).subscribe(new CompletableObserver() {
                                            @Override
                                            public void onSubscribe(Disposable d) {

                                            }

                                            @Override
                                            public void onComplete() {
                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }
                                        });
                                    }
                                }

                                SpUtils.put(context, "HEALTH_SWITCH", enabled);
                                SpUtils.put(context, "HEALTH_START_TIME", startHour);
                                SpUtils.put(context, "HEALTH_START_TIME_MIN", startMin);
                                SpUtils.put(context, "HEALTH_STOP_TIME", endHour);
                                SpUtils.put(context, "HEALTH_STOP_TIME_MIN", endMin);
                                break;
                        }
                    } else {
                        // Reminder mode is stored and sent 1-based: the first list entry, index 0,
                        // becomes 1.
                        SpUtils.put(context, "ALARM_MODE", startIndex + 1);
                        WatchBleManager.getInstance().getWatchConfig().sendCommand((byte) 6, (byte) 101, new byte[]{
                                (byte) (startIndex + 1)
                        });
                    }
                    // For every type, success is shown and the screen closed right after the
                    // commands are issued, without waiting for any reply.
                    Toast.makeText(context, R.string.save_success, Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(context, R.string.please_connect_device_first, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        // A missing extra gives -1 and closes the screen. Any other value is kept, including ones
        // outside 0 to 6, which then match no case in the switches.
        super.handleIntent(intent);
        if (intent != null) {
            type = intent.getIntExtra("type", -1);
            if (type == -1) finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reminder_setting;
    }

    /**
     * 时间，间隔，步数选择的风格
     */
    private WheelView.k initWheelStyle() {
        // Built once and shared by all the wheels: three colours from resources and two sizes from
        // DensityUtils.dp2px (9 and 10), written into fields of the style object.
        WheelView.k style = new WheelView.k();
        style.c = ContextCompat.getColor(context, R.color.color_reminder_setting_val);
        style.e = DensityUtils.dp2px(context, 9.0F);
        style.d = ContextCompat.getColor(context, R.color.color_reminder_setting_selected);
        style.f = DensityUtils.dp2px(context, 10.0F);
        style.a = ContextCompat.getColor(context, R.color.color_reminder_setting_card);
        return style;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initToolbar runs here, after initView, so the lists and indices exist before any wheel
        // is filled.
        WheelView.k style = initWheelStyle();
        //初始化标题栏信息
        initToolbar();
        // A wheel is filled only when its list is non-empty and the wheel is still VISIBLE, so the
        // hiding done in updateVisibility and initToolbar decides which wheels get adapters. The
        // selection starts from the index computed in initToolbar.
        if (timeOptions != null && timeOptions.size() > 0 && startWheel.getVisibility() == View.VISIBLE) {
            startWheel.setWheelAdapter(new a_2(this));
            startWheel.setWheelData(timeOptions);
            startWheel.setSelection(startIndex);
            startWheel.setStyle(style);
            startWheel.setSkin(WheelView.j.None);
            // Keeps startIndex in step with the wheel; the save click reads it to build the start
            // time or, for type 3, the mode number.
            startWheel.setOnWheelItemSelectedListener((position, o) -> startIndex = position);
        }

        if (timeOptions != null && timeOptions.size() > 0 && endWheel.getVisibility() == View.VISIBLE) {
            endWheel.setWheelAdapter(new a_2(this));
            endWheel.setWheelData(timeOptions);
            endWheel.setSelection(endIndex);
            endWheel.setStyle(style);
            endWheel.setSkin(WheelView.j.None);
            // Keeps endIndex in step with the wheel for the end time on save.
            endWheel.setOnWheelItemSelectedListener((position, o) -> endIndex = position);
        }


        // timeWheel shows intervalOptions, so only type 0 ever fills it.
        if (intervalOptions != null && intervalOptions.size() > 0 && timeWheel.getVisibility() == View.VISIBLE) {
            timeWheel.setWheelAdapter(new a_2(this));
            timeWheel.setWheelData(intervalOptions);
            timeWheel.setSelection(intervalIndex);
            timeWheel.setStyle(style);
            timeWheel.setSkin(WheelView.j.None);
            timeWheel.setOnWheelItemSelectedListener((position, o) -> intervalIndex = position);
        }

        // intervalWheel shows stepOptions: step counts for type 0 and frequency values for types 1
        // and 2.
        if (stepOptions != null && stepOptions.size() > 0 && intervalWheel.getVisibility() == View.VISIBLE) {
            intervalWheel.setWheelAdapter(new a_2(this));
            intervalWheel.setWheelData(stepOptions);
            intervalWheel.setSelection(stepIndex);
            intervalWheel.setStyle(style);
            intervalWheel.setSkin(WheelView.j.None);
            intervalWheel.setOnWheelItemSelectedListener((position, o) -> stepIndex = position);
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // The new state is kept only in this field and in the enabled controls. Nothing is stored
        // or sent until the save click.
        enabled = isChecked;
        setControlsEnabled(enabled);
    }
}
