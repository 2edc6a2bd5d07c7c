/*
 * Runs the watch settings screen. It shows either a bind prompt or the bound-device panel, shows
 * connection and sync progress on the sync button, and turns taps on each row into permission
 * requests, stored preference changes, watch commands or activity launches. State is kept in
 * preference keys read through SpUtils (bind flag, device name, firmware info, switch flags), and
 * fields here cache those values between refreshes. loadData reads the bind flag, then
 * refreshConnectState, refreshSwitchStates and refreshLayoutVisibility rebuild the screen; the
 * DeviceView callbacks rerun the matching refresh when the connection, adapter data or user info
 * changes. Sync progress arrives as named EventMessages in onMessageEvent, and a firmware check
 * goes from handleFirmwareUpgrade through the presenter to onFirmwareUpdate or
 * onFirmwareUpdateFail. Many branches depend on the number from WatchBleManager getWatchType, and
 * value 4 sends its commands as RxJava completables.
 */
package com.pelrara.smartime2.device.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.bluetooth.BluetoothProfile;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.google.gson.Gson;
import com.pelrara.smartime2.LotusApplication;
import com.pelrara.smartime2.R;
import com.pelrara.smartime2.base.BaseEventFragment;
import com.pelrara.smartime2.ble.WatchBleManager;
import com.pelrara.smartime2.bean.dao.DeviceAdapterData;
import com.pelrara.smartime2.bean.ext.QRCodeSetting;
import com.pelrara.smartime2.device.BleConnectManager;
import com.pelrara.smartime2.device.EventMessage;
import com.pelrara.smartime2.device.HealthSyncManager;
import com.pelrara.smartime2.device.PedometerCommands;
import com.pelrara.smartime2.device.PermissionGuide;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.http.bean.FirmwareUpdateBean;
import com.pelrara.smartime2.http.bean.ServerUserInfo;
import com.pelrara.smartime2.mvp.view.activity.CameraActivity;
import com.pelrara.smartime2.mvp.view.activity.ContactSyncActivity;
import com.pelrara.smartime2.mvp.view.activity.DeviceMoreActivity;
import com.pelrara.smartime2.mvp.view.activity.DialUpgradeActivity;
import com.pelrara.smartime2.mvp.view.activity.DialXkyUpgradeActivity;
import com.pelrara.smartime2.mvp.view.activity.FirmwareUpgradeActivity;
import com.pelrara.smartime2.mvp.view.activity.FirmwareXkyUpgradeActivity;
import com.pelrara.smartime2.mvp.view.activity.MenstrualAssistantActivity;
import com.pelrara.smartime2.mvp.view.activity.MtkEcgActivity;
import com.pelrara.smartime2.mvp.view.activity.NotificationListActivity;
import com.pelrara.smartime2.mvp.view.activity.ReminderSettingActivity;
import com.pelrara.smartime2.mvp.view.activity.ScanDeviceActivity;
import com.pelrara.smartime2.mvp.view.activity.SelectQRCodeActivity;
import com.pelrara.smartime2.ui.contract.DevicePresenter;
import com.pelrara.smartime2.ui.contract.DeviceView;
import com.pelrara.smartime2.health.presenter.NotePresenter;
import com.pelrara.smartime2.util.ByteUtils;
import com.pelrara.smartime2.util.LogUtils;
import com.pelrara.smartime2.util.NetworkUtils;
import com.pelrara.smartime2.util.SpUtils;
import com.mediatek.wearable.u;
import com.tbruyelle.rxpermissions2.RxPermissions;

import d.a.a.g.a_2;
import d.a.a.k.b_2;
import d.d.a.i;

