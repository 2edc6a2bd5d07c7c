/*
 * Runs a menstrual-cycle setup flow and a month calendar summary on one screen. A step counter
 * kept in shared preferences picks the mode. Steps 1 to 3 show a single wheel that edits, in turn,
 * the recent day, the period length and the interval length, and each choice is saved at once.
 * Step 4 hides the wheel and shows the three values, each with a picker to change it, beside a
 * calendar. initView calls updateStepVisibility, which fills currentStep from preferences;
 * initData then loads the stored values and calls refreshView, which reads both. In step 4, each
 * month change or picker confirmation passes the month's first and last day to the presenter, and
 * onCalendarData puts the scheme map it receives on the calendar.
 */
package com.pelrara.smartime2.mvp.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.pelrara.smartime2.R;
import com.pelrara.smartime2.base.BaseBluetoothDataActivity;
import com.pelrara.smartime2.contract.CalendarDataCallback;
import com.pelrara.smartime2.mvp.contract.MenstrualPresenter;
import com.pelrara.smartime2.health.presenter.QueryPresenter;
import com.pelrara.smartime2.util.ByteUtils;
import com.pelrara.smartime2.util.DateUtils;
import com.pelrara.smartime2.util.DensityUtils;
import com.pelrara.smartime2.util.LogUtils;
import com.pelrara.smartime2.util.SpUtils;
import com.wx.wheelview.widget.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * 生理助手界面
 */
public class MenstrualAssistantActivity extends BaseBluetoothDataActivity<MenstrualPresenter> implements CalendarDataCallback, CalendarView.OnMonthChangeListener {
    private static final String TAG = MenstrualAssistantActivity.class.getName();

    /**
     * stepOneLayout is visible for steps 1 to 3 and stepFourLayout for step 4;
     * updateStepVisibility switches them.
     */
    private ConstraintLayout stepOneLayout;
    private ConstraintLayout stepFourLayout;

    private TextView stepTitleText;
    private WheelView<String> wheelView;

    private TextView nextButton;

    private ConstraintLayout recentSetLayout;
    private TextView recentDayText;

    private ConstraintLayout periodSetLayout;
    private TextView periodText;

    private ConstraintLayout intervalSetLayout;
    private TextView intervalText;

    /**
     * The three lists hold the choices for the wheel and the pickers. The durations are looked up
     * in them as decimal strings, so the lists must contain the string form of each number.
     */
    private List<String> recentDays;
    private String recentDay;

    private List<String> periodDays;
    private int periodDuration;

    private List<String> intervalDays;
    private int intervalDuration;

    /**
     * Mirrors the preference "menstrual_setting_step": 1 to 3 are wheel steps and 4 is the
     * summary. Any other value leaves both layouts as they are.
     */
    private int currentStep;
    /**
     * Ensures the wheel adapter, style and listener are set only once, however often refreshView
     * runs.
     */
    private boolean wheelInitialized;

    private WheelView.WheelViewStyle wheelStyle;

    private CalendarView calendarView;
    private TextView selectDayText;

    /**
     * Parses the month strings after "-01" has been appended to them, and formats the month bounds
     * sent to the presenter.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Holds a year and month without a day, either from DateUtils.formatMonth or built in
     * onMonthChange.
     */
    private String selectedDate;
    /**
     * monthFirstDay and monthLastDay stay null until updateMonthRange first parses a date
     * successfully.
     */
    private String monthFirstDay;
    private String monthLastDay;

    /**
     * Each picker is null until it is first opened, then built once and reused.
     */
    private d.a.a.k.b_2<String> recentDayPicker;
    private d.a.a.k.b_2<String> periodPicker;
    private d.a.a.k.b_2<String> intervalPicker;

