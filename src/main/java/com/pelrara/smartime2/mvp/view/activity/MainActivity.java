/*
 * The main screen after startup: it starts the two background services, reads the cached user
 * profile from shared preferences and, by login type, either sends the user to LoginActivity,
 * opens SetUserInfoActivity for profile setup, waits for a presenter login, or continues at once.
 * On Android 12 and higher it also asks for Bluetooth and location permissions so it can reconnect
 * a bound watch. Once login is settled, through onActivityResult, showOffline or showUpdateTime,
 * initAfterLogin shows the GPS, firmware and overlay prompts. It hosts four tab fragments in one
 * container and switches between them by hiding and showing them by tag. The three dialog fields
 * are cleared when their dialog is dismissed and when the activity is destroyed.
 */
package com.pelrara.smartime2.mvp.view.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.pelrara.smartime2.LotusApplication;
import com.pelrara.smartime2.R;
import com.pelrara.smartime2.base.ActivityStack;
import com.pelrara.smartime2.base.BaseBluetoothDataActivity;
import com.pelrara.smartime2.bean.TabEntity;
import com.pelrara.smartime2.bean.dao.DeviceAdapterData;
import com.pelrara.smartime2.ble.WatchBleManager;
import com.pelrara.smartime2.feature.contract.MainContractPresenter;
import com.pelrara.smartime2.feature.contract.MainContractView;
import com.pelrara.smartime2.health.presenter.SettingsPagePresenter;
import com.pelrara.smartime2.device.ui.DeviceFragment;
import com.pelrara.smartime2.device.ui.HealthFragment;
import com.pelrara.smartime2.device.ui.MineFragment;
import com.pelrara.smartime2.device.ui.SportFragment;
import com.pelrara.smartime2.http.bean.ServerUserInfo;
import com.pelrara.smartime2.device.AlarmPlayer;
import com.pelrara.smartime2.device.BleConnectManager;
import com.pelrara.smartime2.device.EventMessage;
import com.pelrara.smartime2.device.HealthSyncManager;
import com.pelrara.smartime2.device.PermissionGuide;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.mvp.view.service.JobHandlerService;
import com.pelrara.smartime2.mvp.view.service.LotusService;
import com.pelrara.smartime2.notification.NotificationReceiver;
import com.pelrara.smartime2.util.ByteUtils;
import com.pelrara.smartime2.util.LogUtils;
import com.pelrara.smartime2.util.SpUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Main tab host; acts as the presenter's view and as the tab bar's selection listener.
 */
