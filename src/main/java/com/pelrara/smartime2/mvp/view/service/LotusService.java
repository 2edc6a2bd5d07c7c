/*
 * A long-running Android service that reconnects to the bound watch, listens to it, and turns what
 * it sends into stored records, phone actions and EventBus messages. Binary frames arrive in
 * onDataReceived and are routed by a type byte and a parameter byte. Comma-separated text commands
 * arrive as "receive_mtk_data" events and go through handleRawCommand. Streams from the object
 * returned by d.e.a.b_2.d() are subscribed in initSdkListeners and syncBandData. Parsed data goes
 * to the presenter held in e, while onMessageEvent drives the connect-then-sync sequence:
 * onDeviceReady posts "connected", which picks a sync flow by watch type and arms a 60-second
 * timeout that "receive_data_success" or "response_connect_fail" cancels. The main-thread handler
 * carries the reconnect loops, that timeout and the 20-second resync task, and three text buffers
 * join paged history replies.
 */
package com.pelrara.smartime2.mvp.view.service;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.garmetor.wristband2.bean.WristbandAlarm;
import com.garmetor.wristband2.bean.j.h;
import com.garmetor.wristband2.bean.j.m;
import com.pelrara.smartime2.LotusApplication;
import com.pelrara.smartime2.R;
import com.pelrara.smartime2.base.ActivityStack;
import com.pelrara.smartime2.base.BaseBluetoothDataService;
import com.pelrara.smartime2.bean.dao.DeviceAdapterData;
import com.pelrara.smartime2.bean.dao.SportDetailData;
import com.pelrara.smartime2.ble.WatchBleManager;
import com.pelrara.smartime2.ble.callback.BleDeviceCallback;
import com.pelrara.smartime2.ble.gatt.BleUuids;
import com.pelrara.smartime2.contract.WristbandCallback;
import com.pelrara.smartime2.contract.WristbandView;
import com.pelrara.smartime2.health.presenter.WristbandDataPresenter;
import com.pelrara.smartime2.http.bean.ServerUserInfo;
import com.pelrara.smartime2.device.AlarmPlayer;
import com.pelrara.smartime2.device.BleConnectManager;
import com.pelrara.smartime2.device.ContactSyncManager;
import com.pelrara.smartime2.device.EventMessage;
import com.pelrara.smartime2.device.ExcdController;
import com.pelrara.smartime2.device.HealthSyncManager;
import com.pelrara.smartime2.manager.MediaController;
import com.pelrara.smartime2.device.PedometerCommands;
import com.pelrara.smartime2.device.QrCodeSyncManager;
import com.pelrara.smartime2.device.SportDataParser;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.mvp.view.activity.CameraActivity;
import com.pelrara.smartime2.mvp.view.activity.OnePixelActivity;
import com.pelrara.smartime2.notification.CallAndSmsReceive;
import com.pelrara.smartime2.util.LogUtils;
import com.pelrara.smartime2.util.NetworkUtils;
import com.pelrara.smartime2.util.SpUtils;
import com.mediatek.wearable.u;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 1.应用开启之后自动连接上次绑定的手表
 * 2.监听蓝牙状态变化
 * 3.初始化运动监听器
 */
public class LotusService extends BaseBluetoothDataService<WristbandCallback> implements WristbandView, BleDeviceCallback, SportDataParser.SportDataListener {

    /**
     * Created and registered in registerStateReceiver; onDestroy unregisters it only when it is
     * non-null.
     */
    private StateChangeReceiver stateReceiver;
    private Context context;
    /**
     * Set true on STATE_TURNING_ON and false on STATE_TURNING_OFF. The reconnect loop after
     * STATE_ON or STATE_OFF starts only while it is true, so a plain STATE_OFF that follows
     * TURNING_OFF schedules nothing.
     */
    private boolean bluetoothOn = false;
    private static final String TAG = LotusService.class.getSimpleName();
    /**
     * Created with the thread that builds the service, so posted work runs there. It carries the
     * reconnect runnables, the 2-second reconnect after a disconnect, syncTimeoutTask,
     * syncCheckTask and the find-phone dialog; onDestroy clears all of them at once.
     */
    private Handler handler = new Handler();
    private CallAndSmsReceive callSmsReceiver;
    /**
     * sleepBuffer and stepBuffer collect the body of each paged GET "13" and GET "11" reply until
     * the page whose start and end indexes match, then they are split, handed on and emptied.
     */
    private StringBuffer sleepBuffer = new StringBuffer();
    private StringBuffer stepBuffer = new StringBuffer();

    /**
     * Collects comma-joined fields from GET "18" packets until a packet whose last field is "end"
     * closes the record.
     */
    private StringBuffer sportBuffer = new StringBuffer();
    /**
     * Queue of sport record ids from GET "17"; GET "18" drops the head after each packet and
     * requests the next id while any remain.
     */
    private ArrayList<String> sportHistoryItems = new ArrayList<>();

    /**
     * Remembers whether the last toggle played or paused, because event code 11 carries no
     * direction and has to alternate.
     */
    private boolean toggleState = false;
    /**
     * Only one find-phone dialog is kept; showFindPhoneDialog and SET "40" dismiss it and set it
     * to null before anything else is shown.
     */
    private AlertDialog alertDialog;
    // The presenter createPresenter makes, held under its own type for the frame handlers.
    private WristbandDataPresenter e;

    /**
     * Returning null means clients cannot bind; the service is only started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.v(TAG, "onBind");
        return null;
    }

    /**
     * 第一次创建时调用该方法
     */
    @Override
    public void onCreate() {
        // EventBus registration comes before initSdkListeners, because that call starts
        // connectBoundDevice, and the "connected" event posted later must find this subscriber.
        // The call and SMS receiver is registered last and replaced on each "open_notification".
        super.onCreate();
        context = this;
        LogUtils.v(TAG, "onCreate");
        EventBus.getDefault().register(this);
        // 注册一个接受蓝牙状态改变的广播
        registerStateReceiver();
        //开启前台服务
        startForegroundNotification();
        //初始化SDK监听事件
        initSdkListeners();
        //注册来电和短信监听
        registerCallSmsReceiver();
    }

    /**
     * 销毁时回调的方法
     */
    @Override
    public void onDestroy() {
        // Matches startForeground, which is called only on API 26 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
        super.onDestroy();
        LogUtils.v(TAG, "onDestroy");
        WatchBleManager.getInstance().removeStateListener(this);
        // Passes to b the same controller instances that initSdkListeners passes to a, so the two
        // lists must be kept in step when a controller is added.
        u multiManager = u.o();
        multiManager.b(com.mediatek.camera.service.b_2.f());
        multiManager.b(app.notification.NotificationConfig.getInstance(this));
        multiManager.b(app.sms.util.SmsController.getInstance(this));
        multiManager.b(datasync.DataSyncController.getInstance(this));
        multiManager.b(app.music.RemoteMusicController.getInstance(this));
        multiManager.b(ExcdController.getInstance());
        multiManager.b(sos.SosController.getInstance());
        EventBus.getDefault().unregister(this);

        BleConnectManager.getInstance().release();

        // Drops every pending runnable, including the reconnect loops, syncTimeoutTask and
        // syncCheckTask, so none of them run after the service is gone.
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
        }

        if (callSmsReceiver != null) {
            unregisterReceiver(callSmsReceiver);
        }

