/*
 * Shows one health metric (steps, sleep, heart rate, blood pressure or oxygen, chosen by type) as
 * a swipeable pager of day, week or month pages, where pager index 1000 holds the current period
 * and lower indexes hold older ones. loadData fixes today's date and the current week and month
 * bounds, then asks the presenter for the page at centerPage. Each result comes back through one
 * of the HealthDetailCallback methods, which builds a page view and passes it to addPage. Until
 * five periods are loaded, addPage steps the selected period back by one and requests again, so
 * the first pages arrive as a chain of requests. Swiping left past the oldest page visited
 * requests one more older period, and live device readings that fall in the current period are
 * routed back to the newest page.
 */
package com.pelrara.smartime2.device.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.adapter.ViewPagerAdapter;
import com.pelrara.smartime2.base.BaseEventFragment;
import com.pelrara.smartime2.bean.dao.BloodData;
import com.pelrara.smartime2.bean.dao.HeartData;
import com.pelrara.smartime2.bean.dao.OxygenData;
import com.pelrara.smartime2.bean.dao.StepData;
import com.pelrara.smartime2.bean.health.HealthBloodDetailData;
import com.pelrara.smartime2.bean.health.HealthHeartDetailData;
import com.pelrara.smartime2.bean.health.HealthOxygenDetailData;
import com.pelrara.smartime2.bean.health.HealthSleepDetailData;
import com.pelrara.smartime2.bean.health.HealthStepDetailData;
import com.pelrara.smartime2.contract.HealthDetailCallback;
import com.pelrara.smartime2.contract.HealthDetailView;
import com.pelrara.smartime2.health.presenter.HealthDataPresenter2;
import com.pelrara.smartime2.util.DateUtils;
import com.pelrara.smartime2.util.LogUtils;
import com.pelrara.smartime2.util.SpUtils;
import com.pelrara.smartime2.widgets.ColumnChartView;
import com.pelrara.smartime2.widgets.SleepChartView;
import com.pelrara.smartime2.widgets.SleepHistogramView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * The presenter built in createPresenter supplies all page data. The fragment listens for page
 * changes itself and handles the two arrow buttons registered in initViews.
 */
public class HealthDetailFragment extends BaseEventFragment<HealthDetailView> implements HealthDetailCallback, ViewPager.OnPageChangeListener {


    private static final String TAG = HealthDetailFragment.class.getSimpleName();
    private TextView tvSelectDay;
    private ViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;
    /**
     * Metric code and period mode read from the arguments. Both stay fixed for the fragment's
     * life, and every load, callback and live-data handler branches on them, using the codes
     * listed above loadData2.
     */
    private int type;
    private int position;
    /**
     * Cached detail of the newest page (index 1000) for each metric, stored only when a result
     * arrives with that count. The week and month live-data handlers pass it to the presenter as
     * the base for new readings and do nothing while it is null.
     */
    private HealthStepDetailData stepDetail;
    private HealthHeartDetailData heartDetail;
    private HealthBloodDetailData bloodDetail;
    private HealthOxygenDetailData oxygenDetail;
    /**
     * Bounds of the week and month that contain selectedDay, as yyyy-MM-dd. They move back one
     * period each time an older page is requested, so after the first chain they describe the
     * oldest loaded period, not the current one.
     */
    private String weekFirstDay;
    private String weekLastDay;
    private String monthFirstDay;
    private String monthLastDay;

