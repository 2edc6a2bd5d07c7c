/*
 * Declares the callbacks through which presenters hand watch, database and server results to a
 * view. Nine methods have no default body, so every concrete view must implement them, including
 * views typed by the sub-interfaces that add nothing of their own. All other methods do nothing by
 * default, so a presenter can call any of them on any view. A call the view has not overridden has
 * no effect. The fragment callbacks come in start, end and error groups for each task.
 */
package com.pelrara.smartime2.contract;

import com.pelrara.smartime2.base.BaseView;
import com.pelrara.smartime2.bean.dao.BloodData;
import com.pelrara.smartime2.bean.dao.DeviceAdapterData;
import com.pelrara.smartime2.bean.dao.HeartData;
import com.pelrara.smartime2.bean.dao.OxygenData;
import com.pelrara.smartime2.bean.dao.QRCodeData;
import com.pelrara.smartime2.bean.dao.SleepData;
import com.pelrara.smartime2.bean.dao.SportDetailData;
import com.pelrara.smartime2.bean.dao.StepData;
import com.pelrara.smartime2.bean.dao.TemperatureData;

import java.util.List;

/**
 * The view side of the presenters: the screens, fragments and the service that take watch and
 * server data. The data callbacks must be implemented; every other callback is empty here, so a
 * view overrides only the ones it needs (the activity and service bases handle one set, the
 * fragment base another).
 */
public interface BluetoothDataView extends BaseView {

    /**
     * This is the first of the nine bodiless data callbacks. Each takes one record, or a list for
     * sport details and QR codes. Adding one more here breaks compilation of every concrete view
     * until the view implements it.
     */
    void onStepData(StepData stepData);

    void onHeartData(HeartData heartData);

    void onSleepData(SleepData sleepData);

    void onBloodData(BloodData bloodData);

    void onOxygenData(OxygenData oxygenData);

    void onTemperatureData(TemperatureData temperatureData);

    /**
     * Hands over the whole list in one call, unlike the single-record callbacks above.
     */
    void onSportDetailList(List<SportDetailData> sportDetailList);

    void onQRCodeList(List<QRCodeData> qrCodeDataList);

    void onDeviceAdapterData(DeviceAdapterData deviceAdapterData);

    // Results and states of server and database requests.

    default void showTitle(String title) {
    }

    default void showHint(String hint) {
    }

    default void showUpdateTime(String time) {
    }

    default void showDetail(String detail) {
    }

    default void showWarning(String warning) {
    }

    default void showSuccess() {
    }

    /**
     * This form takes no message. The showFailure(String) overload further down is a separate
     * method, so overriding one leaves the other a no-op.
     */
    default void showFailure() {
    }

    /**
     * The show and hide pairs for retry, offline and empty are independent no-ops. Nothing here
     * ties a hide to an earlier show, so a view may get a hide with no show before it.
     */
    default void showRetry() {
    }

    default void hideRetry() {
    }

    default void showOffline() {
    }

    default void hideOffline() {
    }

    default void showEmpty() {
    }

    default void hideEmpty() {
    }

    default void showLoadError() {
    }

    default void hideLoading() {
    }

    default void hideLabel() {
    }

    default void hideTip() {
    }

    default void dismissDialog() {
    }

    default void onRefreshStart() {
    }

    default void onRefreshEnd() {
    }

    default void clearName() {
    }

    default void clearTime() {
    }

    default void clearDate() {
    }

    default void clearValue() {
    }

    default void clearData() {
    }

    /**
     * The start and stop pair for live heart rate. A view that overrides only one side still
     * silently ignores the other.
     */
    default void onRealHeartStart() {
    }

    default void onRealHeartStop() {
    }

    /**
     * Success and failure are separate callbacks. A view that overrides only one sees nothing when
     * the other outcome happens.
     */
    default void onResetSuccess() {
    }

    default void onResetFail() {
    }

    default void onUserInfoSynced() {
    }

    default void showUserInfoError() {
    }

    default void onUnbindSuccess() {
    }

    default void onUnbindFail() {
    }

    // The fragments' progress and error callbacks.

    default void showError(String msg) {
    }

    /**
     * Overload of the parameterless showFailure above. The view must override the form its
     * presenter actually calls, or the call does nothing.
     */
    default void showFailure(String msg) {
    }

    default void onWarning(String warning) {
    }

    /**
     * The sync group is start, end and an error carrying a message. The other task groups below
     * have error callbacks that take no argument.
     */
    default void onSyncStart() {
    }

    default void onSyncEnd() {
    }

    default void onSyncError(String error) {
    }

    default void onHistoryStart() {
    }

    default void onHistoryEnd() {
    }

    default void onHistoryError() {
    }

    default void onDeviceStart() {
    }

    default void onDeviceEnd() {
    }

    default void onDeviceError() {
    }

    default void onRealStart() {
    }

    default void onRealEnd() {
    }

    default void onRealError() {
    }

    default void onUpdateStart() {
    }

    default void onUpdateEnd() {
    }

    default void onUpdateError() {
    }

    default void onSaveStart() {
    }

    default void onSaveEnd() {
    }

    default void onSaveError() {
    }

    default void onLoadStart() {
    }

    default void onLoadEnd() {
    }

    default void onLoadError() {
    }

    /**
     * The clean group has only start and end, with no error callback, unlike the groups above it.
     */
    default void onCleanStart() {
    }

    default void onCleanEnd() {
    }
}