    @Override
    protected void initView() {
        super.initView();
        stepOneLayout = findViewById(R.id.ma_step_layout);
        stepFourLayout = findViewById(R.id.ma_step_four_layout);

        nextButton = findViewById(R.id.ma_step_next);

        stepTitleText = findViewById(R.id.ma_step_title);
        selectDayText = findViewById(R.id.menstruation_select_day_tv);

        recentSetLayout = findViewById(R.id.menstruation_recent_set_layout);
        periodSetLayout = findViewById(R.id.menstruation_period_set_layout);
        intervalSetLayout = findViewById(R.id.menstruation_interval_set_layout);

        recentDayText = findViewById(R.id.menstruation_recent_set_tv);
        periodText = findViewById(R.id.menstruation_period_set_tv);
        intervalText = findViewById(R.id.menstruation_interval_set_tv);

        wheelView = findViewById(R.id.ma_days_wheelView);
        calendarView = findViewById(R.id.menstruation_calendarView);

        recentSetLayout.setOnClickListener(this);
        periodSetLayout.setOnClickListener(this);
        intervalSetLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        calendarView.setOnMonthChangeListener(this);
        calendarView.d();

        findViewById(R.id.turn_left).setOnClickListener(this);
        findViewById(R.id.turn_right).setOnClickListener(this);

        // Reads the stored step, so a user who left during setup comes back to the same step.
        updateStepVisibility();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ma_step_next:
                // The step is stored before updateStepVisibility runs, because that method reads
                // it back from preferences rather than from the field. Going from 3 to 4 hides the
                // wheel, may open the tips dialog, and sends refreshView down its summary branch.
                currentStep += 1;
                SpUtils.put(context, "menstrual_setting_step", currentStep);
                updateStepVisibility();
                refreshView();

                LogUtils.logInfo(TAG, recentDay + ","
                        + periodDuration + ","
                        + intervalDuration);
                break;
            case R.id.menstruation_recent_set_layout:
                showRecentDayPicker();
                break;
            case R.id.menstruation_period_set_layout:
                showPeriodPicker();
                break;
            case R.id.menstruation_interval_set_layout:
                showIntervalPicker();
                break;
            case R.id.turn_left:
                calendarView.c();
                break;
            case R.id.turn_right:
                calendarView.b();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        LogUtils.logInfo(TAG, "initData");
        super.initData(bundle);
        setTitle(getString(R.string.string_menstrual_assistant));
        // Must come before refreshView, which reads the lists and stored values that loadSettings
        // fills.
        loadSettings();
        refreshView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_menstrual_assistant;
    }

    @Override
    protected MenstrualPresenter createPresenter() {
        // The presenter is built with this activity, which implements CalendarDataCallback.
        return new QueryPresenter(this);
    }

    @Override
    public boolean useImmersionBar() {
        return true;
    }

    private void initCurrentDate() {
        // Resets the selection to the current month each time the summary is refreshed, whatever
        // month was showing before.
        selectedDate = DateUtils.formatMonth(new Date());
    }

    /**
     * 加载生理助手设置
     */
    private void loadSettings() {
        // With nothing stored, the defaults are today's formatted date, a 5-day period and a
        // 28-day interval.
        recentDays = ByteUtils.getRecentDays();
        recentDay = (String) SpUtils.get(context, "menstrual_recent_day",
                DateUtils.formatDate(new Date()));

        periodDays = ByteUtils.getPeriodDays();
        periodDuration = (int) SpUtils.get(context, "menstrual_period_duration", 5);

        intervalDays = ByteUtils.getIntervalDays();
        intervalDuration = (int) SpUtils.get(context, "menstrual_interval_duration", 28);
    }

