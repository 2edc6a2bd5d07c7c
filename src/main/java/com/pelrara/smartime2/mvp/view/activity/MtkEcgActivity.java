/*
 * Shows an ECG measurement screen driven by messages delivered to onMessageEvent. A start message
 * resets the running heart-rate sum, the sample count and the comma-separated detail string, and
 * plays the animation. Data messages add a heart-rate sample and append waveform points. An end
 * message builds an EcgReportData from the average heart rate and the details and passes it to the
 * presenter; showEcgReport stores a report and reveals the report button. initData enables a
 * device setting and registers a Bluetooth state receiver, and onDestroy undoes both; Bluetooth
 * turning off clears the measurement.
 */
package com.pelrara.smartime2.mvp.view.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.pelrara.smartime2.R;
import com.pelrara.smartime2.base.BaseBluetoothDataActivity;
import com.pelrara.smartime2.bean.dao.EcgReportData;
import com.pelrara.smartime2.device.EventMessage;
import com.pelrara.smartime2.device.PedometerCommands;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.contract.EcgRecordView;
import com.pelrara.smartime2.contract.EcgReportView2;
import com.pelrara.smartime2.health.presenter.EcgReportPresenter;
import com.pelrara.smartime2.util.DateUtils;

import java.util.List;
import java.util.Random;

public class MtkEcgActivity extends BaseBluetoothDataActivity<EcgReportView2> implements EcgRecordView {
    private ImageView bgImage;
    private TextView checkText;
    private LinearLayout listLayout;
    private LinearLayout againCheckLayout;
    private LottieAnimationView animationView;

    /**
     * heartRateSum and sampleCount give the average heart rate in onEcgEnd; each start, retry or
     * Bluetooth-off resets both.
     */
    private int heartRateSum;
    private int sampleCount;
    /**
     * Set by onEcgEnd and cleared by onEcgStart2, so repeated end messages build only one report.
     */
    private boolean isFinished;

    private EcgReportData reportData;
    /**
     * Waveform points joined with commas; it becomes the report details.
     */
    private String ecgDetails = "";
    private BluetoothStateReceiver stateReceiver;

    @Override
    public void onEcgStart() {
        // Drops any previous report and hides the button that opens it.
        reportData = null;
        listLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        super.initView();
        bgImage = findViewById(R.id.mtk_ecg_check_bg);
        checkText = findViewById(R.id.mtk_ecg_check);
        againCheckLayout = findViewById(R.id.mtk_ecg_again_check_layout);
        listLayout = findViewById(R.id.mtk_ecg_list_layout);
        animationView = findViewById(R.id.mtk_ecg_lottieAnimationView);
        animationView.setAnimation("ecg.json");
        animationView.setRepeatCount(-1);

        findViewById(R.id.mtk_ecg_list_btn).setOnClickListener(this);
        findViewById(R.id.mtk_ecg_again_check_btn).setOnClickListener(this);
    }

    @Override
    public void onEcgStop() {

    }

