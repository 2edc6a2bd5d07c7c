/*
 * Shows sport records for a chosen day, week or month: totals, a list and a filter by sport type.
 * Date ranges are held as yyyy-MM-dd strings in fields. The arrows, the tab position and onResume
 * move those ranges, and requestSportData then asks the presenter for every record in the range or
 * only those of the selected type. The presenter answers through the callbacks: showSportListData
 * fills the totals and the list, showEmptyData clears them, and both rebuild the type options.
 * Pull-to-refresh posts EventBus events to start a watch sync, and the receive_data events end the
 * refresh and reload the range.
 */
package com.pelrara.smartime2.device.ui;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothProfile;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.d.b_2;
import com.pelrara.smartime2.R;
import com.pelrara.smartime2.adapter.SportDetailAdapter;
import com.pelrara.smartime2.adapter.SportTypeAdapter;
import com.pelrara.smartime2.base.BaseEventFragment;
import com.pelrara.smartime2.bean.dao.SportDetailData;
import com.pelrara.smartime2.bean.sport.SportTypeEntity;
import com.pelrara.smartime2.ble.WatchBleManager;
import com.pelrara.smartime2.device.EventMessage;
import com.pelrara.smartime2.device.HealthSyncManager;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.contract.SportDetailCallback;
import com.pelrara.smartime2.module.contract.SportListPresenter;
import com.pelrara.smartime2.health.presenter.StepDetailPresenter;
import com.pelrara.smartime2.mvp.view.activity.SportDetailActivity;
import com.pelrara.smartime2.util.ByteUtils;
import com.pelrara.smartime2.util.DateUtils;
import com.pelrara.smartime2.util.DensityUtils;
import com.pelrara.smartime2.util.JsonUtils;
import com.pelrara.smartime2.util.LogUtils;
import com.pelrara.smartime2.util.SpUtils;
import com.pelrara.smartime2.widgets.CustomPopup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import d.d.a.i;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * The fragment is registered as the tab listener, the list item listener, the pull-to-refresh
 * listener and the click listener of the arrows and the type label. It is also the presenter's
 * callback, so all of its state is touched only from these callbacks.
 */