    /**
     * 更新步骤标题
     */
    private void updateStepTitle() {
        LogUtils.logInfo(TAG, "initStepTitle step: " + currentStep);
        // Only steps 1 to 3 set a title; for any other step the previous text stays.
        switch (currentStep) {
            case 1:
                stepTitleText.setText(getString(R.string.string_menstrual_recent_day_desc));
                break;
            case 2:
                stepTitleText.setText(getString(R.string.string_menstrual_period_days_desc));
                break;
            case 3:
                stepTitleText.setText(getString(R.string.string_menstrual_interval_days_desc));
                break;
            default:
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateSelectDayText() {
        // Turns each hyphen into a slash, so the year-month text is shown with slashes.
        selectDayText.setText(selectedDate.replace("-", "/"));
    }

    private void updateStepVisibility() {
        // Defaults to step 1 when nothing has been stored yet.
        int step = (int) SpUtils.get(context, "menstrual_setting_step", 1);
        LogUtils.logInfo(TAG, "initVisibilityView:" + step);
        currentStep = step;
        switch (currentStep) {
            case 1:
            case 2:
            case 3:
                stepOneLayout.setVisibility(View.VISIBLE);
                stepFourLayout.setVisibility(View.GONE);
                break;
            case 4:
                stepOneLayout.setVisibility(View.GONE);
                stepFourLayout.setVisibility(View.VISIBLE);
                // Called every time step 4 is shown; the dialog itself only appears until the user
                // has confirmed it once.
                showTipsDialog();
                break;
            default:
                break;
        }

    }

    /**
     * 更新wheel数据源
     */
    private void updateWheelData() {
        // Swaps the wheel's data to match the step and preselects the current value. indexOf gives
        // -1 when the stored value is not in the list.
        switch (currentStep) {
            case 1:
                wheelView.setWheelData(recentDays);
                wheelView.setSelection(recentDays.indexOf(recentDay));
                break;
            case 2:
                wheelView.setWheelData(periodDays);
                // Turns the int into its string form for the lookup, so a period of 5 is matched
                // against "5".
                wheelView.setSelection(periodDays.indexOf("" + periodDuration));
                break;
            case 3:
                wheelView.setWheelData(intervalDays);
                wheelView.setSelection(intervalDays.indexOf("" + intervalDuration));
                break;
            default:
                break;
        }
    }

    /**
     * 初始化wheel
     */
    private void initWheelView() {
        // The style is built once and cached in the field, so later calls reuse the same colours
        // and sizes.
        if (null == wheelStyle) {
            wheelStyle = new WheelView.WheelViewStyle();
            wheelStyle.c = ContextCompat.getColor(context, R.color.color_ma_val);
            wheelStyle.e = DensityUtils.dp2px(context, 6.0F);

            wheelStyle.d = ContextCompat.getColor(context, R.color.color_ma_selected);
            wheelStyle.f = DensityUtils.dp2px(context, 7.0F);

            wheelStyle.a = ContextCompat.getColor(context, R.color.color_ma_card);
        }
        wheelView.setWheelAdapter(new d.k.a.a.a_2(this));
        wheelView.setStyle(wheelStyle);
        wheelView.setSkin(WheelView.Skin.None);

        // The listener saves each selection immediately, so leaving mid-step keeps it. Steps 2 and
        // 3 parse the chosen item, so those lists must contain only numeric strings.
        wheelView.setOnWheelItemSelectedListener((position, item) -> {
            switch (currentStep) {
                case 1:
                    recentDay = recentDays.get(position);
                    SpUtils.put(context, "menstrual_recent_day", recentDay);
                    break;
                case 2:
                    periodDuration = Integer.parseInt(periodDays.get(position));
                    SpUtils.put(context, "menstrual_period_duration", periodDuration);
                    break;
                case 3:
                    intervalDuration = Integer.parseInt(intervalDays.get(position));
                    SpUtils.put(context, "menstrual_interval_duration", intervalDuration);
                    break;
                default:
                    break;
            }

        });
    }

    private void refreshView() {
        if (currentStep < 4) {
            updateStepTitle();

            // The wheel is set up lazily here, on the first refresh that is on steps 1 to 3; if
            // the screen opens on step 4, the wheel is never set up.
            if (!wheelInitialized) {
                initWheelView();
                wheelInitialized = true;
            }

            updateWheelData();
        } else {
            initCurrentDate();
            updateSelectDayText();
            recentDayText.setText(recentDay);
            periodText.setText(String.valueOf(periodDuration));
            intervalText.setText(String.valueOf(intervalDuration));
            // selectedDate has no day part, so appending "-01" gives a first-of-month string in
            // the yyyy-MM-dd format that updateMonthRange parses.
            updateMonthRange(selectedDate + "-01");
            presenter.onBindResult(monthFirstDay, monthLastDay);
        }
    }

    /**
     * 显示生理助手使用提示
     */
    private void showTipsDialog() {
        // The dialog is shown while the stored flag is false; the positive button sets it to true,
        // so it is not shown again.
        boolean isFirstStart = (boolean) SpUtils.get(context, "menstrual_tips", false);
        if (!isFirstStart) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.string_menstrual_tips);

            builder.setPositiveButton(R.string.string_app_version_confirm, (dialog, which) -> {
                dialog.dismiss();
                SpUtils.put(context, "menstrual_tips", true);
            });
            // Being non-cancelable, the dialog can only be closed with the positive button, which
            // is also the only place that stores the flag.
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, MenstrualAssistantActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCalendarData(Map<String, Calendar> schemeLt) {
        // Replaces the calendar's scheme marks with the given map.
        calendarView.setSchemeDate(schemeLt);
    }


    /**
     * Parses the first-of-month string and stores the month's start and end from DateUtils, both
     * formatted as yyyy-MM-dd. If parsing fails, both fields keep their previous values.
     */
    private void updateMonthRange(String time) {
        try {
            Date date = Objects.requireNonNull(format.parse(time));
            Date monthStart = DateUtils.getMonthStart(date);
            monthFirstDay = format.format(monthStart);
            Date monthEnd = DateUtils.getMonthEnd(date);
            monthLastDay = format.format(monthEnd);
        } catch (ParseException e) {
            LogUtils.logWarning(TAG, "getMonthDay error");
        }
        LogUtils.logError(TAG, "mThisMonthFirstDay = " + monthFirstDay + " ; mThisMonthEndDay = " + monthLastDay);
    }

    @Override
    public void onMonthChange(int year, int month) {
        LogUtils.logInfo(TAG, "year:" + year + ",month:" + month);
        // The %02d pads the month to two digits, so month 3 becomes "03" and the string matches
        // the year-month form used elsewhere.
        String date = year + "-" +
                String.format(Locale.getDefault(), "%02d", month);
        selectedDate = date;
        updateMonthRange(date + "-01");
        updateSelectDayText();
        // Sends the new month's bounds to the presenter. This path runs whenever the calendar
        // reports a month change, whatever the current step.
        presenter.onBindResult(monthFirstDay, monthLastDay);
    }

    private void showRecentDayPicker() {
        LogUtils.logInfo(TAG, "chooseRecentDay");

        if (recentDayPicker == null) {
            // The confirm callback indexes into this fresh list, while the preselection below
            // looks up recentDay in the recentDays field.
            List<String> data = ByteUtils.getRecentDays();
            d.a.a.g.a_2 builder = new d.a.a.g.a_2(this,
                    (options1, option2, options3, v) -> {
                        // options1 is the chosen row index into the picker's list.
                        String day = data.get(options1);
                        recentDay = day;
                        SpUtils.put(context, "menstrual_recent_day", day);
                        recentDayText.setText(day);
                        // After the change, the same month bounds are passed to the presenter
                        // again.
                        presenter.onBindResult(monthFirstDay, monthLastDay);
                    });
            builder.a(getString(R.string.cancel));
            builder.b(getString(R.string.sure));
            builder.c(getString(R.string.string_menstrual_recent_day_title));
            builder.c(20);
            builder.d(getResources().getColor(R.color.color_EBEBEB));

            builder.f(8);
            builder.a(-1);
            builder.i(-1);
            builder.j(getResources().getColor(R.color.color_888888));
            builder.b(getResources().getColor(R.color.color_ED3131));
            builder.g(getResources().getColor(R.color.color_2C7AFF));
            builder.h(getResources().getColor(R.color.color_2A2A2A));
            builder.b(true);
            builder.a(false);
            builder.e(0);
            recentDayPicker = builder.a();
            recentDayPicker.a(data);
        }

        // The preselection runs on every open, so the picker shows the latest value even if it was
        // changed through the wheel or an earlier pick.
        recentDayPicker.b(recentDays.indexOf(recentDay));
        recentDayPicker.j();
    }

    private void showPeriodPicker() {
        LogUtils.logInfo(TAG, "choosePeriod");

        if (periodPicker == null) {
            d.a.a.g.a_2 builder = new d.a.a.g.a_2(this,
                    (options1, option2, options3, v) -> {
                        // Parses the chosen row, saves it under the same key the wheel uses, and
                        // shows it in the summary.
                        int duration = Integer.parseInt(periodDays.get(options1));
                        periodDuration = duration;
                        SpUtils.put(context, "menstrual_period_duration", duration);
                        periodText.setText(String.valueOf(duration));
                        presenter.onBindResult(monthFirstDay, monthLastDay);
                    });
            builder.a(getString(R.string.cancel));
            builder.b(getString(R.string.sure));
            builder.c(getString(R.string.string_menstrual_period_days_title));
            builder.c(20);
            builder.d(getResources().getColor(R.color.color_EBEBEB));

            builder.f(8);
            builder.a(-1);
            builder.i(-1);
            builder.j(getResources().getColor(R.color.color_888888));
            builder.b(getResources().getColor(R.color.color_ED3131));
            builder.g(getResources().getColor(R.color.color_2C7AFF));
            builder.h(getResources().getColor(R.color.color_2A2A2A));
            builder.b(true);
            builder.a(false);
            builder.e(0);
            periodPicker = builder.a();
            periodPicker.a(periodDays);
        }

        // The int is looked up as its string form, as in updateWheelData.
        periodPicker.b(periodDays.indexOf("" + periodDuration));
        periodPicker.j();
    }

    private void showIntervalPicker() {
        LogUtils.logInfo(TAG, "chooseInterval");

        if (intervalPicker == null) {
            d.a.a.g.a_2 builder = new d.a.a.g.a_2(this,
                    (options1, option2, options3, v) -> {
                        // Works like the period picker but for the interval value and its
                        // preference key.
                        int duration = Integer.parseInt(intervalDays.get(options1));
                        intervalDuration = duration;
                        SpUtils.put(context, "menstrual_interval_duration", duration);
                        intervalText.setText(String.valueOf(intervalDuration));
                        presenter.onBindResult(monthFirstDay, monthLastDay);
                    });
            builder.a(getString(R.string.cancel));
            builder.b(getString(R.string.sure));
            builder.c(getString(R.string.string_menstrual_interval_days_title));
            builder.c(20);
            builder.d(getResources().getColor(R.color.color_EBEBEB));

            builder.f(8);
            builder.a(-1);
            builder.i(-1);
            builder.j(getResources().getColor(R.color.color_888888));
            builder.b(getResources().getColor(R.color.color_ED3131));
            builder.g(getResources().getColor(R.color.color_2C7AFF));
            builder.h(getResources().getColor(R.color.color_2A2A2A));
            builder.b(true);
            builder.a(false);
            builder.e(0);
            intervalPicker = builder.a();
            intervalPicker.a(intervalDays);
        }
        // Preselects the stored interval on every open; indexOf gives -1 if the interval is not in
        // the list.
        intervalPicker.b(intervalDays.indexOf("" + intervalDuration));
        intervalPicker.j();
    }
}
