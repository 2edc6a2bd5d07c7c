/*
 * Displays one stored ECG report. The id and dateTimes extras set by start are passed to
 * presenter.showEcgStatus, and saveEcgReport receives the report. saveEcgReport fills in the date,
 * height, weight and average heart rate, then turns the comma-separated samples into screen-wide
 * rows of points appended to the list the adapter draws. The other EcgRecordView callbacks do
 * nothing here.
 */
package com.pelrara.smartime2.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.adapter.EcgDetailAdapter;
import com.pelrara.smartime2.base.BaseBluetoothDataActivity;
import com.pelrara.smartime2.bean.dao.EcgReportData;
import com.pelrara.smartime2.contract.EcgRecordView;
import com.pelrara.smartime2.contract.EcgReportView2;
import com.pelrara.smartime2.health.presenter.EcgReportPresenter;
import com.pelrara.smartime2.util.DensityUtils;
import com.pelrara.smartime2.widgets.EcgReportView;

import java.util.ArrayList;
import java.util.List;

public class EcgReportDetailActivity extends BaseBluetoothDataActivity<EcgReportView2> implements EcgRecordView {

    private TextView timeView;
    private TextView heightView;
    private TextView weightView;
    private TextView heartView;
    private RecyclerView recyclerView;
    private EcgDetailAdapter adapter;
    /**
     * Shared with EcgDetailAdapter. Rows are only ever appended to it.
     */
    private List<List<EcgReportView.EcgPoint>> pointRows = new ArrayList<>();
    /**
     * lineCount, maxValue and scale set the sample-to-pixel mapping y = sample / 350 * 10 * 6 +
     * 50. For example, a sample of 175 gives 0.5 * 60 + 50 = 80.
     */
    private int lineCount = 6;
    private int maxValue = 350;
    private int scale = 10;

    @Override
    public void onEcgStart() {

    }

    @Override
    public void onEcgStop() {

    }

    @Override
    public void saveEcgReport(EcgReportData data) {
        // Keeps only the text before the first space of the date-time string.
        timeView.setText(data.getDateTimes().split(" ")[0]);
        heightView.setText(String.valueOf(data.getHeight()));
        weightView.setText(String.valueOf(data.getWeight()));
        heartView.setText(String.valueOf(data.getAvgHeart()));
        String details = data.getDetails();
        if (!TextUtils.isEmpty(details)) {
            int maxHeight = 0;
            // Records the current row count so that only the rows added by this call are announced
            // to the adapter.
            int startRow = pointRows.size();
            String[] points = details.split(",");
            // 每行点数：屏幕宽度 / 8，每个点横向间隔 8 像素
            int screenWidth = DensityUtils.getScreenWidth(context) / 8;
            // Full rows and the leftover count. For example, a 1080-pixel screen gives 135 points
            // per row, so 300 samples make 2 full rows and a final row of 30.
            int groupCount = (int) (points.length * 1.0 / screenWidth);
            int singles = points.length % screenWidth;
            // One buffer is reused for every full row. This is safe because each row builds new
            // EcgPoint objects from the strings.
            String[] newPoints = new String[screenWidth];
            for (int i = 0; i < groupCount; i++) {
                System.arraycopy(points, screenWidth * i, newPoints, 0, screenWidth);
                List<EcgReportView.EcgPoint> rowList = new ArrayList<>();
                int x = 0;
                for (String point : newPoints) {
                    EcgReportView.EcgPoint p = new EcgReportView.EcgPoint();
                    // Double.parseDouble throws on any entry that is not numeric, such as an empty
                    // field between two commas.
                    int y = (int) ((double) (Double.parseDouble(point) / maxValue) * scale * lineCount + 50);
                    if (maxHeight < y)
                        maxHeight = y;
                    p.setXCoord(x);
                    p.setYCoord(y);
                    rowList.add(p);
                    // Points are 8 pixels apart horizontally, which matches the width division
                    // above.
                    x += 8;
                }
                pointRows.add(rowList);
            }
            if (singles != 0) {
                // The shorter final row holds the samples left after the full rows.
                String[] singlePoints = new String[points.length - (groupCount * screenWidth)];
                System.arraycopy(points, screenWidth * groupCount, singlePoints, 0, points.length - (groupCount * screenWidth));
                List<EcgReportView.EcgPoint> rowList = new ArrayList<>();
                int x = 0;
                for (String point : singlePoints) {
                    EcgReportView.EcgPoint p = new EcgReportView.EcgPoint();
                    int y = (int) ((double) (Double.parseDouble(point) / maxValue) * scale * lineCount + 50);
                    if (maxHeight < y)
                        maxHeight = y;
                    p.setXCoord(x);
                    p.setYCoord(y);
                    rowList.add(p);
                    x += 8;
                }
                pointRows.add(rowList);
            }
            adapter.notifyItemRangeInserted(startRow, pointRows.size() - startRow);
        }
    }

    @Override
    public void showEcgReport(EcgReportData data) {

    }

    @Override
    public void showEcgReportList(List<EcgReportData> data) {

    }

    @Override
    protected void initView() {
        super.initView();
        timeView = findViewById(R.id.detail_ecg_report_time);
        heightView = findViewById(R.id.detail_ecg_report_height);
        weightView = findViewById(R.id.detail_ecg_report_weight);
        heartView = findViewById(R.id.detail_ecg_report_heart);
        recyclerView = findViewById(R.id.detail_ecg_report_recyclerView);
        adapter = new EcgDetailAdapter(context, pointRows);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected EcgReportView2 createPresenter() {
        return new EcgReportPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(getString(R.string.ecg_detection));
        Intent intent = getIntent();
        if (intent != null) {
            // The id defaults to 0 when the extra is missing.
            long id = intent.getLongExtra("id", 0L);
            String dateTimes = intent.getStringExtra("dateTimes");
            presenter.showEcgStatus(id, dateTimes);
        }
    }

    public static void start(Context context, long id, String dateTimes) {
        Intent intent = new Intent(context, EcgReportDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("dateTimes", dateTimes);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ecg_report_detail;
    }
}