public class MainActivity extends BaseBluetoothDataActivity<MainContractPresenter> implements
    MainContractView, OnTabSelectListener {
    
    /**
     * Request code for SetUserInfoActivity; onActivityResult continues with initAfterLogin on any
     * result code, cancel included.
     */
    private static final int REQUEST_CHECK_LOGIN = 1011;
    
    /**
     * The six lists below run in parallel, indexed by tab position 0 to 3 (health, sport, device,
     * mine); initView and onTabSelect rely on them being filled in the same order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>(4);
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>(4);
    private List<Integer> selectedTabIcon = new ArrayList<>(4);
    private List<Integer> unselectedTabIcon = new ArrayList<>(4);
    private List<String> fragmentTags = new ArrayList<>(4);
    private List<String> tabTitles = new ArrayList<>(4);
    /**
     * Each dialog field is set back to null by its dismiss listener, so a non-null value means
     * that dialog is showing.
     */
    private AlertDialog overlayPermDialog;
    private AlertDialog gpsDialog;
    private AlertDialog firmwareDialog;
    /**
     * Time of the last back press that showed the quit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long exitTime;
    /**
     * Fragment now shown in the container; onTabSelect hides it, so initView must set it before
     * any tab switch.
     */
    private Fragment currentFragment;
    
    @Override
    public boolean useImmersionBar() {
        return false;
    }
    
    @Override public boolean isToolbarVisible() {
        return false;
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHECK_LOGIN) {
            initAfterLogin();
        }
    }
    
    @Override
    public void onBackPressed() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog window from outliving the destroyed activity.
        if (overlayPermDialog != null) {
            overlayPermDialog.dismiss();
            overlayPermDialog = null;
        }
        if (firmwareDialog != null) {
            firmwareDialog.dismiss();
            firmwareDialog = null;
        }
        if (gpsDialog != null) {
            gpsDialog.dismiss();
            gpsDialog = null;
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Double back press to quit. Example: exitTime 0, press at 10000 ms gives a gap over 2000,
        // so the toast shows and exitTime becomes 10000; a press at 11500 ms (gap 1500) finishes
        // every activity in the stack; a press at 12500 ms would show the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTimeMillis = System.currentTimeMillis();
            if ((currentTimeMillis - exitTime) > 2000) {
                Toast.makeText(this, R.string.quit_app, Toast.LENGTH_SHORT).show();
                exitTime = currentTimeMillis;
                return true;
            }
            ActivityStack.getInstance().finishAllActivities();
        }
        return super.onKeyUp(keyCode, event);
    }
    
    @Override
    public void onMessageEvent(EventMessage messageEvent) {
        super.onMessageEvent(messageEvent);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.logError(MainActivity.class.getSimpleName(), "onResume");
        // The alarm is stopped only when FindPhoneActivity is not in the stack, so it keeps
        // ringing while that screen is open.
        if (ActivityStack.getInstance().getActivity(FindPhoneActivity.class) == null && AlarmPlayer.getInstance().isPlaying()) {
            AlarmPlayer.getInstance().stopAlarm();
        }
    }
    
    @Override
    public void onLoginTokenFail() {
        super.onLoginTokenFail();
        // A rejected token drops the user back to login and closes the main screen.
        LoginActivity.start(context);
        finish();
    }
    
    @Override
    public void showOffline() {
        super.showOffline();
        showToast(context.getString(R.string.string_login_success));
        // Expects UserSession to hold user info by now; initAfterLogin runs right after even when
        // setup is opened, and runs again when setup returns.
        if (!UserSession.getInstance().getUserInfo().isFinishBaseSetting()) {
            // 完成基础设置
            SetUserInfoActivity.start(this, REQUEST_CHECK_LOGIN);
        }
        initAfterLogin();
    }
    
    @Override
    public void onConnectFail() {
        super.onConnectFail();
    }
    
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Stored on BleConnectManager to run later; on Android 12 and higher it asks for location
        // and Bluetooth permissions and then connects the bound device, and on lower versions it
        // does nothing.
        BleConnectManager.getInstance().fallbackTask = new Runnable() {
            @Override
            public void run() {
                // 检查是否开启权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PermissionGuide.getInstance().requestPermissions(
                            MainActivity.this,
                            new PermissionGuide.PermissionCallback() {
                                @Override
                                public void onAllGranted() {
                                    BleConnectManager.getInstance().connectBoundDevice();
                                }
                            },
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_CONNECT
                    );
                }
            }
        };
        
        // Both services start before the stored login is checked, so they run even when the user
        // is sent to login; from Android O they must be started as foreground services.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(this, LotusService.class));
        } else {
            startService(new Intent(this, LotusService.class));
        }
        
        // Below Lollipop JobHandlerService is not started at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(this, JobHandlerService.class));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startService(new Intent(this, JobHandlerService.class));
        }
        
        // No cached user info means no session: open login, close this screen and skip the rest of
        // setup.
        String serverUserInfo = (String) SpUtils.get(context, "user_info", "");
        if (TextUtils.isEmpty(serverUserInfo)) {
            LoginActivity.start(context);
            finish();
            return;
        }
        
        // Gson returns null for a JSON null string, which leads to login below; a malformed string
        // makes fromJson throw, and nothing here catches it.
        ServerUserInfo userInfo = new Gson().fromJson(serverUserInfo, ServerUserInfo.class);
        // The three flags choose the final step: needLogin opens login; needCheckLogin opens
        // profile setup; otherwise initAfterLogin runs now unless requestUserInfo marks a
        // presenter login whose callback will continue later.
        boolean needLogin = false;
        
        boolean needCheckLogin = false;
        boolean requestUserInfo = false;
        
        if (userInfo != null) {
            ServerUserInfo.ServerUserDevice device = userInfo.getDevice();
            // Runs only for a stored device MAC on Android 12 and higher while BLUETOOTH_CONNECT
            // is not yet granted; when it is already granted, this block does nothing.
            if (device != null && !TextUtils.isEmpty(device.getMac()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(LotusApplication.getInstance(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                // Android S or higher
                PermissionGuide.getInstance().requestPermissions(
                        this,
                        new PermissionGuide.PermissionCallback() {
                            @Override
                            public void onAllGranted() {
                                // 检查是否绑定了设备，如果绑定过设备就连接设备
                                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                                // getRemoteDevice throws for a malformed MAC string. The device is
                                // connected only when the system knows a name for it, and that
                                // name is saved as "deviceName" first.
                                BluetoothDevice remoteDevice = mBluetoothAdapter.getRemoteDevice(device.getMac());
                                if (remoteDevice != null && remoteDevice.getName() != null && !TextUtils.isEmpty(remoteDevice.getName())) {
                                    SpUtils.put(context, "deviceName", remoteDevice.getName());
                                    BleConnectManager.getInstance().connectBoundDevice();
                                }
                            }
                        },
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT
                );
            }
            
            // Login types 0, 4 and 6 log in again through the presenter when the session is empty;
            // types 7, 2, 1 and 3 put the cached profile straight into the session with no network
            // call; any other value, or a missing id, forces login.
            switch (userInfo.getLoginType()) {
                // email login
                case 0:
                    if (!TextUtils.isEmpty(userInfo.getEmail()) && !TextUtils.isEmpty(userInfo.getPassword())) {
                        // A session that already holds user info is reused, and only the
                        // base-setting check decides whether setup is needed.
                        if (UserSession.getInstance().getUserInfo() != null) {
                            // 登录过，直接使用
                            needCheckLogin = !UserSession.getInstance().getUserInfo().isFinishBaseSetting();
                        } else {
                            // 未登录，开始登录
                            presenter.login(userInfo.getEmail(), userInfo.getPassword());
                            // Holds back the immediate initAfterLogin, because the login reply has
                            // not arrived yet.
                            requestUserInfo = true;
                        }
                    } else {
                        needLogin = true;
                    }
                    break;
                // Twitter login
                case 4:
                    if (!TextUtils.isEmpty(userInfo.getTwitterId())) {
                        if (UserSession.getInstance().getUserInfo() != null) {
                            // 登录过，直接使用
                            needCheckLogin = !UserSession.getInstance().getUserInfo().isFinishBaseSetting();
                        } else {
                            // 未登录过重新登录
                            presenter.loginByTwitter(userInfo.getTwitterId());
                            requestUserInfo = true;
                        }
                    } else {
                        needLogin = true;
                    }
                    break;
                case 6:
                    if (!TextUtils.isEmpty(userInfo.getDeviceUniqueId())) {
                        if (UserSession.getInstance().getUserInfo() != null) {
                            // 登录过，直接使用
                            needCheckLogin = !UserSession.getInstance().getUserInfo().isFinishBaseSetting();
                        } else {
                            // 未登录过重新登录
                            presenter.loginAnonymously(userInfo.getDeviceUniqueId());
                            requestUserInfo = true;
                        }
                    } else {
                        needLogin = true;
                    }
                    break;
                case 7:// Google login
                    if (!TextUtils.isEmpty(userInfo.getGoogleId())) {
                        // The cached profile becomes the session user, and its own base-setting
                        // flag decides whether setup opens.
                        UserSession.getInstance().setUserInfo(userInfo);
                        needCheckLogin = !userInfo.isFinishBaseSetting();
                    } else {
                        needLogin = true;
                    }
                    break;
                // QQ login
                case 2:
                    if (!TextUtils.isEmpty(userInfo.getQqOpenid())) {
                        UserSession.getInstance().setUserInfo(userInfo);
                        needCheckLogin = !userInfo.isFinishBaseSetting();
                    } else {
                        needLogin = true;
                    }
                    break;
                // 微信登录
                case 1:
                    if (!TextUtils.isEmpty(userInfo.getWxOpenid())) {
                        UserSession.getInstance().setUserInfo(userInfo);
                        needCheckLogin = !userInfo.isFinishBaseSetting();
                    } else {
                        needLogin = true;
                    }
                    break;
                case 3:
                    if (!TextUtils.isEmpty(userInfo.getFacebookId())) {
                        UserSession.getInstance().setUserInfo(userInfo);
                        needCheckLogin = !userInfo.isFinishBaseSetting();
                    } else {
                        needLogin = true;
                    }
                    break;
                default:
                    needLogin = true;
                    break;
            }
        } else {
            needLogin = true;
        }
        
        // needLogin wins over the other flags; profile setup comes before the post-login steps,
        // which then run from onActivityResult.
        if (needLogin) {
            LoginActivity.start(context);
            finish();
        } else {
            if (needCheckLogin) {
                SetUserInfoActivity.start(this, REQUEST_CHECK_LOGIN);
            } else {
                if (!requestUserInfo) {
                    initAfterLogin();
                }
            }
        }
    }
    
    @Override
    protected MainContractPresenter createPresenter() {
        // The contract presenter for this screen is a SettingsPagePresenter.
        return new SettingsPagePresenter(this);
    }
    
    @Override
    public void showUpdateTime(String timestamp) {
        // Continues only if the session has a user; otherwise it goes back to login.
        super.showUpdateTime(timestamp);
        if (UserSession.getInstance().getUserInfo() != null) {
            initAfterLogin();
        } else {
            LoginActivity.start(context);
            finish();
        }
    }
    
    @Override
    public void onTabReselect(int position) {
    }
    
    /**
     * May run more than once, for example from showOffline and again after setup returns. The
     * firmware dialog is skipped while one is showing; the GPS and overlay prompts check only
     * their system setting.
     */
    private void initAfterLogin() {
        checkGpsEnabled();
        // 重置广播
        resetNotificationReceiver();
        // The firmware prompt appears only while the watch is connected and the stored "dfu_mode"
        // flag is true.
        if (WatchBleManager.getInstance().getConnectionState() == BluetoothProfile.STATE_CONNECTED && (boolean) SpUtils.get(context, "dfu_mode", false)) {
            showFirmwareUpgradeDialog();
        }
        showOverlayPermissionDialog();
    }
    
    private void initTabTitles() {
        // Titles are added in the same order as fragments and icons, since initView pairs them by
        // index.
        tabTitles.add(getString(R.string.string_health));
        tabTitles.add(getString(R.string.string_sport));
        tabTitles.add(getString(R.string.string_device));
        tabTitles.add(getString(R.string.string_mine));
    }
    
    /**
     * Not cancelable and with only a positive button, so the user can leave it only by choosing to
     * upgrade.
     */
    private void showFirmwareUpgradeDialog() {
        if (firmwareDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.string_tip);
            builder.setMessage(R.string.string_firmware_device_no_upgrade_again);
            builder.setPositiveButton(R.string.sure, (dialog, which) -> {
                DeviceAdapterData deviceAdapterData = UserSession.getInstance().getDeviceData();
                if (deviceAdapterData != null) {
                    // Device data with the XFwUpdate flag opens FirmwareXkyUpgradeActivity with
                    // false; otherwise, or with no device data, FirmwareUpgradeActivity opens with
                    // true.
                    if (deviceAdapterData.getXFwUpdate()) {
                        FirmwareXkyUpgradeActivity.start(context, false);
                    } else {
                        FirmwareUpgradeActivity.start(context, true);
                    }
                } else {
                    FirmwareUpgradeActivity.start(context, true);
                }
            });
            builder.setCancelable(false);
            firmwareDialog = builder.create();
            firmwareDialog.setOnDismissListener(dialog -> firmwareDialog = null);
            firmwareDialog.setCancelable(false);
            firmwareDialog.setCanceledOnTouchOutside(false);
            firmwareDialog.show();
        }
    }
    
    private void showOverlayPermissionDialog() {
        // The draw-over-apps permission exists only from Android M; on older versions no prompt is
        // shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasOverlayPermission = Settings.canDrawOverlays(this);
            if (!hasOverlayPermission) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(R.string.string_open_oval_permission);
                builder.setPositiveButton(R.string.sure, (dialog, which) -> {
                    // 跳转到app控制悬浮框的设置界面
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                });
                builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
                builder.setCancelable(false);
                overlayPermDialog = builder.create();
                overlayPermDialog.setOnDismissListener(dialog -> overlayPermDialog = null);
                overlayPermDialog.setCancelable(false);
                overlayPermDialog.setCanceledOnTouchOutside(false);
                // Button colors are set in the show listener because getButton returns null until
                // the dialog is shown.
                overlayPermDialog.setOnShowListener(dialog -> {
                    Button positive = overlayPermDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    positive.setTextColor(Color.parseColor("#057BE5"));
                    Button negative = overlayPermDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    negative.setTextColor(Color.parseColor("#D63A3C"));
                });
                overlayPermDialog.show();
            }
        }
    }
    
    private void resetNotificationReceiver() {
        // Runs only when ByteUtils reports notification listener access enabled; the component is
        // disabled and then enabled again, with DONT_KILL_APP so the app process keeps running.
        if (ByteUtils.isNotificationListenerEnabled(context)) {
            PackageManager pm = getPackageManager();
            pm.setComponentEnabledSetting(
                    new ComponentName(this,
                            NotificationReceiver.class),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
            pm.setComponentEnabledSetting(
                    new ComponentName(this,
                            NotificationReceiver.class),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
        }
    }
    
    /**
     * 启动主界面
     */
    public static void start(Context context) {
        // No intent flags are added, so the activity starts in the caller's task.
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }
    
    private void checkGpsEnabled() {
        // Prompts only when ByteUtils reports location off; the settings screen is opened with
        // request code 1010, which onActivityResult does not handle.
        if (!ByteUtils.isLocationEnabled(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.please_open_Gps);
            builder.setPositiveButton(R.string.sure, (dialog, which) -> {
                Intent intent = new Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // startActivityForResult lets the location settings screen return to this
                // activity.
                startActivityForResult(intent, 1010);
            });
            gpsDialog = builder.create();
            gpsDialog.setOnDismissListener(dialog -> gpsDialog = null);
            gpsDialog.setCancelable(false);
            gpsDialog.setCanceledOnTouchOutside(false);
            gpsDialog.setOnShowListener(dialog -> {
                Button positive = gpsDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                positive.setTextColor(Color.parseColor("#057BE5"));
                Button negative = gpsDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                negative.setTextColor(Color.parseColor("#D63A3C"));
            });
            gpsDialog.show();
        }
    }
    
    private void initFragments() {
        // Tags are the fragment class names, which onTabSelect passes to findFragmentByTag to find
        // fragments already added.
        fragments.add(new HealthFragment());
        fragments.add(new SportFragment());
        fragments.add(new DeviceFragment());
        fragments.add(new MineFragment());
        fragmentTags.add(HealthFragment.class.getName());
        fragmentTags.add(SportFragment.class.getName());
        fragmentTags.add(DeviceFragment.class.getName());
        fragmentTags.add(MineFragment.class.getName());
    }
    
    private void initTabIcons() {
        selectedTabIcon.add(R.mipmap.icon_health_selected);
        selectedTabIcon.add(R.mipmap.icon_sport_selected);
        selectedTabIcon.add(R.mipmap.icon_shebei_selected);
        selectedTabIcon.add(R.mipmap.icon_my_selected);
        unselectedTabIcon.add(R.mipmap.icon_health_normal);
        unselectedTabIcon.add(R.mipmap.icon_sport_normal);
        unselectedTabIcon.add(R.mipmap.icon_shebei_normal);
        unselectedTabIcon.add(R.mipmap.icon_my_normal);
    }
    
    @Override
    public void onTabSelect(int position) {
        // The transaction is begun before the bounds check; a position out of range commits
        // nothing and leaves the current tab shown.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (position < fragmentTags.size() && position < fragments.size()) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTags.get(position));
            // A fragment already in the manager under this tag is reused; otherwise the list
            // instance is added now.
            if (fragment == null) {
                fragment = fragments.get(position);
                ft.add(R.id.container, fragment, fragmentTags.get(position));
            }
            // currentFragment is updated only after the commit is queued, so the next switch hides
            // this fragment.
            ft.hide(currentFragment).show(fragment).commit();
            currentFragment = fragment;
        }
    }
    
    @Override
    protected void initView() {
        final CommonTabLayout commonTabLayout = findViewById(R.id.tabLayout);
        // The listener is set before the tabs exist, so the initial tab can be selected through
        // the same path.
        commonTabLayout.setOnTabSelectListener(this);
        initFragments();
        initTabIcons();
        initTabTitles();
        // Each tab entry pairs a title with the icons at the same index, so both icon lists must
        // be at least as long as the titles.
        for (int i = 0; i < tabTitles.size(); i++) {
            tabEntities.add(new TabEntity(tabTitles.get(i), selectedTabIcon.get(i), unselectedTabIcon.get(i)));
        }
        commonTabLayout.setTabData(tabEntities);
        commonTabLayout.setCurrentTab(0);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // All four fragments are added at once and hidden, then the first is shown, so later
        // switches only hide and show.
        for (int i = 0; i < fragments.size(); i++) {
            ft.add(R.id.container, fragments.get(i), fragmentTags.get(i));
            ft.hide(fragments.get(i));
        }
        ft.show(fragments.get(0)).commit();
        currentFragment = fragments.get(0);
    }
    
    @Override
    public void onAdapterNotFound() {
        super.onAdapterNotFound();
        // The bind-failure toast carries the code 17; the stored binding is then cleared: no bound
        // device, empty name and MAC, battery 0.
        showToast(getString(R.string.string_bind_fail) + ", 17");
        HealthSyncManager.getInstance().resetWeekFlag();
        SpUtils.put(context, "bind_device", false);
        SpUtils.put(context, "deviceName", "");
        SpUtils.put(context, "mac", "");
        SpUtils.put(context, "battery", 0);
        
        // The connected device is read before disconnecting, so the "response_bind" event still
        // carries it (it may be null).
        BluetoothDevice device = WatchBleManager.getInstance().getConnectedDevice();
        EventBus.getDefault().post(new EventMessage("response_bind", device));
        // 断开连接并清空连接的设备
        WatchBleManager.getInstance().disconnectWatch();
    }
}