public class SportFragment extends BaseEventFragment<SportListPresenter>  implements
        SportDetailCallback, b_2, SportDetailAdapter.SportDetailListener, OnRefreshListener {

    private static final String TAG = SportFragment.class.getSimpleName();
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView selectDayText;
    private TextView totalDistanceText;
    private TextView totalCountText;
    private TextView totalDurationText;
    private TextView totalCalorieText;
    private TextView sportTypeText;
    private ImageView sportTypeIcon;
    private SportDetailAdapter adapter;
    /**
     * Backing list handed to SportDetailAdapter. It is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing the same list instance.
     */
    private List<SportDetailData> sportDetailList = new ArrayList<>();

    /**
     * Sport type filter, where -1 means all types. Any other value is an index into the
     * sport_detail_type string array and is sent to the presenter with the range.
     */
    private int sportTypeFilter = -1;
    /**
     * Entries shown in the type popup, in ascending type order, with a -1 all-sports entry put
     * first when the first real type is above 0.
     */
    private List<SportTypeEntity> sportTypeList = new ArrayList<>();

    /**
     * Range mode: 0 is day, 1 is week and 2 is month. This matches the order of the tab titles set
     * in initViews.
     */
    private int timeType;
    private String selectedDay;
    private String monthStartDay;
    private String monthEndDay;
    /**
     * Date string of the day loadData last ran. onResume compares it with the current date to
     * detect a day change.
     */
    private String today;

    private String weekStartDay;
    private String weekEndDay;
    /**
     * Set while a pull-to-refresh sync is in flight. Only the receive_data_success and
     * receive_data_time_out events clear it.
     */
    private boolean requesting = false;

    /**
     * Seconds of today's start. With weekEndTime and monthEndTime it caps forward navigation, and
     * all three are fixed when loadData runs.
     */
    private long todayTime;

    private ConstraintLayout emptyLayout;
    private TextView distanceUnitText;
    private TextView calorieUnitText;
    private TextView listDescText;

    private CustomPopup typePopup;
    private long weekEndTime;
    private long monthEndTime;
    /**
     * One formatter shared by all day arithmetic, so every range string has the same yyyy-MM-dd
     * shape that updateDateText splits.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * Today's date is parsed first, then the week and month ranges that contain it. The three caps
     * are read from the results, so the week and month caps are the end days of the current week
     * and month.
     */
    private void initCurrentDates() {
        selectedDay = DateUtils.formatDate(new Date());
        today = selectedDay;
        updateWeekRange(today);
        updateMonthRange(selectedDay);
        todayTime = DateUtils.parseDateSeconds(selectedDay);
        weekEndTime = DateUtils.parseDateSeconds(weekEndDay);
        monthEndTime = DateUtils.parseDateSeconds(monthEndDay);
    }

    private void refreshUnitText() {
        // The unit preference defaults to true when unset. The calorie unit is picked by the same
        // isSupportedDevice test that showSportListData uses to scale calories.
        boolean metric = (boolean) SpUtils.get(context, "metric", true);
        distanceUnitText.setText(getString(metric ?
                R.string.string_sport_distance : R.string.string_sport_distance_metric));
        calorieUnitText.setText(getString(UserSession.getInstance().isSupportedDevice(metric) ?
                R.string.string_sport_calories : R.string.string_sport_calories_metric));
    }

    @SuppressLint("SetTextI18n")
    private void updateDateText() {
        // The label follows the mode. A day shows as yyyy/MM/dd. A week shows as two such dates
        // joined by a dash. A month takes the year part of the start and the month part of the
        // end, so a yyyy-MM-dd start gives a yyyy-MM label.
        if (timeType == 0) {
            selectDayText.setText(selectedDay.replace("-", "/"));
        } else if (timeType == 1) {
            selectDayText.setText(weekStartDay.replace("-", "/")
                    + "-" + weekEndDay.replace("-", "/"));
        } else if (timeType == 2) {
            selectDayText.setText(monthStartDay.split("-")[0] + "-" +
                    monthEndDay.split("-")[1]);
        }
    }

    // Loads the records of the selected day, week or month, filtered by the chosen sport type
    private void requestSportData() {
        // With no presenter nothing is requested. showPairResult loads every record in the range,
        // and onSportSaved adds the type when a filter is set. A day is passed as the same start
        // and end string.
        if (presenter != null) {
            if (timeType == 0) {
                if (sportTypeFilter == -1) {
                    presenter.showPairResult(selectedDay, selectedDay);
                } else {
                    presenter.onSportSaved(selectedDay, selectedDay, sportTypeFilter);
                }
            } else if (timeType == 1) {
                if (sportTypeFilter == -1) {
                    presenter.showPairResult(weekStartDay, weekEndDay);
                } else {
                    presenter.onSportSaved(weekStartDay, weekEndDay, sportTypeFilter);
                }
            } else if (timeType == 2) {
                if (sportTypeFilter == -1) {
                    presenter.showPairResult(monthStartDay, monthEndDay);
                } else {
                    presenter.onSportSaved(monthStartDay, monthEndDay, sportTypeFilter);
                }
            }
        }
    }

    // 获取前一天
    private String previousDay(String day) {
        // If parsing fails, the stack trace is printed and the calendar keeps the current time, so
        // the result is the day before today.
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(Objects.requireNonNull(dateFormat.parse(day)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.add(Calendar.DATE, -1);
        return dateFormat.format(calendar.getTime());
    }

    // 获取日期所在月的起始天
    private void updateMonthRange(String s) {
        // DateUtils supplies the first and last day of the month. On a parse failure both fields
        // keep their earlier values, which the log line then shows.
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(Objects.requireNonNull(dateFormat.parse(s)));
            monthStartDay = dateFormat.format(DateUtils.getMonthStart(calendar.getTime()));
            monthEndDay = dateFormat.format(DateUtils.getMonthEnd(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        LogUtils.logError(TAG, "mMonthStartDay = " + monthStartDay + " ; mMonthEndDay = " + monthEndDay);
    }

    // 获取下一天
    private String nextDay(String day) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(Objects.requireNonNull(dateFormat.parse(day)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.add(Calendar.DATE, 1);
        return dateFormat.format(calendar.getTime());
    }

    // 更新一周的起始日子
    private void updateWeekRange(String s) {
        // As with the month, DateUtils fixes the first and last day of the week, and a parse
        // failure leaves the previous week in place.
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(Objects.requireNonNull(dateFormat.parse(s)));
            weekStartDay = dateFormat.format(DateUtils.getWeekStart(calendar.getTime()));
            weekEndDay = dateFormat.format(DateUtils.getWeekEnd(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        LogUtils.logError(TAG, "mWeekStartDay = " + weekStartDay + " ; mWeekEndDay = " + weekEndDay);
    }

    @Override
    public void onBind() {
        super.onBind();
        // Binding resets the filter to all sports and empties the options, so a stale type never
        // survives into the next load.
        sportTypeText.setText(getString(R.string.string_all_sport));
        sportTypeFilter = -1;
        sportTypeList.clear();
    }

    @Override
    public void onSportRefresh() {
        // Leaves exactly one option, the -1 all-sports entry, until a load rebuilds the list.
        sportTypeList.clear();
        sportTypeFilter = -1;
        sportTypeList.add(new SportTypeEntity(sportTypeFilter,
                getString(R.string.string_all_sport)));
    }

    @Override
    public void T() {
        super.T();
        // Builds a status bar helper for this fragment, applies two true settings and commits them
        // with the final call.
        i statusBar = i.b(this);
        statusBar.b(true);
        statusBar.d(true);
        statusBar.i();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sport;
    }

    @Override
    protected SportListPresenter createPresenter() {
        return new StepDetailPresenter(this);
    }

    @Override
    protected void loadData() {
        // Order matters. The dates must be set before the label and the request, because both read
        // the range fields that initCurrentDates fills.
        refreshUnitText();
        initCurrentDates();
        updateDateText();
        if (presenter != null) {
            // The presenter is told to clear before the fresh request is made.
            presenter.onSportClear();
        }
        requestSportData();
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        SegmentTabLayout dateTabLayout = rootView.findViewById(R.id.sport_date_tabLayout);
        refreshLayout = rootView.findViewById(R.id.sport_refreshLayout);
        recyclerView = rootView.findViewById(R.id.sport_list_recyclerView);
        selectDayText = rootView.findViewById(R.id.sport_select_day_tv);
        totalDistanceText = rootView.findViewById(R.id.total_distance_value);
        distanceUnitText = rootView.findViewById(R.id.detail_third_tv_unit);
        totalCountText = rootView.findViewById(R.id.total_count_value);
        totalDurationText = rootView.findViewById(R.id.total_duration_value);
        totalCalorieText = rootView.findViewById(R.id.total_calorie_value);
        calorieUnitText = rootView.findViewById(R.id.detail_four_tv_unit);
        sportTypeText = rootView.findViewById(R.id.sport_type);
        sportTypeIcon = rootView.findViewById(R.id.sport_type_iv);
        emptyLayout = rootView.findViewById(R.id.sport_list_empty_layout);
        listDescText = rootView.findViewById(R.id.sport_list_desc);

        // Tab position 0, 1 or 2 becomes timeType. setCurrentTab restores the mode held in the
        // field when the views are rebuilt.
        dateTabLayout.setTabData(new String[] {
                getString(R.string.string_day), getString(R.string.string_week),
                getString(R.string.string_month)
        });
        dateTabLayout.setCurrentTab(timeType);
        rootView.findViewById(R.id.turn_right).setOnClickListener(this);
        rootView.findViewById(R.id.turn_left).setOnClickListener(this);
        sportTypeText.setOnClickListener(this);
        sportTypeIcon.setOnClickListener(this);

        dateTabLayout.setOnTabSelectListener(this);

        adapter = new SportDetailAdapter(context, sportDetailList);
        adapter.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is used. The list is loaded whole, so load-more paging is off.
        refreshLayout.setEnableLoadMore(false);
        // The list does not scroll by itself. Items are laid out top to bottom and the list never
        // takes vertical scroll.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void b(int position) {
        // The position is stored as the range mode. The current day, week and month ranges are
        // kept, so switching tabs shows the range already chosen for that mode.
        timeType = position;
        updateDateText();
        requestSportData();
    }

    @Override
    public void a(int position) {

    }

    @Override
    public void onLoginFail() {
        super.onLoginFail();
        requestSportData();
    }

    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        requestSportData();
    }

    @Override
    public void onSportListLoaded(List<SportDetailData> sports) {
        // Collects each distinct sport type once and sorts them. For example, records of types 5,
        // 2, 5 and -1 give [-1, 2, 5].
        List<Integer> keyList = new ArrayList<>();
        for (int i = 0; i < sports.size(); i++) {
            if (!keyList.contains(sports.get(i).getSportType())) {
                keyList.add(sports.get(i).getSportType());
            }
        }

        Collections.sort(keyList);

        sportTypeList.clear();
        // A new list resets the filter to all sports.
        sportTypeFilter = -1;
        for (int i = 0; i < keyList.size(); i++) {
            int type = keyList.get(i);
            // Negative types have no name in sport_detail_type, so they are skipped. With [-1, 2,
            // 5] the options become 2 and 5, and the check below puts the all-sports entry before
            // them.
            if (type >= 0) {
                sportTypeList.add(new SportTypeEntity(type, getResources().getStringArray(R.array.sport_detail_type)[type]));
            }
        }

        // The type icon is hidden when the list has no records at all. onClick checks that
        // visibility before opening the popup.
        if (keyList.size() == 0) {
            sportTypeIcon.setVisibility(View.GONE);
        } else {
            if (sportTypeList != null && sportTypeList.size() > 0) {
                if (sportTypeList.get(0).getType() > 0) {
                    sportTypeList.add(0, new SportTypeEntity(-1, getString(R.string.string_all_sport)));
                }
            }
            sportTypeIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMetricChanged() {
        LogUtils.logInfo("onResponseChangeMetric");
        super.onMetricChanged();
        // Unit labels change at once. The reload redraws the totals in the new units through
        // showSportListData.
        refreshUnitText();
        requestSportData();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.turn_right:
                if (timeType == 0) {
                    String nextDay = nextDay(selectedDay);
                    // A day after today is refused with a toast and the selection stays.
                    if (DateUtils.parseDateSeconds(nextDay) > todayTime) {
                        Toast.makeText(context, R.string.tomorrow_no, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    selectedDay = nextDay;
                } else if (timeType == 1) {
                    // Stepping past the end of the week tests the day after weekEndDay against the
                    // current week's end. From the current week that day is later than
                    // weekEndTime, so the move is refused; an earlier week moves forward by one.
                    String nextDay = nextDay(weekEndDay);
                    if (DateUtils.parseDateSeconds(nextDay) > weekEndTime) {
                        Toast.makeText(context, R.string.tomorrow_no, Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        updateWeekRange(nextDay);
                    }
                } else if (timeType == 2) {
                    // Same rule for months. The day after monthEndDay must not pass the end of the
                    // current month, so navigation stops at the month that contains today.
                    String nextDay = nextDay(monthEndDay);
                    if (DateUtils.parseDateSeconds(nextDay) > monthEndTime) {
                        Toast.makeText(context, R.string.tomorrow_no, Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        updateMonthRange(nextDay);
                    }
                }
                updateDateText();
                requestSportData();
                break;
            case R.id.turn_left:
                // Going back has no lower limit. The day before the week or month start lies in
                // the previous range, whose bounds are then recomputed.
                if (timeType == 0) {
                    selectedDay = previousDay(selectedDay);
                } else if (timeType == 1) {
                    updateWeekRange(previousDay(weekStartDay));
                } else if (timeType == 2) {
                    updateMonthRange(previousDay(monthStartDay));
                }
                updateDateText();
                requestSportData();
                break;
            case R.id.sport_type_iv:
            case R.id.sport_type:
                // The popup opens only while the icon is visible, that is, when the last load
                // found at least one record.
                if (sportTypeIcon.getVisibility() == View.VISIBLE) {
                    showSportTypePopup(sportTypeText);
                }
                break;
        }
    }

    @Override
    public boolean needsEventBus() {
        return true;
    }

    @Override
    public void onMessageEvent(EventMessage event) {
        super.onMessageEvent(event);
        switch (event.getName()) {
            case "receive_data_success":
                // Success ends the refresh as successful and reloads the range, so synced records
                // show up. A timeout ends it as failed without a reload.
                requesting = false;
                refreshLayout.finishRefresh(true);
                requestSportData();
                break;
            case "receive_data_time_out":
                requesting = false;
                refreshLayout.finishRefresh(false);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the date has rolled over since the last load, everything is rebuilt from the new
        // today. This also moves the caps on forward navigation.
        if (!DateUtils.formatDate(new Date()).equals(today)) {
            loadData();
        }
    }

    @Override
    public void showEmptyData() {
        LogUtils.logInfo(TAG, "onResponseSportEmptyData");
        totalDistanceText.setText("0");
        totalCalorieText.setText("0");
        totalCountText.setText("0");
        totalDurationText.setText("0");
        // The old size is read before clearing, because the removal notice needs the count of rows
        // that existed.
        int itemSize = sportDetailList.size();
        sportDetailList.clear();
        adapter.notifyItemRangeRemoved(0, itemSize);
        emptyLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        listDescText.setVisibility(View.GONE);
        // With no records the filter falls back to all sports, the options are emptied and the
        // type icon is hidden.
        updateSportTypeFilter(new ArrayList<>());
    }

    @Override
    public void showSportListData(List<SportDetailData> sports) {
        LogUtils.logInfo(TAG, "onResponseSportListData = " + sports.toString());
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        listDescText.setVisibility(View.VISIBLE);
        int time = 0;
        double distances = 0;
        double calorie = 0;
        // Sums duration, calorie and distance over all returned records. Duration is summed as an
        // int.
        for (SportDetailData sport : sports) {
            time += sport.getDuration();
            calorie += sport.getCalorie();
            distances += sport.getDistance();
        }

        boolean metric = (boolean) SpUtils.get(context, "metric", true);
        // Distance is divided by 1000, and when metric is false it is also scaled by 0.62137. For
        // example, 2500 shows as 2.50 when metric and as 1.55 otherwise.
        totalDistanceText.setText(String.format(Locale.getDefault(), "%.2f",
                metric ? distances * 1.0 / 1000 : distances * 1.0 / 1000 * 0.62137));
        distanceUnitText.setText(getString(metric ?
                R.string.string_sport_distance : R.string.string_sport_distance_metric));
        // Calories are scaled by 4.18585 unless isSupportedDevice holds, then rounded to 3 places.
        // The int cast drops the fraction, so 120.6 shows as 120.
        calorie = ByteUtils.round(UserSession.getInstance().isSupportedDevice(metric) ?
                calorie : 4.18585 * calorie, 3);
        totalCalorieText.setText(String.valueOf((int) calorie));
        totalCountText.setText(String.valueOf(sports.size()));
        // Duration is shown divided by 3600 with two decimals. For example, 5400 shows as 1.50.
        totalDurationText.setText(String.format(Locale.getDefault(), "%.2f", time * 1.0d / 3600));

        // Rows are swapped in two steps, a removal of the old count and then an insertion of the
        // new count, to keep the adapter's count in step with the list.
        int itemSize = sportDetailList.size();
        sportDetailList.clear();
        adapter.notifyItemRangeRemoved(0, itemSize);
        sportDetailList.addAll(sports);
        adapter.notifyItemRangeInserted(0, sports.size());
        updateSportTypeFilter(sports);
    }

    // The unfiltered range load (showPairResult) reports through these two callbacks
    @Override
    public void onSportDetailList(List<SportDetailData> sports) {
        // A non-empty result goes to the list and totals view.
        showSportListData(sports);
    }

    @Override
    public void showSuccess() {
        // This callback maps to the empty state.
        showEmptyData();
    }

    private void updateSportTypeFilter(List<SportDetailData> sports) {
        List<Integer> keyList = new ArrayList<>();
        for (SportDetailData sport: sports) {
            int type = sport.getSportType();
            if (!keyList.contains(type)) {
                keyList.add(type);
            }
        }
        Collections.sort(keyList);
        // A filter that no longer matches any returned type falls back to all sports, and the
        // label is reset with it.
        if (keyList.isEmpty() || !keyList.contains(sportTypeFilter)) {
            sportTypeFilter = -1;
            sportTypeText.setText(getString(R.string.string_all_sport));
        }

        // Options are rebuilt only while no filter is active. A filtered load returns only one
        // type, so the earlier full option list is kept and the user can still switch types.
        if (sportTypeFilter == -1) {
            sportTypeList.clear();
            for (int i = 0; i < keyList.size(); i++) {
                int type = keyList.get(i);
                if (type >= 0) {
                    sportTypeList.add(new SportTypeEntity(type,
                            getResources().getStringArray(R.array.sport_detail_type)[type]));
                }
            }
        }
        if (keyList.size() == 0) {
            sportTypeIcon.setVisibility(View.GONE);
        } else {
            if (sportTypeList != null && sportTypeList.size() > 0) {
                // The -1 all-sports entry is put first only when the first entry's type is above
                // 0. A list that already starts with -1 is not given a second one.
                if (sportTypeList.get(0).getType() > 0) {
                    sportTypeList.add(0, new SportTypeEntity(-1, getString(R.string.string_all_sport)));
                }
            }
            sportTypeIcon.setVisibility(View.VISIBLE);
        }
    }

    // Shows the sport type filter list below the given view
    private void showSportTypePopup(View view) {
        // A second tap while the popup is open does nothing.
        if (typePopup != null && typePopup.isShowing()) {
            return;
        }
        CustomPopup.PopupBuilder builder = new CustomPopup.PopupBuilder(getContext());
        builder.setBackgroundAlpha(0.95f);
        builder.setView(R.layout.popup_list);
        // The popup is 50dp per entry, capped at 6 entries. For example, 3 entries give 150dp and
        // 8 entries give 300dp.
        int height = (sportTypeList.size() <= 6 ? sportTypeList.size() : 6) * DensityUtils.dp2px(
                context, 50);
        builder.setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, height);
        builder.setAnimationStyle(R.style.Pop_Anim_Down);
        builder.setViewListener((contentView, layoutResId) -> {
            RecyclerView dataList = contentView.findViewById(R.id.popup_data_list);
            SportTypeAdapter mAdapter = new SportTypeAdapter(getContext(), sportTypeList, sportTypeFilter);
            dataList.setAdapter(mAdapter);
            dataList.setLayoutManager(new LinearLayoutManager(context));
            mAdapter.setOnItemClickListener((items, mItemPosition) -> {
                // The filter type comes from sportTypeList at the tapped position, and the label
                // comes from the adapter's items at that position. Then the range reloads and the
                // popup closes.
                sportTypeFilter = sportTypeList.get(mItemPosition).getType();
                sportTypeText.setText(((SportTypeEntity) items.get(mItemPosition)).getSportName());
                requestSportData();
                typePopup.dismiss();
            });
        });
        builder.setOutsideTouchable(true);
        typePopup = builder.create();
        typePopup.showAsDropDown(view);
        // The icon points up while the popup is open and goes back down on dismiss, however the
        // popup is closed.
        typePopup.setOnDismissListener(()
                -> sportTypeIcon.setImageResource(R.mipmap.icon_down));
        sportTypeIcon.setImageResource(R.mipmap.icon_up);
    }

    // Reloads the shown range when a new record falls into it and matches the current filter
    @Override
    public void onSportData(SportDetailData sportData) {
        super.onSportData(sportData);
        // The record time is compared with parseToSeconds values and formatted with
        // formatTimestamp, so both are read in that same unit.
        long sportDay = sportData.getSportTimes();
        int sportType = sportData.getSportType();
        // In day mode the record counts when its formatted date equals the selected day and its
        // type passes the filter.
        if (timeType == 0 && !TextUtils.isEmpty(selectedDay)
                && selectedDay.equals(DateUtils.formatTimestamp(sportDay, "yyyy-MM-dd"))
                && (sportTypeFilter == -1 || sportTypeFilter == sportType)) {
            if (sportTypeFilter == -1) {
                presenter.showPairResult(selectedDay, selectedDay);
            } else {
                presenter.onSportSaved(selectedDay, selectedDay, sportTypeFilter);
            }
        } else if (timeType == 1 && !TextUtils.isEmpty(weekStartDay)
                && !TextUtils.isEmpty(weekEndDay)
                && DateUtils.parseToSeconds(weekStartDay, "yyyy-MM-dd") <= sportDay
                && DateUtils.parseToSeconds(nextDay(weekEndDay), "yyyy-MM-dd") > sportDay && (
                sportTypeFilter == -1 || sportTypeFilter == sportType)) {
            if (sportTypeFilter == -1) {
                presenter.showPairResult(weekStartDay, weekEndDay);
            } else {
                presenter.onSportSaved(weekStartDay, weekEndDay, sportTypeFilter);
            }
        } else if (timeType == 2 && !TextUtils.isEmpty(monthStartDay)
                && !TextUtils.isEmpty(monthEndDay)
                && DateUtils.parseToSeconds(monthStartDay, "yyyy-MM-dd") <= sportDay
                && DateUtils.parseToSeconds(nextDay(monthEndDay), "yyyy-MM-dd") > sportDay && (
                sportTypeFilter == -1 || sportTypeFilter == sportType)) {
            if (sportTypeFilter == -1) {
                presenter.showPairResult(monthStartDay, monthEndDay);
            } else {
                presenter.onSportSaved(monthStartDay, monthEndDay, sportTypeFilter);
            }
        }
    }

    @Override
    public void onSportItemClick(List<SportDetailData> sportData, int position) {
        // The tapped record is serialized to JSON and passed to the detail screen.
        SportDetailData data = sportData.get(position);
        SportDetailActivity.start(context, JsonUtils.toJson2(data, true));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull is ignored while a sync is in flight or running, and the indicator stays until
        // one of the receive_data events finishes it.
        if (!requesting && !HealthSyncManager.getInstance().isSyncing()) {
            if (WatchBleManager.getInstance().getConnectionState()
                    == BluetoothProfile.STATE_CONNECTED) {
                requesting = true;
                EventBus.getDefault().post(
                        new EventMessage("receive_step_data_start"));
                // After the start event, watch types 1, 3 and 7 post the same sync event, while
                // types 2 and 4 each post their own. Any other type posts only the start event.
                if (WatchBleManager.getInstance().getWatchType() == 1
                        || WatchBleManager.getInstance().getWatchType() == 3
                        || WatchBleManager.getInstance().getWatchType() == 7) {
                    EventBus.getDefault().post(new EventMessage("auto_syn_ble_data"));
                } else if (WatchBleManager.getInstance().getWatchType() == 2) {
                    EventBus.getDefault().post(new EventMessage("auto_syn_mtk_data"));
                } else if (WatchBleManager.getInstance().getWatchType() == 4) {
                    EventBus.getDefault().post(new EventMessage("auto_syn_he_tang_data"));
                }
            } else {
                // Without a connection the refresh ends as failed at once and a toast asks the
                // user to connect the device.
                this.refreshLayout.finishRefresh(false);
                showToast(getString(R.string.please_connect_device_first));
            }
        }
    }
}
