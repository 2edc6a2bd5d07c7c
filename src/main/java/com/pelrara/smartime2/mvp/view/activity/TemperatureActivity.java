/*
 * Shows one day of body temperature readings as a line chart and a list, with buttons that move
 * the day back or forward but never past today. The presenter loads the selected day through
 * loadTemperatureData and answers with showTemperatureDetails or clearTemperatureDetails. A live
 * "receive_response_temp_data" event can also add a reading, but only while today is shown. Index
 * 0 of temperatureList is treated as the latest reading: new readings are inserted there and the
 * label reads it. refreshChart rebuilds displayList as the reverse of temperatureList, redraws the
 * chart and updates the label.
 */
package com.pelrara.smartime2.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.pelrara.smartime2.R;
import com.pelrara.smartime2.adapter.TemperatureDetailAdapter;
import com.pelrara.smartime2.base.BaseBluetoothDataActivity;
import com.pelrara.smartime2.bean.dao.TemperatureData;
import com.pelrara.smartime2.bean.dao.TemperatureDetailData;
import com.pelrara.smartime2.device.EventMessage;
import com.pelrara.smartime2.contract.DeviceNameView;
import com.pelrara.smartime2.contract.TemperatureDetailView;
import com.pelrara.smartime2.health.presenter.TemperaturePresenter;
import com.pelrara.smartime2.util.LogUtils;
import com.pelrara.smartime2.util.SpUtils;
import com.pelrara.smartime2.util.ByteUtils;
import com.pelrara.smartime2.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TemperatureActivity extends BaseBluetoothDataActivity<DeviceNameView> implements TemperatureDetailView {

    private static final String TAG = TemperatureActivity.class.getName();
    private TextView selectDayTv, temperatureDesc, emptyView; // 选择要查看的天数

    private LineChart chart;
    private String currentDate; // 当前页面显示的时间
    /**
     * dayOffset and currentDate move together in shiftDay. dayOffset alone decides whether live
     * readings are accepted and whether the forward button is allowed.
     */
    private int dayOffset; // 为0，是当天；-1,昨天，以此类推
    private RecyclerView recyclerView;
    private TemperatureDetailAdapter adapter;
    private List<TemperatureDetailData> temperatureList = new ArrayList<>(); // 数据源
    /**
     * displayList also backs the x-axis formatter, which maps each entry index to its reading
     * time.
     */
    private List<TemperatureDetailData> displayList = new ArrayList<>(); // 数据源在页面展示的列表

    /**
     * True shows Celsius and false converts the label to Fahrenheit; it is read from the
     * "temperature" preference, not the general "metric" one.
     */
    private boolean isMetric;
    /**
     * Shared by initDate and shiftDay, so currentDate stays in yyyy-MM-dd form, which is the form
     * passed to the presenter.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public static void start(Context context) {
        Intent intent = new Intent(context, TemperatureActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_temperature;
    }

    @Override
    protected DeviceNameView createPresenter() {
        return new TemperaturePresenter(this);
    }

    @Override
    protected void initView() {
        chart = findViewById(R.id.chart);
        selectDayTv = findViewById(R.id.health_detail_select_day_tv);
        temperatureDesc = findViewById(R.id.tv_temperature_desc);
        recyclerView = findViewById(R.id.temperature_list_recyclerView);
        emptyView = findViewById(R.id.temperature_empty);
        findViewById(R.id.turn_left).setOnClickListener(this);
        findViewById(R.id.turn_right).setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(getString(R.string.string_temperature));
        isMetric = (boolean) SpUtils.get(context, "temperature", true);
        initDate();
        selectDayTv.setText(currentDate.replace("-", "/"));
        chart.setNoDataText(getString(R.string.string_no_data));
        setupChart();

        // temperatureList is only cleared and refilled, never reassigned, so the list handed to
        // the adapter here is the one refreshChart notifies about.
        adapter = new TemperatureDetailAdapter(context, temperatureList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        requestData();
    }

    private void requestData() {
        LogUtils.logInfo(TAG, "requestData:" + currentDate);
        selectDayTv.setText(currentDate.replace("-", "/"));
        presenter.loadTemperatureData(currentDate);
    }

    private void onTemperatureData2(TemperatureData temperatureData) {
        List<TemperatureDetailData> temperatureDetailDataList = temperatureData.getTempDetailData();
        // Pushed readings are ignored while a past day is on screen.
        if (temperatureDetailDataList == null || dayOffset != 0) {
            return;
        }

        if (temperatureDetailDataList.size() > 0) {
            // Only the first reading of the pushed batch is used, and it goes to index 0, where
            // refreshChart reads the latest value for the label.
            TemperatureDetailData temperatureDetailData = temperatureDetailDataList.get(0);
            temperatureList.add(0, temperatureDetailData);
            refreshChart();
        }
    }

    /**
     * If currentDate fails to parse, the calendar keeps the current time and the shift is applied
     * to now instead.
     */
    private void shiftDay(int amount) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(Objects.requireNonNull(dateFormat.parse(currentDate)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.add(Calendar.DATE, amount);
        currentDate = dateFormat.format(calendar.getTime());
        dayOffset += amount;
        requestData();
    }

    private void initDate() {
        Calendar calendar = Calendar.getInstance();
        currentDate = dateFormat.format(calendar.getTime());
        dayOffset = 0;
    }

    /**
     * 画布背景样式初始化
     */
    private void setupChart() {
        chart.getDescription().setEnabled(false);
        // format x-axis
        ValueFormatter formatter = new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // The chart x value is an index into displayList. An empty list labels every tick
                // "00:00", and an index outside the list gets an empty label.
                int index = (int) value;
                if (displayList == null || displayList.size() == 0) {
                    return "00:00";
                }
                if (index < 0 || index >= displayList.size()) {
                    return "";
                }
                return DateUtils.formatTimestamp(displayList.get(index).getTimestamp(), "HH:mm");
            }
        };
        XAxis xAxis = chart.getXAxis();
        xAxis.setValueFormatter(formatter);
        // 显示字体颜色
        xAxis.setTextColor(ContextCompat.getColor(context, R.color.color_temperature_desc));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        // format y-axis
        YAxis yAxis = chart.getAxisLeft();
        // 显示字体颜色
        yAxis.setTextColor(ContextCompat.getColor(context, R.color.color_temperature_desc));
        // The y-axis is fixed at 28 to 43 with a step of 3, while the plotted values are the
        // stored body temperatures whatever the unit setting.
        yAxis.setGranularity(3f);
        yAxis.setAxisMinimum(28f);
        yAxis.setAxisMaximum(43f);

        chart.getAxisRight().setEnabled(false);
    }

    /**
     * 刷新图表
     */
    private void refreshChart() {
        adapter.notifyDataSetChanged();
        // Y轴数据点
        List<Entry> yVals = new ArrayList<>();
        List<TemperatureDetailData> temps = new ArrayList<>();
        temps.addAll(temperatureList);
        // Reversing a copy leaves temperatureList in its original order for the list and the
        // label.
        Collections.reverse(temps);
        displayList.clear();
        displayList.addAll(temps);
        if (displayList.size() > 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // Each entry's x is its position in displayList, which matches the formatter's index
        // lookup.
        for (int i = 0; i < displayList.size(); i++) {
            yVals.add(new Entry(i, (float) displayList.get(i).getBodyTemp()));
        }
        if (temperatureList.size() > 0) {
            double centigrade = temperatureList.get(0).getBodyTemp();
            // For example, 36.5 becomes 36.5 * 9 / 5 + 32 = 97.7 in Fahrenheit; in Celsius the
            // stored value is shown unrounded.
            double fahrenheit = isMetric ? centigrade : (ByteUtils.round((centigrade * 9.0 / 5.0 + 32.0), 2)); // 单位：摄氏或华氏
            temperatureDesc.setText(fahrenheit + " " + (isMetric ? "℃" : "℉"));
        }
        LineDataSet dataSet = new LineDataSet(yVals, "");
        dataSet.setDrawCircles(true); //是否绘制描点
        dataSet.setCircleColor(ContextCompat.getColor(context, R.color.color_BB39FF));
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        LineData data = new LineData(dataSet);
        data.setDrawValues(false);//描点是否显示数值

        chart.setData(data);

        chart.invalidate();
    }

    @Override
    public void showTemperatureDetails(List<TemperatureDetailData> temperatureDetailDataList) {
        temperatureList.clear();
        temperatureList.addAll(temperatureDetailDataList);
        refreshChart();
    }

    @Override
    public void clearTemperatureDetails() {
        temperatureList.clear();
        temperatureDesc.setText("");
        refreshChart();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.turn_left:
                shiftDay(-1);
                break;
            case R.id.turn_right:
                // From today (offset 0) a forward step would give 1 and is refused with a toast.
                // From yesterday (offset -1) it gives 0 and is allowed.
                if (dayOffset + 1 > 0) { // 未来的天不能选择
                    Toast.makeText(context, R.string.tomorrow_no, Toast.LENGTH_SHORT).show();
                    return;
                }
                shiftDay(1);
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage eventMessage) {
        if (eventMessage != null) {
            String msgName = eventMessage.getName();
            Object payload = eventMessage.getPayload();
            if ("receive_response_temp_data".equals(msgName)) { // 体温
                onTemperatureData2((TemperatureData) payload);
            }
        }
    }

    @Override
    public void onMetricChanged() {
        super.onMetricChanged();
        // A unit change re-reads the preference and reloads the current day, so the label is
        // rebuilt in the new unit.
        isMetric = (boolean) SpUtils.get(context, "temperature", true);
        requestData();
    }

}
