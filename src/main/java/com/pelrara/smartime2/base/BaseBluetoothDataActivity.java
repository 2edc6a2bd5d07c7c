/*
 * Supplies empty bodies for the BluetoothDataView callbacks and for extra login, connection,
 * adapter and QR-code hooks, so a subclass overrides only the ones it needs. It also turns
 * EventBus messages into those callbacks. onMessageEvent first runs the base handler and then
 * switches on the event name. Data events cast the payload and call the matching data method when
 * the payload is not null, while status events call their no-argument hook. showHint, showDetail
 * and showUpdateTime all end in a toast followed by detach(), which closes the loading dialog.
 */
package com.pelrara.smartime2.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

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

import java.util.List;

/**
 * The Base Activity with Bluetooth Data Callback Method.
 *
 * @param <P> The Presenter.
 */
public abstract class BaseBluetoothDataActivity<P extends CommonView> extends BaseActivity<P> implements BluetoothDataView {
    /**
     * Empty implementations of the abstract BaseActivity steps; a subclass that needs setup
     * overrides them.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {

    }

    public void onAdapterNotFound() {

    }

    @Override
    public void onDeviceAdapterData(DeviceAdapterData deviceAdapterData) {

    }

    public void onDeviceAdapterChanged() {

    }

    public void onLoginFail() {

    }

    public void onLoginSuccess() {

    }

    public void onLoginTokenFail() {

    }

    public void onServiceUserInfo() {

    }

    public void onUserInfoChanged() {

    }

    public void onMetricChanged() {

    }

    public void onConnecting() {

    }

    public void onConnectFail() {

    }

    public void onConnectSuccess() {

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
    public void clearTime() {

    }

    @Override
    public void clearDate() {

    }

    @Override
    public void clearValue() {

    }

    @Override
    public void hideLabel() {

    }

    @Override
    public void hideTip() {

    }

    /**
     * Stays true so that onCreate registers the activity and the switch below receives events. A
     * subclass returning false gets none of these callbacks.
     */
    @Override
    public boolean useEventBus() {
        return true;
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

    public void onSportDetailData(SportDetailData sportDetailData) {

    }

    @Override
    public void onSportDetailList(List<SportDetailData> sportDetailList) {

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
    public void showTitle(String title) {

    }

    /**
     * A hint, a detail or an update time ends the loading state: the toast is shown and the
     * dialog is closed.
     */
    @Override
    public void showHint(String hint) {
        showToast(hint);
        detach();
    }

    @Override
    public void showUpdateTime(String time) {
        showToast(time);
        detach();
    }

    @Override
    public void showDetail(String detail) {
        showHint(detail);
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
    public void showWarning(String warning) {

    }

    @Override
    public void onQRCodeList(List<QRCodeData> qrCodeDataList) {

    }

    public void onQRCodeFail() {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void onRealHeartStart() {

    }

    @Override
    public void onRealHeartStop() {

    }

    public void onRealHeartData(HeartData heartData) {

    }

    @Override
    public void onResetSuccess() {

    }

    @Override
    public void onResetFail() {

    }

    public void onQRCodeSuccess(QRCodeData qrCodeData) {

    }

    /**
     * super keeps the find-phone and camera handling, which acts only for the top activity. The
     * switch after it runs in every registered activity of this type, whether or not it is on top.
     */
    @Override
    public void onMessageEvent(EventMessage eventMessage) {
        super.onMessageEvent(eventMessage);
        if (eventMessage != null) {
            switch (eventMessage.getName()) {
                // Each data event carries its record as the payload, which must be of the type
                // cast here or a ClassCastException is thrown. A null payload skips the callback.
                // For example, receive_response_step_data with a StepData payload reaches
                // onStepData(stepData).
                case "receive_response_step_data":
                    StepData stepData = (StepData) eventMessage.getPayload();
                    if (stepData != null) {
                        onStepData(stepData);
                    }
                    break;
                case "receive_response_sleep_data":
                    SleepData sleepData = (SleepData) eventMessage.getPayload();
                    if (sleepData != null) {
                        onSleepData(sleepData);
                    }
                    break;
                // Real-time heart readings and stored heart records both use HeartData but go to
                // separate callbacks, onRealHeartData and onHeartData.
                case "receive_response_real_heart_data":
                    HeartData realHeartData = (HeartData) eventMessage.getPayload();
                    if (realHeartData != null) {
                        onRealHeartData(realHeartData);
                    }
                    break;
                case "receive_response_heart_data":
                    HeartData heartData = (HeartData) eventMessage.getPayload();
                    if (heartData != null) {
                        onHeartData(heartData);
                    }
                    break;
                case "receive_response_blood_data":
                    BloodData bloodData = (BloodData) eventMessage.getPayload();
                    if (bloodData != null) {
                        onBloodData(bloodData);
                    }
                    break;
                case "receive_response_oxygen_data":
                    OxygenData oxygenData = (OxygenData) eventMessage.getPayload();
                    if (oxygenData != null) {
                        onOxygenData(oxygenData);
                    }
                    break;
                case "receive_response_sport_data":
                    SportDetailData sportDetailData = (SportDetailData) eventMessage.getPayload();
                    if (sportDetailData != null) {
                        onSportDetailData(sportDetailData);
                    }
                    break;
                // Connection, login, user-info and adapter events read no payload; each one only
                // calls its hook.
                case "response_connect_success":
                    onConnectSuccess();
                    break;
                case "connecting":
                    onConnecting();
                    break;
                case "response_connect_fail":
                    onConnectFail();
                    break;
                case "receive_change_user_info":
                    onUserInfoChanged();
                    break;
                case "login_success":
                    onLoginSuccess();
                    break;
                case "login_fail":
                    onLoginFail();
                    break;
                case "change_device_adapter_info":
                    onDeviceAdapterChanged();
                    break;
                case "receive_service_user_info":
                    onServiceUserInfo();
                    break;
                case "login_token_fail":
                    onLoginTokenFail();
                    break;
                case "adapter_not_found":
                    onAdapterNotFound();
                    break;
                case "receive_change_metric":
                    onMetricChanged();
                    break;
                // Here the payload is cast and passed on as it is, null included.
                case "receive_qrcode_success":
                    onQRCodeSuccess((QRCodeData) eventMessage.getPayload());
                    break;
                case "receive_qrcode_fail":
                    onQRCodeFail();
                    break;
            }
        }
    }
}
