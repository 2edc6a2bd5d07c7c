/*
 * Lets the user browse stored ECG reports one day, one week or one month at a time. The tab
 * callback b and the left/right arrows change the period strings. Then refreshDateLabel redraws
 * the header and loadReports asks the presenter for that range. The presenter answers through
 * showEcgReportList or onEcgStop, which refill or clear the list behind the adapter. initData, and
 * onResume after a change of day, reset every period to today, and the end values saved at that
 * point cap forward navigation at the current period.
 */
package com.pelrara.smartime2.mvp.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.d.b_2;
import com.pelrara.smartime2.R;
import com.pelrara.smartime2.adapter.EcgReportAdapter;
import com.pelrara.smartime2.base.BaseBluetoothDataActivity;
import com.pelrara.smartime2.bean.dao.EcgReportData;
import com.pelrara.smartime2.contract.EcgRecordView;
import com.pelrara.smartime2.contract.EcgReportView2;
import com.pelrara.smartime2.health.presenter.EcgReportPresenter;
import com.pelrara.smartime2.util.DateUtils;
import com.pelrara.smartime2.util.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/***
 * 心电报告界面
 */
public class EcgReportHistoryActivity extends BaseBluetoothDataActivity<EcgReportView2> implements EcgRecordView, b_2, EcgReportAdapter.OnEcgReportClickListener {

    private static final String TAG = EcgReportHistoryActivity.class.getSimpleName();

    // 记录日期
    private String dayDate; // 记录当前的
    /**
     * All four period bounds are yyyy-MM-dd strings in sdfDate's pattern; each week or month pair
     * is always recomputed together from one day.
     */
    private String weekStartDay; // 记录本周开始时间
    private String weekEndDay; // 记录当前一周结束时间
    private String monthStartDay; // 记录月的开始时间
    private String monthEndDay; // 记录月的结束时间

    /**
     * Caps for forward navigation, taken in initDates from DateUtils.parseDateSeconds of today,
     * the current week's end and the current month's end; onClick compares candidate days against
     * them, and they change only when initDates runs again.
     */
    private long dayMillis;
    private long weekEndMillis;
    private long monthEndMillis;

    /**
     * The day initDates last ran for; onResume compares it with the current day to tell whether
     * the date changed while the screen was away.
     */
    private String lastDate;

    private TextView tv;
    private TextView tvTip;

    /**
     * Handed to the adapter when it is created and afterwards only cleared and refilled, never
     * reassigned.
     */
    private List<EcgReportData> ecgReportList = new ArrayList<>();
    /**
     * Selected tab: 0 day, 1 week, 2 month, matching the tab order set in initView; any other
     * value makes refreshDateLabel and loadReports do nothing.
     */
    private int mtabSelect;
    private SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private EcgReportAdapter adapter;
    private RecyclerView recyclerView;
    private ConstraintLayout emptyLayout;

    public static void start(Context context) {
        Intent intent = new Intent(context, EcgReportHistoryActivity.class);
        context.startActivity(intent);
    }

