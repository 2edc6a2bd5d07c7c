/*
 * Base for services that receive health sync results. onCreate lets BaseService create and attach
 * the presenter, then registers this service as HealthSyncManager's listener. The view callbacks
 * have empty bodies. Each sync callback logs and posts a named EventMessage on EventBus.
 * onAllSynced spreads the final steps over two seconds on the main thread: the sync progress moves
 * to 4 and then 5 before the syncing flag and counters are cleared.
 */
package com.pelrara.smartime2.base;

import com.pelrara.smartime2.bean.dao.BloodData;
import com.pelrara.smartime2.bean.dao.DeviceAdapterData;
import com.pelrara.smartime2.bean.dao.HeartData;
import com.pelrara.smartime2.bean.dao.OxygenData;
import com.pelrara.smartime2.bean.dao.QRCodeData;
import com.pelrara.smartime2.bean.dao.SleepData;
import com.pelrara.smartime2.bean.dao.SportDetailData;
import com.pelrara.smartime2.bean.dao.StepData;
import com.pelrara.smartime2.bean.dao.TemperatureData;
import com.pelrara.smartime2.contract.BluetoothDataView;
import com.pelrara.smartime2.contract.CommonView;
import com.pelrara.smartime2.device.EventMessage;
import com.pelrara.smartime2.device.HealthSyncManager;
import com.pelrara.smartime2.util.LogUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * The Base Service with Bluetooth Data Callback Method.
 *
 * @param <P> The Presenter.
 */
public abstract class BaseBluetoothDataService<P extends CommonView> extends BaseService<P> implements BluetoothDataView, HealthSyncManager.HealthSyncListener {

    @Override
    public void onCreate() {
        super.onCreate();

        // Registration follows super.onCreate, so the presenter is already attached before any
        // sync callback can reach this service.
        HealthSyncManager.getInstance().setOnSynDataListener(this);
    }

    @Override
    public void onStepData(StepData stepData) {

    }

    @Override
    public void onHeartData(HeartData heartData) {

    }

    @Override
    public void onSleepData(SleepData sleepData) {

    }

    @Override
    public void onBloodData(BloodData bloodData) {

    }

    @Override
    public void onOxygenData(OxygenData oxygenData) {

    }

    @Override
    public void onTemperatureData(TemperatureData temperatureData) {

    }


    @Override
    public void onSportDetailList(List<SportDetailData> sportDetailList) {

    }

    @Override
    public void showTitle(String title) {

    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onRefreshEnd() {

    }


    @Override
    public void clearName() {

    }

    @Override
    public void showWarning(String warning) {

    }

    @Override
    public void clearTime() {

    }

    @Override
    public void clearDate() {

    }

    @Override
    public void clearValue() {

    }


    @Override
    public void onResetSuccess() {

    }

    @Override
    public void onRealHeartStart() {

    }

    @Override
    public void onRealHeartStop() {

    }

    @Override
    public void onResetFail() {

    }

    @Override
    public void hideLabel() {

    }

    @Override
    public void hideTip() {

    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void showOffline() {

    }

    @Override
    public void hideOffline() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void hideEmpty() {

    }

    @Override
    public void clearData() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showFailure() {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void onHeartSynced() {
        LogUtils.logInfo(this.getClass(), "onSynHeartSuccess");
        EventBus.getDefault().post(new EventMessage("receive_heart_data_success"));
    }

    @Override
    public void onSleepSynced() {
        LogUtils.logInfo(this.getClass(), "onSynSleepSuccess");
        EventBus.getDefault().post(new EventMessage("receive_sleep_data_success"));
    }

    /**
     * HealthSyncManager同步回调方法
     */

    @Override
    public void onStepSynced() {
        LogUtils.logInfo(this.getClass(), "onSynStepSuccess");
        EventBus.getDefault().post(new EventMessage("receive_step_data_success"));
    }

    @Override
    public void onAllSynced() {
        // The final steps come from intervalRange(0, 3, 0, 1, SECONDS), which emits 0, 1 and 2 at
        // 0 s, 1 s and 2 s, each observed on the main thread. The subscription goes into
        // compositeDisposable, so onDestroy cancels any steps not yet run.
        LogUtils.logInfo(this.getClass(), "onSynHealthSuccess");
        //同步大数据完成-分步处理
        addDisposable(Flowable
                .intervalRange(0, 3, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    // Value 0 sets progress 4, value 1 sets progress 5, and the last value ends
                    // the sync.
                    if (aLong == 0) {
                        HealthSyncManager.getInstance().setSynProgress(4);
                        EventBus.getDefault().post(new EventMessage("receive_four_data_success"));
                    } else if (aLong == 1) {
                        HealthSyncManager.getInstance().setSynProgress(5);
                        EventBus.getDefault().post(new EventMessage("receive_five_data_success"));
                    } else {
                        // The syncing flag and counters are reset before receive_data_success is
                        // posted, so subscribers to that event see the sync as finished.
                        HealthSyncManager.getInstance().setSyncing(false);
                        HealthSyncManager.getInstance().resetCounters();
                        //数据全部处理完成
                        EventBus.getDefault().post(new EventMessage("receive_data_success"));
                    }
                })
                .doOnComplete(() -> {

                })
                .subscribe());
    }

    /**
     * detach() here is BaseService's empty method unless a subclass overrides it, so by default
     * only the toast appears.
     */
    @Override
    public void showHint(final String message) {
        showToast(message);
        detach();
    }

    @Override
    public void showUpdateTime(final String message) {
        showToast(message);
        detach();
    }

    @Override
    public void onQRCodeList(List<QRCodeData> qrCodeDataList) {

    }

    @Override
    public void onDeviceAdapterData(DeviceAdapterData deviceAdapterData) {

    }
}