        if (stateReceiver != null) {
            unregisterReceiver(stateReceiver);
        }
    }

    /**
     * @param intent      意图
     * @param flags       数据
     * @param startId     开启ID
     * @return            返回
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.v(TAG, "onStartCommand");

        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again and with it the automatic reconnect.
        return START_STICKY;
    }

    @Override
    public void dismissDialog() {
        // Reads the firmware code that GET "0" in handleRawCommand writes to the "FIRMWARE_INFO"
        // file and saves it against the current watch type. An empty value is saved as -1; a
        // non-numeric one throws from parseInt.
        super.dismissDialog();
        Object firmwareObject = SpUtils.getFromFile(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "");
        if (!TextUtils.isEmpty((String) firmwareObject)) {
            e.saveDeviceVersion(WatchBleManager.getInstance().getWatchType(), Integer.parseInt((String) firmwareObject));
        } else {
            e.saveDeviceVersion(WatchBleManager.getInstance().getWatchType(), -1);
        }
    }

    @Override
    protected WristbandCallback createPresenter() {
        // Assigns e as a side effect, so every e call in this class sees null until the base class
        // has called this.
        return e = new WristbandDataPresenter(this);
    }

    /**
     * 手表正在连接
     *
     * @param device 连接的外围设备
     */
    @Override
    public void onDeviceConnecting(BluetoothDevice device) {
        // A null device only skips the log; the scan stop and state change still run.
        if (device != null) {
            LogUtils.i(LotusService.class.getSimpleName(), "onConnecting = " + device.getName() + " : " + device.getAddress());
        }

        // Scanning is stopped once a connection attempt starts, and the connection manager is
        // marked connecting before listeners hear "connecting".
        BleConnectManager.getInstance().stopScan();
        BleConnectManager.getInstance().markConnecting();

        EventBus.getDefault().post(new EventMessage("connecting"));
    }

    @Override
    public void onSportDataReady(List<SportDetailData> list) {
        // An empty list is ignored. A null list is not checked and would throw on size().
        if (list.size() > 0) {
            if (e != null) {
                e.saveSportDetailData(list);
            }
        }
    }

    /**
     * 手表已经断开
     *
     * @param device 连接的外围设备
     */
    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
        if (device != null) {
            LogUtils.i(LotusService.class.getSimpleName(), "onDisConnect = " + device.getName() + " : " + device.getAddress());
        }

        // The scan stop and the disconnected mark come first so that the reconnect posted 2000 ms
        // later starts from a clean state.
        BleConnectManager.getInstance().stopScan();
        BleConnectManager.getInstance().markDisconnected();

        handler.postDelayed(() -> BleConnectManager.getInstance().connectBoundDevice(), 2000);
        // Its handler in onMessageEvent clears the sync flags, cancels syncCheckTask, stops any
        // phone-side sport and then runs the same uploads as a finished sync.
        EventBus.getDefault().post(new EventMessage("response_connect_fail"));

        if (e != null) {
            e.handleDisconnected();
        }
    }

    /**
     * 当手表接收到数据之后的回调
     *
     * @param data 需要进行【指令解析】的原始数据
     */
    @Override
    public void onDataReceived(byte[] data) {
        // Frames shorter than 11 bytes are dropped, which leaves at least 3 bytes after the 8-byte
        // prefix is stripped, so bytes[0] and bytes[2] can always be read.
        if (data == null || data.length < 11) {
            return;
        }
        // Drops the first 8 bytes, so the payload starts at bytes[0]; a 20-byte frame gives a
        // 12-byte array.
        byte[] bytes = new byte[data.length - 8];
        System.arraycopy(data, 8, bytes, 0, bytes.length);

        //类型
        byte type = bytes[0];
        //参数
        byte param = bytes[2];

        // Length is a big-endian 16-bit value in bytes[3..4]. Masking with 0xFF00 undoes sign
        // extension: bytes[3]=(byte)0x80 and bytes[4]=0x2C give 0x8000 | 0x2C = 32812, and 0x01,
        // 0x2C give 300. With fewer than 5 bytes it stays 0.
        int length = 0;
        if (bytes.length >= 5) {
            //长度 高字节 低字节
            length = (bytes[3] << 8) & 0xFF00 | (bytes[4] & 0xFF);
        }

        // Each type byte picks a group, and the param byte picks the action inside it. Types with
        // empty branches are accepted and dropped.
        if (type == 0x01) {
            if (param == 0x13) {
                if (e != null) {
                    e.handleType01Response(bytes);
                }
            }
        } else if (type == 0x02) {
            if (param == 0x2F) {
                if (e != null) {
                    e.handleType02Response(bytes);
                }
            }
        } else if (type == 0x03) {

        } else if (type == 0x04) {
            switch (param) {
                case 0x41:
                    // Battery level and state are read from bytes[5] and bytes[6], so a payload
                    // shorter than 7 bytes is ignored.
                    if (bytes.length < 7) {
                        break;
                    }
                    int battery = bytes[5] & 0xFF;
                    LogUtils.i(TAG, "设备电量： " + battery);

                    int batteryState = bytes[6] & 0xFF;
                    LogUtils.i(TAG, "设备电量状态: " + batteryState);
                    // Kept under "battery" (cleared on unbind) and handed to the screens.
                    SpUtils.put(context, "battery", battery);
                    EventBus.getDefault().post(new EventMessage("receive_battery", battery));
                    break;

                case 0x46:
                    //执行打开相机操作
                    openCamera();
                    break;

                case 0x47:
                    EventBus.getDefault().post(new EventMessage("take_photo"));
                    break;

                case 0x48:
                    EventBus.getDefault().post(new EventMessage("exit_camera"));
                    break;

                default:
                    break;
            }
        } else if (type == 0x05) {
            //查找手机
            if (param == 0x51) {
                showFindPhoneDialog();
            } else if (param == 0x50) {
                EventBus.getDefault().post(new EventMessage("receive_find_device_response"));
            }
        } else if (type == 0x06 || type == 0x07) {

        } else if (type == 0x0A) {
            // These three events are posted before the length check below, so HealthSyncManager
            // learns that step, sleep or heart data arrived even when the frame carries no body.
            if (param == (byte) 0xA3) {
                EventBus.getDefault().post(new EventMessage("receive_step_data"));
            } else if (param == (byte) 0xA2) {
                EventBus.getDefault().post(new EventMessage("receive_sleep_data"));
            } else if (param == (byte) 0xA4) {
                EventBus.getDefault().post(new EventMessage("receive_heart_data"));
            }

            // Frames with zero length are not parsed, except param 0xA5, whose zero-length form is
            // handled in its own case below.
            if (length == 0 && param != (byte) 0xA5) {
                return;
            }

            switch (param) {
                case (byte) 0xAB:
                    if (e != null) {
                        e.handleCodeAbData(bytes);
                    }
                    break;
                case (byte) 0xAC:
                    if (e != null) {
                        e.handleCodeAcData(bytes);
                    }
                    break;
                case (byte) 0xB1:
                    if (e != null) {
                        e.handleCodeB1Data(bytes);
                    }
                    break;
                case (byte) 0xB2:
                    if (e != null) {
                        e.handleCodeB2Data(bytes);
                    }
                    break;
                case (byte) 0xBA:
                    if (e != null) {
                        e.handleCodeBaData(bytes);
                    }
                    break;
                case (byte) 0xA2:
                    if (e != null) {
                        e.handleSleepData(bytes);
                    }
                    break;
                case (byte) 0xA3:
                    if (e != null) {
                        e.handleStepData(bytes);
                    }
                    break;
                case (byte) 0xA4:
                    if (e != null) {
                        e.handleHeartData(bytes);
                    }
                    break;

                // Param 0xA5 has two forms. A frame with a body is checked for a sport-history
                // subtype, and a frame without one is parsed with true.
                case (byte) 0xA5:
                    if (length > 0) {
                        if (bytes.length < 6) {
                            break;
                        }
                        // Subtypes 0xAA, 0xB0, 0xB2 and 0xB3 go only to SportDataParser with
                        // false, and the return skips the presenter; other subtypes go only to the
                        // presenter.
                        int data_type = bytes[5] & 0xFF;
                        if (data_type == 0xAA || data_type == 0xB0 || data_type == 0xB2 || data_type == 0xB3) {
                            //体育运动历史记录数据解析
                            SportDataParser.getInstance().parse(false, bytes);
                            return;
                        }
                        if (e != null) {
                            e.handleSportData(bytes);
                        }
                    } else {
                        // For zero-length frames both consumers run: SportDataParser with true,
                        // then the presenter.
                        SportDataParser.getInstance().parse(true, bytes);
                        if (e != null) {
                            e.handleSportData(bytes);
                        }
                    }
                    break;

                default:
                    break;
            }
        } else if (type == 0x0C) {

        } else if (type == 0x11) {
            switch (param) {
                case 0x06:
                    EventBus.getDefault().post(new EventMessage("receive_ecg_start"));
                    break;
                case 0x07:
                    // The ECG value is bytes[11], so payloads shorter than 12 bytes are skipped; a
                    // zero value is not posted.
                    if (bytes.length < 12) {
                        break;
                    }
                    int value = bytes[11] & 0xFF;
                    if (value > 0) {
                        EventBus.getDefault().post(new EventMessage("receive_ecg_data", value));
                    }
                    break;
                case 0x08:
                    EventBus.getDefault().post(new EventMessage("receive_ecg_end"));
                    break;
            }
        } else if (type == 0x0D) {
            switch (param) {
                // The watch's hang-up and answer commands act on the phone's current call through
                // the telephony APIs.
                case 0x02:
                    //挂断电话
                    endCall();
                    break;
                case 0x03:
                    //接听电话
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // On API 28 and above the call is answered only when ANSWER_PHONE_CALLS is
                        // granted; otherwise nothing happens and no request is made.
                        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                        if (telecomManager != null) {
                            try {
                                if (LotusService.this.checkSelfPermission(Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED) {
                                    LogUtils.d(TAG, "acceptCall");
                                    telecomManager.acceptRingingCall();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Below API 28 the hidden getITelephony method is called by reflection,
                        // and any failure is only printed.
                        try {
                            TelephonyManager tmanager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                            Method getITelephony = TelephonyManager.class.getDeclaredMethod("getITelephony");
                            getITelephony.setAccessible(true);
                            Object iTelephony = getITelephony.invoke(tmanager);
                            Method m3 = iTelephony.getClass().getMethod("answerRingingCall");
                            m3.setAccessible(true);
                            m3.invoke(iTelephony);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 0x04:
                    MediaController.getInstance().play();
                    break;
                case 0x05:
                    MediaController.getInstance().pause();
                    break;
                case 0x06:
                    MediaController.getInstance().volumeDown();
                    break;
                case 0x07:
                    MediaController.getInstance().volumeUp();
                    break;

                default:
                    break;

            }

        } else if (type == 0x12) {
            // Both params are handed to the presenter with the whole payload; other params of this
            // type are ignored.
            if (param == 0x03) {
                if (e != null) {
                    e.handleType12Param3Data(bytes);
                }
            } else if (param == 0x05) {
                if (e != null) {
                    e.handleType12Param5Data(bytes);
                }
            }
        } else if (type == 0x16) {
            if (param == 0x06) {
                EventBus.getDefault().post(new EventMessage("receive_dial_upgrade_start_response"));
            }
        } else if (type == 0x14) {
            if (param == 0x04) {
                //表盘发送升级数据返回
                EventBus.getDefault().post(new EventMessage("receive_dial_send_data_response"));
            }
        } else if (type == 0x70) {
            // The watch asks the phone to start a sync; the managers do the work, and this method
            // does not wait for them.
            switch (param) {
                case 0x71:
                    //请求同步联系人
                    ContactSyncManager.getInstance().startSync();
                    break;

                case 0x74:
                    //二维码
                    QrCodeSyncManager.getInstance().startSync();
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * 注册接收蓝牙状态、时间和屏幕状态改变的广播接收器
     */
    private void registerStateReceiver() {
        // Bluetooth state drives reconnects, time changes trigger a time push, and screen on/off
        // open and close the one-pixel activity; all are handled in StateChangeReceiver.
        stateReceiver = new StateChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);

        registerReceiver(stateReceiver, filter);
    }

    /**
     * 打开前台服务
     */
    private void startForegroundNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Below API 26 no channel or notification is created and the service does not enter the
        // foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null){
            //创建NotificationChannel
            String CHANNEL_ONE_ID = "LotusService_Channel";
            String CHANNEL_ONE_NAME = this.getString(R.string.app_name);
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
            //创建Notification
            Notification.Builder builder = new Notification.Builder(getApplicationContext(), CHANNEL_ONE_ID);
            Notification notification = builder.build();
            // The notification is built with no content; only the channel id ties it to the
            // low-importance channel.
            startForeground(2324, notification);
        }
    }


    private void initSdkListeners() {
        // The state listener is added before connectBoundDevice below, so connecting, ready and
        // disconnected callbacks from that first attempt reach this service.
        WatchBleManager.getInstance().addStateListener(this);

        // Each controller is passed to a here and to b in onDestroy.
        u multiManager = u.o();

        multiManager.a(com.mediatek.camera.service.b_2.f());

        multiManager.a(app.notification.NotificationConfig.getInstance(this));

        try {
            // All four permissions (read, send and receive SMS, and read contacts) must be granted
            // for the SMS controller to go to a; if any one is missing it goes to b instead. A
            // thrown exception only logs.
            int smsPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS);
            boolean hasReadSmsPermission = (smsPermission == PackageManager.PERMISSION_GRANTED);
            smsPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS);
            boolean hasSendSmsPermission = (smsPermission == PackageManager.PERMISSION_GRANTED);
            smsPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.RECEIVE_SMS);
            boolean hasReceiveSmsPermission = (smsPermission == PackageManager.PERMISSION_GRANTED);

            smsPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS);
            boolean hasContactPermission = (smsPermission == PackageManager.PERMISSION_GRANTED);

            if (!hasReadSmsPermission || !hasSendSmsPermission || !hasReceiveSmsPermission || !hasContactPermission) {
                multiManager.b(app.sms.util.SmsController.getInstance(this));
            } else {
                multiManager.a(app.sms.util.SmsController.getInstance(this));
            }
        } catch (Exception e) {
            LogUtils.d(TAG, "mapController init error");
        }

        multiManager.a(datasync.DataSyncController.getInstance(this));

        multiManager.a(app.music.RemoteMusicController.getInstance(this));

        multiManager.a(ExcdController.getInstance());

        multiManager.a(sos.SosController.getInstance());

        // The first reconnect to the bound watch happens here, once the listeners above are in
        // place.
        BleConnectManager.getInstance().connectBoundDevice();

        // Makes this service receive onSportDataReady from the sport parser.
        SportDataParser.getInstance().setOnSportGpsListener(this);

        //订阅数据同步进度
        d.e.a.b_2.d().k().subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(Integer integer) {
                // Non-negative values are progress: 0 is the start, 127 is success, and any other
                // value is a percentage. Null or negative values are reported as a timeout.
                if (integer != null && integer >= 0) {
                    if (integer == 0) {
                        // syncInProgress is true only during a resync started by syncCheckTask, so
                        // those quiet rounds post no start, progress or success events to the
                        // screens.
                        if (!syncInProgress){
                            EventBus.getDefault().post(new EventMessage("receive_step_data_start"));
                        }
                        LogUtils.i(TAG, "和唐SDK数据开始同步");
                    } else if (integer == 127) {
                        if (!syncInProgress){
                            EventBus.getDefault().post(new EventMessage("receive_data_success"));
                        }
                        LogUtils.i(TAG, "和唐SDK数据同步成功");
                        // Clearing the flag and posting syncCheckTask after 20 s starts another
                        // quiet round. Each success queues the next, so resyncs repeat while the
                        // watch stays connected, until "response_connect_fail" removes the task.
                        syncInProgress = false;
                        handler.postDelayed(syncCheckTask, 20000);
                    } else {
                        // Intermediate values such as 45 are forwarded as
                        // "receive_progress_data_success" with the number as payload, but only
                        // outside quiet rounds.
                        if (!syncInProgress) {
                            EventBus.getDefault().post(new EventMessage("receive_progress_data_success", integer));
                        }
                        LogUtils.i(TAG, "和唐SDK数据同步中" + integer + "%");
                    }
                } else {
                    // A null or negative value reports a timeout, and unlike the error path it
                    // schedules no retry.
                    EventBus.getDefault().post(new EventMessage("receive_data_time_out"));
                }

            }

            @Override
            public void onError(Throwable e) {
                // An error also reschedules syncCheckTask, so a failed sync is retried after 20 s.
                LogUtils.i(TAG, "和唐SDK数据同步错误" + e.getMessage());
                EventBus.getDefault().post(new EventMessage("receive_data_time_out"));
                syncInProgress = false;
                handler.postDelayed(syncCheckTask, 20000);
            }

            @Override
            public void onComplete() {

            }
        });

        //订阅和唐事件
        d.e.a.b_2.d().c().observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(Integer integer) {
                // Integer codes from the watch map to phone actions: 1 to 5 for find-phone,
                // hang-up and camera, and 11 to 15 for media. Unknown codes are ignored.
                switch (integer) {
                    case 1:
                        //查找手机
                        showFindPhoneDialog();
                        break;

                    case 2:
                        //挂断电话
                        endCall();
                        break;

                    case 3:
                        //触发拍照
                        EventBus.getDefault().post(new EventMessage("take_photo"));
                        break;

                    case 4:
                        openCamera();
                        break;

                    case 5:
                        //退出拍照
                        EventBus.getDefault().post(new EventMessage("exit_camera"));
                        break;

                    // Code 11 alternates: the first press plays, the next pauses, following
                    // toggleState rather than the player's real state.
                    case 11:
                        //播放和暂停
                        if (toggleState) {
                            MediaController.getInstance().pause();
                            toggleState = false;
                        } else {
                            MediaController.getInstance().play();
                            toggleState = true;
                        }
                        break;

                    case 12:
                        MediaController.getInstance().volumeUp();
                        break;

                    case 13:
                        MediaController.getInstance().volumeDown();
                        break;

                    case 14:
                        MediaController.getInstance().next();
                        break;

                    case 15:
                        MediaController.getInstance().previous();
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Uses the same split as answering a call: TelecomManager.endCall on API 28 and above, and
     * only with ANSWER_PHONE_CALLS granted; older versions use reflection. Failures are printed
     * and otherwise ignored.
     */
    private void endCall(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            if (telecomManager != null) {
                try {
                    if (LotusService.this.checkSelfPermission(Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED) {
                        LogUtils.d(TAG, "endCall");
                        telecomManager.endCall();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                TelephonyManager tmanager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                Method getITelephony = TelephonyManager.class.getDeclaredMethod("getITelephony");
                getITelephony.setAccessible(true);
                Object iTelephony = getITelephony.invoke(tmanager);
                Method m3 = iTelephony.getClass().getMethod("endCall");
                m3.setAccessible(true);
                m3.invoke(iTelephony);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 接收蓝牙状态、时间设置和屏幕开关的广播
     */
    private class StateChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // A missing EXTRA_STATE counts as STATE_OFF.
            String action = intent.getAction();

            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                switch (state) {
                    // STATE_OFF stops scanning and marks the link down, then breaks to the
                    // reconnect check below, which does nothing because TURNING_OFF has already
                    // cleared bluetoothOn.
                    case BluetoothAdapter.STATE_OFF:
                        //蓝牙已关闭
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                BleConnectManager.getInstance().stopScan();
                                BleConnectManager.getInstance().markDisconnected();
                            }
                        });
                        break;
                    // Returns at once; reconnecting waits for STATE_ON.
                    case BluetoothAdapter.STATE_TURNING_ON:
                        bluetoothOn = true;
                        //蓝牙正在打开
                        return;
                    // Breaks to the reconnect check below, which only runs if TURNING_ON was seen
                    // first and a device is bound.
                    case BluetoothAdapter.STATE_ON:
                        //蓝牙已经打开
                        break;
                    // Releases the watch threads and drops the link on the handler thread before
                    // the radio finishes turning off.
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        bluetoothOn = false;
                        //蓝牙正在关闭
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                WatchBleManager.getInstance().releaseThreads();
                                WatchBleManager.getInstance().disconnectWatch();
                            }
                        });
                        return;
                    default:
                        return;
                }
                //已绑定设备时，每秒尝试重连直到连接成功
                boolean bindDevice = (boolean) SpUtils.get(LotusService.this.context, "bind_device", false);
                if (bluetoothOn && bindDevice) {

                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // The runnable re-posts itself before it checks, so the loop runs
                            // every 1000 ms. When the connection state reads 2, removeCallbacks
                            // cancels that re-post and the loop ends.
                            handler.postDelayed(this, 1000);

                            int connectionState = WatchBleManager.getInstance().getConnectionState();

                            if (connectionState != 2) {
                                BleConnectManager.getInstance().connectBoundDevice();
                            } else {
                                handler.removeCallbacks(this);
                            }
                        }
                    };
                    // The first check runs 50 ms after the broadcast. Each STATE_ON that passes
                    // the check starts its own loop.
                    handler.postDelayed(runnable, 50);
                }
            } else if (Intent.ACTION_TIME_CHANGED.equals(action)) {
                //判断是否已经连接
                if (WatchBleManager.getInstance().getConnectionState() == BluetoothGatt.STATE_CONNECTED) {
                    // This only runs while connected. Watch type 4 gets its time format through
                    // syncTimeFormat, and every other type gets time and language from the watch
                    // config.
                    if (WatchBleManager.getInstance().getWatchType() != 4) {
                        WatchBleManager.getInstance().getWatchConfig().sendTime(LotusService.this.context);

                        WatchBleManager.getInstance().getWatchConfig().sendLanguage(LotusService.this.context);
                    } else {
                        syncTimeFormat();
                    }
                }
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                // When an app activity is alive, the event lets it open the one-pixel screen;
                // otherwise the service starts OnePixelActivity itself.
                boolean flag = ActivityStack.getInstance().hasActivities();
                if (flag) {
                    EventBus.getDefault().post(new EventMessage("open_onePixel"));
                } else {
                    OnePixelActivity.start(LotusService.this.context);
                }
            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                EventBus.getDefault().post(new EventMessage("close_onePixel"));
            }
        }
    }


    /**
     * Runs on the main thread, so the handler posts and dialogs started from here need no thread
     * switch. Null messages and empty names are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message) {
        if (message == null) {
            return;
        }
        if (TextUtils.isEmpty(message.getName())) {
            return;
        }
        String name = message.getName();

        switch (name) {

            // Entered when "connected" sees watch type 4. It clears the quiet-round flag so the
            // progress events of this sync reach the screens.
            case "auto_syn_he_tang_data": {
                syncInProgress = false;
                d.e.a.c_2 bleConnection = d.e.a.b_2.d();
                com.garmetor.wristband2.bean.e_2 deviceInfo2 = bleConnection.h();
                e.saveDeviceInfo(deviceInfo2);

                // The data sync and time-format push start only when f() on that object returns
                // false; the alarm list below is fetched either way.
                if (!bleConnection.f()) {
                    //请求同步数据
                    syncBandData();
                    syncTimeFormat();
                }

                //获取闹钟列表
                bleConnection.d().observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<List<WristbandAlarm>>() {

                            @Override
                            public void onSubscribe(Disposable disposable) {

                            }

                            @Override
                            public void onSuccess(List<WristbandAlarm> wristbandAlarms) {
                                e.saveAlarms(wristbandAlarms);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
                break;
            }

            // Posted by onDeviceReady. It saves the bond, MAC and name, starts the sync timeout
            // through "receive_step_data_start", and then posts the sync flow that matches the
            // watch type.
            case "connected": {
                SpUtils.put(this, "bind_device", true);

                BluetoothDevice bluetoothDevice = WatchBleManager.getInstance().getConnectedDevice();
                if (bluetoothDevice != null) {
                    SpUtils.put(this, "mac", bluetoothDevice.getAddress());
                    if (bluetoothDevice.getName() != null) {
                        SpUtils.put(this, "deviceName", bluetoothDevice.getName());
                    }
                }

                EventBus.getDefault().post(new EventMessage("receive_step_data_start"));

                // Types 1, 3 and 7 use the BLE command flow, 2 uses the text-command flow and 4
                // uses the stream flow; any other type only gets the timeout and the success
                // event.
                if (WatchBleManager.getInstance().getWatchType() == 1 || WatchBleManager.getInstance().getWatchType() == 3 || WatchBleManager.getInstance().getWatchType() == 7) {
                    //区分ble 和 mtk 的同步方式
                    EventBus.getDefault().post(new EventMessage("auto_syn_ble_data"));
                } else if (WatchBleManager.getInstance().getWatchType() == 2) {
                    EventBus.getDefault().post(new EventMessage("auto_syn_mtk_data"));
                } else if (WatchBleManager.getInstance().getWatchType() == 4) {
                    EventBus.getDefault().post(new EventMessage("auto_syn_he_tang_data"));
                }

                EventBus.getDefault().post(new EventMessage("response_connect_success"));
                break;
            }

            // The counters are reset first, then time, user, language and unit settings are pushed
            // and battery, version and alarms are requested. The wait calls come last so
            // HealthSyncManager expects step, sleep and heart data.
            case "auto_syn_ble_data":
                HealthSyncManager.getInstance().resetCounters();
                WatchBleManager.getInstance().getWatchConfig().sendTime(this);
                WatchBleManager.getInstance().getWatchConfig().sendUserInfo(this);
                WatchBleManager.getInstance().getWatchConfig().sendLanguage(this);
                WatchBleManager.getInstance().getWatchConfig().syncUnitSettings(this);
                WatchBleManager.getInstance().getWatchConfig().requestBattery();
                WatchBleManager.getInstance().getWatchConfig().requestVersion();
                WatchBleManager.getInstance().getWatchConfig().requestAlarms();
                WatchBleManager.getInstance().getWatchConfig().sendLanguage(this);
                WatchBleManager.getInstance().getWatchConfig().sendStepGoal(this);
                WatchBleManager.getInstance().getWatchConfig().requestAlarms();
                WatchBleManager.getInstance().getWatchConfig().requestAlarms();
                HealthSyncManager.getInstance().waitForStepData();
                HealthSyncManager.getInstance().waitForSleepData();
                HealthSyncManager.getInstance().waitForHeartData();
                break;

            // Same order as the BLE flow: reset the counters, send the four queries, then
            // startMtkSync.
            case "auto_syn_mtk_data":
                HealthSyncManager.getInstance().resetCounters();
                //查询总和数据
                PedometerCommands.getInstance().queryTotalData();
                //查询步数详细数据
                PedometerCommands.getInstance().queryStepDetail();
                //查询睡眠信息
                PedometerCommands.getInstance().querySleepInfo();
                //查询运动历史
                PedometerCommands.getInstance().querySportHistory();
                //开始同步
                HealthSyncManager.getInstance().startMtkSync();
                break;

            // Clears the bond, MAC and user JSON, then drops the link, so the reconnects triggered
            // by the following disconnect have no MAC to use.
            case "login_token_fail":
                SpUtils.put(context, "bind_device", false);
                SpUtils.put(context, "mac", "");
                SpUtils.put(context, "user_info", "");
                //清除用户
                UserSession.getInstance().clearUserInfo();
                WatchBleManager.getInstance().disconnectWatch();
                break;

            // A login or firmware upgrade reapplies the server's bound device: when it has a MAC,
            // the bond, MAC and watch type are stored before any reconnect.
            case "login_success":
            case "receive_firmware_upgrade_success": {
                ServerUserInfo userInfo = UserSession.getInstance().getUserInfo();
                if (userInfo != null) {
                    ServerUserInfo.ServerUserDevice device = userInfo.getDevice();
                    if (device != null && !TextUtils.isEmpty(device.getMac())) {
                        SpUtils.put(context, "bind_device", true);
                        SpUtils.put(context, "mac", device.getMac());
                        WatchBleManager.getInstance().setWatchType(device.getDevicePlan());
                        // On API 31 and above the device name is read only with BLUETOOTH_CONNECT
                        // granted; without it a reconnect is started here, and the fall-through
                        // below starts another.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            if (ContextCompat.checkSelfPermission(LotusApplication.getInstance(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                                BluetoothDevice bluetoothDevice1 = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.getMac());
                                if (bluetoothDevice1 != null && bluetoothDevice1.getName() != null && !TextUtils.isEmpty(bluetoothDevice1.getName())) {
                                    SpUtils.put(context, "deviceName", bluetoothDevice1.getName());
                                }
                            } else {
                                BleConnectManager.getInstance().connectBoundDevice();
                            }
                        } else {
                            BluetoothDevice bluetoothDevice1 = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(device.getMac());
                            if (bluetoothDevice1 != null && bluetoothDevice1.getName() != null && !TextUtils.isEmpty(bluetoothDevice1.getName())) {
                                SpUtils.put(context, "deviceName", bluetoothDevice1.getName());
                            }
                        }
                        //本地记录版本信息
                        e.saveDeviceVersion(device.getDevicePlan(), device.getNumber());
                    } else {
                        // A server account with no device or an empty MAC unbinds the phone
                        // locally.
                        SpUtils.put(context, "bind_device", false);
                        SpUtils.put(context, "mac", "");
                    }
                }

                // The loop of case "login_fail" runs next, because this case has no break and
                // falls through into connectBoundDevice.
                if (e != null) {
                    e.loadUserInfo();
                    e.syncQRCodes();
                    e.showSuccess();
                    e.onRefreshEnd();
                    e.showRetry();
                    e.hideOffline();
                    e.hideRetry();
                }
                //登录成功后继续执行重连
            }

            case "login_fail":
                BleConnectManager.getInstance().connectBoundDevice();
                break;

            // Only watch type 4 gets the app info after binding; other types ignore this event.
            case "response_bind":
                if (WatchBleManager.getInstance().getWatchType() == 4 && e != null) {
                    e.sendAppInfo();
                }
                break;

            // A disconnect ends any quiet resync and stops phone-side sport, then falls through,
            // so the data gathered so far is uploaded as in a finished sync.
            case "response_connect_fail":
                syncInProgress = false;
                handler.removeCallbacks(syncCheckTask);
                //如果在运动中，就把手机的运动也结束
                SportDataParser.getInstance().stopSport();
                //继续执行同步结束的处理
            case "receive_data_success":
                // Ends the sync state and cancels the 60-second syncTimeoutTask armed by
                // "receive_step_data_start", so a finished sync never also reports a timeout.
                HealthSyncManager.getInstance().setSyncing(false);
                handler.removeCallbacks(syncTimeoutTask);
                if (e != null) {
                    e.uploadStepData();
                    e.uploadSleepData();
                    e.uploadHeartRateData();
                    e.uploadBloodPressureData();
                    e.fetchTotalSteps();
                    e.fetchSleepSummary();
                    e.fetchHeartSummary();
                    e.fetchSportSummary();
                }
                break;

            case "open_notification":
                registerCallSmsReceiver();
                break;

            // Arms the 60-second timeout; "receive_data_success" or a disconnect cancels it, and
            // otherwise syncTimeoutTask resets the counters and posts "receive_data_time_out".
            case "receive_step_data_start":
                HealthSyncManager.getInstance().setSyncing(true);
                handler.postDelayed(syncTimeoutTask, 60 * 1000);
                break;


            // These three only notify HealthSyncManager; onDataReceived posts them when type 0x0A
            // frames carry step, sleep or heart data.
            case "receive_sleep_data":
                HealthSyncManager.getInstance().onSleepDataReceived();
                break;

            case "receive_step_data":
                HealthSyncManager.getInstance().onStepDataReceived();
                break;

            case "receive_heart_data":
                HealthSyncManager.getInstance().onHeartDataReceived();
                break;

            case "receive_mtk_data": {
                Object data = message.getPayload();
                // The payload must be a String[]; any other type throws ClassCastException here,
                // before handleRawCommand runs.
                String[] content = (String[]) data;
                handleRawCommand(content);
                break;
            }
            default:
                break;
        }
    }

    private void openCamera() {
        // A set suppression flag swallows one camera request and is cleared, so the next request
        // opens the camera.
        if (UserSession.getInstance().isCameraSuppressed()) {
            UserSession.getInstance().setCameraSuppressed(false);
            return;
        }
        int cameraMode = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
        int writeMode = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Camera and storage permissions must both be granted; otherwise the screens are told
        // through "open_camera_no_permission" and nothing opens.
        if (cameraMode != PackageManager.PERMISSION_GRANTED || writeMode != PackageManager.PERMISSION_GRANTED) {
            EventBus.getDefault().post(new EventMessage("open_camera_no_permission"));
        } else {
            // A live activity opens the camera through the bus; with none, the service starts
            // CameraActivity itself.
            boolean flag = ActivityStack.getInstance().hasActivities();
            if (flag) {
                EventBus.getDefault().post(new EventMessage("open_camera"));
            } else {
                CameraActivity.start(context);
            }
        }
    }

    private void showFindPhoneDialog() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // An earlier dialog is closed first, so at most one is on screen.
                if (null != alertDialog) {
                    alertDialog.dismiss();
                    alertDialog = null;
                }
                // The request toggles: if the alarm is already playing it is stopped and no dialog
                // is shown.
                if (!AlarmPlayer.getInstance().isPlaying()) {
                    // The dialog needs overlay permission from API 23; without it no dialog
                    // appears, but the alarm below still starts.
                    if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(LotusService.this)) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                        dialog.setMessage(R.string.cancel_the_bell_ring);
                        dialog.setPositiveButton(R.string.cancel, (dialog1, which) -> {
                            // Watch types 1, 3 and 7, when connected, are also told to stop their
                            // find-phone state; the alarm is stopped for every type.
                            if (WatchBleManager.getInstance().getConnectionState() == 2 &&
                                    (WatchBleManager.getInstance().getWatchType() == 1 ||
                                            WatchBleManager.getInstance().getWatchType() == 3 ||
                                            WatchBleManager.getInstance().getWatchType() == 7)) {
                                WatchBleManager.getInstance().getWatchConfig().stopFindPhone();
                            }
                            AlarmPlayer.getInstance().stopAlarm();
                        });
                        // Not cancelable by back or by touch outside, so the Cancel button is the
                        // only way to stop the alarm from this dialog.
                        dialog.setCancelable(false);
                        alertDialog = dialog.create();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Objects.requireNonNull(alertDialog.getWindow()).setType(2038);
                        } else {
                            Objects.requireNonNull(alertDialog.getWindow()).setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                        }
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                    }
                    AlarmPlayer.getInstance().startAlarm();
                } else {
                    AlarmPlayer.getInstance().stopAlarm();
                }
            }
        });
    }

    private void registerCallSmsReceiver() {
        // Each "open_notification" event replaces the receiver with a new instance. The previous
        // one is unregistered first, and the latest is unregistered in onDestroy.
        if (callSmsReceiver != null) {
            unregisterReceiver(callSmsReceiver);
        }
        callSmsReceiver = new CallAndSmsReceive();
        IntentFilter filter = new IntentFilter();
        // Incoming SMS and phone-state broadcasts are both delivered to CallAndSmsReceive.
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        filter.addAction("android.intent.action.PHONE_STATE");
        registerReceiver(callSmsReceiver, filter);

    }

    /**
     * True only during a resync started by syncCheckTask. The progress observer reads it to mute
     * screen events, and "auto_syn_he_tang_data" and "response_connect_fail" clear it.
     */
    private boolean syncInProgress = false;

    private void syncBandData() {

        // The stream is observed on the io scheduler with errors delayed until queued items are
        // delivered. Each bundle's b() value picks a parser, and the result is saved through the
        // presenter.
        d.e.a.b_2.d().j().observeOn(Schedulers.io(), true)
                .flatMapCompletable(responseBundle -> {
                    switch (responseBundle.b()) {

                        // A b() of -1 carries today's totals, which are always saved; list types 1
                        // to 5 and 16 save only non-empty lists.
                        case -1: {
                            m totalData = d.e.a.g.b_2.h(responseBundle.c());
                            LogUtils.d(TAG, "todayTotalData = " + totalData.e() + " ; step = " + totalData.d() + " ; heart = " + totalData.c());
                            e.saveTodayTotalData(totalData);
                            break;
                        }

                        case 1: {
                            List<com.garmetor.wristband2.bean.j.l> stepDataList = d.e.a.g.b_2.c(responseBundle.c(), responseBundle.a());
                            if (stepDataList != null && stepDataList.size() > 0) {
                                e.saveStepData(stepDataList);
                                for (com.garmetor.wristband2.bean.j.l stepData : stepDataList) {
                                    LogUtils.d(TAG, "stepData time = " + stepData.a() + " ; step = " + stepData.d() + " ; calorie = " + stepData.b() + " ; distance = " + stepData.c());
                                }
                            }
                            break;
                        }

                        case 2: {
                            List<h> sleepDataList = d.e.a.g.b_2.a(responseBundle.c(), responseBundle.a());
                            if (sleepDataList != null && sleepDataList.size() > 0) {
                                e.saveSleepData(sleepDataList);
                            }
                            break;
                        }

                        case 3: {
                            List<com.garmetor.wristband2.bean.j.d_2> heartRateDataList = d.e.a.g.b_2.e(responseBundle.c());
                            if (heartRateDataList != null && heartRateDataList.size() > 0) {
                                e.saveHeartRateData(heartRateDataList);
                                for (com.garmetor.wristband2.bean.j.d_2 heartRateData : heartRateDataList) {
                                    LogUtils.d(TAG, "heartRateData = " + heartRateData.b() + " ; time = " + heartRateData.a());
                                }
                            }
                            break;
                        }

                        case 4: {
                            List<com.garmetor.wristband2.bean.j.f_2> oxygenDataList = d.e.a.g.b_2.f(responseBundle.c());
                            if (oxygenDataList != null && oxygenDataList.size() > 0) {
                                e.saveOxygenData(oxygenDataList);
                                for (com.garmetor.wristband2.bean.j.f_2 oxygenData : oxygenDataList) {
                                    LogUtils.d(TAG, "oxygenData = " + oxygenData.b() + " ; time = " + oxygenData.a());
                                }
                            }
                            break;
                        }

                        case 5: {
                            List<com.garmetor.wristband2.bean.j.b_2> bloodPressureDataList = d.e.a.g.b_2.c(responseBundle.c());
                            if (bloodPressureDataList != null && bloodPressureDataList.size() > 0) {
                                e.saveBloodPressureData(bloodPressureDataList);
                                for (com.garmetor.wristband2.bean.j.b_2 bloodPressureData : bloodPressureDataList) {
                                    LogUtils.d(TAG, "bloodPressureData dbp = " + bloodPressureData.b() + " ; sbp = " + bloodPressureData.c() + " ; time = " + bloodPressureData.a());
                                }
                            }
                            break;
                        }

                        case 6:
                            d.e.a.g.b_2.g(responseBundle.c());
                            break;

                        case 7: {
                            com.garmetor.wristband2.bean.j.c_2 versionInfo = d.e.a.g.b_2.d(responseBundle.c());
                            //存储版本号
                            e.saveVersionInfo(versionInfo);
                            break;
                        }

                        case 16: {
                            List<com.garmetor.wristband2.bean.j.j> sportDataList = d.e.a.g.b_2.b(responseBundle.c(), responseBundle.a());
                            if (sportDataList != null && sportDataList.size() > 0) {
                                e.saveSportData(sportDataList);
                                for (com.garmetor.wristband2.bean.j.j sportData : sportDataList) {
                                    LogUtils.d(TAG, "sportData = " + sportData.a());
                                }
                            }
                            break;
                        }

                        default:
                            break;
                    }
                    // Each bundle completes at once, so the next bundle is not held up by the
                    // save.
                    return Completable.complete();
                })
                .doOnComplete(() -> {
                })
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    // Errors end the stream with no log and no retry from this method; a retry
                    // only comes from the 20-second syncCheckTask loop.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    private void syncTimeFormat() {
        String timeFormat = Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24);
        // A "24" setting or no setting at all sets ampm true. A phone set to "12" gives ampm
        // false, so b(2, true) is sent.
        boolean ampm = "24".equals(timeFormat) || TextUtils.isEmpty(timeFormat);
        com.garmetor.wristband2.bean.i.c_2 config = new com.garmetor.wristband2.bean.i.c_2();
        config.b(2, !ampm);
        d.e.a.b_2.d().a(config).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Posted 60 s after "receive_step_data_start"; if it runs, the counters and sync flag are
     * reset, the watch threads released and "receive_data_time_out" posted.
     */
    private Runnable syncTimeoutTask = () -> {
        HealthSyncManager.getInstance().resetCounters();
        HealthSyncManager.getInstance().setSyncing(false);
        WatchBleManager.getInstance().releaseThreads();
        EventBus.getDefault().post(new EventMessage("receive_data_time_out"));
    };

    /**
     * Starts a quiet resync only for watch type 4 while connected and while f() returns false; it
     * sets syncInProgress first so the progress observer mutes screen events.
     */
    private Runnable syncCheckTask = () -> {
        if (WatchBleManager.getInstance().getWatchType() == 4 && WatchBleManager.getInstance().getConnectionState() == BluetoothGatt.STATE_CONNECTED
                && !d.e.a.b_2.d().f()) {
            syncInProgress = true;
            syncBandData();
        }
    };


    /**
     * Commands shorter than 5 tokens are dropped; the first four tokens are a header and are
     * skipped.
     */
    public void handleRawCommand(String[] bytes) {
        if (bytes.length < 5) {
            return;
        }

        // Tokens from index 4 on are joined with single spaces, so ["a","b","c","d","GET,10,5"]
        // becomes "GET,10,5".
        StringBuilder sb = new StringBuilder();
        for (int i = 4; i < bytes.length; i++) {
            if (i == bytes.length - 1) {
                sb.append(bytes[i]);
            } else {
                sb.append(bytes[i]).append(" ");
            }
        }

        String responseString = sb.toString();
        // The joined text is split on commas: response[0] is the verb (SEND, SET or GET),
        // response[1] the operation, and the rest its arguments.
        String[] response = responseString.split(",");

        // Any missing field or bad number inside raises an exception that is printed, and the rest
        // of the command is skipped.
        try {
            switch (response[0]) {
                case "SEND": {
                    // Every SEND operation needs at least three fields; shorter ones are logged
                    // and dropped.
                    if (response.length < 3) {
                        LogUtils.d(TAG, "实时数据异常");
                        return;
                    }
                    String operation = response[1];
                    switch (operation) {

                        case "10": {
                            if (e != null) {
                                e.handleRealtimeStep(response);
                            }
                            break;
                        }

                        case "12": {
                            if (e != null) {
                                e.handleRealtimeHeartRate(response);
                            }
                            break;
                        }

                        case "51": {
                            //血压
                            if (e != null) {
                                e.handleRealtimeBloodPressure(response);
                            }
                            break;
                        }

                        case "52": {
                            if (e != null) {
                                e.handleRealtimeBloodStep(response);
                            }
                            break;
                        }

                        case "13": {
                            c(response);
                            break;
                        }

                        case "100":
                            //开始新的ECG数据
                            EventBus.getDefault().post(new EventMessage("receive_mtk_new_ecg_start"));
                            break;

                        // The ECG sample is response[3]; empty or zero values are not posted, and
                        // non-numeric ones throw into the outer catch.
                        case "101": {
                            //正在上报新的ECG数据
                            if (response.length >= 4) {
                                String ecgValue = response[3];
                                if (!TextUtils.isEmpty(ecgValue)) {
                                    int value = Integer.parseInt(ecgValue);
                                    if (value > 0) {
                                        EventBus.getDefault().post(new EventMessage("receive_mtk_new_ecg_data", value));
                                    }
                                }
                            }
                            break;
                        }

                        case "102":
                            //已经测量完毕ECG数据
                            EventBus.getDefault().post(new EventMessage("receive_mtk_new_ecg_end"));
                            break;

                        default:
                            break;
                    }
                    break;
                }

                // No length check here, so a SET with only a verb throws at response[1] and is
                // skipped by the catch.
                case "SET": {
                    String settingOperation = response[1];

                    switch (settingOperation) {
                        // response[2] holds goal|sex|height|weight, e.g. "8000|1|175|70" sets
                        // gender 1, height 175, weight 70 and a step goal of 8000.
                        case "10": {
                            //设置用户信息[目标，性别，身高，体重]
                            String[] settings = response[2].split("\\|");
                            String goal = settings[0];
                            String sex = settings[1];
                            String height = settings[2];
                            String weight = settings[3];
                            ServerUserInfo userInfo = UserSession.getInstance().getUserInfo();
                            if (userInfo != null) {
                                // Only "1" maps to gender 1; any other value maps to 0.
                                int gender = (sex.equals("1")) ? 1 : 0;
                                userInfo.setGender(gender);
                                userInfo.setHeight(Integer.parseInt(height));
                                userInfo.setWeight(Integer.parseInt(weight));
                            }
                            // The step goal is saved even when no user is logged in.
                            SpUtils.put(this, "step_goal", Integer.parseInt(goal));
                            EventBus.getDefault().post(new EventMessage("receive_change_step_goal"));
                            EventBus.getDefault().post(new EventMessage("receive_change_user_info"));
                            break;
                        }

                        // The camera command acts only when "tb_camera_notify" is true: "1" opens,
                        // "0" exits, and any other value takes a photo.
                        case "14": {
                            //远程控制拍照
                            Object enterFirst = SpUtils.get(context, "tb_camera_notify", false);
                            if ((boolean) enterFirst) {
                                if (response[2].equals("1")) {
                                    openCamera();
                                } else if (response[2].equals("0")) {
                                    EventBus.getDefault().post(new EventMessage("exit_camera"));
                                } else {
                                    EventBus.getDefault().post(new EventMessage("take_photo"));
                                }
                            }
                            // The watch gets its reply whether or not the command was acted on.
                            PedometerCommands.getInstance().replyRemotePhoto();
                            break;
                        }

                        case "18": {
                            if (response.length >= 3) {
                                EventBus.getDefault().post(new EventMessage("receive_mtk_ecg_start_or_end", response[2]));
                            }
                            break;
                        }

                        // "0" means true and "1" means false for both metric and temperature; any
                        // other value leaves the stored setting as it was.
                        case "35":
                            //[公制，温度]

                            //用户设置公英制[0 公制 1 英制]
                            if (response.length >= 3) {
                                String metricValue = response[2];
                                if (metricValue.equals("0")) {
                                    SpUtils.put(context, "metric", true);
                                } else if (metricValue.equals("1")) {
                                    SpUtils.put(context, "metric", false);
                                }
                            }
                            //用户设置温度单位
                            if (response.length >= 4) {
                                String temperatureValue = response[3];
                                if (temperatureValue.equals("0")) {
                                    SpUtils.put(context, "temperature", true);
                                } else if (temperatureValue.equals("1")) {
                                    SpUtils.put(context, "temperature", false);
                                }
                            }

                            //发个通知告诉前端相关信息发生变化进行相关转化或者改变
                            EventBus.getDefault().post(new EventMessage("receive_change_metric"));

                            // The change event and the reply are sent even when neither field was
                            // present.
                            PedometerCommands.getInstance().replyUnitSettings();
                            break;

                        // "1" toggles the find-phone alarm and dialog; "0" stops it, through a
                        // live activity when there is one, and otherwise directly here.
                        case "40":
                            //查找手机
                            if (response[2].equals("1")) {
                                showFindPhoneDialog();
                            } else if (response[2].equals("0")) {
                                if (ActivityStack.getInstance().hasActivities()) {
                                    EventBus.getDefault().post(new EventMessage("receive_close_find_phone"));
                                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !Settings.canDrawOverlays(context)) {
                                    AlarmPlayer.getInstance().stopAlarm();
                                } else {
                                    // With overlay permission the dialog may be showing, so it is
                                    // dismissed as well as the alarm being stopped.
                                    AlarmPlayer.getInstance().stopAlarm();
                                    if (alertDialog != null) {
                                        alertDialog.dismiss();
                                        alertDialog = null;
                                    }
                                }
                            }
                            //继续按音乐控制指令处理
                        case "43":
                            // Case "40" has no break and falls into this switch, so its
                            // response[2] is read again as a music code: "1" also sends
                            // replyMusicStatus.
                            switch (response[2]) {
                                case "1":
                                    PedometerCommands.getInstance().replyMusicStatus();
                                    break;
                                case "3":
                                    MediaController.getInstance().play();
                                    break;
                                case "4":
                                    MediaController.getInstance().pause();
                                    break;
                                case "5":
                                    MediaController.getInstance().next();
                                    break;
                                case "6":
                                    MediaController.getInstance().previous();
                                    break;
                                case "7":
                                    MediaController.getInstance().volumeDown();
                                    break;
                                case "8":
                                    MediaController.getInstance().volumeUp();
                                    break;
                                default:
                                    break;
                            }
                            break;

                        default:
                            // Unknown SET operations return without the outer break; nothing else
                            // runs after the switch.
                            return;
                    }
                    break;
                }

                case "GET": {
                    switch (response[1]) {
                        case "0": {
                            // Fixed positions: the part after "|" in fields 5 and 6, then fields
                            // 7, 9 and 12. The parse of field 12 keeps no value; a short or
                            // non-numeric reply throws and skips the rest.
                            String sedentary = response[5].split("\\|")[1];
                            String lEarLong = response[6].split("\\|")[1];
                            String rEarLong = response[7];
                            String loginInfo = response[9];
                            Integer.parseInt(response[12]);
                            // Fields 15 to 17 are optional and default to "0", so older replies
                            // skip those queries and take the firmware-code branch with "0".
                            String heartAuto = response.length >= 16 ? response[15] : "0";
                            String movementAuto = response.length >= 17 ? response[16] : "0";
                            String platformCode;
                            if (response.length >= 18) {
                                platformCode = response[17];
                            } else {
                                platformCode = "0";
                            }

                            // Each non-"0" flag sends a follow-up query. The first three also
                            // start the MTK sync again, so their answers are counted.
                            if (!sedentary.equals("0")) {
                                PedometerCommands.getInstance().querySedentaryInfo();
                                HealthSyncManager.getInstance().startMtkSync();
                            }

                            if (!lEarLong.equals("0")) {
                                PedometerCommands.getInstance().queryLeftWearInfo();
                                HealthSyncManager.getInstance().startMtkSync();
                            }

                            if (!rEarLong.equals("0")) {
                                PedometerCommands.getInstance().queryRightWearInfo();
                                HealthSyncManager.getInstance().startMtkSync();
                            }

                            if (!heartAuto.equals("0")) {
                                PedometerCommands.getInstance().queryAutoHeartRate();
                            }

                            if (!movementAuto.equals("0")) {
                                PedometerCommands.getInstance().queryMotionDetection();
                            }

                            //固件的Code记录
                            LogUtils.d(TAG, "platformCode = " + platformCode);
                            // The code is stored in the "FIRMWARE_INFO" file that dismissDialog
                            // reads, but only while a network is available.
                            if (!TextUtils.isEmpty(platformCode) && NetworkUtils.isNetworkAvailable(context)) {
                                SpUtils.putToFile(context, "FIRMWARE_INFO", "FIRMWARE_CODE", platformCode);
                                int codeValue = Integer.parseInt(platformCode);
                                if (NetworkUtils.isNetworkAvailable(context)) {
                                    e.requestDeviceAdapter(2, Integer.parseInt(platformCode), BleUuids.descriptor2502Uuid.toString(), UserSession.getInstance().getToken(), null);
                                } else {
                                    e.saveDeviceVersion(2, codeValue);
                                }
                            } else {
                                // With no code or no network, version -1 is saved for type 2.
                                e.saveDeviceVersion(2, -1);
                            }

                            // Counts this reply toward the MTK sync before user info is parsed, so
                            // a parse failure below still leaves it counted.
                            HealthSyncManager.getInstance().onMtkDataReceived();
                            //用户信息
                            if (!loginInfo.equals("") && loginInfo.contains("|")) {
                                // Same goal|sex|height|weight layout as SET "10"; the "|" check
                                // keeps a plain value from being split.
                                String[] systems = loginInfo.split("\\|");
                                String target = systems[0];
                                String sex = systems[1];
                                String height = systems[2];
                                String weight = systems[3];

                                SpUtils.put(this, "step_goal", Integer.parseInt(target));
                                ServerUserInfo userInfo = UserSession.getInstance().getUserInfo();
                                if (userInfo != null) {
                                    int gender = (sex.equals("1")) ? 1 : 0;
                                    userInfo.setGender(gender);
                                    userInfo.setHeight(Integer.parseInt(height));
                                    userInfo.setWeight(Integer.parseInt(weight));
                                }

                                EventBus.getDefault().post(new EventMessage("receive_change_step_goal"));
                                EventBus.getDefault().post(new EventMessage("receive_change_user_info"));
                            }
                            break;
                        }

                        // Total data is handed to the presenter and counted as one MTK reply.
                        case "10":
                            if (e != null) {
                                e.handleTotalData(response);
                            }
                            HealthSyncManager.getInstance().onMtkDataReceived();
                            break;

                        case "11": {
                            if (response.length < 4) {
                                LogUtils.d(TAG, "step is null");
                                return;
                            }
                            // Paged reply: response[2] and response[3] are the current and last
                            // page. The four-field prefix is cut off and the rest appended;
                            // "GET,11,3,5,a,b" appends "a,b".
                            String startIndex = response[2];
                            String endIndex = response[3];
                            stepBuffer.append(responseString.replace(response[0] + "," + response[1] + "," + response[2] + "," + response[3] + ",", ""));
                            // When the current page equals the last, the buffer is split on
                            // commas, handed to the presenter, cleared and counted.
                            if (startIndex.equals(endIndex)) {
                                String[] steps = stepBuffer.toString().split(",");
                                if (e != null) {
                                    e.handleStepHistory(steps);
                                }
                                stepBuffer.delete(0, stepBuffer.length());
                                HealthSyncManager.getInstance().onMtkDataReceived();
                            }
                            // Every page, including the last, is acknowledged with its indexes.
                            PedometerCommands.getInstance().queryStepPacket(startIndex, endIndex);
                            break;
                        }

                        // Sleep pages follow the same scheme as step pages, with their own buffer.
                        case "13": {
                            if (response.length < 4) {
                                LogUtils.v(getClass(), "sleep is null");
                                return;
                            }
                            String startIndex = response[2];
                            String endIndex = response[3];
                            sleepBuffer.append(responseString.replace(response[0] + "," + response[1] + "," + response[2] + "," + response[3] + ",", ""));
                            if (startIndex.equals(endIndex)) {
                                String[] sleep = sleepBuffer.toString().split(",");
                                if (e != null) {
                                    e.handleSleepHistory(sleep);
                                }
                                sleepBuffer.delete(0, sleepBuffer.length());
                                //同步睡眠信息
                                HealthSyncManager.getInstance().onMtkDataReceived();
                            }
                            PedometerCommands.getInstance().querySleepPacket(startIndex, endIndex);
                            break;
                        }

                        // Each history reply requests the next kind: heart leads to blood pressure
                        // (GET "51"), then to the combined history (GET "52"), then to the
                        // remaining history.
                        case "14":
                            if (e != null) {
                                e.handleHeartHistory(response);
                            }
                            HealthSyncManager.getInstance().onMtkDataReceived();
                            PedometerCommands.getInstance().queryBloodPressureHistory();
                            break;

                        case "51":
                            if (e != null) {
                                e.handleBloodPressureHistory(response);
                            }
                            HealthSyncManager.getInstance().onMtkDataReceived();
                            PedometerCommands.getInstance().queryCombinedHistory();
                            break;

                        case "52":
                            if (e != null) {
                                e.handleCombinedHistory(response);
                            }
                            HealthSyncManager.getInstance().onMtkDataReceived();
                            PedometerCommands.getInstance().queryRemainingHistory();
                            break;

                        // All ids from field 2 on are queued, and only the first is requested now;
                        // GET "18" asks for the rest one by one.
                        case "17": {
                            LogUtils.v(TAG, "手表端返回运动历史数据条目");
                            if (response.length >= 3) {
                                sportHistoryItems.addAll(Arrays.asList(response).subList(2, response.length));
                                PedometerCommands.getInstance().querySportRecord("," + response[2]);
                            } else {
                                LogUtils.v(TAG, "手表无运动历史数据条目");
                            }
                            break;
                        }

                        // A sport packet needs at least six fields; fields 3 and 4 are echoed back
                        // in the acknowledgement.
                        case "18": {
                            if (response.length < 6) {
                                LogUtils.d(TAG, "运动数据为空");
                                return;
                            }

                            String workStatus = response[3];
                            String rawCallorie = response[4];
                            String end = response[response.length - 1];

                            // Fields from 5 on are appended with commas and without a separator
                            // before the first, so a record spread over packets is joined in
                            // arrival order.
                            for (int i = 5; i < response.length; i++) {
                                if (i == response.length - 1) {
                                    sportBuffer.append(response[i]);
                                } else {
                                    sportBuffer.append(response[i]).append(",");
                                }
                            }

                            // A last field of "end" closes the record: the buffer, including that
                            // "end" token, is split and handed to the presenter, then cleared.
                            if ("end".equals(end)) {
                                if (e != null) {
                                    e.handleSportHistory(sportBuffer.toString().split(","));
                                }
                                sportBuffer.delete(0, sportBuffer.length());
                            }

                            // One queued id is removed per packet, and the next id is requested
                            // when any remain.
                            if (sportHistoryItems.size() > 0) {
                                sportHistoryItems.remove(0);
                                if (sportHistoryItems.size() > 0) {
                                    PedometerCommands.getInstance().querySportRecord("," + sportHistoryItems.get(0));
                                }
                            }
                            // Every packet is acknowledged with its id field, status and raw
                            // calorie.
                            PedometerCommands.getInstance().ackSportData("," + response[2] + "," + workStatus + "," + rawCallorie);
                            break;
                        }

                        default:
                            break;
                    }
                    break;
                }

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts response[2] as the ECG payload; SEND "13" reaches here only after the three-field
     * check in handleRawCommand.
     */
    private void c(String[] response) {
        EventBus.getDefault().post(new EventMessage("receive_mtk_ecg_data", response[2]));
    }

    /**
     * 手表连接之后可以接收数据
     *
     * @param device 连接的外围设备
     */
    @Override
    public void onDeviceReady(BluetoothDevice device) {
        // Fired once the watch can exchange data; the "connected" event posted here starts the
        // save-and-sync sequence in onMessageEvent.
        if (device != null) {
            LogUtils.i(LotusService.class.getSimpleName(), "onDeviceReady = " + device.getName() + " : " + device.getAddress());
        }
        BleConnectManager.getInstance().markConnected();
        EventBus.getDefault().post(new EventMessage("connected"));
    }

    @Override
    public void onDeviceAdapterData(DeviceAdapterData deviceAdapterData) {
        // Saves the device plan and number the server returns; GET "0" in handleRawCommand starts
        // this request through requestDeviceAdapter.
        super.onDeviceAdapterData(deviceAdapterData);
        e.saveDeviceVersion(deviceAdapterData.getDevicePlan(), deviceAdapterData.getNumber());
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device) {

    }

    @Override
    public void onDeviceFound(BluetoothDevice device) {

    }
}