    /**
     * Today and the current week and month bounds. They are set once in initDates and never moved,
     * so live readings can still be matched to the newest period however far back the other date
     * fields have stepped.
     */
    private String todayDate;
    private String weekStartDate;
    private String weekEndDate;
    private String monthStartDate;
    private String monthEndDate;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_health_detail;
    }

    @Override
    protected void initView() {

    }

    /**
     * Day of the period being requested next. In week and month mode it is any day inside that
     * period, and the bounds are recomputed from it.
     */
    private String selectedDay;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Dates already turned into pages. addPage checks it to tell a brand-new page from a refresh
     * of one it already holds.
     */
    private ArrayList<String> loadedDates = new ArrayList<>();
    /**
     * Page date and view by pager index, from 0 to 1000 inclusive, filled from index 1000
     * downward. Slots that have not been loaded stay null, and onPageSelected shows an empty title
     * for them.
     */
    private String[] pageDates = new String[1001];
    private View[] pageViews = new View[1001];
    /**
     * Index sent with the next request. It starts at the newest slot and drops by one for each
     * older period requested, e.g. 1000, 999, 998, 997 and 996 for the first five pages.
     */
    private int centerPage = 1000;
    /**
     * Index of the newest page. A result whose count equals it is the current period and is cached
     * for live updates.
     */
    private int pageSize = 1000;
    /**
     * Number of distinct dates added so far. Below five, addPage keeps chaining requests for older
     * periods and does not hand pages to the adapter.
     */
    private int loadedCount = 0;
    /**
     * Lowest pager index the user has swiped to. It only ever decreases, so while it still equals
     * pageSize the user has never moved off the newest page, and only then do live readings update
     * it.
     */
    private int lastPage = 1000;

    /**
     * Fills both the moving bounds and the fixed current-period fields from today's date. The
     * fixed copies are taken here, before any page request steps selectedDay back.
     */
    private void initDates() {
        Calendar calendar = Calendar.getInstance();
        selectedDay = dateFormat.format(calendar.getTime());
        todayDate = selectedDay;
        updateWeekRange(selectedDay);
        updateMonthRange(selectedDay);
        weekStartDate = weekFirstDay;
        weekEndDate = weekLastDay;
        monthStartDate = monthFirstDay;
        monthEndDate = monthLastDay;
    }

    /**
     * Sets weekFirstDay and weekLastDay from DateUtils for the week that holds currentDay. If
     * currentDay does not parse, the previous values are left unchanged and only the stack trace
     * and the log line are written.
     */
    private void updateWeekRange(String currentDay) {
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = Objects.requireNonNull(dateFormat.parse(currentDay));
            calendar.setTime(date);
            Date weekStartTime = DateUtils.getWeekStart(calendar.getTime());
            weekFirstDay = dateFormat.format(weekStartTime);
            Date weekEndTime = DateUtils.getWeekEnd(calendar.getTime());
            weekLastDay = dateFormat.format(weekEndTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        LogUtils.logError(TAG, "mThisWeekFirstDay = " + weekFirstDay + " ; mThisWeekEndDay = " + weekLastDay);
    }

    /**
     * Same as updateWeekRange but for month bounds, from DateUtils month start and end. On a parse
     * failure the old month bounds stay in place.
     */
    private void updateMonthRange(String currentDay) {
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = Objects.requireNonNull(dateFormat.parse(currentDay));
            calendar.setTime(date);
            Date thisWeekTimes3 = DateUtils.getMonthStart(calendar.getTime());
            monthFirstDay = dateFormat.format(thisWeekTimes3);
            Date thisWeekTimes4 = DateUtils.getMonthEnd(calendar.getTime());
            monthLastDay = dateFormat.format(thisWeekTimes4);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        LogUtils.logError(TAG, "mThisMonthFirstDay = " + monthFirstDay + " ; mThisMonthEndDay = " + monthLastDay);
    }

    /**
     * Moves selectedDay to the calendar day before currentDay. Passing a period's first day gives
     * a day inside the previous period: the day before a week's first day belongs to the week
     * before, and the day before a month's first day is the last day of the previous month. If
     * currentDay fails to parse, the calendar keeps the current time and the result is the day
     * before today.
     */
    private void previousDay(String currentDay) {
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = Objects.requireNonNull(dateFormat.parse(currentDay));
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        selectedDay = dateFormat.format(calendar.getTime());
    }

    /**
     * initDates must run first because updateTitle and loadData2 both read the date fields it
     * fills.
     */
    @Override
    protected void loadData() {
        initDates();
        updateTitle();
        loadData2();
    }

    /**
     * Title for the newest period. Day mode shows yyyy/MM/dd, week mode shows its first and last
     * days joined by a dash, and month mode shows yyyy-MM built from the first day's year and
     * month fields. Any other position leaves the text unchanged.
     */
    @SuppressLint("SetTextI18n")
    private void updateTitle() {
        if (position == 0) {
            tvSelectDay.setText(selectedDay.replace("-", "/"));
        } else if (position == 1) {
            tvSelectDay.setText(weekFirstDay.replace("-", "/") + "-" + weekLastDay.replace("-", "/"));
        } else if (position == 2) {
            tvSelectDay.setText(monthFirstDay.split("-")[0] + "-" + monthFirstDay.split("-")[1]);
        }
    }

    // position: 0 day, 1 week, 2 month; type: 101 step, 102 sleep, 103 heart, 104 blood, 105 oxygen
    private void loadData2() {
        // Each branch passes centerPage so the result can be placed at that pager index. A
        // position outside 0 to 2, or a type outside 101 to 105, requests nothing.
        if (position == 0) {
            if (type == 101) {
                presenter.loadDayStepData(selectedDay, centerPage);
            } else if (type == 102) {
                presenter.loadDaySleepData(selectedDay, centerPage);
            } else if (type == 103) {
                presenter.loadDayHeartData(selectedDay, centerPage);
            } else if (type == 104) {
                presenter.loadDayBloodData(selectedDay, centerPage);
            } else if (type == 105) {
                presenter.loadDayOxygenData(selectedDay, centerPage);
            }
        } else if (position == 1) {
            if (type == 101) {
                presenter.loadWeekStepData(weekFirstDay, weekLastDay, centerPage);
            } else if (type == 102) {
                presenter.loadWeekSleepData(weekFirstDay, weekLastDay, centerPage);
            } else if (type == 103) {
                presenter.loadWeekHeartData(weekFirstDay, weekLastDay, centerPage);
            } else if (type == 104) {
                presenter.loadWeekBloodData(weekFirstDay, weekLastDay, centerPage);
            } else if (type == 105) {
                presenter.loadWeekOxygenData(weekFirstDay, weekLastDay, centerPage);
            }
        } else if (position == 2) {
            if (type == 101) {
                presenter.loadMonthStepData(monthFirstDay, monthLastDay, centerPage);
            } else if (type == 102) {
                presenter.loadMonthSleepData(monthFirstDay, monthLastDay, centerPage);
            } else if (type == 103) {
                presenter.loadMonthHeartData(monthFirstDay, monthLastDay, centerPage);
            } else if (type == 104) {
                presenter.loadMonthBloodData(monthFirstDay, monthLastDay, centerPage);
            } else if (type == 105) {
                presenter.loadMonthOxygenData(monthFirstDay, monthLastDay, centerPage);
            }
        }
    }

    /**
     * The keys "type" and "position" must match the ones read back in initViews.
     */
    public static HealthDetailFragment newInstance(int type, int position) {
        HealthDetailFragment fragment = new HealthDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Without arguments both codes stay 0. That selects day mode but no metric type, so
        // loadData2 requests nothing.
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("type");
            position = arguments.getInt("position");
        }
        LogUtils.logInfo(TAG, "initView = " + position + " ; " + type);
        tvSelectDay = rootView.findViewById(R.id.health_detail_select_day_tv);
        viewPager = rootView.findViewById(R.id.health_detail_viewPager);
        // onPageSelected drives loading of older pages, and onPageScrollStateChanged shows the
        // end-of-range hint.
        viewPager.addOnPageChangeListener(this);
        // Clicks on both arrows reach onClick below, which calls the base class handler first.
        rootView.findViewById(R.id.turn_left).setOnClickListener(this);
        rootView.findViewById(R.id.turn_right).setOnClickListener(this);
        pagerAdapter = new ViewPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Starts on the newest slot so that older periods lie to the left.
        viewPager.setCurrentItem(centerPage);
        // Keeps up to four pages on each side of the current one attached, which matches the four
        // older pages fetched by the first chain of requests.
        viewPager.setOffscreenPageLimit(4);
        boolean metric = (boolean) SpUtils.get(context, "metric", true);
    }

    @Override
    protected void onInvisible() {

    }

    /**
     * Builds a step page. Distance is shown in kilometres, or converted to miles with the 0.62137
     * factor when the metric preference is off. For example, 2.0 shows as "2.00", or "1.24" in
     * miles, and exactly 0 shows as "0". The duration field is distance times 15, rounded, so 2.0
     * gives 30; it always uses the raw distance whatever the unit. Calories are truncated to an
     * int.
     */
    private View createStepView(HealthStepDetailData stepDetailData) {
        LogUtils.logInfo(TAG, "initStepView = " + stepDetailData.toString());
        boolean metric = (boolean) SpUtils.get(context, "metric", true);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_step_detail_item, null);
        ((TextView) view.findViewById(R.id.detail_first_tv_unit)).setText(R.string.total_steps);
        ((TextView) view.findViewById(R.id.detail_second_tv_unit)).setText(metric ? R.string.kilometers : R.string.miles);
        ((TextView) view.findViewById(R.id.detail_third_tv_unit)).setText(R.string.duration_minute);
        ((TextView) view.findViewById(R.id.detail_four_tv_unit)).setText(R.string.consumption);
        ((TextView) view.findViewById(R.id.detail_first_tv)).setText(String.valueOf(stepDetailData.getStep()));
        double distance = stepDetailData.getDistance();
        if (distance == 0) {
            ((TextView) view.findViewById(R.id.detail_second_tv)).setText("0");
        } else {
            ((TextView) view.findViewById(R.id.detail_second_tv)).setText(String.format(Locale.getDefault(), "%.2f", metric ? distance : (distance * 0.62137D)));
        }
        ((TextView) view.findViewById(R.id.detail_third_tv)).setText(String.valueOf(Math.round(stepDetailData.getDistance() * 15)));
        ((TextView) view.findViewById(R.id.detail_four_tv)).setText(String.valueOf((int) stepDetailData.getCalorie()));
        // Chart mode follows the period mode 0, 1 or 2. Any other position leaves the chart in its
        // own default mode.
        ColumnChartView chartView = view.findViewById(R.id.detail_step_columnChartView);
        if (position == 0) {
            chartView.setMode(0);
        } else if (position == 1) {
            chartView.setMode(1);
        } else if (position == 2) {
            chartView.setMode(2);
        }
        ((TextView) view.findViewById(R.id.total_title_tv)).setText(String.valueOf(stepDetailData.getStep()));
        ((TextView) view.findViewById(R.id.total_title_tv_unit)).setText(R.string.step_unit);
        // The step chart is scaled to the detail's own maximum step value, not to a fixed cap like
        // the blood and oxygen pages use.
        chartView.setMaxValue(stepDetailData.getMaxStep());
        chartView.setHistogramData(stepDetailData.getDataList());
        chartView.refresh();
        return view;
    }

    /**
     * Builds a sleep page. Each duration is a count of minutes shown as hours and minutes, e.g. 95
     * becomes "01:35" in the detail fields and "01h 35m" in the title. %02d only sets a minimum
     * width, so 100 hours or more prints three-digit hours.
     */
    private View createSleepView(HealthSleepDetailData sleepDetailData) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_sleep_detail_item, null);
        ((TextView) view.findViewById(R.id.detail_first_tv_unit)).setText(R.string.deep_sleep_duration);
        ((TextView) view.findViewById(R.id.detail_second_tv_unit)).setText(R.string.light_sleep_duration);
        ((TextView) view.findViewById(R.id.detail_third_tv_unit)).setText(R.string.sleep_duration);
        ((TextView) view.findViewById(R.id.detail_four_tv_unit)).setText(R.string.awake_duration);
        String deep = String.format(Locale.getDefault(), "%02d", sleepDetailData.getDeepSleep() / 60) + ":" + String.format(Locale.getDefault(), "%02d", sleepDetailData.getDeepSleep() % 60);
        String light = String.format(Locale.getDefault(), "%02d", sleepDetailData.getLightSleep() / 60) + ":" + String.format(Locale.getDefault(), "%02d", sleepDetailData.getLightSleep() % 60);
        String awake = String.format(Locale.getDefault(), "%02d", sleepDetailData.getAwakeTime() / 60) + ":" + String.format(Locale.getDefault(), "%02d", sleepDetailData.getAwakeTime() % 60);

        String sleepTime = String.format(Locale.getDefault(), "%02d", sleepDetailData.getSleepTime() / 60) + ":" + String.format(Locale.getDefault(), "%02d", sleepDetailData.getSleepTime() % 60);
        ((TextView) view.findViewById(R.id.detail_first_tv)).setText(deep);
        ((TextView) view.findViewById(R.id.detail_second_tv)).setText(light);
        ((TextView) view.findViewById(R.id.detail_third_tv)).setText(sleepTime);
        ((TextView) view.findViewById(R.id.detail_four_tv)).setText(awake);
        SleepChartView chartView = view.findViewById(R.id.detail_sleepChartView);
        SleepHistogramView histogramView = view.findViewById(R.id.detail_sleepHistogramView);
        // Day mode uses the sleep chart. Week mode uses the histogram in mode 0, and any other
        // position uses the histogram in mode 1. The unused view is set to GONE so it takes no
        // space.
        if (position == 0) {
            chartView.setVisibility(View.VISIBLE);
            histogramView.setVisibility(View.GONE);
            List<SleepChartView.SleepChartData> dataList = sleepDetailData.getChartDataList();
            // A null or empty list clears the chart instead of being passed to it.
            if (dataList != null && dataList.size() > 0) {
                chartView.setValue(dataList);
            } else {
                chartView.clear();
            }
        } else {
            chartView.setVisibility(View.GONE);
            histogramView.setVisibility(View.VISIBLE);
            if (position == 1) {
                histogramView.setMode(0);
            } else {
                histogramView.setMode(1);
            }
            List<SleepHistogramView.SleepHistogramData> histogramDataList = sleepDetailData.getHistogramDataList();
            if (histogramDataList != null && histogramDataList.size() > 0) {
                histogramView.setValue(histogramDataList);
            } else {
                histogramView.clear();
            }
        }
        String sleep = String.format(Locale.getDefault(), "%02d", sleepDetailData.getSleepTime() / 60) + "h " + String.format(Locale.getDefault(), "%02d", sleepDetailData.getSleepTime() % 60) + "m";
        ((TextView) view.findViewById(R.id.total_title_tv)).setText(sleep);
        // The sleep title already carries its h and m units, so the separate unit label is
        // removed.
        view.findViewById(R.id.total_title_tv_unit).setVisibility(View.GONE);
        return view;
    }

    /**
     * Builds a heart page with average, maximum and minimum values. The fourth field is made
     * INVISIBLE rather than GONE, so it still takes its space and the other fields keep their
     * positions.
     */
    private View createHeartView(HealthHeartDetailData heartDetailData) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_heart_detail_item, null);
        ((TextView) view.findViewById(R.id.detail_first_tv_unit)).setText(R.string.avg_heart_once);
        ((TextView) view.findViewById(R.id.detail_second_tv_unit)).setText(R.string.max_heart_once);
        ((TextView) view.findViewById(R.id.detail_third_tv_unit)).setText(R.string.min_heart_once);
        view.findViewById(R.id.detail_four_ll).setVisibility(View.INVISIBLE);
        ((TextView) view.findViewById(R.id.detail_first_tv)).setText(String.valueOf(heartDetailData.getAvgHeart()));
        ((TextView) view.findViewById(R.id.detail_second_tv)).setText(String.valueOf(heartDetailData.getMaxHeart()));
        ((TextView) view.findViewById(R.id.detail_third_tv)).setText(String.valueOf(heartDetailData.getMinHeart()));
        view.findViewById(R.id.heart_title_time).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.heart_title_heart)).setText(String.valueOf(heartDetailData.getHeart()));
        ColumnChartView columnChartView = view.findViewById(R.id.detail_heart_columnChartView);
        if (position == 0) {
            columnChartView.setMode(0);
        } else if (position == 1) {
            columnChartView.setMode(1);
        } else if (position == 2) {
            columnChartView.setMode(2);
        }
        columnChartView.setFirstLineValue(heartDetailData.getData());
        // The chart ceiling is the period's highest heart rate, or 200 when that value is 0 or
        // less.
        if (heartDetailData.getMaxHeart() > 0) {
            columnChartView.setMaxValue(heartDetailData.getMaxHeart());
        } else {
            columnChartView.setMaxValue(200.0F);
        }
        columnChartView.refresh();
        return view;
    }

    /**
     * Builds a blood-pressure page showing only average systolic and diastolic values. The third
     * and fourth fields are kept INVISIBLE so the first two keep their places.
     */
    private View createBloodView(HealthBloodDetailData bloodDetailData) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_blood_detail_item, null);
        ((TextView) view.findViewById(R.id.detail_first_tv_unit)).setText(R.string.string_avg_sbp_unit);
        ((TextView) view.findViewById(R.id.detail_second_tv_unit)).setText(R.string.string_avg_dbp_unit);
        view.findViewById(R.id.detail_four_ll).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.detail_third_ll).setVisibility(View.INVISIBLE);
        ((TextView) view.findViewById(R.id.detail_first_tv)).setText(String.valueOf(bloodDetailData.getAvgSBP()));
        ((TextView) view.findViewById(R.id.detail_second_tv)).setText(String.valueOf(bloodDetailData.getAvgDBP()));
        ColumnChartView columnChartView = view.findViewById(R.id.detail_blood_columnChartView);
        if (position == 0) {
            columnChartView.setMode(0);
        } else if (position == 1) {
            columnChartView.setMode(1);
        } else if (position == 2) {
            columnChartView.setMode(2);
        }
        // The diastolic series is the first line and the systolic series the second, both drawn
        // against a fixed maximum of 200.
        columnChartView.setFirstLineValue(bloodDetailData.getDbpData());
        columnChartView.setSecondLineValue(bloodDetailData.getSbpData());
        columnChartView.setMaxValue(200.0F);
        columnChartView.refresh();
        return view;
    }

    /**
     * Builds an oxygen page. Its chart maximum is fixed at 100, not taken from the data as the
     * heart page does.
     */
    private View createOxygenView(HealthOxygenDetailData oxygenDetailData) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_oxygen_detail_item, null);
        ((TextView) view.findViewById(R.id.detail_oxygen_title)).setText(String.valueOf(oxygenDetailData.getOxygen()));
        ((TextView) view.findViewById(R.id.detail_first_tv_unit)).setText(R.string.avg_oxygen);
        ((TextView) view.findViewById(R.id.detail_second_tv_unit)).setText(R.string.max_oxygen);
        ((TextView) view.findViewById(R.id.detail_third_tv_unit)).setText(R.string.min_oxygen);
        view.findViewById(R.id.detail_four_ll).setVisibility(View.INVISIBLE);
        ((TextView) view.findViewById(R.id.detail_first_tv)).setText(String.valueOf(oxygenDetailData.getAvgOxygen()));
        ((TextView) view.findViewById(R.id.detail_second_tv)).setText(String.valueOf(oxygenDetailData.getMaxOxygen()));
        ((TextView) view.findViewById(R.id.detail_third_tv)).setText(String.valueOf(oxygenDetailData.getMinOxygen()));
        ColumnChartView columnChartView = view.findViewById(R.id.detail_oxygen_columnChartView);
        if (position == 0) {
            columnChartView.setMode(0);
        } else if (position == 1) {
            columnChartView.setMode(1);
        } else if (position == 2) {
            columnChartView.setMode(2);
        }
        columnChartView.setFirstLineValue(oxygenDetailData.getData());
        columnChartView.setMaxValue(100.0F);
        columnChartView.refresh();
        return view;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The left arrow moves one page older and relies on ViewPager to ignore a move below index
        // 0. The right arrow first checks whether the next index would reach the adapter's page
        // count; if so, it shows the no-tomorrow hint instead of moving.
        switch (view.getId()) {
            case R.id.turn_left:
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                break;
            case R.id.turn_right:
                if (viewPager.getCurrentItem() + 1 >= pagerAdapter.getPages().length) {
                    Toast.makeText(context, R.string.tomorrow_no, Toast.LENGTH_SHORT).show();
                    return;
                }
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Set in onPageSelected and cleared at the end of every scroll-state change. At the idle state
     * it tells whether the finished gesture changed the page.
     */
    private boolean pageChanging;

    @Override
    public void onPageScrollStateChanged(int state) {
        //即将进入的值为最后一个且还继续向右滑动时，提示；
        if (state == ViewPager.SCROLL_STATE_IDLE && !pageChanging) {
            // Reached when the pager goes idle without a page selection, e.g. after pulling right
            // on the newest page. The hint is shown only if the current page is the last one.
            if (viewPager.getCurrentItem() + 1 >= pagerAdapter.getPages().length) {
                Toast.makeText(context, R.string.tomorrow_no, Toast.LENGTH_SHORT).show();
            }
        }
        pageChanging = false;
    }

    @Override
    public void onPageSelected(int position) {
        // Marks that a page was selected, which the idle check in onPageScrollStateChanged reads.
        pageChanging = true;
        // The title becomes the stored date of the selected page, or empty if that slot has not
        // been filled yet.
        tvSelectDay.setText(TextUtils.isEmpty(pageDates[position]) ? "" : pageDates[position]);
        //滑动索引值小，为向左
        if (position < lastPage) {
            // The parameter position is the pager index and shadows the field, so the period mode
            // is read as this.position. Only a move below the lowest index reached so far fetches
            // a new period, stepping back once from where the last request left the date fields.
            // With pages 1000 to 996 loaded, the first left swipe to 999 requests page 995.
            if (this.position == 0) {
                previousDay(selectedDay);
            } else if (this.position == 1) {
                previousDay(weekFirstDay);
                updateWeekRange(selectedDay);
            } else if (this.position == 2) {
                previousDay(monthFirstDay);
                updateMonthRange(selectedDay);
            }
            // centerPage and the date fields move together, so the result lands in the slot that
            // matches its period.
            centerPage--;
            loadData2();
            lastPage = position;
        }
    }


    @Override
    protected HealthDetailView createPresenter() {
        // The presenter is given this fragment; the HealthDetailCallback methods below are where
        // page results are handled.
        return new HealthDataPresenter2(this);
    }

    @Override
    public void saveStepDetail(HealthStepDetailData stepDetailData) {
        // Handles day-mode step results only. Week and month step results come through
        // loadStepDetail, so the save and load prefixes do not split by period the same way for
        // every metric.
        if (position != 0 || type != 101) {
            return;
        }
        //今日的
        String date = stepDetailData.getDate();
        // count is the pager index the request was made for. Only the newest page (1000) is kept
        // in stepDetail, as the base for live week and month updates.
        int count = stepDetailData.getCount();
        if (count == pageSize) {
            stepDetail = stepDetailData;
        }
        addPage(createStepView(stepDetailData), date, count);
    }

    @Override
    public void saveOxygenDetail(HealthOxygenDetailData oxygenDetailData) {
        // Day-mode oxygen results only. Week and month oxygen results arrive in loadOxygenDetail,
        // and onOxygenData also calls this method for today's live readings.
        if (position != 0 || type != 105) {
            return;
        }
        //今日的
        String date = oxygenDetailData.getDate();
        int count = oxygenDetailData.getCount();
        LogUtils.logError(HealthDetailFragment.class.getSimpleName(), "onResponseDayOxygenData = " + date + " ; " + count + " ； " + oxygenDetailData.toString());
        if (count == pageSize) {
            oxygenDetail = oxygenDetailData;
        }
        addPage(createOxygenView(oxygenDetailData), date, count);
    }

    @Override
    public void saveSleepDetail(HealthSleepDetailData sleepDetailData) {
        // Runs in week mode, and in month mode only for sleep (102). Day-mode sleep results go to
        // loadSleepDetail. No newest-page detail is cached for sleep.
        if (position == 1 || (position == 2 && type == 102)) {
            //周或月的
            String date = sleepDetailData.getDate();
            int count = sleepDetailData.getCount();
            LogUtils.logError(HealthDetailFragment.class.getSimpleName(), "onResponseWeekOrMonthSleepData = " + date + " ; " + count);
            addPage(createSleepView(sleepDetailData), date, count);
        }
    }

    @Override
    public void saveHeartDetail(HealthHeartDetailData heartDetailData) {
        // Week mode, or month mode for heart (103). Day heart results go to loadHeartDetail.
        if (position == 1 || (position == 2 && type == 103)) {
            //周或月的
            String date = heartDetailData.getDate();
            int count = heartDetailData.getCount();
            if (count == pageSize) {
                heartDetail = heartDetailData;
            }
            LogUtils.logError(HealthDetailFragment.class.getSimpleName(), "onResponseWeekOrMonthHeartData = " + date + " ; " + count);
            addPage(createHeartView(heartDetailData), date, count);
        }
    }

    @Override
    public void loadHeartDetail(HealthHeartDetailData heartDetailData) {
        // Day-mode heart results, both from the presenter and from onHeartData. onHeartData
        // rebuilds today's page with count 1000, so addPage treats it as a refresh of the existing
        // newest page.
        if (position == 0 && type == 103) {
            //当天的
            String date = heartDetailData.getDate();
            int count = heartDetailData.getCount();
            LogUtils.logError(HealthDetailFragment.class.getSimpleName(), "onResponseDayHeartData = " + date + " ; " + count);
            if (count == pageSize) {
                heartDetail = heartDetailData;
            }
            addPage(createHeartView(heartDetailData), date, count);
        }
    }

    @Override
    public void loadBloodDetail(HealthBloodDetailData bloodDetailData) {
        // Day-mode blood results, also fed by onBloodData for today's readings. The newest page is
        // cached in bloodDetail.
        if (position == 0 && type == 104) {
            //当天的
            String date = bloodDetailData.getDate();
            int count = bloodDetailData.getCount();
            LogUtils.logError(HealthDetailFragment.class.getSimpleName(), "onResponseDayBloodData = " + date + " ; " + count);
            if (count == pageSize) {
                bloodDetail = bloodDetailData;
            }
            addPage(createBloodView(bloodDetailData), date, count);
        }
    }

    @Override
    public void saveBloodDetail(HealthBloodDetailData bloodDetailData) {
        // Week mode, or month mode for blood (104). A result for index 1000 replaces bloodDetail,
        // which the live week and month blood handlers rely on.
        if (position == 1 || (position == 2 && type == 104)) {
            //周或月的
            String date = bloodDetailData.getDate();
            int count = bloodDetailData.getCount();
            LogUtils.logError(HealthDetailFragment.class.getSimpleName(), "onResponseWeekOrMonthBloodData = " + date + " ; " + count);
            if (count == pageSize) {
                bloodDetail = bloodDetailData;
            }
            addPage(createBloodView(bloodDetailData), date, count);
        }
    }

    @Override
    public void loadOxygenDetail(HealthOxygenDetailData oxygenDetailData) {
        // Week mode, or month mode for oxygen (105). Day oxygen results go to saveOxygenDetail.
        if (position == 1 || (position == 2 && type == 105)) {
            //周或月的
            String date = oxygenDetailData.getDate();
            int count = oxygenDetailData.getCount();
            LogUtils.logError(HealthDetailFragment.class.getSimpleName(), "onResponseWeekOrMonthOxygenData = " + date + " ; " + count);
            if (count == pageSize) {
                oxygenDetail = oxygenDetailData;
            }
            addPage(createOxygenView(oxygenDetailData), date, count);
        }
    }

    @Override
    public void loadSleepDetail(HealthSleepDetailData sleepDetailData) {
        // Day-mode sleep results only. Week and month results arrive in saveSleepDetail.
        if (position == 0 && type == 102) {
            //当天的
            String date = sleepDetailData.getDate();
            int count = sleepDetailData.getCount();
            LogUtils.logError(HealthDetailFragment.class.getSimpleName(), "onResponseDaySleepData = " + date + " ; " + count);
            addPage(createSleepView(sleepDetailData), date, count);
        }
    }

    @Override
    public void loadStepDetail(HealthStepDetailData stepDetailData) {
        // Week mode, or month mode for steps (101). Day step results, including live ones, go to
        // saveStepDetail.
        if (position == 1 || (position == 2 && type == 101)) {
            //周或月的
            String date = stepDetailData.getDate();
            int count = stepDetailData.getCount();
            if (count == pageSize) {
                stepDetail = stepDetailData;
            }
            LogUtils.logError(HealthDetailFragment.class.getSimpleName(), "onResponseWeekOrMonthStepData = " + date + " ; " + count);
            addPage(createStepView(stepDetailData), date, count);
        }
    }

    /**
     * Registers a page, or refreshes it when its date is already known. A new date is stored in
     * pageDates and pageViews at pageCount. A known date is not stored there again; its new view
     * reaches the adapter only through setPage, and only once five pages exist.
     */
    private void addPage(View createPageView, String pageDate, int pageCount) {
        boolean isExit = false;
        //已经存在这一天,则覆盖数据
        if (loadedDates.contains(pageDate)) {
            isExit = true;
        } else {
            loadedDates.add(pageDate);
            loadedCount++;
            pageDates[pageCount] = pageDate;
            pageViews[pageCount] = createPageView;
        }
        // From the fifth distinct date on, the adapter is updated. A refreshed page replaces just
        // its own slot, while a new page pushes the whole array so adapter indexes stay aligned
        // with pageCount. Before that point, nothing reaches the adapter.
        if (loadedCount >= 5) {
            if (isExit) {
                pagerAdapter.setPage(createPageView, pageCount);
                pagerAdapter.notifyDataSetChanged();
            } else {
                pagerAdapter.setPages(pageViews);
                pagerAdapter.notifyDataSetChanged();
            }
            if (loadedCount <= 3) {
                viewPager.setCurrentItem(pageSize);
            }
        } else {
            // Chain step: while fewer than five dates are loaded, each new page triggers a request
            // for the period before it. Results for 1000, 999, 998 and 997 each request the next
            // older index. The result for 996 brings loadedCount to 5 and publishes all pages. A
            // refresh of a known date during this phase does nothing.
            if (!isExit) {
                if (position == 0) {
                    previousDay(selectedDay);
                } else if (position == 1) {
                    previousDay(weekFirstDay);
                    updateWeekRange(selectedDay);
                } else if (position == 2) {
                    previousDay(monthFirstDay);
                    updateMonthRange(selectedDay);
                }
                centerPage--;
                loadData2();
            }
        }
    }


    @Override
    public void onStepData(StepData stepData) {
        super.onStepData(stepData);
        long timestamp = stepData.getTimestamp();
        // Live step reading, after the base class handler has run. Day mode rebuilds today's page
        // only when the reading's date is today, the user has never swiped off the newest page,
        // and the type is step.
        if (position == 0 && !TextUtils.isEmpty(todayDate)
                && todayDate.equals(DateUtils.formatTimestamp(timestamp, "yyyy-MM-dd")) && lastPage == pageSize
                && type == 101) {
            //今日
            if (presenter != null) {
                // Built for today's date and page 1000, so saveStepDetail also replaces the cached
                // stepDetail and addPage refreshes slot 1000.
                HealthStepDetailData data = presenter.buildStepDetail(stepData, DateUtils.formatDate(new Date()), 1000);
                saveStepDetail(data);
            }
        } else if (position == 1 && !TextUtils.isEmpty(weekStartDate) && !TextUtils.isEmpty(weekEndDate)
                && DateUtils.parseToSeconds(weekStartDate, "yyyy-MM-dd") <= timestamp
                && DateUtils.parseToSeconds(weekEndDate, "yyyy-MM-dd") >= timestamp
                && lastPage == pageSize
                && type == 101) {
            //本周
            if (stepDetail != null) {
                // The week and month branches compare the reading's timestamp directly with the
                // fixed current bounds converted by parseToSeconds, so the timestamp must be in
                // the same unit. They need the cached newest-page detail, and the reading, that
                // detail and the bounds are handed to the presenter.
                if (presenter != null) {
                    // true marks the week range; the month branch below passes false with the
                    // month bounds.
                    presenter.showStepDetail(stepData, stepDetail, true, weekStartDate, weekEndDate, 1000);
                }
            }
        } else if (position == 2 && !TextUtils.isEmpty(monthEndDate) && !TextUtils.isEmpty(monthStartDate)
                && DateUtils.parseToSeconds(monthStartDate, "yyyy-MM-dd") <= timestamp
                && DateUtils.parseToSeconds(monthEndDate, "yyyy-MM-dd") >= timestamp
                && lastPage == pageSize
                && type == 101) {
            //本月
            if (stepDetail != null) {
                if (presenter != null) {
                    presenter.showStepDetail(stepData, stepDetail, false, monthStartDate, monthEndDate, 1000);
                }
            }
        }
    }

    @Override
    public void onHeartData(HeartData heartData) {
        super.onHeartData(heartData);
        long timestamp = heartData.getTimestamp();
        // Same pattern as onStepData, for heart readings of type 103. The day result goes to
        // loadHeartDetail, and the week and month branches use heartDetail as their cached base.
        if (position == 0 && !TextUtils.isEmpty(todayDate)
                && todayDate.equals(DateUtils.formatTimestamp(timestamp, "yyyy-MM-dd")) && lastPage == pageSize
                && type == 103) {
            //今日
            if (presenter != null) {
                // Built for today's page 1000, so loadHeartDetail refreshes both heartDetail and
                // the newest slot.
                HealthHeartDetailData data = presenter.buildHeartDetail(heartData, DateUtils.formatDate(new Date()), 1000);
                loadHeartDetail(data);
            }
        } else if (position == 1 && !TextUtils.isEmpty(weekStartDate) && !TextUtils.isEmpty(weekEndDate)
                && DateUtils.parseToSeconds(weekStartDate, "yyyy-MM-dd") <= timestamp
                && DateUtils.parseToSeconds(weekEndDate, "yyyy-MM-dd") >= timestamp
                && lastPage == pageSize
                && type == 103) {
            //本周
            if (heartDetail != null) {
                if (presenter != null) {
                    presenter.showHeartDetail(heartData, heartDetail, true, weekStartDate, weekEndDate, 1000);
                }
            }
        } else if (position == 2 && !TextUtils.isEmpty(monthStartDate) && !TextUtils.isEmpty(monthEndDate)
                && DateUtils.parseToSeconds(monthStartDate, "yyyy-MM-dd") <= timestamp
                && DateUtils.parseToSeconds(monthEndDate, "yyyy-MM-dd") >= timestamp
                && lastPage == pageSize
                && type == 103) {
            //本月
            if (heartDetail != null) {
                if (presenter != null) {
                    presenter.showHeartDetail(heartData, heartDetail, false, monthStartDate, monthEndDate, 1000);
                }
            }
        }
    }

    @Override
    public void onBloodData(BloodData bloodData) {
        super.onBloodData(bloodData);
        long timestamp = bloodData.getTimestamp();
        // Same pattern for blood readings of type 104. The day result goes to loadBloodDetail, and
        // the week and month branches need bloodDetail.
        if (position == 0 && !TextUtils.isEmpty(todayDate)
                && todayDate.equals(DateUtils.formatTimestamp(timestamp, "yyyy-MM-dd")) && lastPage == pageSize
                && type == 104) {
            //今日
            if (presenter != null) {
                HealthBloodDetailData data = presenter.buildBloodDetail(bloodData, DateUtils.formatDate(new Date()), 1000);
                loadBloodDetail(data);
            }
        } else if (position == 1 && !TextUtils.isEmpty(weekStartDate) && !TextUtils.isEmpty(weekEndDate)
                && DateUtils.parseToSeconds(weekStartDate, "yyyy-MM-dd") <= timestamp
                && DateUtils.parseToSeconds(weekEndDate, "yyyy-MM-dd") >= timestamp
                && lastPage == pageSize
                && type == 104) {
            //本周
            if (bloodDetail != null) {
                if (presenter != null) {
                    presenter.showBloodDetail(bloodData, bloodDetail, true, weekStartDate, weekEndDate, 1000);
                }
            }
        } else if (position == 2 && !TextUtils.isEmpty(monthStartDate) && !TextUtils.isEmpty(monthEndDate)
                && DateUtils.parseToSeconds(monthStartDate, "yyyy-MM-dd") <= timestamp
                && DateUtils.parseToSeconds(monthEndDate, "yyyy-MM-dd") >= timestamp
                && lastPage == pageSize
                && type == 104) {
            //本月
            if (bloodDetail != null) {
                if (presenter != null) {
                    presenter.showBloodDetail(bloodData, bloodDetail, false, monthStartDate, monthEndDate, 1000);
                }
            }
        }
    }

    @Override
    public void onOxygenData(OxygenData oxygenData) {
        super.onOxygenData(oxygenData);
        long timestamp = oxygenData.getTimestamp();
        // Same pattern for oxygen readings of type 105. The day result goes to saveOxygenDetail,
        // and the week and month branches need oxygenDetail.
        if (position == 0 && !TextUtils.isEmpty(todayDate)
                && todayDate.equals(DateUtils.formatTimestamp(timestamp, "yyyy-MM-dd")) && lastPage == pageSize
                && type == 105) {
            //今日
            if (presenter != null) {
                // Page 1000 and today's date make saveOxygenDetail refresh the cached oxygenDetail
                // along with the newest slot.
                HealthOxygenDetailData data = presenter.buildOxygenDetail(oxygenData, DateUtils.formatDate(new Date()), 1000);
                saveOxygenDetail(data);
            }
        } else if (position == 1 && !TextUtils.isEmpty(weekStartDate) && !TextUtils.isEmpty(weekEndDate)
                && DateUtils.parseToSeconds(weekStartDate, "yyyy-MM-dd") <= timestamp
                && DateUtils.parseToSeconds(weekEndDate, "yyyy-MM-dd") >= timestamp
                && lastPage == pageSize
                && type == 105) {
            //本周
            if (oxygenDetail != null) {
                if (presenter != null) {
                    presenter.showOxygenDetail(oxygenData, oxygenDetail, true, weekStartDate, weekEndDate, 1000);
                }
            }
        } else if (position == 2 && !TextUtils.isEmpty(monthStartDate) && !TextUtils.isEmpty(monthEndDate)
                && DateUtils.parseToSeconds(monthStartDate, "yyyy-MM-dd") <= timestamp
                && DateUtils.parseToSeconds(monthEndDate, "yyyy-MM-dd") >= timestamp
                && lastPage == pageSize
                && type == 105) {
            //本月
            if (oxygenDetail != null) {
                if (presenter != null) {
                    presenter.showOxygenDetail(oxygenData, oxygenDetail, false, monthStartDate, monthEndDate, 1000);
                }
            }
        }
    }
}