import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DeviceFragment extends BaseEventFragment<DevicePresenter> implements DeviceView {

    /**
     * Static, so every instance of this fragment shares one Intent object. The notification row
     * passes it to startActivityForResult with request code 104, and onActivityResult checks that
     * same code.
     */
    private static final Intent notificationSettingsIntent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");

    /**
     * bindLayout and noBindLayout are alternatives. loadData, onConnectSuccess and onBind each set
     * isBound and show exactly one of the two, and they must be changed together.
     */
    private NestedScrollView bindLayout;
    private ConstraintLayout noBindLayout;
    private TextView deviceNameText, connectStateText, firmwareVersionText, synDataButton, cameraTitleText, heartDetectionTitleText, timeSystemText;
    private ImageView connectStateIcon, raiseHandSwitch, callReminderSwitch, smsReminderSwitch, cameraSwitchIcon, newVersionIcon;
    private ConstraintLayout raiseHandLayout, heartDetectionLayout, ecgLayout, dialPushLayout, moreLayout, firmwareVersionLayout, timeSystemLayout, cameraSwitchLayout, menstrualLayout, syncContactLayout, qrCodeLayout;
    private LinearLayout findDeviceLayout, cameraLayout;
    /**
     * callNotifyEnabled, smsNotifyEnabled and raiseHandEnabled mirror the keys tb_call_notify,
     * tb_sms_notify and RAISE_BRIGHT and are re-read by refreshSwitchStates. findingDevice blocks
     * repeat find taps until hideFindRunnable clears it. isBound mirrors bind_device.
     * firmwareChecking marks a server check the user started, so the result callbacks show the
     * latest-version toast only for that check and then clear the flag.
     */
    private boolean callNotifyEnabled, smsNotifyEnabled, findingDevice, raiseHandEnabled, isBound, firmwareChecking;
    private ObjectAnimator animator;
    /**
     * Created without a Looper argument, so it posts to the Looper of the thread that builds the
     * fragment. It runs the find-device timeout and the delayed sync-success toast, and
     * onDestroyView drops all of its pending callbacks.
     */
    private Handler handler = new Handler();
    /**
     * -1 means no upgrade path is known. refreshLayoutVisibility stores values 1 to 5 from the
     * adapter data, and only the values checked in onClick, onFirmwareUpdate and
     * handleFirmwareUpgrade lead to an upgrade screen.
     */
    private int dialUpgradeType = -1, firmwareUpgradeType = -1;

    /**
     * Ends a find-device session. It clears findingDevice so the next tap sends the command again,
     * and stops the animator if one was assigned. It is scheduled 10 s after a find command and
     * rescheduled to 1 s when the watch's response event arrives.
     */
    private Runnable hideFindRunnable = new Runnable() {
        @Override
        public void run() {
            findingDevice = false;
            if (animator != null) {
                animator.cancel();
                animator.end();
            }
        }
    };
    /**
     * Built on the first showTimeSystemPicker call and reused after that. Every value passed while
     * building it, including the starting index, is therefore read only once, on that first call.
     */
    private b_2 timePicker;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        noBindLayout = rootView.findViewById(R.id.device_no_bind_layout);
        bindLayout = rootView.findViewById(R.id.device_bind_layout);
        deviceNameText = rootView.findViewById(R.id.device_bind_name);
        connectStateText = rootView.findViewById(R.id.device_connect_state_tv);
        connectStateIcon = rootView.findViewById(R.id.device_connect_state_iv);
        firmwareVersionText = rootView.findViewById(R.id.device_firmware_version);
        raiseHandSwitch = rootView.findViewById(R.id.device_raise_hand_switchButton);
        callReminderSwitch = rootView.findViewById(R.id.device_call_reminder_switchButton);
        smsReminderSwitch = rootView.findViewById(R.id.device_sms_reminder_switchButton);
        cameraSwitchIcon = rootView.findViewById(R.id.device_camera_switch_switchButton);
        synDataButton = rootView.findViewById(R.id.device_syn_data);
        newVersionIcon = rootView.findViewById(R.id.device_firmware_version_new);
        cameraTitleText = rootView.findViewById(R.id.device_camera_title);
        heartDetectionTitleText = rootView.findViewById(R.id.device_heart_detection_title);
        timeSystemLayout = rootView.findViewById(R.id.device_time_system_layout);
        timeSystemText = rootView.findViewById(R.id.device_time_system);

        raiseHandLayout = rootView.findViewById(R.id.device_raise_hand_layout);
        heartDetectionLayout = rootView.findViewById(R.id.device_heart_detection_layout);
        ecgLayout = rootView.findViewById(R.id.device_ecg_detection_layout);
        dialPushLayout = rootView.findViewById(R.id.device_dial_push_layout);
        moreLayout = rootView.findViewById(R.id.device_more_layout);
        firmwareVersionLayout = rootView.findViewById(R.id.device_firmware_version_layout);
        ConstraintLayout notifyLayout = rootView.findViewById(R.id.device_notification_layout);
        ConstraintLayout unbindLayout = rootView.findViewById(R.id.device_unbind_device_layout);
        findDeviceLayout = rootView.findViewById(R.id.device_find_device_layout);
        cameraLayout = rootView.findViewById(R.id.device_camera_layout);
        cameraSwitchLayout = rootView.findViewById(R.id.device_camera_switch_layout);
        menstrualLayout = rootView.findViewById(R.id.device_menstrual_assistant_layout);
        syncContactLayout = rootView.findViewById(R.id.device_sync_contact_layout);
        qrCodeLayout = rootView.findViewById(R.id.device_qrcode_layout);

        // Each listener here is matched by view id in onClick's switch, so changing a layout id
        // means changing the matching case as well.
        rootView.findViewById(R.id.device_no_bind_tv).setOnClickListener(this);
        rootView.findViewById(R.id.device_syn_data_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_find_device_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_raise_hand_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_camera_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_heart_detection_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_ecg_detection_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_dial_push_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_more_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_firmware_version_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_unbind_device_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_notification_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_menstrual_assistant_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_sync_contact_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_time_system_layout).setOnClickListener(this);

        // The switch icons report their own ids, and onClick handles those separately from the ids
        // of the rows that contain them.
        raiseHandSwitch.setOnClickListener(this);
        callReminderSwitch.setOnClickListener(this);
        smsReminderSwitch.setOnClickListener(this);
        cameraSwitchIcon.setOnClickListener(this);
        qrCodeLayout.setOnClickListener(this);
    }

    @Override
    protected DevicePresenter createPresenter() {
        // Stored under the declared type DevicePresenter. onClick calls unbindDevice on it, and
        // handleFirmwareUpgrade calls checkFirmwareUpdate; both are guarded against a null
        // presenter.
        return new NotePresenter(this);
    }

    @Override
    protected void loadData() {
        // Must be read first, because refreshConnectState branches on isBound. Reading it after
        // the refresh would show the status of the previous binding.
        isBound = (boolean) SpUtils.get(context, "bind_device", false);
        bindLayout.setVisibility(isBound ? View.VISIBLE : View.GONE);
        noBindLayout.setVisibility(isBound ? View.GONE : View.VISIBLE);
        // Connection text and button first, then the switch icons from stored flags, then which
        // feature rows appear for the cached adapter data.
        refreshConnectState();
        refreshSwitchStates();
        refreshLayoutVisibility();
    }

    /**
     * Brings the switch icons and cached flags into line with stored preferences. A stored "on"
     * for call or SMS reminders is kept only while every permission that feature needs is still
     * granted; otherwise the flag is switched off and written back. A permission revoked in system
     * settings therefore appears here as a switched-off reminder.
     */
    private void refreshSwitchStates() {
        // Falls back to an empty string, so the version label stays blank until a firmware version
        // has been stored.
        firmwareVersionText.setText((String) SpUtils.getFromFile(context, "FIRMWARE_INFO", "FIRMWARE_VERSION", ""));
        raiseHandEnabled = (boolean) SpUtils.get(context, "RAISE_BRIGHT", false);
        raiseHandSwitch.setImageResource(raiseHandEnabled ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);

        callNotifyEnabled = (boolean) SpUtils.get(context, "tb_call_notify", false);
        if (callNotifyEnabled) {
            int phoneState = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);
            boolean phonePermissionGranted = phoneState == PackageManager.PERMISSION_GRANTED;
            int readPhoneStatState = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
            boolean readPhonePermissionGranted = readPhoneStatState == PackageManager.PERMISSION_GRANTED;
            int contactState = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS);
            boolean contactPermissionGranted = contactState == PackageManager.PERMISSION_GRANTED;
            int readCallLogState = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG);
            boolean readCallLogPermissionGranted = readCallLogState == PackageManager.PERMISSION_GRANTED;
            // ANSWER_PHONE_CALLS exists only from API 26 (O). Below that level it counts as
            // granted, so older devices need just the other four permissions.
            boolean answerPhoneCallGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.O || ContextCompat.checkSelfPermission(context, Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED;
            // A single missing permission is enough to turn the call reminder off and persist
            // false. This set must match the list requested when the call switch is turned on in
            // onClick.
            if (!phonePermissionGranted || !readPhonePermissionGranted || !contactPermissionGranted || !readCallLogPermissionGranted || !answerPhoneCallGranted) {
                callNotifyEnabled = false;
                SpUtils.put(context, "tb_call_notify", false);
            }
        }
        callReminderSwitch.setImageResource(callNotifyEnabled ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);

        smsNotifyEnabled = (boolean) SpUtils.get(context, "tb_sms_notify", false);
        if (smsNotifyEnabled) {
            int smsState = ContextCompat.checkSelfPermission(context, Manifest.permission.RECEIVE_SMS);
            boolean smsPermissionGranted = smsState == PackageManager.PERMISSION_GRANTED;
            int readSmsState = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS);
            boolean readSmsPermissionGranted = readSmsState == PackageManager.PERMISSION_GRANTED;
            int sendSmsState = ContextCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS);
            boolean sendSmsPermissionGranted = sendSmsState == PackageManager.PERMISSION_GRANTED;
            int contactState = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS);
            boolean contactPermissionGranted = contactState == PackageManager.PERMISSION_GRANTED;
            // The same rule for SMS: all four of RECEIVE_SMS, READ_SMS, SEND_SMS and READ_CONTACTS
            // must be granted, or the stored flag is reset to false.
            if (!smsPermissionGranted || !contactPermissionGranted || !readSmsPermissionGranted || !sendSmsPermissionGranted) {
                smsNotifyEnabled = false;
                SpUtils.put(context, "tb_sms_notify", false);
            }
        }
        smsReminderSwitch.setImageResource(smsNotifyEnabled ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);

        // The camera switch only reflects a stored preference, so no permission check is done for
        // it here.
        boolean enableCamera = (boolean) SpUtils.get(context, "tb_camera_notify", false);
        cameraSwitchIcon.setImageResource(enableCamera ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
    }

    /**
     * Shows only the rows whose feature flag is set in the cached DeviceAdapterData, and records
     * the firmware and dial upgrade types for later taps. Without adapter data it falls back to
     * fixed defaults chosen by watch type. In every case it ends by setting the camera and heart
     * titles by watch type and hiding the time-system row.
     */
    private void refreshLayoutVisibility() {
        DeviceAdapterData adapterData = UserSession.getInstance().getDeviceData();
        if (adapterData != null) {
            raiseHandLayout.setVisibility(adapterData.getWristScreen() ? View.VISIBLE : View.GONE);
            heartDetectionLayout.setVisibility(adapterData.getHeartCheck() ? View.VISIBLE : View.GONE);
            // The "more" row appears if any one of the sedentary, alarm, do-not-disturb or
            // drinking-water reminder flags is true, and is hidden only when all four are false.
            moreLayout.setVisibility(adapterData.getSedentaryReminder() || adapterData.getAlarm() || adapterData.getNotDisturbMode() || adapterData.getDrinkingWaterReminder() ? View.VISIBLE : View.GONE);
            Integer newFwUpdate = adapterData.getNewFwUpdate();
            // A null value hides the firmware row. A value from 1 to 5 shows the row and is stored
            // in firmwareUpgradeType. Any other non-null value, such as 0 or 6, leaves both the
            // row's visibility and firmwareUpgradeType unchanged.
            if (newFwUpdate != null){
                if (newFwUpdate > 0 && newFwUpdate < 6){
                    firmwareUpgradeType = newFwUpdate;
                    firmwareVersionLayout.setVisibility(View.VISIBLE);
                }
            }else {
                firmwareVersionLayout.setVisibility(View.GONE);
            }
            Integer newDialCenter = adapterData.getNewDialCenter();
            // The same rule for dial push: null hides the row, 1 to 5 shows it and sets
            // dialUpgradeType, and any other value changes nothing. The dial-push click reads
            // dialUpgradeType later.
            if (newDialCenter != null){
                if (newDialCenter > 0 && newDialCenter < 6){
                    dialUpgradeType = newDialCenter;
                    dialPushLayout.setVisibility(View.VISIBLE);
                }
            }else {
                dialPushLayout.setVisibility(View.GONE);
            }
            findDeviceLayout.setVisibility(adapterData.getFindBracelet() ? View.VISIBLE : View.GONE);
            // Watch type 2 gets the camera switch row instead of the camera launcher row, and
            // every other type gets the reverse. With adapter data present, at most one of the two
            // camera rows is shown.
            if (WatchBleManager.getInstance().getWatchType() == 2){
                cameraSwitchLayout.setVisibility(adapterData.getCameraSwitch() ? View.VISIBLE : View.GONE);
                cameraLayout.setVisibility(View.GONE);
            }else {
                cameraLayout.setVisibility(adapterData.getPhoto() ? View.VISIBLE : View.GONE);
                cameraSwitchLayout.setVisibility(View.GONE);
            }
            // Watch type 3 adds three rows. The menstrual row needs user info with gender value 0
            // plus the adapter flag, the contacts row needs a max contact count above zero, and
            // the QR row needs a QR code setting in the session.
            if (WatchBleManager.getInstance().getWatchType() == 3){
                boolean isWoman = false;
                ServerUserInfo serverUserInfo = UserSession.getInstance().getUserInfo();
                if (serverUserInfo != null && serverUserInfo.getGender() == 0){
                    isWoman = true;
                }else {
                    isWoman = false;
                }
                if (isWoman){
                    menstrualLayout.setVisibility(adapterData.getMenstrualAssistant() ? View.VISIBLE : View.GONE);
                }else {
                    menstrualLayout.setVisibility(View.GONE);
                }
                Integer contactCount = adapterData.getMaxContact();
                // A null or zero max contact count hides the contacts row, so the row appears only
                // for a positive count, for example 5.
                syncContactLayout.setVisibility((contactCount != null && contactCount > 0) ? View.VISIBLE : View.GONE);
                QRCodeSetting qrCodeSetting = UserSession.getInstance().getQrCodeSetting();
                qrCodeLayout.setVisibility(qrCodeSetting == null ? View.GONE : View.VISIBLE);
            }else if (WatchBleManager.getInstance().getWatchType() == 4){
                // Each link of the nested call chain is null-checked before the next call. If the
                // chain is null or the final call returns false, the contacts row keeps whatever
                // visibility it already had.
                if (d.e.a.b_2.d().h() != null && d.e.a.b_2.d().h().h() != null && d.e.a.b_2.d().h().h().g()){
                    Integer contactCount = adapterData.getMaxContact();
                    syncContactLayout.setVisibility((contactCount != null && contactCount > 0) ? View.VISIBLE : View.GONE);
                }
            }
            // Whenever adapter data is present, the ECG row follows the adapter's ECG flag, for
            // every watch type.
            ecgLayout.setVisibility(adapterData.getEcg() ? View.VISIBLE : View.GONE);
        }else {
            // Without adapter data, type 2 gets only the camera switch row, and every other type
            // gets the usual feature rows plus the camera launcher.
            if (WatchBleManager.getInstance().getWatchType() == 2) {
                raiseHandLayout.setVisibility(View.GONE);
                heartDetectionLayout.setVisibility(View.GONE);
                moreLayout.setVisibility(View.GONE);
                firmwareVersionLayout.setVisibility(View.GONE);
                cameraSwitchLayout.setVisibility(View.VISIBLE);
                cameraLayout.setVisibility(View.GONE);
            }else {
                raiseHandLayout.setVisibility(View.VISIBLE);
                heartDetectionLayout.setVisibility(View.VISIBLE);
                moreLayout.setVisibility(View.VISIBLE);
                firmwareVersionLayout.setVisibility(View.VISIBLE);
                cameraSwitchLayout.setVisibility(View.GONE);
                cameraLayout.setVisibility(View.VISIBLE);
            }
            // These lines run after the branch above. Without adapter data, the firmware row
            // therefore ends hidden and the find-device and camera launcher rows end visible for
            // every watch type; for type 2 both camera rows end visible.
            firmwareVersionLayout.setVisibility(View.GONE);
            dialPushLayout.setVisibility(View.GONE);
            ecgLayout.setVisibility(View.GONE);
            menstrualLayout.setVisibility(View.GONE);
            syncContactLayout.setVisibility(View.GONE);
            findDeviceLayout.setVisibility(View.VISIBLE);
            cameraLayout.setVisibility(View.VISIBLE);
            qrCodeLayout.setVisibility(View.GONE);
        }
        // Type 4 uses the shake-camera and health-detection titles; every other type uses the
        // plain camera and heart-detection titles.
        if (WatchBleManager.getInstance().getWatchType() == 4){
            cameraTitleText.setText(getString(R.string.shake_camera));
            heartDetectionTitleText.setText(getString(R.string.health_detection));
        }else {
            cameraTitleText.setText(getString(R.string.camera));
            heartDetectionTitleText.setText(getString(R.string.heart_detection));
        }
        // Set after all the branches, so the time-system row is hidden whatever adapter data or
        // watch type is present.
        timeSystemLayout.setVisibility(View.GONE);
    }

    /**
     * Fills the device name, status text, status icon and sync button from the cached isBound and
     * the live connection state. The sync button can be enabled only when the watch is bound and
     * connected, and even then it stays disabled while HealthSyncManager reports a sync in
     * progress.
     */
    private void refreshConnectState() {
        deviceNameText.setText((String) SpUtils.get(context, "deviceName", ""));
        if (isBound) {
            if (WatchBleManager.getInstance().getConnectionState() == BluetoothProfile.STATE_CONNECTED) {
                connectStateText.setText(getString(R.string.string_connected));
                connectStateIcon.setImageResource(R.mipmap.icon_watch_connect);
                if (HealthSyncManager.getInstance().isSyncing()) {
                    synDataButton.setEnabled(false);
                    // The sync step maps to a label. Step 0 shows the starting text, steps 1 to 4
                    // show 20% to 80% in steps of 20, and any other value shows 100%; for example,
                    // step 3 gives 60%. These are the same labels onMessageEvent sets for each
                    // stage, so rebuilding the view during a sync shows the same text.
                    if (HealthSyncManager.getInstance().getSyncStep() == 0) {
                        synDataButton.setText(getString(R.string.is_syn_data));
                    } else if (HealthSyncManager.getInstance().getSyncStep() == 1) {
                        synDataButton.setText(getString(R.string.is_syn_ing_data, "20%"));
                    } else if (HealthSyncManager.getInstance().getSyncStep() == 2) {
                        synDataButton.setText(getString(R.string.is_syn_ing_data, "40%"));
                    } else if (HealthSyncManager.getInstance().getSyncStep() == 3) {
                        synDataButton.setText(getString(R.string.is_syn_ing_data, "60%"));
                    } else if (HealthSyncManager.getInstance().getSyncStep() == 4) {
                        synDataButton.setText(getString(R.string.is_syn_ing_data, "80%"));
                    } else {
                        synDataButton.setText(getString(R.string.is_syn_ing_data, "100%"));
                    }
                } else {
                    synDataButton.setEnabled(true);
                    synDataButton.setText(getString(R.string.syn_data));
                }
            } else if (WatchBleManager.getInstance().getConnectionState() == BluetoothProfile.STATE_CONNECTING) {
                connectStateText.setText(getString(R.string.string_connecting));
                connectStateIcon.setImageResource(R.mipmap.icon_watch_not_connect);
                synDataButton.setEnabled(false);
                synDataButton.setText(getString(R.string.syn_data));
            } else {
                connectStateText.setText(getString(R.string.string_disconnected));
                connectStateIcon.setImageResource(R.mipmap.icon_watch_not_connect);
                synDataButton.setEnabled(false);
                synDataButton.setText(getString(R.string.syn_data));
            }
        } else {
            connectStateText.setText(getString(R.string.string_not_connect));
            connectStateIcon.setImageResource(R.mipmap.icon_watch_not_connect);
            synDataButton.setEnabled(false);
            synDataButton.setText(getString(R.string.syn_data));
        }
    }

    @Override
    public boolean needsEventBus() {
        return true;
    }

    @Override
    public void T() {
        super.T();
        i with = i.b(this);
        with.b(true);
        with.d(true);
        with.i();
    }

    @Override
    protected void onInvisible() {
    }

    /**
     * Re-reads the stored RAISE_BRIGHT value instead of trusting the field, so the field and the
     * icon match whatever value is stored.
     */
    @Override
    public void onRaiseHandChanged() {
        super.onRaiseHandChanged();
        raiseHandEnabled = (boolean) SpUtils.get(context, "RAISE_BRIGHT", false);
        raiseHandSwitch.setImageResource(raiseHandEnabled ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
    }

    @Override
    public void onTimeSystemChanged() {
        super.onTimeSystemChanged();
        // The default is true, and true maps to an_hour_system, which is the same pairing the
        // picker uses for option 0.
        boolean is24hour = (boolean) SpUtils.get(context, "time_system", true);
        timeSystemText.setText(is24hour ? getString(R.string.an_hour_system) : getString(R.string.half_of_an_hour_system));
    }

    @Override
    public void onUnbindSuccess() {
        // Clears the stored binding: the bind flag is set to false, name and mac are emptied,
        // battery is set to 0, and the health sync week flag is reset.
        super.onUnbindSuccess();
        HealthSyncManager.getInstance().resetWeekFlag();
        SpUtils.put(context, "bind_device", false);
        SpUtils.put(context, "deviceName", "");
        SpUtils.put(context, "mac", "");
        SpUtils.put(context, "battery", 0);
        // Posted before disconnectWatch below, so the event carries whatever getConnectedDevice
        // returns while the watch is still connected.
        EventBus.getDefault().post(new EventMessage("response_bind", WatchBleManager.getInstance().getConnectedDevice()));
        WatchBleManager.getInstance().disconnectWatch();
        showToast(getString(R.string.string_unbind_success));
    }

    @Override
    public void onUnbindFail() {
        super.onUnbindFail();
        showToast(getString(R.string.string_unbind_fail));
    }

    @Override
    public void onDeviceAdapterChanged() {
        super.onDeviceAdapterChanged();
        // Adapter data decides which feature rows exist, so only the layout visibility is rebuilt
        // here.
        refreshLayoutVisibility();
    }

    @Override
    public void onUserInfoChanged() {
        super.onUserInfoChanged();
        refreshLayoutVisibility();
    }

    @Override
    public void onDeviceVersion() {
        super.onDeviceVersion();
        // The default here is "--", unlike the empty default in refreshSwitchStates, so before any
        // version is stored this callback shows dashes.
        firmwareVersionText.setText((String) SpUtils.getFromFile(context, "FIRMWARE_INFO", "FIRMWARE_VERSION", "--"));
    }

    @Override
    public void onFirmwareUpdate(FirmwareUpdateBean firmwareUpdateBean) {
        super.onFirmwareUpdate(firmwareUpdateBean);
        String localVersion = (String) SpUtils.getFromFile(context, "FIRMWARE_INFO", "FIRMWARE_VERSION", "");
        if (!TextUtils.isEmpty(localVersion)){
            // Versions are compared as major * 1000000 + minor * 1000 + patch
            String[] localVers = localVersion.replace("V", "").replace("v", "").split("\\.");
            int localTmpVersion;
            try {
                if (localVers.length >= 3){
                    // For example, "1.2.3" gives 1*1000000 + 2*1000 + 3 = 1002003. The ordering
                    // holds only while the minor and patch parts stay below 1000.
                    localTmpVersion = (Integer.parseInt(localVers[0]) * 1000000) + (Integer.parseInt(localVers[1]) * 1000) + Integer.parseInt(localVers[2]);
                }else {
                    // Two parts, for example "1.2", give 1002000, which equals "1.2.0". A single
                    // part such as "12" throws ArrayIndexOutOfBoundsException on localVers[1] and
                    // lands in the catch below.
                    localTmpVersion = (Integer.parseInt(localVers[0]) * 1000000) + (Integer.parseInt(localVers[1]) * 1000);
                }
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                // A local version that cannot be read is treated as up to date: the badge is
                // hidden, and the toast appears only for a check the user started.
                if (firmwareChecking){
                    showToast(getString(R.string.string_firmware_is_last_version));
                    firmwareChecking = false;
                }
                newVersionIcon.setVisibility(View.GONE);
                return;
            }
            // A null bean or an empty remote version is handled in the final else branch below,
            // the same way as having no newer version.
            if (firmwareUpdateBean != null && !TextUtils.isEmpty(firmwareUpdateBean.getVersion())) {
                String remoteFirmwareVersion = firmwareUpdateBean.getVersion();
                // Read here but used only when the remote version turns out to be newer.
                boolean isForce = firmwareUpdateBean.isForceUpdate();
                // Only one letter case is stripped. "V1.3.0" becomes "1.3.0", so a remote version
                // such as "V1.3" compares as 1003000.
                if (remoteFirmwareVersion.contains("V")) {
                    remoteFirmwareVersion = remoteFirmwareVersion.replace("V", "");
                } else if (remoteFirmwareVersion.contains("v")) {
                    remoteFirmwareVersion = remoteFirmwareVersion.replace("v", "");
                }
                String[] remoteVers = remoteFirmwareVersion.split("\\.");
                // A remote version with fewer than two parts, such as "2", counts as no update and
                // is never parsed.
                if (remoteVers.length >= 2) {
                    int remoteTmpVersion = 0;
                    if (remoteVers.length >= 3){
                        remoteTmpVersion = (Integer.parseInt(remoteVers[0]) * 1000000) + (Integer.parseInt(remoteVers[1]) * 1000) + Integer.parseInt(remoteVers[2]);
                    }else {
                        remoteTmpVersion = (Integer.parseInt(remoteVers[0]) * 1000000) + (Integer.parseInt(remoteVers[1]) * 1000);
                    }
                    // The comparison is strict, so equal versions such as 1002003 and 1002003 go
                    // to the else branch and count as latest.
                    if (remoteTmpVersion > localTmpVersion) {
                        newVersionIcon.setVisibility(View.VISIBLE);
                        if (isForce){
                            // A forced update on type 2 opens FirmwareXkyUpgradeActivity, and
                            // types 1, 3 and 5 open FirmwareUpgradeActivity. For 4 or -1 only the
                            // badge is shown.
                            if (firmwareUpgradeType == 2){
                                FirmwareXkyUpgradeActivity.start(context, false);
                            }else if (firmwareUpgradeType == 1 || firmwareUpgradeType == 3 || firmwareUpgradeType == 5){
                                FirmwareUpgradeActivity.start(context, false);
                            }
                        }
                        // Cleared here without a toast, because the badge, or the opened upgrade
                        // screen, already shows the result of the check.
                        firmwareChecking = false;
                    } else {
                        if (firmwareChecking){
                            showToast(getString(R.string.string_firmware_is_last_version));
                            firmwareChecking = false;
                        }
                        newVersionIcon.setVisibility(View.GONE);
                    }
                } else {
                    if (firmwareChecking){
                        showToast(getString(R.string.string_firmware_is_last_version));
                        firmwareChecking = false;
                    }
                    newVersionIcon.setVisibility(View.GONE);
                }
            } else {
                if (firmwareChecking){
                    showToast(getString(R.string.string_firmware_is_last_version));
                    firmwareChecking = false;
                }
                newVersionIcon.setVisibility(View.GONE);
            }
        }else {
            if (firmwareChecking){
                showToast(getString(R.string.string_firmware_is_last_version));
                firmwareChecking = false;
            }
            newVersionIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFirmwareUpdateFail() {
        super.onFirmwareUpdateFail();
        if (firmwareChecking){
            showToast(getString(R.string.string_firmware_is_last_version));
            firmwareChecking = false;
        }
        newVersionIcon.setVisibility(View.GONE);
    }

    @Override
    public void onConnecting() {
        super.onConnecting();
        // Re-reads the connection state, so the status text switches to connecting and the sync
        // button is disabled.
        refreshConnectState();
    }

    @Override
    public void onConnectSuccess() {
        super.onConnectSuccess();
        bindLayout.setVisibility(View.VISIBLE);
        noBindLayout.setVisibility(View.GONE);
        isBound = true;
        refreshConnectState();
        refreshSwitchStates();
    }

    @Override
    public void onConnectFail() {
        super.onConnectFail();
        LogUtils.logWarning(DeviceFragment.class.getSimpleName(), "onResponseConnectFail");
        // The failure is logged, and the screen then shows whatever state WatchBleManager now
        // reports.
        refreshConnectState();
    }

    @Override
    public void onBind() {
        super.onBind();
        isBound = false;
        noBindLayout.setVisibility(View.VISIBLE);
        bindLayout.setVisibility(View.GONE);
        raiseHandLayout.setVisibility(View.GONE);
        heartDetectionLayout.setVisibility(View.GONE);
        moreLayout.setVisibility(View.GONE);
        firmwareVersionLayout.setVisibility(View.GONE);
        dialPushLayout.setVisibility(View.GONE);
        ecgLayout.setVisibility(View.GONE);
        menstrualLayout.setVisibility(View.GONE);
        syncContactLayout.setVisibility(View.GONE);
        timeSystemLayout.setVisibility(View.GONE);
        qrCodeLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.logWarning(DeviceFragment.class.getSimpleName(), "onActivityResult = " + requestCode + " ; " + resultCode);
        if (requestCode == 104 && ByteUtils.isNotificationListenerEnabled(context)) {
            NotificationListActivity.start(context);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.device_no_bind_tv:
                // The bind prompt needs Bluetooth switched on first. Location permissions are
                // always requested, and from API 31 (S) BLUETOOTH_SCAN and BLUETOOTH_CONNECT are
                // added to the list.
                if (BleConnectManager.getInstance().getBluetoothAdapter().isEnabled()) {
                    if (getActivity() != null) {
                        String[] permissions;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                            permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
                        }else {
                            permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                        }
                        // ScanDeviceActivity is started only from the callback given to
                        // PermissionGuide, not directly.
                        PermissionGuide.getInstance().requestPermissions(getActivity(), () -> ScanDeviceActivity.start(context), permissions);
                    }
                } else {
                    // On devices whose Build.MANUFACTURER equals this string, ignoring case, only
                    // a toast is shown instead of the settings dialog.
                    if ("KONKA".equalsIgnoreCase(Build.MANUFACTURER)) {
                        showToast(getString(R.string.please_open_bluetooth));
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage(R.string.please_open_bluetooth);
                        builder.setPositiveButton(R.string.sure, (di, which) -> {
                            Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
                            startActivity(intent);
                        });
                        AlertDialog dialog = builder.create();
                        // Neither back nor a tap outside closes the dialog. Its positive button
                        // opens the system Bluetooth settings.
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setOnShowListener(di -> {
                            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#057BE5"));
                            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#D63A3C"));
                        });
                        dialog.show();
                    }
                }
                break;
            case R.id.device_syn_data_layout:
                // Requires a connected watch. The start event is posted first, then a sync event
                // chosen by watch type: 1, 3 and 7 share one event, while 2 and 4 each have their
                // own. Any other type posts nothing.
                if (WatchBleManager.getInstance().getConnectionState() == BluetoothProfile.STATE_CONNECTED) {
                    if (WatchBleManager.getInstance().getWatchType() == 1 || WatchBleManager.getInstance().getWatchType() == 3 || WatchBleManager.getInstance().getWatchType() == 7) {
                        // Carries the same name that onMessageEvent handles to show the starting
                        // label on the sync button.
                        EventBus.getDefault().post(new EventMessage("receive_step_data_start"));
                        EventBus.getDefault().post(new EventMessage("auto_syn_ble_data"));
                    } else if (WatchBleManager.getInstance().getWatchType() == 2) {
                        EventBus.getDefault().post(new EventMessage("receive_step_data_start"));
                        EventBus.getDefault().post(new EventMessage("auto_syn_mtk_data"));
                    } else if (WatchBleManager.getInstance().getWatchType() == 4) {
                        EventBus.getDefault().post(new EventMessage("receive_step_data_start"));
                        EventBus.getDefault().post(new EventMessage("auto_syn_he_tang_data"));
                    }
                } else {
                    showToast(getString(R.string.please_connect_device_first));
                }
                break;
            case R.id.device_find_device_layout:
                // Requires a connected watch, no sync in progress and no find session already
                // running. Only the default branch sets findingDevice and schedules the reset, so
                // types 2 and 4 send their command on every tap.
                if (WatchBleManager.getInstance().getConnectionState() == BluetoothProfile.STATE_CONNECTED) {
                    if (!HealthSyncManager.getInstance().isSyncing()) {
                        if (!findingDevice) {
                            if (WatchBleManager.getInstance().getWatchType() == 2) {
                                PedometerCommands.getInstance().enableSetting40();
                            } else if (WatchBleManager.getInstance().getWatchType() == 4) {
                                d.e.a.b_2.d().i().subscribe(new CompletableObserver() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                });
                            }else {
                                // A 10000 ms fallback that clears findingDevice if no
                                // "receive_find_device_response" event arrives; that event
                                // shortens the wait to 1000 ms.
                                handler.postDelayed(hideFindRunnable, 10000);
                                WatchBleManager.getInstance().getWatchConfig().findDevice();
                                findingDevice = true;
                            }
                        } else {
                            showToast(getString(R.string.string_find_device_not_fast));
                        }
                    } else {
                        Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showToast(getString(R.string.please_connect_device_first));
                }
                break;
            case R.id.device_raise_hand_switchButton:
                // The flag is flipped, stored and shown on the icon before any command is sent. If
                // the type-4 device info is null, the method returns with the local switch already
                // toggled.
                if (WatchBleManager.getInstance().getConnectionState() == BluetoothProfile.STATE_CONNECTED) {
                    if (!HealthSyncManager.getInstance().isSyncing()) {
                        raiseHandEnabled = !raiseHandEnabled;
                        SpUtils.put(context, "RAISE_BRIGHT", raiseHandEnabled);
                        raiseHandSwitch.setImageResource(raiseHandEnabled ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
                        if (WatchBleManager.getInstance().getWatchType() == 4) {
                            d.e.a.c_2 connection = d.e.a.b_2.d();
                            com.garmetor.wristband2.bean.e_2 deviceInfo = connection.h();
                            if (deviceInfo == null) {
                                return;
                            }
                            com.garmetor.wristband2.bean.i.l raiseHandConfig = deviceInfo.g();
                            // raiseHandEnabled already holds the new value here, since it was
                            // flipped above.
                            raiseHandConfig.a(raiseHandEnabled);
                            raiseHandConfig.c(0);
                            raiseHandConfig.b(1439);
                            // The subscribe callbacks are empty, so the outcome of this call does
                            // not change the switch or the stored flag.
                            connection.a(raiseHandConfig).subscribe(new CompletableObserver() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onComplete() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                        } else {
                            // All types other than 4 send the new value through the watch config
                            // object.
                            WatchBleManager.getInstance().getWatchConfig().setRaiseHandBright(raiseHandEnabled);
                        }
                    } else {
                        Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.device_camera_layout:
                // CAMERA and WRITE_EXTERNAL_STORAGE are requested first. The connection and sync
                // checks run inside the callback, so they use the state at the moment that
                // callback runs.
                if (getActivity() != null) {
                    PermissionGuide.getInstance().requestPermissions(getActivity(), () -> {
                        if (WatchBleManager.getInstance().getConnectionState() == BluetoothProfile.STATE_CONNECTED) {
                            if (!HealthSyncManager.getInstance().isSyncing()) {
                                // CameraActivity starts before the watch command is sent: type 2
                                // uses PedometerCommands, type 4 the separate completable call,
                                // and every other type openCamera.
                                CameraActivity.start(context);
                                if (WatchBleManager.getInstance().getWatchType() == 2){
                                    PedometerCommands.getInstance().enableSetting14Set();
                                }else if (WatchBleManager.getInstance().getWatchType() != 4){
                                    WatchBleManager.getInstance().getWatchConfig().openCamera();
                                }else if (WatchBleManager.getInstance().getWatchType() == 4){
                                    d.e.a.b_2.d().a(true).subscribe(new CompletableObserver() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onComplete() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }
                                    });
                                }
                            } else {
                                Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            showToast(getString(R.string.bluetooth_is_not_connect));
                        }
                    }, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }
                break;
            case R.id.device_camera_switch_switchButton:
                // Flips only the stored flag; no watch command is sent. The icon is chosen from
                // the old value inverted, so an old true shows the off icon and matches the new
                // stored false.
                boolean enableCamera = (boolean) SpUtils.get(context, "tb_camera_notify", false);
                SpUtils.put(context, "tb_camera_notify", !enableCamera);
                cameraSwitchIcon.setImageResource(enableCamera ? R.mipmap.ic_switch_off : R.mipmap.ic_switch_on);
                break;
            case R.id.device_heart_detection_layout:
                // Type 4 passes 6 and all other types pass 2 to ReminderSettingActivity.
                if (WatchBleManager.getInstance().getWatchType() == 4){
                    ReminderSettingActivity.start(context, 6);
                }else {
                    ReminderSettingActivity.start(context, 2);
                }
                break;
            case R.id.device_call_reminder_switchButton:
                // Turning the switch on asks for permissions and sets the flag from the result.
                // Turning it off, or having no host activity, simply stores false.
                if (!callNotifyEnabled) {
                    if (getActivity() != null) {
                        Observable<Boolean> observable;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // The list must stay in step with refreshSwitchStates, which turns the
                            // flag off again whenever any of these permissions is missing.
                            observable = new RxPermissions(getActivity()).request(Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE, Manifest.permission.ANSWER_PHONE_CALLS);
                        } else {
                            observable = new RxPermissions(getActivity()).request(Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE);
                        }
                        // RxPermissions request emits one Boolean, true only when every listed
                        // permission is granted, so a partial grant stores false.
                        observable.subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean b) {
                                callNotifyEnabled = b;
                                SpUtils.put(context, "tb_call_notify", callNotifyEnabled);
                                callReminderSwitch.setImageResource(callNotifyEnabled ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
                                if (WatchBleManager.getInstance().getWatchType() == 2) {
                                    app.ble.gatt.GattProfileManager.getInstance().initialize(LotusApplication.getInstance(), 32);
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                // An error in the permission stream leaves the reminder off and
                                // stores false.
                                callNotifyEnabled = false;
                                SpUtils.put(context, "tb_call_notify", callNotifyEnabled);
                                callReminderSwitch.setImageResource(callNotifyEnabled ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    } else {
                        // Without a host activity no permission request can be made, so the
                        // reminder stays off.
                        callNotifyEnabled = false;
                        SpUtils.put(context, "tb_call_notify", callNotifyEnabled);
                        callReminderSwitch.setImageResource(callNotifyEnabled ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
                    }
                } else {
                    callNotifyEnabled = false;
                    SpUtils.put(context, "tb_call_notify", callNotifyEnabled);
                    callReminderSwitch.setImageResource(callNotifyEnabled ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
                }
                break;
            case R.id.device_sms_reminder_switchButton:
                // Same pattern as the call reminder, with the four SMS-related permissions that
                // refreshSwitchStates checks.
                if (!smsNotifyEnabled) {
                    if (getActivity() != null) {
                        new RxPermissions(getActivity()).request(Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_CONTACTS).subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean b) {
                                smsNotifyEnabled = b;
                                SpUtils.put(context, "tb_sms_notify", smsNotifyEnabled);
                                smsReminderSwitch.setImageResource(smsNotifyEnabled ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
                                u wearableManager = u.o();
                                // The contains check means the SmsController instance is passed to
                                // a() only when it is not already in d(), so repeated toggles do
                                // not add it twice.
                                if(smsNotifyEnabled && !wearableManager.d().contains(app.sms.util.SmsController.getInstance(context))){
                                    wearableManager.a(app.sms.util.SmsController.getInstance(context));
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                // An error in the permission stream leaves SMS reminders off and
                                // stores false.
                                smsNotifyEnabled = false;
                                SpUtils.put(context, "tb_sms_notify", smsNotifyEnabled);
                                smsReminderSwitch.setImageResource(smsNotifyEnabled ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    } else {
                        smsNotifyEnabled = false;
                        SpUtils.put(context, "tb_sms_notify", smsNotifyEnabled);
                        smsReminderSwitch.setImageResource(smsNotifyEnabled ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
                    }
                } else {
                    smsNotifyEnabled = false;
                    SpUtils.put(context, "tb_sms_notify", smsNotifyEnabled);
                    smsReminderSwitch.setImageResource(smsNotifyEnabled ? R.mipmap.ic_switch_on : R.mipmap.ic_switch_off);
                }
                break;
            case R.id.device_firmware_version_layout:
                // Requires a connected watch and no sync in progress. The logged value is always
                // false.
                if (WatchBleManager.getInstance().getConnectionState() == BluetoothProfile.STATE_CONNECTED) {
                    if (!HealthSyncManager.getInstance().isSyncing()) {
                        LogUtils.logInfo(DeviceFragment.class.getName(), "handleFirmwareGoto:" + false);
                        handleFirmwareUpgrade();
                    } else {
                        Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.device_dial_push_layout:
                if (WatchBleManager.getInstance().getConnectionState() == BluetoothProfile.STATE_CONNECTED) {
                    if (!HealthSyncManager.getInstance().isSyncing()) {
                        // dialUpgradeType 1 opens DialUpgradeActivity, and 2, 3 and 5 open
                        // DialXkyUpgradeActivity. For -1 or 4 a tap does nothing.
                        if (dialUpgradeType == 1){
                            DialUpgradeActivity.start(context);
                        }else if (dialUpgradeType == 2 || dialUpgradeType == 3 || dialUpgradeType == 5){
                            DialXkyUpgradeActivity.start(context);
                        }
                    } else {
                        Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.device_ecg_detection_layout:
                // The ECG screen opens only for a connected watch with no sync in progress.
                if (WatchBleManager.getInstance().getConnectionState() == BluetoothProfile.STATE_CONNECTED) {
                    if (!HealthSyncManager.getInstance().isSyncing()) {
                        MtkEcgActivity.start(context);
                    } else {
                        Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.device_more_layout:
                // Opens without any connection check.
                DeviceMoreActivity.start(context);
                break;
            case R.id.device_notification_layout:
                // With listener access already on, the list opens directly. Otherwise a dialog
                // sends the user to the system settings, and onActivityResult checks access again
                // when they return.
                if (ByteUtils.isNotificationListenerEnabled(context)) {
                    NotificationListActivity.start(context);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.notificationListener_prompt_content);
                    builder.setPositiveButton(R.string.sure, (di, which) -> {
                        di.dismiss();
                        // The dialog is dismissed before the settings open, and code 104 ties the
                        // result to onActivityResult.
                        startActivityForResult(notificationSettingsIntent, 104);
                    });
                    builder.setCancelable(false);
                    AlertDialog dialog = builder.create();
                    dialog.setOnShowListener(di -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#057BE5")));
                    dialog.show();
                }
                break;
            case R.id.device_unbind_device_layout:
                // This local shadows the isBound field and reads the preference directly. Unbound
                // goes to device scanning; bound asks for confirmation first.
                boolean isBound = (boolean) SpUtils.get(context, "bind_device", false);
                if (!isBound) {
                    ScanDeviceActivity.start(provideContext());
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.string_is_sure_unbind_device);
                    builder.setPositiveButton(R.string.sure, (di, which) -> {
                        // Unbinding needs a network connection and a presenter. Without a network
                        // only a toast is shown and the binding stays in place.
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            if (presenter != null) {
                                presenter.unbindDevice();
                            }
                        } else {
                            showToast(getString(R.string.string_connect_net));
                        }
                    });
                    builder.setNegativeButton(R.string.cancel, (di, which) -> di.dismiss());
                    AlertDialog dialog = builder.create();
                    dialog.setOnShowListener(di -> {
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#057BE5"));
                        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#D63A3C"));
                    });
                    dialog.show();
                }
                break;
            case R.id.device_menstrual_assistant_layout:
                MenstrualAssistantActivity.start(context);
                break;
            case R.id.device_sync_contact_layout:
                // Only READ_CONTACTS is requested. True opens ContactSyncActivity, while false or
                // an error shows the permission tip.
                if (getActivity() != null) {
                    Observable<Boolean> observable = new RxPermissions(getActivity()).request(Manifest.permission.READ_CONTACTS);
                    observable.subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean b) {
                            if (b) {
                                ContactSyncActivity.start(context);
                            } else {
                                showToast(getString(R.string.string_contact_permission_tip));
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            showToast(getString(R.string.string_contact_permission_tip));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }
                break;
            case R.id.device_time_system_layout:
                // The picker checks the connection itself before it opens.
                showTimeSystemPicker();
                break;
            case R.id.device_qrcode_layout:
                // The QR screen opens only for a connected watch with no sync in progress.
                if (WatchBleManager.getInstance().getConnectionState() == BluetoothProfile.STATE_CONNECTED) {
                    if (!HealthSyncManager.getInstance().isSyncing()) {
                        SelectQRCodeActivity.start(context);
                    } else {
                        Toast.makeText(context, getString(R.string.is_syn_data_wait), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, getString(R.string.please_connect_device_first), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Requires a connected watch on every call. The picker is built only once, and its callback
     * updates the label, stores time_system as true for option 0, and for type 4 also sends the
     * choice to the watch.
     */
    private void showTimeSystemPicker() {
        if (WatchBleManager.getInstance().getConnectionState() != BluetoothProfile.STATE_CONNECTED){
            showToast(getString(R.string.please_connect_device_first));
            return;
        }
        if (timePicker == null) {
            // Stored true gives 1, so 1 - selectedIndex below is 0, the index of an_hour_system in
            // timeList. Stored false gives index 1, which is half_of_an_hour_system.
            int selectedIndex = ((boolean) SpUtils.get(context, "time_system", true)) ? 1 : 0;
            List<String> timeList = new ArrayList<>(2);
            timeList.add(getString(R.string.an_hour_system));
            timeList.add(getString(R.string.half_of_an_hour_system));
            a_2 optionsPickerBuilder = new a_2(context, (options1, option2, option3, view) -> {
                // Option 0 shows an_hour_system and stores true; option 1 shows the other label
                // and stores false. This is the same pairing onTimeSystemChanged uses.
                timeSystemText.setText(getString(options1 == 0 ? R.string.an_hour_system : R.string.half_of_an_hour_system));
                SpUtils.put(context, "time_system", options1 == 0);
                if (WatchBleManager.getInstance().getWatchType() == 4){
                    com.garmetor.wristband2.bean.i.c_2 timeSystemConfig = new com.garmetor.wristband2.bean.i.c_2();
                    // The conditional equals options1 != 0, so option 0 sends false and option 1
                    // sends true.
                    timeSystemConfig.b(2, options1 == 0 ? false : true);
                    d.e.a.b_2.d().a(timeSystemConfig).subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                }
            });
            optionsPickerBuilder.a(getString(R.string.cancel));
            optionsPickerBuilder.b(getString(R.string.sure));
            optionsPickerBuilder.c(getString(R.string.time_system));
            optionsPickerBuilder.k(20);
            optionsPickerBuilder.c(18);
            optionsPickerBuilder.d(getResources().getColor(R.color.color_EBEBEB));
            // Maps stored true to 0 and stored false to 1, the same index order as timeList.
            optionsPickerBuilder.f(1 - selectedIndex);
            optionsPickerBuilder.a(Color.WHITE);
            optionsPickerBuilder.i(-1);
            optionsPickerBuilder.j(getResources().getColor(R.color.color_888888));
            optionsPickerBuilder.b(getResources().getColor(R.color.color_ED3131));
            optionsPickerBuilder.g(getResources().getColor(R.color.color_2C7AFF));
            optionsPickerBuilder.h(getResources().getColor(R.color.color_2A2A2A));
            optionsPickerBuilder.b(true);
            optionsPickerBuilder.a(false);
            optionsPickerBuilder.e(0);
            // The result is cached in the field, so later calls skip this whole setup.
            timePicker = optionsPickerBuilder.a();
            timePicker.a(timeList);
        }
        timePicker.j();
    }

    /**
     * Chooses between a cached server answer and a new server check. It needs a stored local
     * version and firmware code, and otherwise shows the version-error toast. With cached
     * FIRMWARE_INFO_SERVICE JSON it compares versions locally; with no cache, or if anything in
     * the try block throws, it sets firmwareChecking and asks the presenter to check.
     */
    private void handleFirmwareUpgrade() {
        String localVersion = (String) SpUtils.getFromFile(context, "FIRMWARE_INFO", "FIRMWARE_VERSION", "");
        String firmwareServiceInfo = (String) SpUtils.getFromFile(context, "FIRMWARE_INFO", "FIRMWARE_INFO_SERVICE", "");
        String firmwareCode = (String) SpUtils.getFromFile(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "");
        // TextUtils.isEmpty already covers null, so the extra null test changes nothing. An empty
        // firmwareCode also ends in the version-error toast.
        if (localVersion != null && !TextUtils.isEmpty(localVersion) && !TextUtils.isEmpty(firmwareCode)) {
            if (firmwareServiceInfo != null && !TextUtils.isEmpty(firmwareServiceInfo)) {
                try {
                    // Unlike onFirmwareUpdate, "V" is not removed from the local version. "V1.2.3"
                    // makes parseInt throw NumberFormatException, which the catch turns into a
                    // server check.
                    String[] localVers = localVersion.split("\\.");
                    Gson gson = new Gson();
                    // Malformed cached JSON makes Gson throw JsonSyntaxException, which the catch
                    // below handles like a missing cache.
                    FirmwareUpdateBean firmwareUpdateBean = gson.fromJson(firmwareServiceInfo, FirmwareUpdateBean.class);
                    // Versions are compared as major * 1000000 + minor * 1000 + patch
                    int localTmpVersion;
                    if (localVers.length >= 3){
                        localTmpVersion = (Integer.parseInt(localVers[0]) * 1000000) + (Integer.parseInt(localVers[1]) * 1000) + Integer.parseInt(localVers[2]);
                    }else {
                        localTmpVersion = (Integer.parseInt(localVers[0]) * 1000000) + (Integer.parseInt(localVers[1]) * 1000);
                    }
                    if (firmwareUpdateBean != null && !TextUtils.isEmpty(firmwareUpdateBean.getVersion())){
                        String remoteFirmwareVersion = firmwareUpdateBean.getVersion();
                        if (remoteFirmwareVersion.contains("V")) {
                            remoteFirmwareVersion = remoteFirmwareVersion.replace("V", "");
                        } else if (remoteFirmwareVersion.contains("v")){
                            remoteFirmwareVersion = remoteFirmwareVersion.replace("v", "");
                        }
                        String[] remoteVers = remoteFirmwareVersion.split("\\.");
                        // A remote version with fewer than two parts counts as latest and is never
                        // parsed.
                        if (remoteVers.length >= 2) {
                            int remoteTmpVersion;
                            if (remoteVers.length >= 3){
                                remoteTmpVersion = (Integer.parseInt(remoteVers[0]) * 1000000) + (Integer.parseInt(remoteVers[1]) * 1000) + Integer.parseInt(remoteVers[2]);
                            }else {
                                remoteTmpVersion = (Integer.parseInt(remoteVers[0]) * 1000000) + (Integer.parseInt(remoteVers[1]) * 1000);
                            }
                            // The comparison is strict: equal versions show the latest-version
                            // toast. When the remote version is newer, firmwareUpgradeType picks
                            // the screen, and values other than 1, 2, 3 and 5 open nothing.
                            if (remoteTmpVersion > localTmpVersion){
                                if (firmwareUpgradeType == 2){
                                    FirmwareXkyUpgradeActivity.start(context, false);
                                }else if (firmwareUpgradeType == 1 || firmwareUpgradeType == 3 || firmwareUpgradeType == 5){
                                    FirmwareUpgradeActivity.start(context, false);
                                }
                            }else {
                                showToast(getString(R.string.string_firmware_is_last_version));
                            }
                        }else {
                            showToast(getString(R.string.string_firmware_is_last_version));
                        }
                    }else {
                        showToast(getString(R.string.string_firmware_is_last_version));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception on the cached path, from the JSON or from the version numbers,
                    // leads to the same server check as having no cache.
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        // Set before the request so the result callbacks know this check was
                        // started by the user and show the latest-version toast.
                        firmwareChecking = true;
                        if (presenter != null){
                            presenter.checkFirmwareUpdate(WatchBleManager.getInstance().getWatchType(), Integer.parseInt(firmwareCode));
                        }
                    } else {
                        showToast(getString(R.string.string_connect_net));
                    }
                }
            } else {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    firmwareChecking = true;
                    if (presenter != null){
                        // firmwareCode is parsed as an int and sent with the watch type.
                        presenter.checkFirmwareUpdate(WatchBleManager.getInstance().getWatchType(), Integer.parseInt(firmwareCode));
                    }
                } else {
                    showToast(getString(R.string.string_connect_net));
                }
            }
        } else {
            showToast(getString(R.string.string_firmware_version_error));
        }
    }

    @Override
    public void onMessageEvent(EventMessage event) {
        super.onMessageEvent(event);
        if (event == null) {
            return;
        }
        switch (event.getName()) {
            // In a Java switch the position of default does not affect matching, so it still
            // catches only names not listed below.
            default:
                break;
            case "receive_step_data_start":
                synDataButton.setEnabled(false);
                synDataButton.setText(getString(R.string.is_syn_data));
                break;
            case "receive_step_data_success":
                synDataButton.setEnabled(false);
                synDataButton.setText(getString(R.string.is_syn_ing_data, "20%"));
                break;
            case "receive_sleep_data_success":
                synDataButton.setEnabled(false);
                synDataButton.setText(getString(R.string.is_syn_ing_data, "40%"));
                break;
            case "receive_heart_data_success":
                synDataButton.setEnabled(false);
                synDataButton.setText(getString(R.string.is_syn_ing_data, "60%"));
                break;
            case "receive_four_data_success":
                synDataButton.setEnabled(false);
                synDataButton.setText(getString(R.string.is_syn_ing_data, "80%"));
                break;
            case "receive_five_data_success":
                synDataButton.setEnabled(false);
                synDataButton.setText(getString(R.string.is_syn_ing_data, "100%"));
                break;
            case "receive_data_success":
                synDataButton.setEnabled(false);
                synDataButton.setText(getString(R.string.syn_data_success));
                // After 1000 ms a toast appears, and refreshConnectState restores the normal label
                // and re-enables the button if the watch is connected and no sync is running.
                handler.postDelayed(() -> {
                    Toast.makeText(context, getString(R.string.syn_data_success), Toast.LENGTH_SHORT).show();
                    refreshConnectState();
                }, 1000);
                break;
            case "receive_progress_data_success":
                // The payload is cast to Integer, and a null payload leaves the button untouched.
                // For example, 45 shows "45%" with grey text.
                Integer progress = (Integer) event.getPayload();
                if (progress != null){
                    synDataButton.setEnabled(false);
                    synDataButton.setTextColor(ContextCompat.getColor(context, R.color.color_C4C4C4));
                    synDataButton.setText(getString(R.string.is_syn_ing_data, progress+"%"));
                }
                break;
            case "receive_data_time_out":
                // On a time-out the button is rebuilt from the connection state and
                // HealthSyncManager's sync state.
                refreshConnectState();
                break;
            case "receive_find_device_response":
                // The pending reset is removed and posted again with 1000 ms, so the find session
                // ends 1 s after the watch answers instead of at the 10 s fallback.
                handler.removeCallbacks(hideFindRunnable);
                handler.postDelayed(hideFindRunnable, 1000);
                break;
        }
    }

}
