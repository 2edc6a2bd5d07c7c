/*
 * Shows today's step, sleep, heart-rate, blood-pressure, blood-oxygen and temperature cards plus
 * the watch connection state, and fills them from presenter callbacks. loadData sets the units,
 * the connection label and the goals, puts every card into its no-data look, zeroes the values and
 * stamps currentDate, then asks the presenter for each metric of that date. Most data callbacks
 * act only on a record whose timestamp equals today's formatted date parsed back to seconds, and
 * then switch that card to its data look. The raw step distance and calorie totals are kept in
 * fields, so a unit change can redraw them without new data. Pull-to-refresh posts EventBus
 * messages that start a watch sync; the syncing flag blocks a second sync until a success or
 * time-out event clears it, and a success also re-requests the data.
 */
package com.pelrara.smartime2.device.ui;

import android.bluetooth.BluetoothGatt;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.base.BaseEventFragment;
import com.pelrara.smartime2.ble.WatchBleManager;
import com.pelrara.smartime2.bean.dao.BloodData;
import com.pelrara.smartime2.bean.dao.BloodDetailData;
import com.pelrara.smartime2.bean.dao.DeviceAdapterData;
import com.pelrara.smartime2.bean.dao.HeartData;
import com.pelrara.smartime2.bean.dao.HeartDetailData;
import com.pelrara.smartime2.bean.dao.OxygenData;
import com.pelrara.smartime2.bean.dao.OxygenDetailData;
import com.pelrara.smartime2.bean.dao.SleepData;
import com.pelrara.smartime2.bean.dao.StepData;
import com.pelrara.smartime2.bean.dao.TemperatureData;
import com.pelrara.smartime2.bean.dao.TemperatureDetailData;
import com.pelrara.smartime2.contract.DeviceCommonView;
import com.pelrara.smartime2.contract.DetailView;
import com.pelrara.smartime2.device.EventMessage;
import com.pelrara.smartime2.device.HealthSyncManager;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.health.presenter.ReportPresenter;
import com.pelrara.smartime2.mvp.view.activity.HealthDetailActivity;
import com.pelrara.smartime2.mvp.view.activity.TemperatureActivity;
import com.pelrara.smartime2.mvp.view.activity.UserInfoActivity;
import com.pelrara.smartime2.util.ByteUtils;
import com.pelrara.smartime2.util.DateUtils;
import com.pelrara.smartime2.util.DensityUtils;
import com.pelrara.smartime2.util.LogUtils;
import com.pelrara.smartime2.util.SpUtils;
import com.pelrara.smartime2.widgets.CircleProgress;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import d.d.a.i;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 健康界面
 */