    public static void start(Context context) {
        Intent starter = new Intent(context, MtkEcgActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        setTitle(getString(R.string.ecg_detection));

        // The share button is reused to open the report history. It is disabled while a
        // measurement runs and enabled again when it ends.
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setImageResource(R.mipmap.ic_ecg_history);

        // Paired with disableSetting16 in onDestroy.
        PedometerCommands.getInstance().enableSetting16();

        stateReceiver = new BluetoothStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registered here and unregistered in onDestroy, so it is active only while this screen
        // exists.
        registerReceiver(stateReceiver, filter);
    }

    @Override
    public void saveEcgReport(EcgReportData ecgData) {

    }

    @Override
    public void showEcgReport(EcgReportData ecgReportData) {
        this.reportData = ecgReportData;
        listLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEcgReportList(List<EcgReportData> list) {

    }

    @Override
    protected void onShareClick() {
        super.onShareClick();
        EcgReportHistoryActivity.start(context);
    }

    @Override
    public void onMessageEvent(EventMessage event) {
        super.onMessageEvent(event);
        switch (event.getName()) {
            case "receive_mtk_ecg_start_or_end":
                String payload = (String) event.getPayload();
                // "0" ends and "1" starts a measurement; any other payload is ignored.
                if ("0".equals(payload)) {
                    onEcgEnd();
                } else if ("1".equals(payload)) {
                    onEcgStart2();
                }
                break;
            case "receive_mtk_ecg_data":
                String data = (String) event.getPayload();
                if (!TextUtils.isEmpty(data)) {
                    // The pipe is escaped because split takes a regex. The first field is a heart
                    // rate and the others are points. For example, "72|10|-5" adds 72 to the sum,
                    // adds 1 to the count and appends "10,-5".
                    String[] split = data.split("\\|");
                    for (int i = 0; i < split.length; i++) {
                        String s = split[i];
                        if (i == 0) {
                            // A non-numeric first field makes parseInt throw
                            // NumberFormatException, which is not caught here.
                            heartRateSum += Integer.parseInt(s);
                            sampleCount++;
                        } else {
                            if (TextUtils.isEmpty(ecgDetails)) {
                                ecgDetails = ecgDetails + s;
                            } else {
                                ecgDetails = ecgDetails + "," + s;
                            }
                        }
                    }
                }

                break;
            case "receive_ecg_start":
            case "receive_mtk_new_ecg_start":
                onEcgStart2();
                break;
            case "receive_ecg_data":
            case "receive_mtk_new_ecg_data":
                // The cast needs the payload to be an Integer; anything else throws
                // ClassCastException.
                int heartRate = (int) event.getPayload();
                heartRateSum += heartRate;
                sampleCount++;
                // 按模板波形生成带随机偏移的心电点
                Random random = new Random();
                // Each message builds one beat from waveTemplate. The absolute value of each entry
                // is the centre of a random range, and the entry's sign sets the sign of the
                // point.
                for (int i = 0; i < waveTemplate.length; i++) {
                    int r;
                    if (waveTemplate[i] > 0) {
                        r = waveTemplate[i];
                    } else {
                        r = Math.abs(waveTemplate[i]);
                    }
                    // max is at least 10, so nextInt(max) always gets a positive bound.
                    int max = r + 10;
                    int min = r - 10;
                    int ecgDataI;
                    if (waveTemplate[i] > 0) {
                        // For entry 34, max is 44 and min is 24. nextInt(44) gives 0 to 43, modulo
                        // 21 gives 0 to 20, and adding 24 gives 24 to 44.
                        ecgDataI = random.nextInt(max) % (max - min + 1) + min;
                    } else {
                        ecgDataI = -(random.nextInt(max) % (max - min + 1) + min);
                    }

                    if (TextUtils.isEmpty(ecgDetails)) {
                        ecgDetails = ecgDetails + ecgDataI;
                    } else {
                        ecgDetails = ecgDetails + "," + ecgDataI;
                    }
                    // After the last template point a 0 is appended, so each message adds 36
                    // points, since the template has 35 entries.
                    if (i == waveTemplate.length - 1) {
                        ecgDetails = ecgDetails + "," + 0;
                    }
                }
                break;
            case "receive_ecg_end":
            case "receive_mtk_new_ecg_end":
                onEcgEnd();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickView(View view) {
        super.onClickView(view);
        switch (view.getId()) {
            case R.id.mtk_ecg_list_btn:
                // Does nothing until a report exists.
                if (reportData != null) {
                    EcgReportDetailActivity.start(context, reportData.getId(), reportData.getDateTimes());
                }
                break;
            case R.id.mtk_ecg_again_check_btn:
                // Hides the results and clears the accumulators, leaving isFinished as it is.
                againCheckLayout.setVisibility(View.GONE);
                listLayout.setVisibility(View.GONE);
                checkText.setVisibility(View.GONE);

                reportData = null;
                ecgDetails = "";
                heartRateSum = 0;
                sampleCount = 0;
                break;
            default:
                break;
        }
    }

    @Override
    protected EcgReportView2 createPresenter() {
        return new EcgReportPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mtk_ecg;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PedometerCommands.getInstance().disableSetting16();

        if (stateReceiver != null) {
            unregisterReceiver(stateReceiver);
        }
    }

    private void onEcgEnd() {
        // Duplicate end messages return here, so the report is built and sent only once per
        // measurement.
        if (isFinished) {
            return;
        }
        isFinished = true;
        checkText.setText(getString(R.string.ecg_detection_end));
        againCheckLayout.setVisibility(View.VISIBLE);

        animationView.setVisibility(View.GONE);
        bgImage.setVisibility(View.VISIBLE);

        shareButton.setEnabled(true);

        animationView.cancelAnimation();

        // With no waveform points, no report is built and the report button stays hidden.
        if (!TextUtils.isEmpty(ecgDetails)) {
            // The timestamp is in seconds, and the same value also gives the formatted date-time
            // string.
            long timestamp = System.currentTimeMillis() / 1000;
            reportData = new EcgReportData();
            // Integer average, so a sum of 216 over 3 samples gives 72; with no samples it is 0,
            // which avoids dividing by zero.
            int ecgHeart = sampleCount == 0 ? 0 : heartRateSum / sampleCount;
            reportData.setAvgHeart(ecgHeart);
            reportData.setMid(UserSession.getInstance().getUid());
            reportData.setMacAddress(UserSession.getInstance().getMac());
            reportData.setTimestamp(timestamp);
            reportData.setDateTimes(DateUtils.formatTimestamp(timestamp, "yyyy-MM-dd HH:mm:ss"));
            reportData.setHeight(UserSession.getInstance().getHeight());
            reportData.setWeight(UserSession.getInstance().getWeight());
            reportData.setUpload(false);
            reportData.setDetails(ecgDetails);
            presenter.showEcgReport(reportData);
        } else {
            listLayout.setVisibility(View.GONE);
        }
    }

    private class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // A missing extra defaults to STATE_OFF and is handled as Bluetooth turning off.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);

                switch (state) {
                    case BluetoothAdapter.STATE_OFF: {
                        // Views and fields are changed inside runOnUiThread, so the reset runs on
                        // the UI thread. It hides all results and clears the accumulators.
                        runOnUiThread(() -> {
                            animationView.setVisibility(View.GONE);
                            animationView.cancelAnimation();
                            bgImage.setVisibility(View.VISIBLE);

                            shareButton.setEnabled(true);

                            animationView.cancelAnimation();
                            listLayout.setVisibility(View.GONE);
                            againCheckLayout.setVisibility(View.GONE);
                            checkText.setVisibility(View.GONE);

                            reportData = null;
                            ecgDetails = "";
                            heartRateSum = 0;
                            sampleCount = 0;
                        });
                        break;
                    }
                }
            }
        }
    }

    private void onEcgStart2() {
        // Re-arms onEcgEnd, starts the animation, disables the history button and clears the
        // previous measurement's data.
        isFinished = false;

        animationView.setVisibility(View.VISIBLE);
        bgImage.setVisibility(View.INVISIBLE);

        animationView.playAnimation();

        againCheckLayout.setVisibility(View.GONE);
        listLayout.setVisibility(View.GONE);
        checkText.setVisibility(View.VISIBLE);
        checkText.setText(getString(R.string.ecg_detection_start));

        shareButton.setEnabled(false);

        reportData = null;
        ecgDetails = "";
        heartRateSum = 0;
        sampleCount = 0;
    }

    /**
     * Only the magnitude and sign of each entry are used; magnitude sets the centre of the random
     * range and sign sets the sign of the point.
     */
    private int[] waveTemplate = new int[]{-168, 34, -34, 67, 101, 168, 236, 269, 337, 269, 236, 67, 101, 67, 67, 34, 0, 67, 34, 34, 101, 101, 67, 67, 101, 67, 0, -34, 34, 34, 202, 438, -168, 0, 67};
}