    // 得到前一天的日期
    private String getLastClassesDate(String startTime) {
        // Steps back one calendar day, so month and year borders roll over, e.g. the first of a
        // month yields the last day of the month before; if parsing fails the calendar keeps the
        // current time, so the result is yesterday.
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(Objects.requireNonNull(sdfDate.parse(startTime)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return sdfDate.format(calendar.getTime());
    }

    /**
     * 获取选择月份的第一天和最后一天
     */
    private void updateMonthRange(String date) {

        // Both bounds come from the same parsed day; on a parse failure they keep their previous
        // values.
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(Objects.requireNonNull(sdfDate.parse(date)));
            monthStartDay = sdfDate.format(DateUtils.getMonthStart(calendar.getTime()));

            monthEndDay = sdfDate.format(DateUtils.getMonthEnd(calendar.getTime()));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        LogUtils.logError(TAG, "mMonthStartDay = " + monthStartDay + " ; mMonthEndDay = " + monthEndDay);
    }

    // 得到后一天的日期
    private String getNextClassesDate(String endTime) {
        // Same as getLastClassesDate but one day forward; onClick uses it to step from a period's
        // end into the next period.
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(Objects.requireNonNull(sdfDate.parse(endTime)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return sdfDate.format(calendar.getTime());
    }

    private void updateWeekRange(String startDate) {
        // Any day inside a week gives that week's bounds, which is how onClick moves a whole week:
        // it passes the day just outside the current one.
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(Objects.requireNonNull(sdfDate.parse(startDate)));
            weekStartDay = sdfDate.format(DateUtils.getWeekStart(calendar.getTime()));
            weekEndDay = sdfDate.format(DateUtils.getWeekEnd(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        LogUtils.logError(TAG, "mWeekStartDay = " + weekStartDay + " ; mWeekEndDay = " + weekEndDay);
    }

    // 初始化日期信息
    private void initDates() {
        Date today = new Date();
        dayDate = DateUtils.formatDate(today);
        // Recording lastDate here lets onResume skip a reset unless the day has changed.
        lastDate = dayDate;
        updateWeekRange(dayDate);
        updateMonthRange(dayDate);

        // Must follow the two update calls, since the week and month caps are parsed from the end
        // strings they just set.
        dayMillis = DateUtils.parseDateSeconds(dayDate);
        weekEndMillis = DateUtils.parseDateSeconds(weekEndDay);
        monthEndMillis = DateUtils.parseDateSeconds(monthEndDay);
    }

    // 刷新日期标签
    @SuppressLint("SetTextI18n")
    private void refreshDateLabel() {
        if (mtabSelect == 0) {
            // Dashes become slashes, so yyyy-MM-dd is shown as yyyy/MM/dd.
            tv.setText(dayDate.replace("-", "/"));
        } else if (mtabSelect == 1) {
            tv.setText(weekStartDay.replace("-", "/") + "-" + weekEndDay.replace("-", "/"));
        } else if (mtabSelect == 2) {
            // Year field of the start plus month field of the end, giving yyyy-MM; both bounds lie
            // in the same month.
            tv.setText(monthStartDay.split("-")[0] + "-" + monthEndDay.split("-")[1]);
        }
    }

    // 加载对应时段的心电报告列表
    private void loadReports() {
        // With no presenter nothing is requested and the list keeps its current rows.
        if (presenter != null) {
            if (mtabSelect == 0) {
                // Day mode queries a range whose start and end are the same day.
                presenter.showEcgMessage(dayDate, dayDate);
            } else if (mtabSelect == 1) {
                presenter.showEcgMessage(weekStartDay, weekEndDay);
            } else if (mtabSelect == 2) {
                presenter.showEcgMessage(monthStartDay, monthEndDay);
            }
        }
    }

    @Override
    public void onEcgStart() {

    }

    @Override
    public void a(int i) {

    }

    @Override
    public void showEcgReport(EcgReportData data) {

    }

    @Override
    public void saveEcgReport(EcgReportData data) {

    }

    @Override
    public void onEcgStop() {
        // Treated as the no-data result: the empty layout replaces the list and the tip is hidden.
        emptyLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        // Size is read before clear so the removal notice covers exactly the rows the adapter had
        // shown.
        int size = ecgReportList.size();
        ecgReportList.clear();
        adapter.notifyItemRangeRemoved(0, size);
        tvTip.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mkt_ecg_report_history;
    }


    ///////标签切换事件
    @Override
    public void b(int position) {
        // Each period keeps its own dates, so switching back to a tab shows the period last
        // browsed there.
        mtabSelect = position;
        // 刷新标签
        refreshDateLabel();
        // 加载对应时段的心电报告列表
        loadReports();
    }

    @Override
    public void showEcgReportList(List<EcgReportData> list) {
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        int size = ecgReportList.size();
        ecgReportList.clear();
        // Removal and insertion are sent as two notices so the adapter's count matches the list
        // after each step.
        adapter.notifyItemRangeRemoved(0, size);
        ecgReportList.addAll(list);
        adapter.notifyItemRangeInserted(0, ecgReportList.size());
        tvTip.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initView() {
        super.initView();

        SegmentTabLayout tabLayout = findViewById(R.id.ecg_history_tabLayout);
        recyclerView = findViewById(R.id.ecg_list_recyclerView);

        tv = findViewById(R.id.ecg_select_day_tv);
        tvTip = findViewById(R.id.ecg_history_tip);

        emptyLayout = findViewById(R.id.ecg_list_empty_layout);

        tabLayout.setTabData(new String[]{getString(R.string.string_day),
                getString(R.string.string_week),
                getString(R.string.string_month)});
        tabLayout.setCurrentTab(mtabSelect);

        // Both arrows route to onClick, which branches on the view id.
        findViewById(R.id.turn_right).setOnClickListener(this);
        findViewById(R.id.turn_left).setOnClickListener(this);
        tabLayout.setOnTabSelectListener(this);

        adapter = new EcgReportAdapter(context, ecgReportList);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; the switch below handles only the two arrows.
        super.onClick(v);
        switch (v.getId()) {
            //相对当前时间的前一时间（天、周、月）
            case R.id.turn_left:
                // Going back steps one day before the current period's start and takes the range
                // that day belongs to; backward moves have no limit.
                if (mtabSelect == 0) {
                    dayDate = getLastClassesDate(dayDate);
                } else if (mtabSelect == 1) {
                    // 周
                    updateWeekRange(getLastClassesDate(weekStartDay));
                } else if (mtabSelect == 2) {
                    // 月
                    updateMonthRange(getLastClassesDate(monthStartDay));
                }
                refreshDateLabel();
                loadReports();
                break;
            //相对当前时间的后一时间（天、周、月）
            case R.id.turn_right:
                if (mtabSelect == 0) {
                    // A forward move builds the candidate day and, if it lies past the cap saved
                    // by initDates, shows a toast and returns with the state unchanged.
                    String time = getNextClassesDate(dayDate);
                    long timeSeconds = DateUtils.parseDateSeconds(time);
                    if (timeSeconds > dayMillis) {
                        Toast.makeText(context, R.string.tomorrow_no, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    dayDate = time;
                } else if (mtabSelect == 1) {
                    // The day after this week's end lies in the next week; it passes the cap
                    // exactly when the current week is already shown.
                    String nextDay = getNextClassesDate(weekEndDay);
                    long time = DateUtils.parseDateSeconds(nextDay);
                    if (time > weekEndMillis) {
                        Toast.makeText(context, R.string.tomorrow_no, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    updateWeekRange(nextDay);
                } else if (mtabSelect == 2) {
                    String nextDay = getNextClassesDate(monthEndDay);
                    long time = DateUtils.parseDateSeconds(nextDay);
                    if (time > monthEndMillis) {
                        Toast.makeText(context, R.string.tomorrow_no, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    updateMonthRange(nextDay);
                }
                refreshDateLabel();
                loadReports();
                break;

        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Only a change of calendar day resets the ranges, so coming back from the detail screen
        // on the same day keeps the browsed period.
        String nowDay = DateUtils.formatDate(new Date());
        if (!nowDay.equals(lastDate)) {
            initDates();
            refreshDateLabel();
            // 加载对应时段的心电报告列表
            loadReports();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(getString(R.string.ecg_detection));
        // Starts at today in the tab held by mtabSelect, then requests its reports.
        initDates();
        refreshDateLabel();
        // 加载对应时段的心电报告列表
        loadReports();
    }

    @Override
    protected EcgReportView2 createPresenter() {
        return new EcgReportPresenter(this);
    }

    @Override
    public void onItemClick(List<EcgReportData> ecgList, int pos) {
        // Opens the detail screen with the chosen entry's id and date-times; pos indexes the list
        // the adapter passed in.
        EcgReportDetailActivity.start(context, ecgList.get(pos).getId(), ecgList.get(pos).getDateTimes());

    }
}
