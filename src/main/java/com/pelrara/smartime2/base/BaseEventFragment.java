/*
 * Routes EventBus messages about device connection, account, settings and health data to
 * overridable hook methods on fragments. needsEventBus returns true, so BaseFragment registers the
 * fragment. onMessageEvent then runs on the main thread: it switches on the message name, casts
 * the payload where one is expected, and calls exactly one hook. Every hook and every
 * BluetoothDataView callback here has an empty body, so subclasses override only what they use.
 * showError and showFailure both show the text as a toast and then dismiss the loading dialog.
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
import com.pelrara.smartime2.http.bean.FirmwareUpdateBean;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseEventFragment<P extends CommonView> extends BaseFragment<P>
        implements BluetoothDataView {

    /**
     * Returning true makes BaseFragment register this fragment with the default EventBus in
     * onCreateView and unregister it in onDestroyView.
     */
    @Override
    public boolean needsEventBus() {
        return true;
    }

    /**
     * detach here is BaseFragment's BaseView.detach, which dismisses the loading dialog if it is
     * showing. It is not the presenter lifecycle method.
     */
    @Override
    public void showError(String msg) {
        showToast(msg);
        detach();
    }

    @Override
    public void showFailure(String msg) {
        showToast(msg);
        detach();
    }

    /**
     * Empty BluetoothDataView defaults. onMessageEvent also feeds the step, sleep, heart, blood,
     * oxygen and temperature callbacks from bus messages.
     */
    @Override
    public void onStepData(StepData data) {
    }

    @Override
    public void onSleepData(SleepData data) {
    }

    @Override
    public void onHeartData(HeartData data) {
    }

    @Override
    public void onTemperatureData(TemperatureData data) {
    }

    @Override
    public void onBloodData(BloodData data) {
    }

    @Override
    public void onOxygenData(OxygenData data) {
    }

    public void onSportData(SportDetailData data) {
    }

    @Override
    public void onQRCodeList(List<QRCodeData> dataList) {
    }

    @Override
    public void onDeviceAdapterData(DeviceAdapterData data) {
    }

    /**
     * The sync, history, device, real, update, save, load and clean callbacks from here down are
     * not called by this class. They are left empty so a subclass overrides only those it handles.
     */
    @Override
    public void onSyncStart() {

    }

    @Override
    public void onHistoryStart() {
    }

    @Override
    public void onHistoryEnd() {
    }

    @Override
    public void onHistoryError() {
    }

    @Override
    public void onSyncEnd() {
    }

    @Override
    public void onSyncError(String error) {
    }

    @Override
    public void onDeviceStart() {
    }

    @Override
    public void onDeviceEnd() {
    }

    @Override
    public void onDeviceError() {
    }

    @Override
    public void onRealStart() {
    }

    @Override
    public void onRealEnd() {
    }

    @Override
    public void onRealError() {
    }

    @Override
    public void onUpdateStart() {
    }

    @Override
    public void onUpdateEnd() {
    }

    @Override
    public void onUpdateError() {
    }

    @Override
    public void onSaveStart() {
    }

    @Override
    public void onSaveEnd() {
    }

    @Override
    public void onSaveError() {
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadEnd() {
    }

    @Override
    public void onLoadError() {
    }

    @Override
    public void onCleanStart() {
    }

    @Override
    public void onCleanEnd() {
    }

    @Override
    public void onWarning(String warning) {
    }

    @Override
    public void onSportDetailList(List<SportDetailData> infoList) {
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver on the Android main thread, so hooks may touch views
     * directly. A name not listed falls through with no effect. A null name throws
     * NullPointerException, because a switch on a String calls hashCode on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message) {
        if (message == null) return;

        switch (message.getName()) {
            // Each data case casts the payload to the type its name implies. A payload of any
            // other type throws ClassCastException. A null payload is skipped and the hook is not
            // called.
            case "receive_response_step_data":
                StepData stepData = (StepData) message.getPayload();
                if (stepData != null) onStepData(stepData);
                break;
            case "receive_response_sleep_data":
                SleepData sleepData = (SleepData) message.getPayload();
                if (sleepData != null) onSleepData(sleepData);
                break;
            case "receive_response_heart_data":
                HeartData heartData = (HeartData) message.getPayload();
                if (heartData != null) onHeartData(heartData);
                break;
            case "receive_response_blood_data":
                BloodData bloodData = (BloodData) message.getPayload();
                if (bloodData != null) onBloodData(bloodData);
                break;
            case "receive_response_oxygen_data":
                OxygenData oxygenData = (OxygenData) message.getPayload();
                if (oxygenData != null) onOxygenData(oxygenData);
                break;
            case "receive_response_sport_data":
                SportDetailData sportData = (SportDetailData) message.getPayload();
                if (sportData != null) onSportData(sportData);
                break;
            // Connection cases carry no payload; the name alone picks the hook.
            case "response_connect_success": // 连接成功
                onConnectSuccess();
                break;
            case "response_connect_fail": // 连接失败
                onConnectFail();
                break;
            case "connecting": // 正在连接
                onConnecting();
                break;
            case "receive_battery": // 获取电量
                // The cast unboxes an Integer payload. A null or non-Integer payload throws
                // instead of reaching onBattery.
                int battery = (int) message.getPayload();
                onBattery(battery);
                break;
            case "response_bind": // 绑定
                onBind();
                break;
            // These settings cases pass nothing to their hooks. A hook learns only which setting
            // was acknowledged, not its new value.
            case "receive_change_user_icon": // 接收设置头像指令
                onIconChanged();
                break;
            case "receive_change_user_name": // 接收设置名字指令
                onNameChanged();
                break;
            case "receive_change_user_sex": // 接收设置性别指令
                onSexChanged();
                break;
            case "receive_change_user_birth": // 接收设置生日指令
                onBirthChanged();
                break;
            case "receive_change_user_weight": // 接收设置体重指令
                onWeightChanged();
                break;
            case "receive_change_user_height": // 接收设置身高指令
                onHeightChanged();
                break;
            case "receive_device_version": // 接收获取设备版本指令
                onDeviceVersion();
                break;
            case "receive_change_time_system": // 接收设置时间指令
                onTimeSystemChanged();
                break;
            case "receive_change_sit_sedentary": // 接收设置久坐提醒指令
                onSitSedentaryChanged();
                break;
            case "receive_change_water": // 接收设置喝水指令
                onWaterChanged();
                break;
            case "receive_change_alarm_clock": // 接收设置闹钟指令
                onAlarmClockChanged();
                break;
            case "receive_change_heart_detection": // 接收设置心率自动检测指令
                onHeartDetectionChanged();
                break;
            case "receive_change_disturb_mode": // 接收设置勿扰模式指令
                onDisturbModeChanged();
                break;
            case "receive_change_raise_hand": // 接收设置抬腕亮屏指令
                onRaiseHandChanged();
                break;
            case "receive_change_reminder_mode": // 接收设置消息提醒指令
                onReminderModeChanged();
                break;
            // Both names share one hook, told apart by the boolean argument.
            case "open_notification":
                onNotificationToggled(true);
                break;
            case "close_notification":
                onNotificationToggled(false);
                break;
            case "receive_change_step_goal": // 接收设置步数目标指令
                onStepGoalChanged();
                break;
            case "receive_change_sleep_goal": // 接收设置睡眠目标指令
                onSleepGoalChanged();
                break;
            case "receive_change_metric": // 公英制设置
                onMetricChanged();
                break;
            // Real-time heart data goes to onRealHeartData, separate from the
            // "receive_response_heart_data" case that calls onHeartData.
            case "receive_response_real_heart_data":
                HeartData realHeartData = (HeartData) message.getPayload();
                if (realHeartData != null) onRealHeartData(realHeartData);
                break;
            case "receive_change_user_info": // 接收设置用户信息指令
                onUserInfoChanged();
                break;
            // Login outcome is carried by the name alone, with no payload.
            case "login_success":
                onLoginSuccess();
                break;
            case "login_fail":
                onLoginFail();
                break;
            // Only signals a change. onDeviceAdapterData, which takes the adapter data itself, is
            // not called from this switch.
            case "change_device_adapter_info":
                onDeviceAdapterChanged();
                break;
            // Unlike the data cases above, the cast result is passed on without a null check, so
            // onFirmwareUpdate may receive null.
            case "receive_firmware_update_info_success":
                FirmwareUpdateBean firmware = (FirmwareUpdateBean) message.getPayload();
                onFirmwareUpdate(firmware);
                break;
            case "receive_firmware_update_info_fail":
                onFirmwareUpdateFail();
                break;
            case "receive_service_user_info":
                onServiceUserInfo();
                break;
            // Also passed without a null check, so onTemperatureData can be called with null from
            // here.
            case "receive_response_temp_data":
                TemperatureData temperatureData = (TemperatureData) message.getPayload();
                onTemperatureData(temperatureData);
                break;
            // A token failure has its own hook, separate from onLoginFail.
            case "login_token_fail":
                onLoginTokenFail();
                break;
            case "receive_cancel_account_success":
                onCancelAccountSuccess();
                break;
            case "receive_cancel_account_fail":
                onCancelAccountFail();
                break;
            // Like the firmware case, a null payload reaches onQrCode unchanged.
            case "receive_qrcode_success":
                QRCodeData qrCodeData = (QRCodeData) message.getPayload();
                onQrCode(qrCodeData);
                break;
            case "receive_qrcode_fail":
                onQrCodeFail();
                break;
        }
    }

    /**
     * The hooks from here down are the targets of onMessageEvent and do nothing by default.
     * Override one to react to its message.
     */
    public void onLoginTokenFail() {
    }

    public void onDeviceAdapterChanged() { // 档案适配信息发生变化
    }

    public void onLoginSuccess() { // 登录服务器成功
    }

    public void onLoginFail() { // 登录服务器失败
    }

    public void onUserInfoChanged() {
    }

    public void onServiceUserInfo() { // 获取到服务器用户信息
    }

    public void onCancelAccountFail() { // 注销账号失败
    }

    public void onCancelAccountSuccess() { // 注销账号成功
    }

    public void onQrCodeFail() { // 获取二维码失败
    }

    public void onIconChanged() {
    }

    public void onNameChanged() {
    }

    public void onSexChanged() {
    }

    public void onBirthChanged() {
    }

    public void onWeightChanged() {
    }

    public void onHeightChanged() {
    }

    public void onTimeSystemChanged() {
    }

    public void onDeviceVersion() {
    }

    public void onMetricChanged() { // 公英制切换
    }

    public void onRealHeartData(HeartData data) {
    }

    /**
     * enabled is true for "open_notification" and false for "close_notification".
     */
    public void onNotificationToggled(boolean enabled) {
    }

    public void onQrCode(QRCodeData data) {
    }

    public void onFirmwareUpdate(FirmwareUpdateBean data) {
    }

    public void onFirmwareUpdateFail() {
    }

    public void onBind() {
    }

    /**
     * battery is the unboxed Integer payload of "receive_battery".
     */
    public void onBattery(int battery) {
    }

    public void onConnectSuccess() {
    }

    public void onConnecting() {
    }

    public void onConnectFail() {
    }

    public void onSitSedentaryChanged() {
    }

    public void onWaterChanged() {
    }

    public void onAlarmClockChanged() {
    }

    public void onHeartDetectionChanged() {
    }

    public void onDisturbModeChanged() {
    }

    public void onRaiseHandChanged() {
    }

    public void onReminderModeChanged() {
    }

    public void onStepGoalChanged() {
    }

    public void onSleepGoalChanged() {
    }

}