public class HealthFragment
        extends BaseEventFragment<DeviceCommonView>
        implements DetailView,
        OnRefreshListener {

    /**
     * finishRefresh is called when a refresh finds no connected watch and when a sync result event
     * reaches onMessageEvent.
     */
    private RefreshLayout refreshLayout;
    /**
     * The connection label and its icon are always set together, from the bind flag and
     * WatchBleManager state in refreshDeviceAndGoals and from the connect callbacks.
     */
    private TextView deviceStateTv;
    private ImageView deviceStateIcon;
    private TextView dateTv;
    private TextView stepValueTv;
    private TextView sleepValueTv;
    private TextView heartValueTv;
    private TextView temperatureValueTv;
    private TextView stepCalorieValueTv;
    private TextView stepDistanceValueTv;
    private TextView bloodDbpValueTv;
    private TextView bloodSbpValueTv;
    private TextView oxygenValueTv;
    private TextView oxygenUnitTv;
    private TextView heartValueUnitTv;
    private TextView stepDistanceUnitTv;
    private TextView stepCalorieUnitTv;

    /**
     * Hidden by onBind and shown again by onDeviceAdapterChanged.
     */
    private TextView stepGoalValueTv;
    private TextView sleepGoalTv;
    private TextView heartGoalTv;

    /**
     * Hidden in the no-data state and shown once a blood record for today arrives.
     */
    private LinearLayout bloodDbpLayout;
    private LinearLayout bloodSbpLayout;
    private ConstraintLayout stepValueAndGoalLayout;
    private ConstraintLayout sleepValueAndGoalLayout;

    private ConstraintLayout stepLayout;
    private ConstraintLayout sleepLayout;
    private ConstraintLayout heartLayout;
    private ConstraintLayout bloodLayout;
    private ConstraintLayout temperatureLayout;

    private ConstraintLayout oxygenLayout;
    private ImageView bloodBgImage;
    private ImageView oxygenBgImage;
    /**
     * These two images swap visibility: the no-data circle in showNoDataState and hideOffline, the
     * data circle in onSleepData.
     */
    private ImageView sleepCircleNoDataImage;
    private ImageView sleepCircleDataImage;

    /**
     * Ring maximums: the step ring uses the step goal, the sleep ring uses the sleep goal in
     * hours, and the oxygen ring uses a fixed 100.
     */
    private CircleProgress stepProgress;
    private CircleProgress sleepProgress;
    private CircleProgress oxygenProgress;

    /**
     * Each of these labels is shown by showNoDataState and hidden by its own data callback.
     */
    private TextView stepNoDataTv;
    private TextView sleepTitleTv;
    private TextView sleepNoDataTv;
    private TextView heartNoDataTv;
    private TextView bloodNoDataTv;
    private TextView oxygenNoDataTv;
    private TextView temperatureNoDataTv;

    /**
     * Read from the "bind_device" preference in refreshDeviceAndGoals, cleared by onBind and set
     * by onConnectSuccess.
     */
    private boolean deviceBound;

    /**
     * Set only by resetValues. Every presenter request uses this date, and onResume compares it
     * with today's date to detect a day change.
     */
    private String currentDate;//日期

    /**
     * Raw totals from the last accepted step record, kept before any unit conversion so
     * refreshUnits can convert them again whenever the preference changes.
     */
    private double totalDistance = 0d;
    private double totalCalorie = 0d;

    /**
     * True from the moment onRefresh starts a sync until onMessageEvent receives
     * "receive_data_success" or "receive_data_time_out"; while it is true, further pull-to-refresh
     * gestures start nothing.
     */
    private boolean syncing = false;

    /**
     * Cached in initViews; showNoDataState and the blood and oxygen callbacks change their side
     * margins directly.
     */
    private MarginLayoutParams bloodLayoutParams;
    private MarginLayoutParams oxygenLayoutParams;
    private MarginLayoutParams temperatureLayoutParams;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_health;
    }


    /**
     * Puts the header into the unbound look and shows the card set used without a device: heart
     * and blood visible, with oxygen, temperature and the step goal hidden.
     */
    @Override
    public void onBind() {
        super.onBind();

        deviceBound = false;
        deviceStateTv.setText(getString(R.string.string_not_connect));
        deviceStateIcon.setImageResource(R.mipmap.icon_watch_not_connect);

        //未配对设备
        heartLayout.setVisibility(View.VISIBLE);
        bloodLayout.setVisibility(View.VISIBLE);
        oxygenLayout.setVisibility(View.GONE);
        stepGoalValueTv.setVisibility(View.GONE);
        temperatureLayout.setVisibility(View.GONE);
    }

    @Override
    public void onNameChanged() {
        super.onNameChanged();

    }

    @Override
    public void T() {
        super.T();
        i statusBar = i.b(this);
        statusBar.b(true);
        statusBar.d(true);
        statusBar.i();
    }

    /**
     * The order matters. resetValues sets currentDate, which requestDataForDate sends to the
     * presenter. showNoDataState needs the margin params that initViews caches, so initViews must
     * run first.
     */
    @Override
    protected void loadData() {
        refreshUnits();

        refreshDeviceAndGoals();//设备连接状态和目标

        showNoDataState();

        resetValues();//重置数值为0

        requestDataForDate();
    }


    /**
     * Puts every card into its no-data look. No-data labels and the empty sleep circle are shown,
     * and value rows and blood rows are hidden. The heart texts are set INVISIBLE rather than
     * GONE, so they keep their space in the layout.
     */
    private void showNoDataState() {

        //默认未配对设备，身体参数都没有数据
        oxygenNoDataTv.setVisibility(View.VISIBLE);
        stepNoDataTv.setVisibility(View.VISIBLE);
        sleepNoDataTv.setVisibility(View.VISIBLE);
        heartNoDataTv.setVisibility(View.VISIBLE);
        bloodNoDataTv.setVisibility(View.VISIBLE);
        temperatureNoDataTv.setVisibility(View.VISIBLE);
        sleepCircleNoDataImage.setVisibility(View.VISIBLE);

        stepValueAndGoalLayout.setVisibility(View.GONE);
        sleepCircleDataImage.setVisibility(View.GONE);

        bloodDbpLayout.setVisibility(View.GONE);
        bloodSbpLayout.setVisibility(View.GONE);

        heartGoalTv.setVisibility(View.INVISIBLE);

        heartValueTv.setVisibility(View.INVISIBLE);
        heartValueUnitTv.setVisibility(View.INVISIBLE);

        oxygenValueTv.setVisibility(View.GONE);
        temperatureValueTv.setVisibility(View.GONE);
        oxygenUnitTv.setVisibility(View.GONE);

        // The blood card gets its image background back here, while onOxygenData changes only the
        // oxygen card's background.
        bloodLayout.setBackgroundResource(R.mipmap.ic_health_blood_bg);
        oxygenBgImage.setVisibility(View.GONE);
        bloodBgImage.setVisibility(View.GONE);

        // The blood, oxygen and temperature cards all get 20 dp side margins; the data callbacks
        // set the same values, so the margins do not change between the two looks.
        bloodLayoutParams.leftMargin = DensityUtils.dp2px(context, 20);
        bloodLayoutParams.rightMargin = DensityUtils.dp2px(context, 20);

        oxygenLayoutParams.leftMargin = DensityUtils.dp2px(context, 20);
        oxygenLayoutParams.rightMargin = DensityUtils.dp2px(context, 20);

        temperatureLayoutParams.leftMargin = DensityUtils.dp2px(context, 20);
        temperatureLayoutParams.rightMargin = DensityUtils.dp2px(context, 20);

    }

    /**
     * The label is chosen in two steps. When no device is bound, it shows "not connect". When one
     * is bound, it follows WatchBleManager: connected shows the connected icon, connecting keeps
     * the not-connected icon with a connecting text, and any other state shows disconnected.
     */
    private void refreshDeviceAndGoals() {
        deviceBound = (boolean) SpUtils.get(context, "bind_device", false);
        if (deviceBound) {
            if (WatchBleManager.getInstance().getConnectionState() == BluetoothGatt.STATE_CONNECTED) {
                deviceStateTv.setText(getString(R.string.string_connected));
                deviceStateIcon.setImageResource(R.mipmap.icon_watch_connect);
            } else if (WatchBleManager.getInstance().getConnectionState() == BluetoothGatt.STATE_CONNECTING) {
                deviceStateTv.setText(getString(R.string.string_connecting));
                deviceStateIcon.setImageResource(R.mipmap.icon_watch_not_connect);
            } else {
                deviceStateTv.setText(getString(R.string.string_disconnected));
                deviceStateIcon.setImageResource(R.mipmap.icon_watch_not_connect);
            }
        } else {
            deviceStateTv.setText(getString(R.string.string_not_connect));
            deviceStateIcon.setImageResource(R.mipmap.icon_watch_not_connect);
        }


        // Defaults of 8 hours and 10000 steps apply when the preferences are unset; the
        // goal-change callbacks and the data callbacks read the same keys with the same defaults.
        int sleepGoal = (int) SpUtils.get(context, "sleep_goal", 8);
        sleepGoalTv.setText(getString(R.string.string_sleep_goal, sleepGoal));

        int stepGoal = (int) SpUtils.get(context, "step_goal", 10000);
        stepGoalValueTv.setText(getString(R.string.string_step_goal, stepGoal));

    }

    /**
     * currentDate is taken from the device clock here, so every later request targets the day this
     * method last ran until onResume notices a new day.
     */
    private void resetValues() {
        currentDate = DateUtils.formatDate(new Date());
        dateTv.setText(currentDate);//日期

        stepValueTv.setText("0");//步数
        stepCalorieValueTv.setText("0");//消耗的卡路里
        stepDistanceValueTv.setText("0"); //运动的距离

        sleepValueTv.setText("0");//睡眠时长

        heartValueTv.setText("0");//心率

        bloodDbpValueTv.setText("0");//低压
        bloodSbpValueTv.setText("0");//高压

        oxygenValueTv.setText("0");//血氧

        temperatureValueTv.setText("0");//体温
    }

    /**
     * The results arrive later through the on...Data callbacks. If the presenter is null, nothing
     * is requested and the cards keep their no-data look.
     */
    private void requestDataForDate() {
        if (presenter != null) {
            ((DeviceCommonView) presenter).requestStepData(currentDate);
            presenter.requestHeartData(currentDate);
            presenter.requestSleepData(currentDate);
            presenter.requestBloodData(currentDate);
            presenter.requestOxygenData(currentDate);
            presenter.requestTemperatureData(currentDate);
        }
    }

    /**
     * Redraws the units and the stored step distance and calorie totals for the current
     * preferences without asking for new data, so loadData, onResume and onMetricChanged can call
     * it at any time.
     */
    private void refreshUnits() {
        boolean metric = (boolean) SpUtils.get(context, "metric", true);

        stepDistanceUnitTv.setText(getString(metric ? R.string.string_distance_unit : R.string.string_distance_unit_metric));
        stepCalorieUnitTv.setText(getString(UserSession.getInstance().isSupportedDevice(metric) ?
                R.string.string_calorie_unit : R.string.string_calorie_unit_metric));

        // When "metric" is false, the distance is scaled by 0.62137. For example, 5.0 becomes
        // 3.10685 and is then passed to ByteUtils.round with 2.
        double distance = totalDistance;
        if (!metric) {
            distance = distance * 0.62137;
        }
        distance = ByteUtils.round(distance, 2);
        stepDistanceValueTv.setText(String.valueOf(distance));

        double calorie = totalCalorie;
        // When UserSession.isSupportedDevice returns false for the current preference, the calorie
        // total is scaled by 4.18585, so 100 becomes 418.585.
        if (!UserSession.getInstance().isSupportedDevice(metric)) {
            calorie = calorie * 4.18585;
        }
        calorie = ByteUtils.round(calorie, 3);
        // The int cast drops the fraction, so 418.585 is shown as 418.
        stepCalorieValueTv.setText(String.valueOf((int) calorie));
    }

    /**
     * Binds every view once and wires the card clicks to onClick and the pull gesture to
     * onRefresh. The margin params must be cached here before showNoDataState first runs.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {

        ConstraintLayout healthTitleLayout = rootView.findViewById(R.id.health_title_layout);
        refreshLayout = rootView.findViewById(R.id.health_refreshLayout);

        deviceStateTv = rootView.findViewById(R.id.health_device_state_tv);
        deviceStateIcon = rootView.findViewById(R.id.health_device_state_iv);

        dateTv = rootView.findViewById(R.id.health_date);

        stepValueTv = rootView.findViewById(R.id.health_step_value);
        sleepValueTv = rootView.findViewById(R.id.health_sleep_value);
        stepCalorieValueTv = rootView.findViewById(R.id.health_step_calorie_value);
        stepDistanceValueTv = rootView.findViewById(R.id.health_step_distance_value);
        stepDistanceUnitTv = rootView.findViewById(R.id.health_step_distance_value_unit);
        stepCalorieUnitTv = rootView.findViewById(R.id.health_step_calorie_value_unit);
        stepGoalValueTv = rootView.findViewById(R.id.health_step_goal_value);
        sleepGoalTv = rootView.findViewById(R.id.health_sleep_goal);
        heartGoalTv = rootView.findViewById(R.id.health_heart_goal);

        heartValueTv = rootView.findViewById(R.id.health_heart_value);
        heartValueUnitTv = rootView.findViewById(R.id.health_heart_value_unit);

        bloodDbpValueTv = rootView.findViewById(R.id.health_blood_dbp_value);
        bloodSbpValueTv = rootView.findViewById(R.id.health_blood_sbp_value);

        oxygenValueTv = rootView.findViewById(R.id.health_oxygen_value);
        temperatureValueTv = rootView.findViewById(R.id.health_temperature_value);
        oxygenUnitTv = rootView.findViewById(R.id.health_oxygen_value_unit);
        stepProgress = rootView.findViewById(R.id.health_step_circle_progress_bar);
        sleepProgress = rootView.findViewById(R.id.health_sleep_circle_progress_bar);
        oxygenProgress = rootView.findViewById(R.id.health_oxygen_circle_progress_bar);

        stepNoDataTv = rootView.findViewById(R.id.health_step_no_data);
        sleepNoDataTv = rootView.findViewById(R.id.health_sleep_no_data);
        heartNoDataTv = rootView.findViewById(R.id.health_heart_no_data);
        bloodNoDataTv = rootView.findViewById(R.id.health_blood_no_data);
        oxygenNoDataTv = rootView.findViewById(R.id.health_oxygen_no_data);
        temperatureNoDataTv = rootView.findViewById(R.id.health_temperature_no_data);

        stepValueAndGoalLayout = rootView.findViewById(R.id.health_step_value_and_goal_layout);
        sleepValueAndGoalLayout = rootView.findViewById(R.id.health_sleep_value_and_goal_layout);

        bloodDbpLayout = rootView.findViewById(R.id.health_blood_dbp_layout);
        bloodSbpLayout = rootView.findViewById(R.id.health_blood_sbp_layout);

        stepLayout = rootView.findViewById(R.id.health_step_layout);
        sleepLayout = rootView.findViewById(R.id.health_sleep_layout);

        sleepTitleTv = rootView.findViewById(R.id.health_sleep_title);
        sleepCircleNoDataImage = rootView.findViewById(R.id.health_sleep_circle_no_data);

        heartLayout = rootView.findViewById(R.id.health_heart_layout);
        bloodLayout = rootView.findViewById(R.id.health_blood_layout);
        oxygenLayout = rootView.findViewById(R.id.health_oxygen_layout);
        temperatureLayout = rootView.findViewById(R.id.health_temperature_layout);
        bloodBgImage = rootView.findViewById(R.id.health_blood_bg);
        oxygenBgImage = rootView.findViewById(R.id.health_oxygen_bg);
        sleepCircleDataImage = rootView.findViewById(R.id.health_sleep_circle_data);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);

        // Each card click reaches onClick, which opens the detail screen for that card.
        rootView.findViewById(R.id.health_step_layout)
                .setOnClickListener(this);
        rootView.findViewById(R.id.health_sleep_layout)
                .setOnClickListener(this);
        rootView.findViewById(R.id.health_heart_layout)
                .setOnClickListener(this);
        rootView.findViewById(R.id.health_blood_layout)
                .setOnClickListener(this);
        rootView.findViewById(R.id.health_oxygen_layout)
                .setOnClickListener(this);
        rootView.findViewById(R.id.health_temperature_layout)
                .setOnClickListener(this);

        // These casts throw ClassCastException if a card's parent gives it layout params that are
        // not MarginLayoutParams.
        bloodLayoutParams = (MarginLayoutParams) bloodLayout.getLayoutParams();
        oxygenLayoutParams = (MarginLayoutParams) oxygenLayout.getLayoutParams();
        temperatureLayoutParams = (MarginLayoutParams) temperatureLayout.getLayoutParams();
    }

    /**
     * requestDataForDate, onMetricChanged and the callbacks that follow a login use this
     * presenter.
     */
    @Override
    protected DeviceCommonView createPresenter() {
        return new ReportPresenter(this);
    }


    @Override
    protected void onInvisible() {

    }

    public boolean needsTitleBar() {
        return true;
    }

    @Override
    protected void initView() {

    }

    public void onViewCreatedExtra() {
    }

    public void onDeviceUnbind() {
    }

    @Override
    public void onUserInfoChanged() {
        super.onUserInfoChanged();
    }

    public void onSyncStarted() {
    }

    public void onLanguageChanged() {
    }

    /**
     * A sync starts only when neither this fragment nor HealthSyncManager is already syncing and
     * the watch is connected. If a sync is already running, the gesture is ignored here without
     * calling finishRefresh.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (!syncing && !HealthSyncManager.getInstance()
                .isSyncing()) {
            if (WatchBleManager.getInstance().getConnectionState() == BluetoothGatt.STATE_CONNECTED) {
                // The flag is set before the events are posted, so a second pull during the sync
                // is ignored until onMessageEvent clears it.
                syncing = true;
                EventBus.getDefault()
                        .post(new EventMessage("receive_step_data_start"));

                // The sync message depends on the watch type: types 1, 3 and 7 get
                // "auto_syn_ble_data", type 2 gets the mtk message, and type 4 gets the he tang
                // message. Any other type receives only the start message.
                if (WatchBleManager.getInstance().getWatchType() == 1
                        || WatchBleManager.getInstance().getWatchType() == 3
                        || WatchBleManager.getInstance().getWatchType() == 7) {
                    EventBus.getDefault().post(new EventMessage("auto_syn_ble_data"));
                } else if (WatchBleManager.getInstance()
                        .getWatchType() == 2) {
                    EventBus.getDefault()
                            .post(new EventMessage("auto_syn_mtk_data"));
                } else if (WatchBleManager.getInstance()
                        .getWatchType() == 4) {
                    EventBus.getDefault()
                            .post(new EventMessage("auto_syn_he_tang_data"));
                }

            } else {
                // Without a connection, the refresh is ended as failed and the user is asked to
                // connect; syncing stays false.
                this.refreshLayout.finishRefresh(false);
                showToast(getString(R.string.please_connect_device_first));
            }

        }
    }

    /**
     * Accepts only records with device type 0 stamped with today's date. It fills the step ring,
     * the count, and the calorie and distance values, using the same conversions as refreshUnits.
     */
    @Override
    public void onStepData(StepData stepData) {
        super.onStepData(stepData);

        if (stepData.getDeviceType() == 0
                && stepData.getTimestamp() == DateUtils.parseDateSeconds(DateUtils.formatDate(new Date()))) {
            //计步类型运动，设置步数数据
            boolean metric = (boolean) SpUtils.get(context, "metric", true);

            stepNoDataTv.setVisibility(View.GONE);
            stepValueAndGoalLayout.setVisibility(View.VISIBLE);

            int stepGoal = (int) SpUtils.get(context, "step_goal", 10000);
            // The goal becomes the ring maximum before the value is set, so 5000 steps against the
            // default goal is set against 10000.
            stepProgress.setMaxValue(stepGoal);
            stepProgress.setValue(stepData.getTotalStep());

            stepValueTv.setText(String.valueOf(stepData.getTotalStep()));

            // Stores the raw totals so a later refreshUnits can convert them again without this
            // record.
            totalCalorie = stepData.getTotalCalorie();
            double calorie = totalCalorie;
            if (!UserSession.getInstance().isSupportedDevice(metric)) {
                calorie = totalCalorie * 4.18585;
            }
            calorie = ByteUtils.round(calorie, 3);
            stepCalorieValueTv.setText(String.valueOf((int) calorie));

            totalDistance = stepData.getTotalDistance();
            double distance = totalDistance;
            if (!metric) {
                distance = totalDistance * 0.62137;
            }

            distance = ByteUtils.round(distance, 2);
            stepDistanceValueTv.setText(String.valueOf(distance));

        }

    }

    /**
     * Handles a heart record in exactly the same way as onHeartData.
     */
    @Override
    public void onRealHeartData(HeartData heartData) {
        super.onHeartData(heartData);
        if (heartData.getTimestamp() == DateUtils.parseDateSeconds(DateUtils.formatDate(new Date()))) {
            heartNoDataTv.setVisibility(View.GONE);
            heartGoalTv.setVisibility(View.VISIBLE);
            heartValueTv.setVisibility(View.VISIBLE);
            heartValueUnitTv.setVisibility(View.VISIBLE);

            List<HeartDetailData> heartDetailDataList = heartData.getHeartDetails();
            if (heartDetailDataList != null && heartDetailDataList.size() > 0) {
                Collections.sort(heartDetailDataList);
                HeartDetailData detailData = heartDetailDataList.get(heartDetailDataList.size() - 1);
                heartValueTv.setText(String.valueOf(detailData.getHeart()));
            } else {
                heartValueTv.setText(String.valueOf(heartData.getHeartRate()));
            }
        }
    }

    /**
     * For today's record, this shows the heart value and unit. It takes the detail entry that
     * sorts last, or falls back to the record's overall heart rate when the detail list is null or
     * empty.
     */
    @Override
    public void onHeartData(HeartData heartData) {
        super.onHeartData(heartData);
        if (heartData.getTimestamp() == DateUtils.parseDateSeconds(DateUtils.formatDate(new Date()))) {
            heartNoDataTv.setVisibility(View.GONE);
            heartGoalTv.setVisibility(View.VISIBLE);
            heartValueTv.setVisibility(View.VISIBLE);
            heartValueUnitTv.setVisibility(View.VISIBLE);

            List<HeartDetailData> heartDetailDataList = heartData.getHeartDetails();
            if (heartDetailDataList != null && heartDetailDataList.size() > 0) {
                // Collections.sort reorders the list returned by the record in place, using
                // HeartDetailData's natural order, before the last element is read.
                Collections.sort(heartDetailDataList);
                HeartDetailData detailData = heartDetailDataList.get(heartDetailDataList.size() - 1);
                heartValueTv.setText(String.valueOf(detailData.getHeart()));
            } else {
                heartValueTv.setText(String.valueOf(heartData.getHeartRate()));
            }
        }
    }

    @Override
    public void onSleepData(SleepData sleepData) {
        super.onSleepData(sleepData);

        // The comparison is built from DateUtils.formatDateTime rather than formatDate, so this
        // record must match that parsed value to be shown.
        if (sleepData.getTimestamp() == DateUtils.parseDateSeconds(DateUtils.formatDateTime(new Date()))) {
            //设置数据
            sleepValueTv.setVisibility(View.VISIBLE);
            sleepNoDataTv.setVisibility(View.GONE);

            sleepValueAndGoalLayout.setVisibility(View.VISIBLE);
            sleepTitleTv.setTextColor(ContextCompat.getColor(context, R.color.color_sleep_val));

            sleepCircleNoDataImage.setVisibility(View.INVISIBLE);
            sleepCircleDataImage.setVisibility(View.VISIBLE);

            // The durations are treated as seconds. For example, light 18000 plus deep 9000 is
            // 27000, which becomes 450 minutes and then "07h 30m".
            int total = sleepData.getLightSleepDuration() + sleepData.getDeepSleepDuration();
            total /= 60;
            String sleepValue = String.format(Locale.getDefault(), "%02d", (total / 60)) + "h " +
                    String.format(Locale.getDefault(), "%02d", (total % 60)) + "m";

            // The same total in hours as a float (27000 seconds gives 7.5), so it can be measured
            // against the sleep goal, which is also in hours.
            float sleep = (1.0f * sleepData.getLightSleepDuration() / 3600) +
                    (1.0f * sleepData.getDeepSleepDuration() / 3600);
            sleepValueTv.setText(sleepValue);

            int sleepGoal = (int) SpUtils.get(context, "sleep_goal", 8);
            sleepProgress.setMaxValue(sleepGoal);
            sleepProgress.setValue(sleep);

        }
    }

    /**
     * For today's record, this shows systolic and diastolic values from the last detail entry.
     * When the detail list is null or empty, it uses the record's averages instead.
     */
    @Override
    public void onBloodData(BloodData bloodData) {
        super.onBloodData(bloodData);
        if (bloodData.getTimestamp() ==
                DateUtils.parseDateSeconds(DateUtils.formatDate(new Date()))) {
            bloodNoDataTv.setVisibility(View.GONE);

            bloodDbpLayout.setVisibility(View.VISIBLE);
            bloodSbpLayout.setVisibility(View.VISIBLE);

            bloodLayoutParams.leftMargin = DensityUtils.dp2px(context, 20);
            bloodLayoutParams.rightMargin = DensityUtils.dp2px(context, 20);

            List<BloodDetailData> bloodDetailDataList = bloodData.getBloodDetails();
            if (bloodDetailDataList != null && bloodDetailDataList.size() > 0) {
                BloodDetailData bloodDetailData =
                        bloodDetailDataList.get(bloodDetailDataList.size() - 1);
                bloodSbpValueTv.setText(String.valueOf(bloodDetailData.getSBP()));
                bloodDbpValueTv.setText(String.valueOf(bloodDetailData.getDBP()));
            } else {
                bloodSbpValueTv.setText(String.valueOf(bloodData.getAvgSBP()));
                bloodDbpValueTv.setText(String.valueOf(bloodData.getAvgDBP()));
            }

        }
    }

    /**
     * For today's record, this shows the oxygen value from the last detail entry, or from the
     * record itself when the list is null or empty. The ring maximum is fixed at 100, so a reading
     * of 98 is set against 100.
     */
    @Override
    public void onOxygenData(OxygenData oxygenData) {
        super.onOxygenData(oxygenData);

        if (oxygenData.getTimestamp() ==
                DateUtils.parseDateSeconds(DateUtils.formatDate(new Date()))) {
            oxygenNoDataTv.setVisibility(View.GONE);
            oxygenValueTv.setVisibility(View.VISIBLE);
            oxygenUnitTv.setVisibility(View.VISIBLE);
            // Replaces the card background with shape_bg and hides the oxygen background image.
            oxygenLayout.setBackgroundResource(R.drawable.shape_bg);
            oxygenBgImage.setVisibility(View.GONE);

            oxygenLayoutParams.leftMargin = DensityUtils.dp2px(context, 20);
            oxygenLayoutParams.rightMargin = DensityUtils.dp2px(context, 20);

            List<OxygenDetailData> oxygenDetailDataList = oxygenData.getOxygenDetailDataList();
            if (oxygenDetailDataList != null && oxygenDetailDataList.size() > 0) {
                OxygenDetailData oxygenDetailData =
                        oxygenDetailDataList.get(oxygenDetailDataList.size() - 1);
                oxygenValueTv.setText(String.valueOf(oxygenDetailData.getOxygen()));

                oxygenProgress.setMaxValue(100);
                oxygenProgress.setValue(oxygenDetailData.getOxygen());
            } else {
                oxygenValueTv.setText(String.valueOf(oxygenData.getOxygen()));

                oxygenProgress.setMaxValue(100);
                oxygenProgress.setValue(oxygenData.getOxygen());
            }

        }
    }

    /**
     * For today's record, this shows the body temperature taken from the first detail entry, or
     * from the record itself when the list is null or empty. The "temperature" preference chooses
     * Celsius when true and Fahrenheit when false.
     */
    @Override
    public void onTemperatureData(TemperatureData temperatureData) {
        LogUtils.logInfo(HealthFragment.class.getName(), "onResponseTemperatureData");
        super.onTemperatureData(temperatureData);
        if (temperatureData.getTimestamp() ==
                DateUtils.parseDateSeconds(DateUtils.formatDate(new Date()))) {
            boolean metric = (boolean) SpUtils.get(context, "temperature", true);
            LogUtils.logInfo(HealthFragment.class.getName(), "temperature bool:" + metric);

            temperatureNoDataTv.setVisibility(View.GONE);
            temperatureValueTv.setVisibility(View.VISIBLE);

            List<TemperatureDetailData> TempDetailDataList =
                    temperatureData.getTempDetailData();

            double temp;
            if (TempDetailDataList != null && TempDetailDataList.size() > 0) {
                TemperatureDetailData temperatureData1 = TempDetailDataList.get(0);
                temp = temperatureData1.getBodyTemp();
            } else {
                temp = temperatureData.getBodyTemp();
            }

            // The standard Celsius-to-Fahrenheit formula: 36.5 gives 36.5 × 9 / 5 + 32 = 97.7.
            // Only this branch is passed to ByteUtils.round; the Celsius value is shown as it
            // arrives.
            if (!metric) {
                temp = (temp * 9 / 5 + 32);
                temp = ByteUtils.round(temp, 2);
            }

            temperatureValueTv.setText(temp + " " + (metric ? "℃" : "℉"));
        }
    }

    /**
     * Shows the connecting text while keeping the not-connected icon, the same combination
     * refreshDeviceAndGoals uses.
     */
    @Override
    public void onConnecting() {
        super.onConnecting();

        deviceStateTv.setText(getString(R.string.string_connecting));
        deviceStateIcon.setImageResource(R.mipmap.icon_watch_not_connect);

    }

    @Override
    public void onConnectSuccess() {
        super.onConnectSuccess();

        // A successful connection also marks the device as bound, without writing the
        // "bind_device" preference.
        deviceBound = true;

        deviceStateTv.setText(getString(R.string.string_connected));
        deviceStateIcon.setImageResource(R.mipmap.icon_watch_connect);

    }

    @Override
    public void onConnectFail() {
        super.onConnectFail();

        deviceStateTv.setText(getString(R.string.string_disconnected));
        deviceStateIcon.setImageResource(R.mipmap.icon_watch_not_connect);

    }

    /**
     * The login and account-cancel callbacks, whether they succeed or fail, each finish by
     * re-requesting the current date's data.
     */
    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();

        requestDataForDate();
    }

    @Override
    public void onLoginFail() {
        super.onLoginFail();

        requestDataForDate();
    }

    @Override
    public void onCancelAccountSuccess() {
        super.onCancelAccountSuccess();

        requestDataForDate();
    }

    @Override
    public void onCancelAccountFail() {
        super.onCancelAccountFail();

        requestDataForDate();
    }

    /**
     * When device capability data exists, the sleep, heart, blood, oxygen and temperature cards
     * follow its flags, and the step card is left unchanged. Without that data, the cards fall
     * back to the set used when no device is bound. The step goal text is shown in both cases.
     */
    @Override
    public void onDeviceAdapterChanged() {
        super.onDeviceAdapterChanged();
        DeviceAdapterData deviceAdapterData = UserSession.getInstance()
                .getDeviceData();
        if (deviceAdapterData != null) {
            sleepLayout.setVisibility(deviceAdapterData.isSleep() ? View.VISIBLE : View.GONE);
            heartLayout.setVisibility(deviceAdapterData.isHeart() ? View.VISIBLE : View.GONE);
            bloodLayout.setVisibility(deviceAdapterData.isBloodpressure() ? View.VISIBLE : View.GONE);
            oxygenLayout.setVisibility(deviceAdapterData.isBloodoxygen() ? View.VISIBLE : View.GONE);
            temperatureLayout.setVisibility(deviceAdapterData.isTemperature() ? View.VISIBLE : View.GONE);
        } else {
            stepLayout.setVisibility(View.VISIBLE);
            sleepLayout.setVisibility(View.VISIBLE);
            heartLayout.setVisibility(View.VISIBLE);
            bloodLayout.setVisibility(View.VISIBLE);
            oxygenLayout.setVisibility(View.GONE);
            temperatureLayout.setVisibility(View.GONE);
        }
        stepGoalValueTv.setVisibility(View.VISIBLE);
    }


    /**
     * Cards open HealthDetailActivity with codes 101 to 105, for step, sleep, heart, blood and
     * oxygen in that order; the temperature card opens its own activity.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.health_user_name:

                UserInfoActivity.start(context);
                break;
            case R.id.health_step_layout:
                HealthDetailActivity.start(context, 101);
                break;
            case R.id.health_sleep_layout:
                HealthDetailActivity.start(context, 102);
                break;
            case R.id.health_heart_layout:
                HealthDetailActivity.start(context, 103);
                break;
            case R.id.health_blood_layout:
                HealthDetailActivity.start(context, 104);

                break;
            case R.id.health_oxygen_layout:
                HealthDetailActivity.start(context, 105);

                break;
            case R.id.health_temperature_layout:
                TemperatureActivity.start(context);
                break;
        }
    }


    /**
     * refreshUnits redraws distance and calories from the stored totals. Step and temperature data
     * are then requested again so their callbacks apply the new preference to fresh records.
     */
    @Override
    public void onMetricChanged() {
        LogUtils.logInfo(HealthFragment.class.getName(), "onResponseChangeMetric");
        super.onMetricChanged();

        refreshUnits();
        //重新请求计步数据
        presenter.requestStepData(currentDate);

        presenter.requestTemperatureData(currentDate);
    }

    /**
     * Re-reads the goal and updates the goal text. It then sets the ring maximum and re-applies
     * the value the ring already holds, so a 7.5 h value is now measured against the new goal.
     */
    @Override
    public void onSleepGoalChanged() {
        super.onSleepGoalChanged();

        int sleepGoal = (int) SpUtils.get(context, "sleep_goal", 8);
        sleepGoalTv.setText(getString(R.string.string_sleep_goal, sleepGoal));

        //重新设置睡眠目标（单位与睡眠数值一致，为小时）
        sleepProgress.setMaxValue(sleepGoal);
        sleepProgress.setValue(sleepProgress.getValue());
    }

    /**
     * Works like onSleepGoalChanged for steps: the current ring value is re-applied after the
     * maximum changes.
     */
    @Override
    public void onStepGoalChanged() {
        super.onStepGoalChanged();

        int stepGoal = (int) SpUtils.get(context, "step_goal", 10000);
        stepGoalValueTv.setText(getString(R.string.string_step_goal, stepGoal));

        //重新设置步数目标
        stepProgress.setMaxValue(stepGoal);
        stepProgress.setValue(stepProgress.getValue());
    }


    /**
     * A successful sync clears the flag, ends the refresh as successful and reloads the current
     * date's data. A time-out clears the flag and ends the refresh as failed without reloading.
     * Any other event name is left to the superclass.
     */
    @Override
    public void onMessageEvent(EventMessage eventMessage) {
        super.onMessageEvent(eventMessage);

        switch (eventMessage.getName()) {
            case "receive_data_success":
                syncing = false;
                refreshLayout.finishRefresh(true);
                requestDataForDate();
                break;
            case "receive_data_time_out":
                syncing = false;
                refreshLayout.finishRefresh(false);
                break;
        }
    }

    /**
     * Units are refreshed on every resume. A full reset and reload happens only when today's date
     * string differs from currentDate, which includes the case where currentDate is still null.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshUnits();//刷新单位

        String currentSystemDate = DateUtils.formatDate(new Date());
        if (!currentSystemDate.equals(currentDate)) {
            resetValues();
            showNoDataState();
            requestDataForDate();
            // After a day change with a connected watch and known device data, this posts the
            // start message and "auto_syn_ble_data" whatever the watch type is. It does not set
            // the syncing flag.
            if (WatchBleManager.getInstance().getConnectionState() == BluetoothGatt.STATE_CONNECTED &&
                    UserSession.getInstance().getDeviceData() != null) {
                EventBus.getDefault()
                        .post(new EventMessage("receive_step_data_start"));
                EventBus.getDefault()
                        .post(new EventMessage("auto_syn_ble_data"));
            }
        }
    }

    /**
     * Only the sleep card goes back to its no-data look here; the other cards keep what they show.
     */
    @Override
    public void hideOffline() {
        super.hideOffline();

        sleepNoDataTv.setVisibility(View.VISIBLE);
        sleepValueTv.setVisibility(View.GONE);
        sleepCircleNoDataImage.setVisibility(View.VISIBLE);
        sleepCircleDataImage.setVisibility(View.GONE);
    }

}
