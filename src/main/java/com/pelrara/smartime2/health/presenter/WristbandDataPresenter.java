package com.pelrara.smartime2.health.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.garmetor.wristband2.bean.WristbandAlarm;
import com.garmetor.wristband2.bean.e_2;
import com.garmetor.wristband2.bean.j.d_2;
import com.garmetor.wristband2.bean.j.f_2;
import com.pelrara.smartime2.R;
import com.pelrara.smartime2.bean.dao.AlarmClockData;
import com.pelrara.smartime2.bean.dao.BloodData;
import com.pelrara.smartime2.bean.dao.BloodDetailData;
import com.pelrara.smartime2.bean.dao.DeviceAdapterData;
import com.pelrara.smartime2.bean.dao.EcgReportData;
import com.pelrara.smartime2.bean.dao.HeartData;
import com.pelrara.smartime2.bean.dao.HeartDetailData;
import com.pelrara.smartime2.bean.dao.OxygenData;
import com.pelrara.smartime2.bean.dao.OxygenDetailData;
import com.pelrara.smartime2.bean.dao.SleepData;
import com.pelrara.smartime2.bean.dao.SleepDetailData;
import com.pelrara.smartime2.bean.dao.SportDetailData;
import com.pelrara.smartime2.bean.dao.StepData;
import com.pelrara.smartime2.bean.dao.StepDetailData;
import com.pelrara.smartime2.bean.dao.TemperatureData;
import com.pelrara.smartime2.bean.dao.TemperatureDetailData;
import com.pelrara.smartime2.ble.WatchBleManager;
import com.pelrara.smartime2.ble.gatt.BleUuids;
import com.pelrara.smartime2.device.EventMessage;
import com.pelrara.smartime2.device.NotifyAppConfig;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.contract.DatabaseCallback;
import com.pelrara.smartime2.contract.WristbandCallback;
import com.pelrara.smartime2.contract.WristbandView;
import com.pelrara.smartime2.repository.impl.HealthDataStore;
import com.pelrara.smartime2.http.bean.HeWeatherBean;
import com.pelrara.smartime2.http.bean.ServerUserInfo;
import com.pelrara.smartime2.util.ByteUtils;
import com.pelrara.smartime2.util.DateUtils;
import com.pelrara.smartime2.util.HexUtils;
import com.pelrara.smartime2.util.LogUtils;
import com.pelrara.smartime2.util.NetworkUtils;
import com.pelrara.smartime2.util.RxSchedulers;
import com.pelrara.smartime2.util.SpUtils;

import io.reactivex.CompletableObserver;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Each handler reads the user id and MAC from UserSession at the moment it builds a record. Data
 * is therefore filed under whichever account and device are current when the packet is processed,
 * not when the device produced it.
 */
public class WristbandDataPresenter extends HealthDataPresenter<DatabaseCallback, WristbandView> implements WristbandCallback {
    private static final String TAG = "tb";

    /**
     * Bound to the main looper. Its only other use is in detach, which removes every callback and
     * message queued on it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared day formatter. handleSportData uses it to parse and reformat the next day for a sport
     * that crosses midnight, and handleSleepData uses it to derive the wake day. setAlarmClocks
     * declares its own local formatter instead of this one.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    // 运动轨迹点：应收数量与已收数量
    private int expectedPointCount = 0;
    /**
     * Counts trajectory points taken in by handleSportData; the sport record is saved once this equals
     * expectedPointCount, and both counters then go back to 0.
     */
    private int receivedPointCount = 0;
    /**
     * Holds "longitude|latitude," for each trajectory point in arrival order. It becomes the
     * pending sport's trajectory string, and it is emptied both when a summary starts a new sport
     * and after that sport is saved.
     */
    private StringBuffer trajectoryBuilder = new StringBuffer();
    /**
     * Per-kilometre split times as "mm'ss''," entries. It is filled only in the pass that runs
     * when the last expected point arrives.
     */
    private StringBuffer speedBuilder = new StringBuffer();
    /**
     * longitudes, latitudes and timestamps are index-aligned: entry i of each list belongs to the
     * same point. The distance loop relies on this when it pairs entry j with entry j + 1, so the
     * three lists must always be appended and cleared together.
     */
    private ArrayList<Double> longitudes = new ArrayList<>();
    private ArrayList<Double> latitudes = new ArrayList<>();
    private ArrayList<Long> timestamps = new ArrayList<>();
    // 正在等待运动轨迹数据
    private boolean sportInProgress;
    /**
     * The summary record waiting for its trajectory. Each summary packet replaces it, and
     * saveCurrentSportDetail stores it either at once (when no points are expected) or after the
     * last point arrives.
     */
    private SportDetailData currentSportDetail;
    // 当前一公里已用的秒数
    private long paceSeconds;

    public WristbandDataPresenter(WristbandView view) {
        super(view);
    }

    /**
     * Every model call in this presenter goes to this HealthDataStore, which is built on the
     * presenter's context.
     */
    @Override
    protected DatabaseCallback createModel() {
        return new HealthDataStore(context);
    }

    /**
     * super.detach runs first. Then everything still queued on mainHandler is dropped, so no
     * callback or message posted to it outlives detaching.
     */
    @Override
    public void detach() {
        super.detach();
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Local path for firmware info. It looks up the adapter entry for the watch type and firmware
     * code in the store, puts it on UserSession, then posts change_device_adapter_info.
     * handleType01Response passes the watch type that WatchBleManager reports; saveDeviceInfo
     * passes the literal 4.
     */
    @Override
    public void saveDeviceVersion(int watchType, int firmwareCode) {
        DeviceAdapterData deviceAdapterData = model.queryDeviceAdapter(watchType, firmwareCode);
        UserSession.getInstance().setDeviceData(deviceAdapterData);
        EventBus.getDefault().post(new EventMessage("change_device_adapter_info"));
    }

    /**
     * Parses a history packet of heart readings. Bytes 3-4 hold the payload length big-endian, and
     * from byte 5 come 7-byte records of year, month, day, hour, minute, second and bpm. The
     * readings become one HeartData with one detail per nonzero reading; it is saved through the
     * model and then posted as receive_response_heart_data.
     */
    @Override
    public void handleHeartData(byte[] posArray) {
        // One scratch buffer is reused for every record. It is created outside the map and
        // captured by it, so each loop iteration overwrites the previous record's bytes.
        final byte[] oneHeartArray = new byte[7];
        // The record count is the length divided by 7, rounded down. Length bytes 0x00 0x15 (21)
        // give 3 records; any leftover bytes are ignored.
        int heartCount = (((posArray[3] << 8) & 0xff00) | (posArray[4] & 0xff)) / 7;
        // An empty payload produces no record and no event.
        if (heartCount <= 0) {
            return;
        }
        // Rejects a packet whose declared records would run past the array. For example, 3 records
        // end at 3 * 7 + 5 = 26, so the packet must hold at least 26 bytes.
        if ((heartCount * 7 + 5) > posArray.length) {
            return;
        }

        // Parsing and saving both run inside map. RxSchedulers.applySchedulers decides the
        // threads, and addDisposable registers the subscription with the presenter.
        addDisposable(Flowable.just(posArray)
                .map(new Function<byte[], HeartData>() {
                    @Override
                    public HeartData apply(byte[] bytes) throws Exception {
                        HeartData heartData = new HeartData();
                        List<HeartDetailData> heartDetailDataList = new ArrayList<>();
                        String macAddress = UserSession.getInstance().getMac();
                        String dateTimes = "";
                        // validCount and heartSum feed an integer average. minHeart uses 0 to mean
                        // "not set yet", which works because zero readings are skipped before the
                        // minimum is touched.
                        int validCount = 0;
                        int heartSum = 0;
                        int minHeart = 0;
                        int maxHeart = 0;
                        int lastHeart = 0;
                        long time = 0L;
                        for (int i = 0; i < heartCount; i++) {
                            System.arraycopy(bytes, 7 * i + 5, oneHeartArray, 0, 7);

                            // The device sends a two-digit year. Prefixing "20" to the zero-padded
                            // unsigned byte turns it into a four-digit year string.
                            String year = String.format(Locale.getDefault(), "20%02d", oneHeartArray[0] & 0xff);
                            LogUtils.verbose(TAG, "heart year =" + year);
                            String mouth = String.format(Locale.getDefault(), "%02d", oneHeartArray[1] & 0xff);
                            LogUtils.verbose(TAG, "heart mouth =" + mouth);
                            String day = String.format(Locale.getDefault(), "%02d", oneHeartArray[2] & 0xff);
                            LogUtils.verbose(TAG, "heart day =" + day);
                            String hour = String.format(Locale.getDefault(), "%02d", oneHeartArray[3] & 0xff);
                            LogUtils.verbose(TAG, "heart hour =" + hour);
                            String minute = String.format(Locale.getDefault(), "%02d", oneHeartArray[4] & 0xff);
                            LogUtils.verbose(TAG, "heart minute =" + minute);
                            String second = String.format(Locale.getDefault(), "%02d", oneHeartArray[5] & 0xff);
                            LogUtils.verbose(TAG, "heart second =" + second);
                            int tempHeart = oneHeartArray[6] & 0xff;
                            LogUtils.verbose(TAG, "heart hearts =" + tempHeart);

                            // A zero bpm marks a gap: it adds no detail and leaves the aggregates
                            // alone, so average, minimum and maximum cover only real readings.
                            if (tempHeart <= 0) {
                                continue;
                            }
                            // After the loop this holds the last nonzero reading in packet order,
                            // which becomes the record's current heart rate.
                            lastHeart = tempHeart;

                            String binDate = year + "-" + mouth + "-" + day + " " + hour + ":" + minute + ":" + second;
                            long binTime = DateUtils.dateTimeToTimestamp(binDate);
                            // The day string and its midnight timestamp are overwritten by every
                            // valid record. The record is therefore filed under the day of the
                            // last valid reading, while readings from an earlier day in the same
                            // packet still land in its detail list.
                            dateTimes = year + "-" + mouth + "-" + day;
                            time = DateUtils.dateTimeToTimestamp(dateTimes + " 00:00:00");

                            heartSum += tempHeart;
                            if (minHeart == 0 || minHeart > tempHeart) {
                                minHeart = tempHeart;
                            }
                            if (maxHeart < tempHeart) {
                                maxHeart = tempHeart;
                            }
                            validCount++;

                            HeartDetailData heartDetailData = new HeartDetailData();
                            heartDetailData.setHeart(tempHeart);
                            heartDetailData.setDateTimes(binDate);
                            heartDetailData.setDetailTimestamp(time);
                            heartDetailData.setTimestamp(binTime);
                            heartDetailDataList.add(heartDetailData);
                        }

                        // If every reading was zero, the record is still saved, with an empty day
                        // string, zero timestamps, zero aggregates and no details.
                        heartData.setMid(UserSession.getInstance().getUid());
                        heartData.setMacAddress(macAddress);
                        heartData.setDetailTimestamp(time);
                        heartData.setTimestamp(time);
                        // Integer average: readings 60, 70 and 81 sum to 211 and give 70.
                        heartData.setAvgHeart(validCount == 0 ? 0 : heartSum / validCount);
                        heartData.setMaxHeart(maxHeart);
                        heartData.setMinHeart(minHeart);
                        heartData.setHeartRate(lastHeart);
                        heartData.setDateTimes(dateTimes);
                        heartData.setHeartDetails(heartDetailDataList);

                        // The save happens inside map, before the subscriber runs. The event below
                        // is posted only for a record that has already been handed to the model.
                        model.saveHeartData(heartData);
                        return heartData;
                    }
                })
                .compose(RxSchedulers.<HeartData>applySchedulers())
                .subscribe(new Consumer<HeartData>() {
                    @Override
                    public void accept(HeartData heartData) throws Exception {
                        // The event carries the saved record itself.
                        EventBus.getDefault().post(new EventMessage("receive_response_heart_data", heartData));
                        LogUtils.info(TAG, "heartData = " + heartData.toString());
                    }
                }, new Consumer<Throwable>() {
                    // Errors from parsing or saving end the stream here without a trace; nothing
                    // is posted. The same pattern closes every stream in this class.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * Reads two temperatures as big-endian 16-bit hundredths. Bytes 11-12 give the shell value and
     * bytes 13-14 the body value; for example 0x0E 0x42 is 3650, which gives 36.50. Both go into a
     * single-reading record for today that is saved and posted as receive_response_temp_data. A
     * packet shorter than 15 bytes throws inside map and ends in the empty error consumer.
     */
    @Override
    public void handleType12Param3Data(byte[] posArray) {
        addDisposable(Flowable.just(posArray)
                .map(new Function<byte[], TemperatureData>() {
                    @Override
                    public TemperatureData apply(byte[] bytes) throws Exception {
                        // Reads posArray instead of the map's bytes argument. Both are the same
                        // array, because Flowable.just emits the reference it was given.
                        int temperature2 = ((posArray[11] << 8) & 0xff00) | (posArray[12] & 0xff);
                        int receivedTemp2 = ((posArray[13] << 8) & 0xff00) | (posArray[14] & 0xff);
                        double shellTemp = temperature2 / 100.0;
                        double bodyTemp = receivedTemp2 / 100.0;
                        LogUtils.info(TAG, "体表温度：" + shellTemp);
                        LogUtils.info(TAG, "体温：" + bodyTemp);

                        TemperatureData temperatureData = buildTemperatureData(shellTemp, bodyTemp);
                        model.saveTemperatureData(temperatureData);
                        return temperatureData;
                    }
                })
                .compose(RxSchedulers.<TemperatureData>applySchedulers())
                .subscribe(new Consumer<TemperatureData>() {
                    @Override
                    public void accept(TemperatureData temperatureData) throws Exception {
                        LogUtils.verbose(TAG, "real temperature = " + temperatureData.toString());
                        EventBus.getDefault().post(new EventMessage("receive_response_temp_data", temperatureData));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * Handles the firmware-info response. It stores version, platform type and firmware code in
     * the FIRMWARE_INFO preference file and posts receive_device_version. It then resolves the
     * adapter data, remotely when online and locally otherwise, and finally calls
     * checkFirmwareUpdate with the watch type and code.
     */
    @Override
    public void handleType01Response(byte[] posArray) {
        // 固件信息
        String version = (int) posArray[5] + "." + (int) posArray[6] + "." + (int) posArray[7];
        // The version comes from bytes 5, 6 and 7, each cast to int, so bytes 1, 2 and 3 give
        // "1.2.3". The cast keeps the sign, so a byte of 0x80 or above prints as a negative part.
        LogUtils.debugWithClass(WristbandDataPresenter.class, "固件信息版本: " + version);
        SpUtils.putToFile(context, "FIRMWARE_INFO", "FIRMWARE_VERSION", version);
        // The platform byte is stored as its signed decimal text.
        byte type = posArray[8];
        LogUtils.debugWithClass(WristbandDataPresenter.class, "升级平台: " + (int) type);
        SpUtils.putToFile(context, "FIRMWARE_INFO", "FIRMWARE_TYPE", "" + (int) type);
        // The firmware code is a 24-bit big-endian value from bytes 9-11. For example, 0x01 0x02
        // 0x03 gives 66051.
        int code = ((posArray[9] << 16) & 0xff0000) | ((posArray[10] << 8) & 0xff00) | (posArray[11] & 0xff);
        SpUtils.putToFile(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "" + code);
        LogUtils.debugWithClass(WristbandDataPresenter.class, "手环序列号：" + code);
        // Posted before the adapter lookup begins, so listeners can read the new version and code
        // from the preference file first.
        EventBus.getDefault().post(new EventMessage("receive_device_version"));
        // The watch type comes from WatchBleManager, not from the packet.
        int watchType = WatchBleManager.getInstance().getWatchType();

        if (NetworkUtils.isConnected(context)) {
            // Chooses the service UUID sent with the adapter request. Watch type 3 uses
            // altServiceUuid, type 7 uses otaServiceUuid, and type 1 or any unlisted type keeps
            // serviceUuid.
            String serverUuid = BleUuids.serviceUuid.toString();

            switch (watchType) {
                case 1:
                    serverUuid = BleUuids.serviceUuid.toString();
                    break;
                case 3:
                    serverUuid = BleUuids.altServiceUuid.toString();
                    break;
                case 7:
                    serverUuid = BleUuids.otaServiceUuid.toString();
                    break;
            }

            // When online, the adapter lookup goes through requestDeviceAdapter with the MAC and
            // the version string. When offline, the local table is used instead.
            requestDeviceAdapter(watchType, code, serverUuid, UserSession.getInstance().getMac(), version);
        } else {
            saveDeviceVersion(watchType, code);
        }

        // Runs on both paths, after the adapter branch has been started.
        checkFirmwareUpdate(watchType, code);
    }

    /**
     * Real-time totals packet. The step count is read with ByteUtils.readInt at byte 5, and
     * calorie and distance with ByteUtils.readDecimal at bytes 9 and 13, each rounded to three
     * places. The values are stored as today's StepData with device type 0 and then posted as
     * receive_response_step_data.
     */
    @Override
    public void handleCodeAbData(byte[] posArray) {
        addDisposable(Flowable.just(posArray)
                .map(new Function<byte[], StepData>() {
                    @Override
                    public StepData apply(byte[] bytes) throws Exception {
                        int totalStep = ByteUtils.readInt(bytes, 5);
                        double realCalorie = ByteUtils.round(ByteUtils.readDecimal(bytes, 9), 3);
                        double realDistance = ByteUtils.round(ByteUtils.readDecimal(bytes, 13), 3);
                        LogUtils.info(TAG, "ble 实时步数 = " + totalStep + " ; 实时距离 = " + realDistance + " ; 实时卡路里 = " + realCalorie);

                        // The record's day is the phone's current date, not a date taken from the
                        // packet.
                        long stepDetailTimestamp = DateUtils.dateToTimestamp(DateUtils.formatDate(new Date()));
                        StepData stepData = new StepData();
                        stepData.setMid(UserSession.getInstance().getUid());
                        stepData.setMacAddress(UserSession.getInstance().getMac());
                        stepData.setDeviceType(0);
                        stepData.setTotalStep(totalStep);
                        stepData.setTotalCalorie(realCalorie);
                        stepData.setTotalDistance(realDistance);
                        stepData.setUpload(false);
                        stepData.setTimestamp(stepDetailTimestamp);
                        stepData.setDateTimes(DateUtils.formatDate(new Date()));
                        stepData.setStepDetailTimestamp(stepDetailTimestamp);
                        stepData.setStepDetails(new ArrayList<StepDetailData>());
                        // saveStepData receives only the day totals; the detail list is empty.
                        model.saveStepData(stepData);

                        return stepData;
                    }
                })
                .compose(RxSchedulers.<StepData>applySchedulers())
                .subscribe(new Consumer<StepData>() {
                    @Override
                    public void accept(StepData stepData) throws Exception {
                        LogUtils.verbose(TAG, "ble real stepData = " + stepData.toString());
                        EventBus.getDefault().post(new EventMessage("receive_response_step_data", stepData));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * Parses the settings dump that follows the 5-byte header, one section at a time: 25 bytes of
     * alarms, 8 sedentary, 8 user info, 1 reminder mode, 5 do-not-disturb, 6 heart detection, 4
     * system, 8 drink water, 4 extra and 3 gesture. A section reaches its setter only when the
     * packet covers the section's end, so a short packet applies a prefix of the sections and
     * skips the rest. Each setter writes its own storage and posts its own event, in this order.
     */
    @Override
    public void handleType02Response(byte[] posArray) {
        // 闹钟
        byte[] alarmBytes = new byte[25];
        // 久坐提醒
        byte[] sedentaryBytes = new byte[8];
        // 用户信息
        byte[] userInfoBytes = new byte[8];
        // 提醒模式
        byte[] reminderModeBytes = new byte[1];
        // 免打扰
        byte[] disturbBytes = new byte[5];
        // 心率检测
        byte[] heartBytes = new byte[6];
        // 系统设置
        byte[] systemSettingBytes = new byte[4];
        // 喝水提醒
        byte[] drinkWaterBytes = new byte[8];
        byte[] extraSettingBytes = new byte[4];
        // 手势智控
        byte[] gestureBytes = new byte[3];

        // Alarms occupy bytes 5-29, so the packet needs at least 30 bytes.
        if (posArray.length >= alarmBytes.length + 5) {
            System.arraycopy(posArray, 5, alarmBytes, 0, alarmBytes.length);
            setAlarmClocks(alarmBytes);
        }
        // The sedentary block occupies bytes 30-37 and needs 38 bytes.
        if (posArray.length >= alarmBytes.length + sedentaryBytes.length + 5) {
            System.arraycopy(posArray, alarmBytes.length + 5, sedentaryBytes, 0, sedentaryBytes.length);
            setSedentaryReminder(sedentaryBytes);
        }
        // User info occupies bytes 38-45 and needs 46 bytes.
        if (posArray.length >= alarmBytes.length + sedentaryBytes.length + userInfoBytes.length + 5) {
            System.arraycopy(posArray, alarmBytes.length + 5 + sedentaryBytes.length, userInfoBytes, 0, userInfoBytes.length);
            setUserInfo(userInfoBytes);
        }
        // Reminder mode is the single byte 46 and needs 47 bytes.
        if (posArray.length >= alarmBytes.length + sedentaryBytes.length + userInfoBytes.length + reminderModeBytes.length + 5) {
            System.arraycopy(posArray, alarmBytes.length + 5 + sedentaryBytes.length + userInfoBytes.length,
                    reminderModeBytes, 0, reminderModeBytes.length);
            setReminderMode(reminderModeBytes);
        }
        // Do-not-disturb occupies bytes 47-51 and needs 52 bytes.
        if (posArray.length >= alarmBytes.length + sedentaryBytes.length + userInfoBytes.length + reminderModeBytes.length
                + disturbBytes.length + 5) {
            System.arraycopy(posArray, alarmBytes.length + 5 + sedentaryBytes.length + userInfoBytes.length
                    + reminderModeBytes.length, disturbBytes, 0, disturbBytes.length);
            setDisturbMode(disturbBytes);
        }
        // Heart detection occupies bytes 52-57 and needs 58 bytes.
        if (posArray.length >= alarmBytes.length + sedentaryBytes.length + userInfoBytes.length + reminderModeBytes.length
                + disturbBytes.length + heartBytes.length + 5) {
            System.arraycopy(posArray, alarmBytes.length + 5 + sedentaryBytes.length + userInfoBytes.length
                    + reminderModeBytes.length + disturbBytes.length, heartBytes, 0, heartBytes.length);
            setHeartDetection(heartBytes);
        }
        // System settings occupy bytes 58-61 and need 62 bytes.
        if (posArray.length >= alarmBytes.length + sedentaryBytes.length + userInfoBytes.length + reminderModeBytes.length
                + disturbBytes.length + heartBytes.length + systemSettingBytes.length + 5) {
            System.arraycopy(posArray, alarmBytes.length + 5 + sedentaryBytes.length + userInfoBytes.length
                            + reminderModeBytes.length + disturbBytes.length + heartBytes.length, systemSettingBytes,
                    0, systemSettingBytes.length);
            setSystemSettings(systemSettingBytes);
        }
        // Drink water occupies bytes 62-69 and needs 70 bytes.
        if (posArray.length >= alarmBytes.length + sedentaryBytes.length + userInfoBytes.length + reminderModeBytes.length
                + disturbBytes.length + heartBytes.length + systemSettingBytes.length + drinkWaterBytes.length + 5) {
            System.arraycopy(posArray, alarmBytes.length + 5 + sedentaryBytes.length + userInfoBytes.length
                            + reminderModeBytes.length + disturbBytes.length + heartBytes.length + systemSettingBytes.length,
                    drinkWaterBytes, 0, drinkWaterBytes.length);
            setDrinkWaterReminder(drinkWaterBytes);
        }
        // Needs 74 bytes. The four bytes copied start at offset 64 (the system block's end at 62,
        // plus 2), and setExtraSettings does not read them.
        if (posArray.length >= alarmBytes.length + sedentaryBytes.length + userInfoBytes.length + reminderModeBytes.length
                + disturbBytes.length + heartBytes.length + systemSettingBytes.length + drinkWaterBytes.length
                + extraSettingBytes.length + 5) {
            System.arraycopy(posArray, alarmBytes.length + 5 + sedentaryBytes.length + userInfoBytes.length
                            + reminderModeBytes.length + disturbBytes.length + heartBytes.length + systemSettingBytes.length + 2,
                    extraSettingBytes, 0, extraSettingBytes.length);
            setExtraSettings(extraSettingBytes);
        }
        // Copy starts at offset 74 (62 + 8 + 4); the offset and the length check are written
        // separately, so change both together if the layout moves.
        if (posArray.length >= alarmBytes.length + sedentaryBytes.length + userInfoBytes.length + reminderModeBytes.length
                + disturbBytes.length + heartBytes.length + systemSettingBytes.length + drinkWaterBytes.length
                + extraSettingBytes.length + gestureBytes.length + 5) {
            System.arraycopy(posArray, alarmBytes.length + 5 + sedentaryBytes.length + userInfoBytes.length
                            + reminderModeBytes.length + disturbBytes.length + heartBytes.length + systemSettingBytes.length
                            + drinkWaterBytes.length + extraSettingBytes.length, gestureBytes, 0, gestureBytes.length);
            setGestureMode(gestureBytes);
        }
    }

    /**
     * Parses one day of hourly step counters. Bytes 5-8 are year, month, day and hour, and bytes
     * 9-104 hold 24 four-byte cumulative totals, so the packet must reach at least 105 bytes. Each
     * hour's increment gets estimated calories and distance from the user's weight, height and
     * gender; hours with steps become details, and the day record goes to model.updateStepData. No
     * schedulers are applied, so the whole chain, including the event post, runs synchronously on
     * the calling thread.
     */
    @Override
    public void handleStepData(byte[] posArray) {
        addDisposable(Flowable.just(posArray)
                .map(new Function<byte[], StepData>() {
                    @Override
                    public StepData apply(byte[] bytes) throws Exception {
                        String year = String.format(Locale.getDefault(), "20%02d", bytes[5] & 0xff);
                        LogUtils.warn(TAG, "run year =" + year);
                        String mouth = String.format(Locale.getDefault(), "%02d", bytes[6] & 0xff);
                        LogUtils.warn(TAG, "run mouth =" + mouth);
                        String day = String.format(Locale.getDefault(), "%02d", bytes[7] & 0xff);
                        LogUtils.warn(TAG, "run day =" + day);
                        String hour = String.format(Locale.getDefault(), "%02d", bytes[8] & 0xff);
                        LogUtils.warn(TAG, "run hour =" + hour);
                        // 设备按小时返回当天累计步数，这里换算成每小时的增量
                        int[] oneDayStep = new int[24];
                        // k counts completed 4-byte groups, so group k lands in oneDayStep[k - 1],
                        // which covers hours 0 to 23.
                        int k = 0;
                        int lastTotal = 0;
                        // i runs over bytes 9-104 and is a multiple of 4 at 12, 16, ..., 104. Each
                        // hit reads the four bytes ending at i, giving the groups 9-12 through
                        // 101-104. Moving the start offset off this alignment would shift every
                        // group.
                        for (int i = 9; i < (96 + 9); i++) {
                            if (i % 4 == 0) {
                                byte[] stepBytes = new byte[4];
                                stepBytes[3] = bytes[i];
                                stepBytes[2] = bytes[i - 1];
                                stepBytes[1] = bytes[i - 2];
                                stepBytes[0] = bytes[i - 3];
                                k++;
                                int total = ByteUtils.toInt(stepBytes);
                                // A total lower than the previous one counts as unchanged, giving
                                // an increment of 0 rather than a negative one. Totals 100, 250
                                // and 240 yield increments of 100, 150 and 0, and 250 stays the
                                // reference for the next hour.
                                if (total < lastTotal) {
                                    total = lastTotal;
                                }
                                oneDayStep[k - 1] = total - lastTotal;
                                lastTotal = total;
                            }
                        }

                        // The day string and its timestamp key the day record and every hour
                        // detail.
                        String samTime = year + "-" + mouth + "-" + day;
                        long sTime = DateUtils.dateToTimestamp(samTime);
                        StepData stepData = new StepData();
                        List<StepDetailData> stepDetailDataList = new ArrayList<>();
                        String macAddress = UserSession.getInstance().getMac();
                        double calories = 0.0;
                        double distances = 0.0;
                        int stepTemp = 0;
                        for (int i = 0; i < oneDayStep.length; i++) {
                            StepDetailData stepDetailData = new StepDetailData();
                            int stepMinutes = oneDayStep[i];
                            String time_date = year + "-" + mouth + "-" + day + " "
                                    + String.format(Locale.getDefault(), "%02d", i) + ":00:00";
                            long timeTemp = DateUtils.dateToTimestamp(time_date);
                            stepDetailData.setTimestamp(timeTemp);
                            stepDetailData.setStepDetailTimestamp(sTime);
                            stepDetailData.setDateTimes(time_date);
                            LogUtils.verbose(TAG, "oneDayStep--实际步数增量 ---- " + stepMinutes);

                            // The user profile is reread for each of the 24 hours. Without a
                            // profile the defaults are weight 60, male and height 175. A stored
                            // height under 120 is replaced by 175, while weight is used as stored.
                            ServerUserInfo userInfo = UserSession.getInstance().getUserInfo();
                            int height;
                            int male;
                            int weight;
                            if (userInfo != null) {
                                height = userInfo.getHeight() < 120 ? 175 : userInfo.getHeight();
                                weight = userInfo.getWeight();
                                male = userInfo.getGender() == 1 ? 1 : 0;
                            } else {
                                weight = 60;
                                male = 1;
                                height = 175;
                            }

                            double cadlorieTemp;
                            // Hourly calories are steps times ((weight - 15) * 0.000693 +
                            // 0.005895), cut to three decimals. With weight 60 the factor is
                            // 0.03708, so 1000 steps give 37.080. Zero steps skip the formula, and
                            // Locale.ENGLISH keeps a dot so Double.valueOf can read the text back.
                            if (stepMinutes > 0) {
                                cadlorieTemp = Double.valueOf(String.format(Locale.ENGLISH, "%1$.3f",
                                        stepMinutes * ((weight - 15.0F) * 0.000693 + 0.005895)));
                            } else {
                                cadlorieTemp = 0.0;
                            }

                            // Distance is steps times (0.415 for male, 0.413 otherwise) times
                            // height, divided by 100000, printed with three decimals. 1000 steps
                            // at height 175 for a male give 72625 / 100000, printed "0.726". The
                            // English locale keeps the string parseable.
                            String disStrLf = String.format(Locale.ENGLISH, "%.3f",
                                    stepMinutes * ((male != 0 ? 0.415 : 0.413) * (float) height) / 100000.0);
                            // Totals add every hour, including zero ones, and sum the
                            // three-decimal values, so the day distance is a sum of rounded hourly
                            // figures.
                            stepTemp += stepMinutes;
                            calories += cadlorieTemp;
                            distances += Double.parseDouble(disStrLf);

                            // Only hours with a positive increment become detail rows.
                            if (stepMinutes > 0) {
                                stepDetailData.setRealStep(stepMinutes);
                                stepDetailData.setRealCalorie(ByteUtils.round(cadlorieTemp, 3));
                                stepDetailData.setRealDistance(ByteUtils.round(Double.parseDouble(disStrLf), 3));
                                stepDetailData.setHour(i);
                                stepDetailDataList.add(stepDetailData);
                                LogUtils.verbose(TAG, "run step hasStepTemp = 0 ; time = " + timeTemp + " ;  binTime = "
                                        + timeTemp + " ; goal = " + stepMinutes);
                                LogUtils.verbose(TAG, "run goal = " + stepMinutes + "  time = " + i);
                            }
                        }

                        // This path writes device type 2; the real-time totals path writes type 0.
                        stepData.setDeviceType(2);
                        stepData.setStepDetailTimestamp(sTime);
                        stepData.setMacAddress(macAddress);
                        stepData.setMid(UserSession.getInstance().getUid());
                        stepData.setDateTimes(samTime);
                        stepData.setTimestamp(sTime);
                        stepData.setTotalStep(stepTemp);
                        stepData.setTotalCalorie(ByteUtils.round(calories, 3));
                        stepData.setTotalDistance(ByteUtils.round(distances, 3));
                        stepData.setStepDetails(stepDetailDataList);

                        // Goes through updateStepData, unlike the real-time paths, which call
                        // saveStepData.
                        model.updateStepData(stepData);
                        return stepData;
                    }
                })
                .subscribe(new Consumer<StepData>() {
                    @Override
                    public void accept(StepData stepData) throws Exception {
                        EventBus.getDefault().post(new EventMessage("receive_response_step_data", stepData));
                        LogUtils.info(TAG, "stepData = " + stepData.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * Real-time blood pressure packet: systolic at byte 5 and diastolic at byte 6, both unsigned.
     * A nonzero pair becomes today's record whose average, maximum and minimum all equal the
     * reading, plus one detail stamped with the current second. It is saved and posted as
     * receive_response_blood_data.
     */
    @Override
    public void handleCodeB1Data(byte[] posArray) {
        addDisposable(Flowable.just(posArray)
                .map(new Function<byte[], BloodData>() {
                    @Override
                    public BloodData apply(byte[] bytes) throws Exception {
                        int realSBP = bytes[5] & 0xff;
                        int realDBP = bytes[6] & 0xff;
                        LogUtils.info(TAG, "实时收缩压 = " + realSBP + " ; 实时舒张压 = " + realDBP);
                        // A 0/0 pair means no measurement. RxJava 2 does not accept null from map,
                        // so returning null ends the stream in the empty error consumer and
                        // nothing is saved or posted.
                        if (realSBP == 0 && realDBP == 0) {
                            return null;
                        }

                        String macAddress = UserSession.getInstance().getMac();
                        // bloodDetailTimestamp is today's day key, shared by the record and its
                        // detail. bloodTimestamp is the moment of receipt in seconds.
                        long bloodDetailTimestamp = DateUtils.dateToTimestamp(DateUtils.formatDate(new Date()));
                        long bloodTimestamp = System.currentTimeMillis() / 1000L;
                        BloodData bloodData = new BloodData();
                        bloodData.setMid(UserSession.getInstance().getUid());
                        bloodData.setMacAddress(macAddress);
                        bloodData.setAvgDBP(realDBP);
                        bloodData.setMaxDBP(realDBP);
                        bloodData.setMinDBP(realDBP);
                        bloodData.setAvgSBP(realSBP);
                        bloodData.setMaxSBP(realSBP);
                        bloodData.setMinSBP(realSBP);
                        bloodData.setUpload(false);
                        bloodData.setDateTimes(DateUtils.formatDate(new Date()));
                        bloodData.setTimestamp(bloodDetailTimestamp);
                        bloodData.setBloodDetailTimestamp(bloodDetailTimestamp);
                        BloodDetailData bloodDetailData = new BloodDetailData();
                        bloodDetailData.setDBP(realDBP);
                        bloodDetailData.setSBP(realSBP);
                        bloodDetailData.setDateTimes(DateUtils.formatTimestamp(bloodTimestamp, "yyyy-MM-dd HH:mm:ss"));
                        bloodDetailData.setTimestamp(bloodTimestamp);
                        bloodDetailData.setBloodDetailTimestamp(bloodDetailTimestamp);
                        bloodDetailData.setUpload(false);
                        List<BloodDetailData> bloodDetailDataList = new ArrayList<>();
                        bloodDetailDataList.add(bloodDetailData);
                        bloodData.setBloodDetails(bloodDetailDataList);
                        model.saveBloodData(bloodData);
                        return bloodData;
                    }
                })
                .compose(RxSchedulers.<BloodData>applySchedulers())
                .subscribe(new Consumer<BloodData>() {
                    @Override
                    public void accept(BloodData bloodData) throws Exception {
                        if (bloodData != null) {
                            LogUtils.verbose(TAG, "real blood = " + bloodData.toString());
                            EventBus.getDefault().post(new EventMessage("receive_response_blood_data", bloodData));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * Single-temperature packet: bytes 5 and 6 are printed as "%02d.%02d", so 36 and 50 give
     * "36.50". That value is used as both shell and body temperature in a record for today.
     */
    @Override
    public void handleType12Param5Data(byte[] posArray) {
        addDisposable(Flowable.just(posArray)
                .map(new Function<byte[], TemperatureData>() {
                    @Override
                    public TemperatureData apply(byte[] bytes) throws Exception {
                        String temp = String.format(Locale.getDefault(), "%02d.%02d", posArray[5], posArray[6]);
                        LogUtils.info(TAG, "real temperature t：" + temp);
                        double bodyTemp = Double.valueOf(temp);
                        // Zero or below yields null. RxJava 2 rejects it, so the stream ends in
                        // the empty error consumer and nothing is saved or posted.
                        if (bodyTemp > 0.0) {
                            TemperatureData temperatureData = buildTemperatureData(bodyTemp, bodyTemp);
                            model.saveTemperatureData(temperatureData);
                            return temperatureData;
                        }
                        return null;
                    }
                })
                .compose(RxSchedulers.<TemperatureData>applySchedulers())
                .subscribe(new Consumer<TemperatureData>() {
                    @Override
                    public void accept(TemperatureData temperatureData) throws Exception {
                        if (temperatureData != null) {
                            LogUtils.verbose(TAG, "real temperature t = " + temperatureData.toString());
                            EventBus.getDefault().post(new EventMessage("receive_response_temp_data", temperatureData));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * Decodes value.length / 5 alarms of five bytes each, so the 25-byte block gives five. Only
     * alarms whose fourth byte is exactly 1 are kept. An hour outside 0-23 or a minute outside
     * 0-59 becomes 0. The list goes to model.saveAlarmClocks for this user and MAC even when it is
     * empty, and receive_change_alarm_clock is posted either way.
     */
    public void setAlarmClocks(byte[] value) {
        ArrayList<AlarmClockData> alarmClockDataList = new ArrayList<>();
        String macAddress = UserSession.getInstance().getMac();
        int mid = UserSession.getInstance().getUid();
        // This local formatter shadows the dateFormat field and stamps each alarm with today's
        // date.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // 每个闹钟5字节：小时、分钟、重复、标签、开关
        for (int i = 0; i < value.length / 5; i++) {
            byte fiveHour = value[i * 5];
            LogUtils.debugWithClass(WristbandDataPresenter.class, "闹钟" + (i + 1) + "  小时:" + (int) fiveHour);
            byte fiveMinute = value[1 + (i * 5)];
            LogUtils.debugWithClass(WristbandDataPresenter.class, "闹钟" + (i + 1) + "  分钟:" + (int) fiveMinute);
            String tempBinary = ByteUtils.toBinaryString(value[2 + (i * 5)]).substring(0, 7);
            LogUtils.debugWithClass(WristbandDataPresenter.class, "闹钟" + (i + 1) + "  重复:" + tempBinary);
            byte fiveDesc = value[3 + (i * 5)];
            LogUtils.debugWithClass(WristbandDataPresenter.class, "闹钟" + (i + 1) + "  标签:" + (int) fiveDesc);
            byte fiveSwitcher = value[4 + (i * 5)];
            LogUtils.debugWithClass(WristbandDataPresenter.class, "闹钟" + (i + 1) + "  开关:" + (int) fiveSwitcher);

            AlarmClockData alarmClockData = new AlarmClockData();
            // The fourth byte both gates the alarm and is stored as remind; the fifth byte becomes
            // type.
            if (value[3 + (i * 5)] == 1) {
                byte hour = value[i * 5];
                byte minute = value[1 + (i * 5)];
                // Bytes are signed, so values of 0x80 and above read as negative and are reset to
                // 0, just like hours above 23.
                if (hour > 23 || hour < 0) {
                    hour = 0;
                }
                if (minute > 59 || minute < 0) {
                    minute = 0;
                }
                // remind stores the gate byte's decimal text, which is "1" for every kept alarm.
                alarmClockData.setRemind("" + (int) value[3 + (i * 5)]);
                alarmClockData.setTime(String.format(Locale.getDefault(), "%02d", (int) hour) + ":"
                        + String.format(Locale.getDefault(), "%02d", (int) minute));
                // Repeat flags are the first seven characters of ByteUtils.toBinaryString of the
                // third byte.
                alarmClockData.setCycle(ByteUtils.toBinaryString(value[2 + (i * 5)]).substring(0, 7));
                alarmClockData.setMac(macAddress);
                alarmClockData.setMid(mid);
                alarmClockData.setType("" + (int) value[4 + (i * 5)]);
                // alarm_time joins today's date with the alarm's HH:mm, so an alarm at 7:05 gets
                // today's date followed by " 07:05".
                alarmClockData.setAlarm_time(dateFormat.format(new Date()) + " "
                        + String.format(Locale.getDefault(), "%02d", (int) hour) + ":"
                        + String.format(Locale.getDefault(), "%02d", (int) minute));
                alarmClockData.setUpload("0");
                alarmClockDataList.add(alarmClockData);
            }
        }
        model.saveAlarmClocks(mid, macAddress, alarmClockDataList);
        EventBus.getDefault().post(new EventMessage("receive_change_alarm_clock"));
    }

    /**
     * Do-not-disturb block: switch, start hour, start minute, stop hour, stop minute. Hours
     * outside 0-23 become 0 and minutes other than 0 or 30 become 0, so a start of 22:15 is stored
     * as 22:00. Values go to the NO_* preferences, which saveDeviceInfo also writes, and
     * receive_change_disturb_mode is posted.
     */
    public void setDisturbMode(byte[] value) {
        // 免打扰
        byte noDisturb = value[0];
        LogUtils.debugWithClass(WristbandDataPresenter.class, "免打扰开关:" + (int) noDisturb);
        byte noDisturbStartHour = value[1];
        LogUtils.debugWithClass(WristbandDataPresenter.class, "免打扰开始小时:" + (int) noDisturbStartHour);
        byte noDisturbStartMinute = value[2];
        LogUtils.debugWithClass(WristbandDataPresenter.class, "免打扰开始分钟:" + (int) noDisturbStartMinute);
        byte noDisturbStopHour = value[3];
        LogUtils.debugWithClass(WristbandDataPresenter.class, "免打扰结束小时:" + (int) noDisturbStopHour);
        byte noDisturbStopMinute = value[4];
        LogUtils.debugWithClass(WristbandDataPresenter.class, "免打扰结束分钟:" + (int) noDisturbStopMinute);
        byte noStartTime = value[1];
        byte noStartTimeMin = value[2];
        byte noStopTime = value[3];
        byte noStopTimeMin = value[4];

        if (noStartTime > 23 || noStartTime < 0) {
            noStartTime = 0;
        }
        // Only 0 and 30 are accepted as minutes.
        if (noStartTimeMin != 0 && noStartTimeMin != 30) {
            noStartTimeMin = 0;
        }
        if (noStopTime > 23 || noStopTime < 0) {
            noStopTime = 0;
        }
        if (noStopTimeMin != 0 && noStopTimeMin != 30) {
            noStopTimeMin = 0;
        }

        SpUtils.put(context, "NO_START_TIME", (int) noStartTime);
        SpUtils.put(context, "NO_START_TIME_MIN", (int) noStartTimeMin);
        SpUtils.put(context, "NO_STOP_TIME", (int) noStopTime);
        SpUtils.put(context, "NO_STOP_TIME_MIN", (int) noStopTimeMin);
        // The switch is on only when the first byte is exactly 1.
        SpUtils.put(context, "NO_SWITCH", value[0] == 1);
        EventBus.getDefault().post(new EventMessage("receive_change_disturb_mode"));
    }

    /**
     * Three flags, each true only when its byte is exactly 1, stored as TB_GESTURE_HAND,
     * RAISE_BRIGHT and FANWAN_BRIGHT. RAISE_BRIGHT is also written by saveDeviceInfo.
     */
    public void setGestureMode(byte[] value) {
        // 手势智控：左右手、抬手亮屏、翻腕亮屏
        byte tbGestureHand = value[0];
        LogUtils.debugWithClass(WristbandDataPresenter.class, "手势智控--左右手----" + (int) tbGestureHand);
        byte raiseBright = value[1];
        LogUtils.debugWithClass(WristbandDataPresenter.class, "手势智控--抬手亮屏----:" + (int) raiseBright);
        byte fanwanBright = value[2];
        LogUtils.debugWithClass(WristbandDataPresenter.class, "手势智控--翻腕亮屏----:" + (int) fanwanBright);

        SpUtils.put(context, "TB_GESTURE_HAND", value[0] == 1);
        SpUtils.put(context, "RAISE_BRIGHT", value[1] == 1);
        SpUtils.put(context, "FANWAN_BRIGHT", value[2] == 1);
        EventBus.getDefault().post(new EventMessage("receive_change_raise_hand"));
    }

    /**
     * Heart detection block: switch, start hour, start minute, stop hour, stop minute and
     * interval. Hours and minutes are reset as in setDisturbMode. The interval must match an entry
     * of ByteUtils.listMultiplesOfTenTo60(); an unmatched or zero interval is stored as 10.
     * Results go to the HEART_* preferences, then receive_change_heart_detection is posted.
     */
    public void setHeartDetection(byte[] value) {
        // 心率检测
        byte heartSwitch = value[0];
        LogUtils.debugWithClass(WristbandDataPresenter.class, "心率检测开关:" + (int) heartSwitch);
        byte heartStartHour = value[1];
        LogUtils.debugWithClass(WristbandDataPresenter.class, "心率检测开始小时:" + (int) heartStartHour);
        byte heartStartMinute = value[2];
        LogUtils.debugWithClass(WristbandDataPresenter.class, "心率检测开始分钟:" + (int) heartStartMinute);
        byte heartStopHour = value[3];
        LogUtils.debugWithClass(WristbandDataPresenter.class, "心率检测结束小时:" + (int) heartStopHour);
        byte heartStopMinute = value[4];
        LogUtils.debugWithClass(WristbandDataPresenter.class, "心率检测结束分钟:" + (int) heartStopMinute);
        byte intervalTime = value[5];
        LogUtils.debugWithClass(WristbandDataPresenter.class, "心率检测结束间隔:" + (int) intervalTime);

        byte heartStartTime = value[1];
        byte heartStartTimeMin = value[2];
        byte heartStopTime = value[3];
        byte heartStopTimeMin = value[4];
        byte heartFrequency = value[5];
        if (heartStartTime > 23 || heartStartTime < 0) {
            heartStartTime = 0;
        }
        if (heartStartTimeMin != 0 && heartStartTimeMin != 30) {
            heartStartTimeMin = 0;
        }
        if (heartStopTime > 23 || heartStopTime < 0) {
            heartStopTime = 0;
        }
        if (heartStopTimeMin != 0 && heartStopTimeMin != 30) {
            heartStopTimeMin = 0;
        }
        // 时间间隔必须是支持的取值
        List<String> frequencyList = ByteUtils.listMultiplesOfTenTo60();
        boolean isFind = false;
        for (int i = 0; i < frequencyList.size(); i++) {
            if (heartFrequency == Integer.parseInt(frequencyList.get(i))) {
                isFind = true;
                break;
            }
        }
        if (!isFind) {
            heartFrequency = 0;
        }
        // An unmatched interval is first mapped to 0, so this single check turns both an unknown
        // and a zero interval into 10.
        if (heartFrequency == 0) {
            heartFrequency = (byte) 10;
        }
        // The switch is true only when byte 0 is exactly 1.
        SpUtils.put(context, "HEART_SWITCH", value[0] == 1);
        SpUtils.put(context, "HEART_START_TIME", (int) heartStartTime);
        SpUtils.put(context, "HEART_START_TIME_MIN", (int) heartStartTimeMin);
        SpUtils.put(context, "HEART_STOP_TIME", (int) heartStopTime);
        SpUtils.put(context, "HEART_STOP_TIME_MIN", (int) heartStopTimeMin);
        SpUtils.put(context, "HEART_FREQUENCY", (int) heartFrequency);
        EventBus.getDefault().post(new EventMessage("receive_change_heart_detection"));
    }

    /**
     * The reminder mode must be 1, 2 or 3. Anything else is stored as 3 under ALARM_MODE before
     * receive_change_reminder_mode is posted.
     */
    public void setReminderMode(byte[] value) {
        // 提醒模式
        byte breathingLamp = value[0];
        LogUtils.debugWithClass(WristbandDataPresenter.class, "提醒模式:" + (int) breathingLamp);
        byte prompt = value[0];
        if (prompt > 3 || prompt < 1) {
            prompt = 3;
        }
        // A byte of 0 is stored as 3.
        SpUtils.put(context, "ALARM_MODE", (int) prompt);
        EventBus.getDefault().post(new EventMessage("receive_change_reminder_mode"));
    }

    /**
     * Sedentary block: switch, start hour, stop hour, repeat byte, a big-endian 16-bit sit time at
     * bytes 4-5 and a 16-bit step threshold at bytes 6-7. Hours outside 0-23 become 0. A sit time
     * not listed by ByteUtils.listMultiplesOfThirtyTo180() becomes 30, and a threshold not listed
     * by ByteUtils.listHundredsTo1000() becomes 100. Values go to the SIT_* preferences and
     * receive_change_sit_sedentary is posted.
     */
    public void setSedentaryReminder(byte[] value) {
        // 久坐提醒
        byte sedentary = value[0];
        LogUtils.debugWithClass(WristbandDataPresenter.class, "久坐开关:" + (int) sedentary);
        byte sedentaryStartHour = value[1];
        LogUtils.debugWithClass(WristbandDataPresenter.class, "久坐开始时间:" + (int) sedentaryStartHour);
        byte sedentaryStopHour = value[2];
        LogUtils.debugWithClass(WristbandDataPresenter.class, "久坐结束时间:" + (int) sedentaryStopHour);
        String tempBinary = ByteUtils.toBinaryString(value[3]).substring(0, 7);
        LogUtils.debugWithClass(WristbandDataPresenter.class, "久坐重复:" + tempBinary);
        int sedentaryTime = ((value[4] << 8) & 0xff00) | (value[5] & 0xff);
        LogUtils.debugWithClass(WristbandDataPresenter.class, "久坐时间:" + sedentaryTime);
        int sedentaryStep = ((value[6] << 8) & 0xff00) | (value[7] & 0xff);
        LogUtils.debugWithClass(WristbandDataPresenter.class, "久坐阈值:" + sedentaryStep);

        byte sitStartTime = value[1];
        byte sitStopTime = value[2];
        // Big-endian reads: 0x00 0x3C gives 60 and 0x01 0x2C gives 300.
        int sitTime = ((value[4] << 8) & 0xff00) | (value[5] & 0xff);
        int sitStep = ((value[6] << 8) & 0xff00) | (value[7] & 0xff);

        if (sitStartTime > 23 || sitStartTime < 0) {
            sitStartTime = 0;
        }
        if (sitStopTime > 23 || sitStopTime < 0) {
            sitStopTime = 0;
        }

        // Both helper lists hold the allowed values as strings, and each entry is parsed before
        // comparison.
        List<String> timeList = ByteUtils.listMultiplesOfThirtyTo180();
        List<String> stepList = ByteUtils.listHundredsTo1000();

        boolean isFind = false;
        for (int i = 0; i < timeList.size(); i++) {
            if (sitTime == Integer.parseInt(timeList.get(i))) {
                isFind = true;
                break;
            }
        }
        if (!isFind) {
            sitTime = 0;
        }
        // Zero and unmatched values share this fallback.
        if (sitTime == 0) {
            sitTime = 30;
        }

        boolean isFindStep = false;
        for (int i = 0; i < stepList.size(); i++) {
            if (sitStep == Integer.parseInt(stepList.get(i))) {
                isFindStep = true;
                break;
            }
        }
        if (!isFindStep) {
            sitStep = 0;
        }
        if (sitStep == 0) {
            sitStep = 100;
        }

        // Repeat days are the first seven characters of ByteUtils.toBinaryString of byte 3, the
        // same form setDrinkWaterReminder stores.
        SpUtils.put(context, "SIT_REPEAT_WEEK", ByteUtils.toBinaryString(value[3]).substring(0, 7));
        SpUtils.put(context, "SIT_SWITCH", value[0] == 1);
        SpUtils.put(context, "SIT_START_TIME", (int) sitStartTime);
        SpUtils.put(context, "SIT_STOP_TIME", (int) sitStopTime);
        SpUtils.put(context, "SIT_TIME", sitTime);
        SpUtils.put(context, "SIT_STEP", sitStep);
        EventBus.getDefault().post(new EventMessage("receive_change_sit_sedentary"));
    }

    /**
     * Only the second of the four system bytes is stored; the language, screen and pairing bytes
     * are logged only. receive_change_time_system is posted, the same event saveDeviceInfo posts
     * after writing this key.
     */
    public void setSystemSettings(byte[] value) {
        // 系统设置：语言、小时制、亮屏、手机配对
        byte language = value[0];
        LogUtils.debugWithClass(WristbandDataPresenter.class, "系统设置语言:" + (int) language);
        byte time = value[1];
        LogUtils.debugWithClass(WristbandDataPresenter.class, "系统设置小时制:" + (int) time);
        byte screen = value[2];
        LogUtils.debugWithClass(WristbandDataPresenter.class, "系统设置亮屏:" + (int) screen);
        byte phone = value[3];
        LogUtils.debugWithClass(WristbandDataPresenter.class, "系统设置手机配对:" + (int) phone);
        // time_system is true when the device byte is 0.
        SpUtils.put(context, "time_system", value[1] == 0);
        EventBus.getDefault().post(new EventMessage("receive_change_time_system"));
    }

    /**
     * Logs the user block: four unsigned bytes and a value read by ByteUtils.readInt at byte 4.
     * Nothing is stored or posted.
     */
    public void setUserInfo(byte[] value) {
        // 用户信息：性别、年龄、身高、体重、步数
        int man = value[0] & 0xff;
        LogUtils.debugWithClass(WristbandDataPresenter.class, "用户性别:" + man);
        int age = value[1] & 0xff;
        LogUtils.debugWithClass(WristbandDataPresenter.class, "用户年龄:" + age);
        int height = value[2] & 0xff;
        LogUtils.debugWithClass(WristbandDataPresenter.class, "用户身高:" + height);
        int weight = value[3] & 0xff;
        LogUtils.debugWithClass(WristbandDataPresenter.class, "用户体重:" + weight);
        int userStep = ByteUtils.readInt(value, 4);
        LogUtils.debugWithClass(WristbandDataPresenter.class, "用户步数:" + userStep);
    }

    /**
     * Drink-water block: switch, start hour and minute, stop hour and minute, repeat byte, and a
     * big-endian 16-bit interval at bytes 6-7. Hours outside 0-23 and minutes other than 0 or 30
     * become 0, and an interval not listed by ByteUtils.listHalfHourStepsUpTo360() becomes 30.
     * Everything goes to the DRINK_* preferences, then receive_change_water is posted.
     */
    public void setDrinkWaterReminder(byte[] value) {
        // 喝水提醒
        byte drinkWater = value[0];
        LogUtils.debugWithClass(WristbandDataPresenter.class, "喝水提醒开关:" + (int) drinkWater);
        byte drinkWaterStartHour = value[1];
        LogUtils.debugWithClass(WristbandDataPresenter.class, "喝水提醒开始小时:" + (int) drinkWaterStartHour);
        byte drinkWaterStartMinute = value[2];
        LogUtils.debugWithClass(WristbandDataPresenter.class, "喝水提醒开始分钟:" + (int) drinkWaterStartMinute);
        byte drinkWaterStopHour = value[3];
        LogUtils.debugWithClass(WristbandDataPresenter.class, "喝水提醒结束小时:" + (int) drinkWaterStopHour);
        byte drinkWaterStopMinute = value[4];
        LogUtils.debugWithClass(WristbandDataPresenter.class, "喝水提醒结束分钟:" + (int) drinkWaterStopMinute);
        String tempBinary = ByteUtils.toBinaryString(value[5]).substring(0, 7);
        LogUtils.debugWithClass(WristbandDataPresenter.class, "喝水提醒重复:" + tempBinary);
        int drinkWaterInterval = ((value[6] << 8) & 0xff00) | (value[7] & 0xff);
        LogUtils.debugWithClass(WristbandDataPresenter.class, "喝水提醒间隔:" + drinkWaterInterval);

        byte drinkStartTime = value[1];
        byte drinkStartTimeMin = value[2];
        byte drinkStopTime = value[3];
        byte drinkStopTimeMin = value[4];
        // For example, bytes 0x00 0x5A give an interval of 90.
        int drinkFrequency = ((value[6] << 8) & 0xff00) | (value[7] & 0xff);

        if (drinkStartTime > 23 || drinkStartTime < 0) {
            drinkStartTime = 0;
        }
        if (drinkStartTimeMin != 0 && drinkStartTimeMin != 30) {
            drinkStartTimeMin = 0;
        }
        if (drinkStopTime > 23 || drinkStopTime < 0) {
            drinkStopTime = 0;
        }
        if (drinkStopTimeMin != 0 && drinkStopTimeMin != 30) {
            drinkStopTimeMin = 0;
        }

        // 时间间隔必须是支持的取值
        List<String> intervalList = ByteUtils.listHalfHourStepsUpTo360();
        boolean isFind = false;
        for (int i = 0; i < intervalList.size(); i++) {
            if (drinkFrequency == Integer.parseInt(intervalList.get(i))) {
                isFind = true;
                break;
            }
        }
        if (!isFind) {
            drinkFrequency = 0;
        }
        if (drinkFrequency == 0) {
            drinkFrequency = 30;
        }
        SpUtils.put(context, "DRINK_SWITCH", value[0] == 1);
        SpUtils.put(context, "DRINK_REPEAT_WEEK", ByteUtils.toBinaryString(value[5]).substring(0, 7));
        SpUtils.put(context, "DRINK_START_TIME", (int) drinkStartTime);
        SpUtils.put(context, "DRINK_START_TIME_MIN", (int) drinkStartTimeMin);
        SpUtils.put(context, "DRINK_STOP_TIME", (int) drinkStopTime);
        SpUtils.put(context, "DRINK_STOP_TIME_MIN", (int) drinkStopTimeMin);
        SpUtils.put(context, "DRINK_FREQUENCY", drinkFrequency);
        EventBus.getDefault().post(new EventMessage("receive_change_water"));
    }

    public void setExtraSettings(byte[] value) {
        // 此段数据不做处理
    }

    /**
     * Real-time heart packet with bpm at byte 5, unsigned. A zero is filtered before any stream is
     * built, so nothing is saved or posted. A nonzero value becomes today's record whose average,
     * maximum, minimum and current rate all equal it, with one detail stamped with the current
     * second.
     */
    @Override
    public void handleCodeAcData(byte[] posArray) {
        // Unsigned read, so the value ranges from 0 to 255.
        int heart = posArray[5] & 0xff;
        if (heart > 0) {
            addDisposable(Flowable.just(posArray)
                    .map(new Function<byte[], HeartData>() {
                        @Override
                        public HeartData apply(byte[] bytes) throws Exception {
                            LogUtils.info(TAG, "实时心率 ： " + heart);

                            String macAddress = UserSession.getInstance().getMac();
                            // The day key is today's midnight; the detail time is the current
                            // second.
                            long heartDetailTimestamp = DateUtils.dateToTimestamp(DateUtils.formatDate(new Date()));
                            long heartTimestamp = System.currentTimeMillis() / 1000L;
                            HeartData heartData = new HeartData();
                            heartData.setMid(UserSession.getInstance().getUid());
                            heartData.setMacAddress(macAddress);
                            heartData.setAvgHeart(heart);
                            heartData.setMaxHeart(heart);
                            heartData.setMinHeart(heart);
                            heartData.setHeartRate(heart);
                            heartData.setUpload(false);
                            heartData.setDateTimes(DateUtils.formatDate(new Date()));
                            heartData.setTimestamp(heartDetailTimestamp);
                            heartData.setDetailTimestamp(heartDetailTimestamp);
                            HeartDetailData heartDetailData = new HeartDetailData();
                            heartDetailData.setHeart(heart);
                            heartDetailData.setDateTimes(DateUtils.formatTimestamp(heartTimestamp, "yyyy-MM-dd HH:mm:ss"));
                            heartDetailData.setTimestamp(heartTimestamp);
                            heartDetailData.setDetailTimestamp(heartDetailTimestamp);
                            heartDetailData.setUpload(false);
                            List<HeartDetailData> heartDetailDataList = new ArrayList<>();
                            heartDetailDataList.add(heartDetailData);
                            heartData.setHeartDetails(heartDetailDataList);
                            model.saveHeartData(heartData);
                            return heartData;
                        }
                    })
                    .compose(RxSchedulers.<HeartData>applySchedulers())
                    .subscribe(new Consumer<HeartData>() {
                        @Override
                        public void accept(HeartData heartData) throws Exception {
                            LogUtils.verbose(TAG, "real heart = " + heartData.toString());
                            EventBus.getDefault().post(new EventMessage("receive_response_heart_data", heartData));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    }));
        }
    }

    /**
     * Summary with a 4-byte longer header than the one parsed in handleSportData: type at 9, start
     * time at 10..15, then 4-byte duration, distance, calorie and step at 16, 20, 24, 28, three
     * heart bytes, six 16-bit values, and the point count at 47.
     */
    @Override
    public void handleCodeBaData(byte[] posArray) {
        // Any exception in the parse is printed and swallowed. State that was already reset before
        // the failing read stays reset, and sportInProgress keeps its previous value.
        try {
            int sportType = posArray[9] & 0xff;
            // The year goes through parseInt. A negative year byte prints as "20-5", which cannot
            // be parsed, so it throws into the catch.
            int y = Integer.parseInt(String.format(Locale.getDefault(), "20%02d", posArray[10]));
            String mouth = String.format(Locale.getDefault(), "%02d", posArray[11]);
            String day = String.format(Locale.getDefault(), "%02d", posArray[12]);
            String hour = String.format(Locale.getDefault(), "%02d", posArray[13]);
            String minute = String.format(Locale.getDefault(), "%02d", posArray[14]);
            String second = String.format(Locale.getDefault(), "%02d", posArray[15]);
            int duration = ByteUtils.readInt(posArray, 16);
            int distance = ByteUtils.readInt(posArray, 20);
            int calorie = ByteUtils.readInt(posArray, 24);
            int step = ByteUtils.readInt(posArray, 28);
            int heart1 = posArray[32] & 0xff;
            int heart2 = posArray[33] & 0xff;
            int heart3 = posArray[34] & 0xff;

            // Six big-endian 16-bit values. The first three feed the step-frequency details, with
            // the second also used as cadence. The last three feed the pace details, with the
            // fifth also used as pace.
            int pace111 = ((posArray[35] << 8) & 0xff00) | (posArray[36] & 0xff);
            int pace222 = ((posArray[37] << 8) & 0xff00) | (posArray[38] & 0xff);
            int pace333 = ((posArray[39] << 8) & 0xff00) | (posArray[40] & 0xff);
            int pace1 = ((posArray[41] << 8) & 0xff00) | (posArray[42] & 0xff);
            int pace2 = ((posArray[43] << 8) & 0xff00) | (posArray[44] & 0xff);
            int pace3 = ((posArray[45] << 8) & 0xff00) | (posArray[46] & 0xff);
            String sportStartTime = y + "-" + mouth + "-" + day + " " + hour + ":" + minute + ":" + second;
            // A new summary discards any half-received trajectory: counters, builders and point
            // lists are all reset before the point count is read.
            receivedPointCount = 0;
            paceSeconds = 0L;
            trajectoryBuilder.delete(0, trajectoryBuilder.length());
            speedBuilder.delete(0, speedBuilder.length());
            longitudes.clear();
            latitudes.clear();
            timestamps.clear();
            expectedPointCount = ByteUtils.readInt(posArray, 47);

            // A fresh record per summary; any earlier pending record is dropped together with its
            // points.
            currentSportDetail = new SportDetailData();
            currentSportDetail.setMac(UserSession.getInstance().getMac());
            currentSportDetail.setMid(UserSession.getInstance().getUid());
            currentSportDetail.setDuration(duration);
            currentSportDetail.setPace(pace2);
            // Integer stride: distance 9000 over 4000 steps gives 2. Zero steps give 0 instead of
            // a division error.
            currentSportDetail.setStride(step == 0 ? 0 : distance / step);
            currentSportDetail.setCadence(pace222);
            currentSportDetail.setDateTimes(sportStartTime);
            currentSportDetail.setSportTimes(DateUtils.parseToTimestamp(sportStartTime, "yyyy-MM-dd HH:mm:ss"));
            // Both detail strings list the three values in reverse read order, with the third
            // value first.
            currentSportDetail.setStepFrequencyDetails(pace333 + "," + pace222 + "," + pace111);
            currentSportDetail.setHeartDetails(heart3 + "," + heart2 + "," + heart1);
            // Paces are seconds printed as minutes and seconds, so 330 becomes "05'30''".
            currentSportDetail.setPaceDetails(String.format(Locale.getDefault(), "%1$02d'%2$02d''", pace3 / 60, pace3 % 60)
                    + "," + String.format(Locale.getDefault(), "%1$02d'%2$02d''", pace2 / 60, pace2 % 60)
                    + "," + String.format(Locale.getDefault(), "%1$02d'%2$02d''", pace1 / 60, pace1 % 60));
            currentSportDetail.setDeviceType(2);
            currentSportDetail.setSportType(sportType);
            currentSportDetail.setDistance((double) distance);
            // Calories arrive scaled by 1000, so 52300 becomes 52.3.
            currentSportDetail.setCalorie(calorie / 1000.0);
            // Double division: a zero duration gives Infinity, or NaN when the distance is also 0,
            // instead of throwing.
            currentSportDetail.setSpeed((double) distance / (double) duration);
            currentSportDetail.setSpeedDetails("");
            currentSportDetail.setStrideDetails("");
            currentSportDetail.setAltitudeDetails("");
            currentSportDetail.setStepNumber(step);
            // With no points to come the record is saved now; otherwise it waits in
            // currentSportDetail until handleSportData has every point.
            if (expectedPointCount <= 0) {
                currentSportDetail.setSportTrajectoryDetails("");
                currentSportDetail.setHasDetail(0);
                receivedPointCount = 0;
                expectedPointCount = 0;
                sportInProgress = false;
                saveCurrentSportDetail();
                return;
            }
            // From here on, handleSportData treats packets whose length is a multiple of 16 as
            // trajectory points for this record.
            sportInProgress = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves whatever currentSportDetail refers to at call time. Flowable.just captures the
     * reference, so a later summary that assigns a new record does not change what this save
     * writes. The model returns a list, and its first entry is posted as
     * receive_response_sport_data; an empty or null list posts nothing.
     */
    private void saveCurrentSportDetail() {
        addDisposable(Flowable.just(currentSportDetail)
                .map(new Function<SportDetailData, List<SportDetailData>>() {
                    @Override
                    public List<SportDetailData> apply(SportDetailData data) throws Exception {
                        return model.saveSportDetail(data);
                    }
                })
                .compose(RxSchedulers.<List<SportDetailData>>applySchedulers())
                .subscribe(new Consumer<List<SportDetailData>>() {
                    @Override
                    public void accept(List<SportDetailData> dataList) throws Exception {
                        if (dataList != null && dataList.size() > 0) {
                            EventBus.getDefault().post(new EventMessage("receive_response_sport_data", dataList.get(0)));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * Dispatches on the payload length in bytes 3-4; a zero length returns at once. A length that
     * is a multiple of 16 carries 16-byte entries: sport records when no sport is pending,
     * trajectory points when a summary has set sportInProgress. Any other length is a single
     * summary with the layout of handleCodeBaData shifted four bytes earlier. The same packet can
     * therefore parse differently depending on earlier calls.
     */
    @Override
    public void handleSportData(byte[] posArray) {
        // 运动详情
        int realDetailLength = ((posArray[3] << 8) & 0xff00) | (posArray[4] & 0xff);
        if (realDetailLength <= 0) {
            return;
        }

        if (realDetailLength % 16 == 0) {
            if (!sportInProgress) {
                // Record path: each 16-byte entry holds year, month, day, start hour and minute,
                // end hour and minute, sport type, steps read by ByteUtils.readInt at offset 8,
                // and calories at offset 12. The list goes to model.saveSportDetails and the first
                // saved entry is posted.
                addDisposable(Flowable.just(posArray)
                        .map(new Function<byte[], List<SportDetailData>>() {
                            @Override
                            public List<SportDetailData> apply(byte[] bytes) throws Exception {
                                String macAddress = UserSession.getInstance().getMac();
                                byte[] oneSportDetail = new byte[16];
                                // The length is a multiple of 16 on this path, so the count is
                                // exact: 48 gives 3 entries.
                                int sportDatasLength = realDetailLength / 16;
                                List<SportDetailData> sportDetailDataList = new ArrayList<>();
                                for (int i = 0; i < sportDatasLength; i++) {
                                    SportDetailData sportDetailData = new SportDetailData();
                                    System.arraycopy(bytes, (16 * i) + 5, oneSportDetail, 0, 16);

                                    String year = String.format(Locale.getDefault(), "20%02d", oneSportDetail[0]);
                                    LogUtils.verboseWithClass(WristbandDataPresenter.class, "sport year = " + year);
                                    String month = String.format(Locale.getDefault(), "%02d", oneSportDetail[1]);
                                    LogUtils.verboseWithClass(WristbandDataPresenter.class, "sport month = " + month);
                                    String day = String.format(Locale.getDefault(), "%02d", oneSportDetail[2]);
                                    LogUtils.verboseWithClass(WristbandDataPresenter.class, "sport day = " + day);
                                    String startHour = String.format(Locale.getDefault(), "%02d", oneSportDetail[3]);
                                    LogUtils.verboseWithClass(WristbandDataPresenter.class, "sport startHour = " + startHour);
                                    String startMin = String.format(Locale.getDefault(), "%02d", oneSportDetail[4]);
                                    LogUtils.verboseWithClass(WristbandDataPresenter.class, "sport startMin = " + startMin);
                                    String endHour = String.format(Locale.getDefault(), "%02d", oneSportDetail[5]);
                                    LogUtils.verboseWithClass(WristbandDataPresenter.class, "sport endHour = " + endHour);
                                    String endMin = String.format(Locale.getDefault(), "%02d", oneSportDetail[6]);
                                    LogUtils.verboseWithClass(WristbandDataPresenter.class, "sport endMin = " + endMin);
                                    byte sportType = oneSportDetail[7];
                                    LogUtils.verboseWithClass(WristbandDataPresenter.class, "sport sportType = " + (int) sportType);
                                    int step = ByteUtils.readInt(oneSportDetail, 8);
                                    LogUtils.verboseWithClass(WristbandDataPresenter.class, "sport step = " + step);
                                    double calorie;
                                    // Watch type 7 reads calories with ByteUtils.readInt; other
                                    // types use ByteUtils.readValue.
                                    if (WatchBleManager.getInstance().getWatchType() == 7) {
                                        calorie = ByteUtils.readInt(oneSportDetail, 12);
                                    } else {
                                        calorie = ByteUtils.readValue(oneSportDetail, 12);
                                    }
                                    LogUtils.verboseWithClass(WristbandDataPresenter.class, "sport calorie = " + calorie);

                                    // The hours are parsed back from the padded strings so the
                                    // start and end hour can be compared.
                                    int startHourInt = Integer.parseInt(startHour);
                                    int endHourInt = Integer.parseInt(endHour);
                                    String sportStartDate = year + "-" + month + "-" + day;
                                    String sportStartDateStr = startHour + ":" + startMin + ":00";
                                    // The start time uses :00 seconds because entries carry no
                                    // seconds.
                                    long sportStartTimestamp = DateUtils.dateTimeToTimestamp(sportStartDate + " " + sportStartDateStr);
                                    long sportEndTimestamp;
                                    // 结束小时小于开始小时说明跨天
                                    if (startHourInt > endHourInt) {
                                        // Reached when the end hour is below the start hour.
                                        // Calendar.add handles month and year ends, and the shared
                                        // dateFormat turns the next day back into a string, so
                                        // 23:30 to 00:20 lasts 50 minutes instead of going
                                        // negative.
                                        Date dateTemp = dateFormat.parse(sportStartDate);
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTime(dateTemp);
                                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                                        sportEndTimestamp = DateUtils.dateTimeToTimestamp(dateFormat.format(calendar.getTime())
                                                + " " + endHour + ":" + endMin + ":00");
                                    } else {
                                        sportEndTimestamp = DateUtils.dateTimeToTimestamp(sportStartDate + " " + endHour + ":" + endMin + ":00");
                                    }

                                    long sportDurationTimestamp = sportEndTimestamp - sportStartTimestamp;
                                    // A same-hour end that is earlier than the start, such as
                                    // 10:40 to 10:10, gives a negative span and is stored as 0.
                                    if (sportDurationTimestamp <= 0L) {
                                        sportDurationTimestamp = 0L;
                                    }
                                    // The long span is narrowed to int for the duration field.
                                    int sportDuration = (int) sportDurationTimestamp;

                                    sportDetailData.setMid(UserSession.getInstance().getUid());
                                    sportDetailData.setMac(macAddress);
                                    sportDetailData.setSportTimes(sportStartTimestamp);
                                    sportDetailData.setDateTimes(sportStartDate + " " + sportStartDateStr);
                                    sportDetailData.setDuration(sportDuration);
                                    sportDetailData.setSportType(sportType);
                                    sportDetailData.setStepNumber(step);
                                    sportDetailData.setCalorie(calorie);
                                    sportDetailData.setDeviceType(2);
                                    // Distance is estimated as 0.7 per step, so 1000 steps give
                                    // 700.0.
                                    double distance = 0.7 * (double) step;
                                    sportDetailData.setDistance(distance);
                                    // The cadence field receives the step count as is.
                                    sportDetailData.setCadence(step);
                                    sportDetailData.setStride((int) (distance / (double) step));
                                    sportDetailData.setSpeed(ByteUtils.calcSpeed(distance, sportDuration));
                                    sportDetailData.setAltitudeDetails("");
                                    sportDetailData.setSportTrajectoryDetails("");
                                    sportDetailData.setHeartDetails("");
                                    sportDetailData.setPaceDetails("");
                                    sportDetailData.setSpeedDetails("");
                                    sportDetailData.setStepFrequencyDetails("");
                                    sportDetailData.setCalorieDetails("");
                                    sportDetailData.setStrideDetails("");
                                    // hasDetail is 0 because these records carry no trajectory.
                                    sportDetailData.setHasDetail(0);
                                    // Pace comes from ByteUtils.calcPace using the duration and
                                    // the estimated distance.
                                    sportDetailData.setPace(ByteUtils.calcPace(sportDuration, distance));
                                    sportDetailDataList.add(sportDetailData);
                                }

                                // The whole list is saved in one call; the subscriber posts its
                                // first returned entry.
                                return model.saveSportDetails(sportDetailDataList);
                            }
                        })
                        .compose(RxSchedulers.<List<SportDetailData>>applySchedulers())
                        .subscribe(new Consumer<List<SportDetailData>>() {
                            @Override
                            public void accept(List<SportDetailData> sportDetailDataList) throws Exception {
                                if (sportDetailDataList != null && sportDetailDataList.size() > 0) {
                                    EventBus.getDefault().post(new EventMessage("receive_response_sport_data", sportDetailDataList.get(0)));
                                }
                                String sportDetailDataStr = sportDetailDataList.toString();
                                LogUtils.verboseWithClass(WristbandDataPresenter.class, "sportDetailDataList = " + sportDetailDataStr);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        }));
            } else {
                // 运动轨迹点：时间 + 经纬度
                byte[] oneSportTrainDetail = new byte[4];
                // Trajectory path: each 16-byte entry has year, month, day, hour, minute and
                // second at offsets 5-10 from its start, two bytes at 11-12 that are not read,
                // longitude at 13-16 and latitude at 17-20.
                int sportDatasLength = realDetailLength / 16;
                for (int i = 0; i < sportDatasLength; i++) {
                    // Point i starts at 16 * i, so its fields sit at 16 * i + 5 onward.
                    String sportYear = String.format(Locale.getDefault(), "20%02d", posArray[(16 * i) + 5]);
                    String sportMonth = String.format(Locale.getDefault(), "%02d", posArray[(16 * i) + 6]);
                    String sportDay = String.format(Locale.getDefault(), "%02d", posArray[(16 * i) + 7]);
                    String sportStartHour = String.format(Locale.getDefault(), "%02d", posArray[(16 * i) + 8]);
                    String sportStartMin = String.format(Locale.getDefault(), "%02d", posArray[(16 * i) + 9]);
                    String sportStartSecond = String.format(Locale.getDefault(), "%02d", posArray[(16 * i) + 10]);

                    // The 4-byte scratch buffer is reused for the longitude and then the latitude.
                    System.arraycopy(posArray, (16 * i) + 13, oneSportTrainDetail, 0, 4);
                    double tempLong = ByteUtils.toInt(oneSportTrainDetail);
                    // Coordinates are integers scaled by 1,000,000, so 12345678 becomes 12.345678.
                    double sportLongitude = tempLong / 1E06;
                    longitudes.add(sportLongitude);
                    System.arraycopy(posArray, (16 * i) + 17, oneSportTrainDetail, 0, 4);
                    double tempLat = ByteUtils.toInt(oneSportTrainDetail);
                    double sportLatitude = tempLat / 1E06;
                    latitudes.add(sportLatitude);
                    // A trailing comma follows each point in the trajectory string.
                    trajectoryBuilder.append(sportLongitude).append("|").append(sportLatitude).append(",");
                    // The point time is parsed in the full date-time pattern and later used for
                    // leg durations.
                    timestamps.add(DateUtils.parseToTimestamp(sportYear + "-" + sportMonth + "-" + sportDay + " "
                            + sportStartHour + ":" + sportStartMin + ":" + sportStartSecond, "yyyy-MM-dd HH:mm:ss"));
                    // Finishes the sport when this point completes the count set by the summary.
                    // Without a pending record, points are only collected.
                    receivedPointCount++;
                    if (receivedPointCount == expectedPointCount && currentSportDetail != null) {
                        // The trajectory string is copied into the record before the builders are
                        // cleared below.
                        currentSportDetail.setSportTrajectoryDetails(trajectoryBuilder.toString());
                        float distance = 0.0F;
                        // Walks consecutive point pairs: n points give n - 1 legs.
                        for (int j = 0; j < timestamps.size() && j < timestamps.size() - 1; j++) {
                            // Leg time is added before the distance test, so a split's time
                            // includes the leg that crosses the kilometre.
                            paceSeconds += timestamps.get(j + 1) - timestamps.get(j);
                            // The lat* names hold latitudes and the lng* names longitudes, as
                            // the formula below expects, so change both
                            // together.
                            double lat1 = latitudes.get(j) * Math.PI / 180.0;
                            double lat2 = latitudes.get(j + 1) * Math.PI / 180.0;
                            double lng1 = longitudes.get(j) * Math.PI / 180.0;
                            double lng2 = longitudes.get(j + 1) * Math.PI / 180.0;
                            double latitudeMove = Math.abs(lat1 - lat2);
                            double longitudeMove = Math.abs(lng1 - lng2);
                            // 球面两点距离（米）
                            double squareHypotenuse = Math.asin(Math.sqrt(Math.pow(Math.sin(latitudeMove / 2.0), 2.0)
                                    + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(longitudeMove / 2.0), 2.0)))
                                    * 2.0 * 6.378137E06;

                            distance += squareHypotenuse;
                            // When the running distance passes 1000 m, the seconds since the last
                            // split are written as mm'ss'' and the distance keeps only its
                            // remainder. For example, 1030 m reached after 365 s writes "06'05''"
                            // and carries 30 m forward.
                            if (distance > 1000.0F) {
                                speedBuilder.append(String.format(Locale.getDefault(), "%1$02d'%2$02d''",
                                        paceSeconds / 60L, paceSeconds % 60L)).append(",");
                                paceSeconds = 0L;
                                distance %= 1000.0F;
                            } else if (j == timestamps.size() - 2) {
                                speedBuilder.append(String.format(Locale.getDefault(), "%1$02d'%2$02d''",
                                        paceSeconds / 60L, paceSeconds % 60L)).append(",");
                            }
                        }
                        // A single point gives no legs, and therefore an empty speed string.
                        if (!TextUtils.isEmpty(speedBuilder.toString())) {
                            currentSportDetail.setSpeedDetails(speedBuilder.toString());
                        } else {
                            currentSportDetail.setSpeedDetails("");
                        }

                        // The record is saved before the shared builders and lists are cleared.
                        // That order works because both strings were already copied into the
                        // record with toString, so clearing does not touch what is saved.
                        currentSportDetail.setHasDetail(1);
                        saveCurrentSportDetail();
                        // Everything shared is reset, so the next summary starts from an empty
                        // state.
                        trajectoryBuilder.delete(0, trajectoryBuilder.length());
                        speedBuilder.delete(0, speedBuilder.length());
                        longitudes.clear();
                        latitudes.clear();
                        timestamps.clear();
                        // Clearing sportInProgress hands later 16-multiple packets back to the
                        // record path.
                        expectedPointCount = 0;
                        receivedPointCount = 0;
                        paceSeconds = 0L;
                        sportInProgress = false;
                    }
                }
            }
        } else {
            // 运动汇总
            try {
                // The summary layout sits four bytes earlier than in handleCodeBaData: type at 5,
                // date and time at 6-11, duration, distance, calorie and step at 12, 16, 20 and
                // 24, heart bytes at 28-30, six 16-bit values at 31-42 and the point count at 43.
                // The rest mirrors handleCodeBaData.
                int sportType = posArray[5] & 0xff;
                int y = Integer.parseInt(String.format(Locale.getDefault(), "20%02d", posArray[6]));
                String mouth = String.format(Locale.getDefault(), "%02d", posArray[7]);
                String day = String.format(Locale.getDefault(), "%02d", posArray[8]);
                String hour = String.format(Locale.getDefault(), "%02d", posArray[9]);
                String minute = String.format(Locale.getDefault(), "%02d", posArray[10]);
                String second = String.format(Locale.getDefault(), "%02d", posArray[11]);
                int duration = ByteUtils.readInt(posArray, 12);
                int distance = ByteUtils.readInt(posArray, 16);
                int calorie = ByteUtils.readInt(posArray, 20);
                int step = ByteUtils.readInt(posArray, 24);
                int heart1 = posArray[28] & 0xff;
                int heart2 = posArray[29] & 0xff;
                int heart3 = posArray[30] & 0xff;

                int pace111 = ((posArray[31] << 8) & 0xff00) | (posArray[32] & 0xff);
                int pace222 = ((posArray[33] << 8) & 0xff00) | (posArray[34] & 0xff);
                int pace333 = ((posArray[35] << 8) & 0xff00) | (posArray[36] & 0xff);
                int pace1 = ((posArray[37] << 8) & 0xff00) | (posArray[38] & 0xff);
                int pace2 = ((posArray[39] << 8) & 0xff00) | (posArray[40] & 0xff);
                int pace3 = ((posArray[41] << 8) & 0xff00) | (posArray[42] & 0xff);
                String sportStartTime = y + "-" + mouth + "-" + day + " " + hour + ":" + minute + ":" + second;
                receivedPointCount = 0;
                paceSeconds = 0L;
                trajectoryBuilder.delete(0, trajectoryBuilder.length());
                speedBuilder.delete(0, speedBuilder.length());
                longitudes.clear();
                latitudes.clear();
                timestamps.clear();
                // A count of 0 or below saves the record now; otherwise it waits for that many
                // points.
                expectedPointCount = ByteUtils.readInt(posArray, 43);

                currentSportDetail = new SportDetailData();
                currentSportDetail.setMac(UserSession.getInstance().getMac());
                currentSportDetail.setMid(UserSession.getInstance().getUid());
                currentSportDetail.setDuration(duration);
                currentSportDetail.setPace(pace2);
                currentSportDetail.setStride(step == 0 ? 0 : distance / step);
                currentSportDetail.setCadence(pace222);
                currentSportDetail.setDateTimes(sportStartTime);
                currentSportDetail.setSportTimes(DateUtils.parseToTimestamp(sportStartTime, "yyyy-MM-dd HH:mm:ss"));
                currentSportDetail.setStepFrequencyDetails(pace333 + "," + pace222 + "," + pace111);
                currentSportDetail.setHeartDetails(heart3 + "," + heart2 + "," + heart1);
                currentSportDetail.setPaceDetails(String.format(Locale.getDefault(), "%1$02d'%2$02d''", pace3 / 60, pace3 % 60)
                        + "," + String.format(Locale.getDefault(), "%1$02d'%2$02d''", pace2 / 60, pace2 % 60)
                        + "," + String.format(Locale.getDefault(), "%1$02d'%2$02d''", pace1 / 60, pace1 % 60));
                currentSportDetail.setDeviceType(2);
                currentSportDetail.setSportType(sportType);
                currentSportDetail.setDistance((double) distance);
                currentSportDetail.setCalorie(calorie / 1000.0);
                currentSportDetail.setSpeed((double) distance / (double) duration);
                currentSportDetail.setSpeedDetails("");
                currentSportDetail.setStrideDetails("");
                currentSportDetail.setAltitudeDetails("");
                currentSportDetail.setStepNumber(step);
                if (expectedPointCount <= 0) {
                    currentSportDetail.setSportTrajectoryDetails("");
                    currentSportDetail.setHasDetail(0);
                    receivedPointCount = 0;
                    expectedPointCount = 0;
                    sportInProgress = false;
                    saveCurrentSportDetail();
                    return;
                }
                sportInProgress = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses one night. Bytes 5-7 are the sleep date, and from byte 8 come 3-byte entries of mode,
     * hour and minute. Consecutive entries form segments, each placed on the sleep date or the
     * following wake day, and segment durations are summed per mode into one SleepData keyed by
     * the wake day. No schedulers are applied, so saving and posting run on the calling thread.
     */
    @Override
    public void handleSleepData(byte[] posArray) {
        // 睡眠
        int realSleepLength;
        // Packets shorter than 5 bytes are treated as empty.
        if (posArray.length >= 5) {
            realSleepLength = ((posArray[3] << 8) & 0xff00) | (posArray[4] & 0xff);
        } else {
            realSleepLength = 0;
        }

        if (realSleepLength <= 0) {
            return;
        }
        // At least one entry is required: a length under 6 gives (length - 3) / 3 of 0 and
        // returns.
        if ((realSleepLength - 3) / 3 <= 0) {
            return;
        }
        addDisposable(Flowable.just(posArray)
                .map(new Function<byte[], SleepData>() {
                    @Override
                    public SleepData apply(byte[] bytes) throws Exception {
                        // The length is reread from the emitted bytes, which are the same array
                        // checked above.
                        int sleepDataLength = ((bytes[3] << 8) & 0xff00) | (bytes[4] & 0xff);
                        String sleepBeginTime = String.format(Locale.getDefault(), "20%02d", bytes[5] & 0xff) + "-"
                                + String.format(Locale.getDefault(), "%02d", bytes[6] & 0xff) + "-"
                                + String.format(Locale.getDefault(), "%02d", bytes[7] & 0xff);
                        LogUtils.verbose(TAG, "sleepBeginDay = " + sleepBeginTime);
                        Calendar calendar = Calendar.getInstance();
                        try {
                            calendar.setTime(Objects.requireNonNull(dateFormat.parse(sleepBeginTime)));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The record belongs to the day after the sleep date, so a sleep date on
                        // the 5th gives a wake day on the 6th. If parsing failed, the calendar
                        // still holds the current time, and the wake day becomes tomorrow.
                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                        // sTime is the wake day's midnight in seconds. It keys the record and is
                        // the day key of every detail.
                        long sTime = calendar.getTime().getTime() / 1000L;
                        String endTime = dateFormat.format(calendar.getTime());
                        LogUtils.verbose(TAG, "sleepEndDay = " + endTime);
                        String macAddress = UserSession.getInstance().getMac();

                        // Entry count: a length of 30 gives 9 entries, which make 8 segments,
                        // because the last entry only ends the one before it.
                        int mSleepLength = (sleepDataLength - 3) / 3;

                        SleepData sleepData = new SleepData();
                        byte[] oneSleepData = new byte[3];
                        byte[] oneSleepNext = new byte[3];
                        ArrayList<SleepDetailData> sleepDetailDataList = new ArrayList<>();
                        String beginTime = "";
                        String endSleepTime = "";
                        boolean isNextDay = false;
                        int shortnessNum = 0;
                        int lowNum = 0;
                        int heavyNum = 0;
                        int allWakeNum = 0;

                        for (int i = 0; i < mSleepLength; i++) {
                            // oneSleepData and oneSleepNext are reused across iterations; entry i
                            // starts at byte 8 + 3 * i.
                            System.arraycopy(bytes, i * 3 + 8, oneSleepData, 0, 3);
                            // The last entry has no successor to end a segment, so the loop stops
                            // there.
                            if ((i + 1) == mSleepLength) {
                                break;
                            }
                            SleepDetailData sleepDetailData = new SleepDetailData();
                            System.arraycopy(bytes, (i + 1) * 3 + 8, oneSleepNext, 0, 3);
                            // type keeps the sign of its byte. The start hour and minute come from
                            // the current entry, the end hour and minute from the next entry.
                            byte type = oneSleepData[0];
                            int beginHour = oneSleepData[1];
                            int beginMin = oneSleepData[2];
                            int endHour = oneSleepNext[1];
                            int endMin = oneSleepNext[2];

                            String sleepBeginDetailTime = String.format(Locale.getDefault(), "%02d", beginHour) + ":"
                                    + String.format(Locale.getDefault(), "%02d", beginMin);
                            String sleepEndDetailTime = String.format(Locale.getDefault(), "%02d", endHour) + ":"
                                    + String.format(Locale.getDefault(), "%02d", endMin);
                            LogUtils.verbose(TAG, "sleepBeginTime = " + sleepBeginDetailTime + " ; sleepEndTime = "
                                    + sleepEndDetailTime + " ; mode = " + (int) type);

                            // The fall-asleep time is the first segment's start on the sleep date.
                            // The awake time is the last segment's end on the wake day.
                            if (i == 0) {
                                beginTime = sleepBeginTime + " " + sleepBeginDetailTime;
                            }
                            if (i == (mSleepLength - 2)) {
                                endSleepTime = endTime + " " + sleepEndDetailTime;
                            }

                            // 跨过零点的那一段从当天开始、次日结束，之后的段都在次日
                            boolean crossMidnight = false;
                            // Until the switch to the wake day, a segment whose begin hour exceeds
                            // its end hour crosses midnight, while a segment starting at hour 12
                            // or earlier is placed wholly on the wake day. After the switch, every
                            // later segment stays on the wake day. For example, 22:00-23:30 sits
                            // on the sleep date, 23:30-00:40 crosses, and 00:40-03:00 lands on the
                            // wake day.
                            if (!isNextDay) {
                                if (beginHour > endHour) {
                                    crossMidnight = true;
                                    isNextDay = true;
                                } else if (beginHour <= 12) {
                                    isNextDay = true;
                                }
                            }

                            // The begin date is the sleep date for a crossing segment and for
                            // segments before the switch. The end date is the wake day once a
                            // segment crosses or the switch has happened.
                            String sleepBeginDetailDate = (crossMidnight || !isNextDay ? sleepBeginTime : endTime)
                                    + " " + sleepBeginDetailTime + ":00";
                            String sleepEndDetailDate = (crossMidnight || isNextDay ? endTime : sleepBeginTime)
                                    + " " + sleepEndDetailTime + ":00";
                            LogUtils.verbose(TAG, "sleepDetailBeginDate = " + sleepBeginDetailDate + " ; sleepDetailEndDate = " + sleepEndDetailDate);

                            // Timestamps are parsed from the built strings, so the day chosen
                            // above fixes each segment's absolute time, and the duration is their
                            // difference.
                            long beginTimestamp = DateUtils.parseToTimestamp(sleepBeginDetailDate, "yyyy-MM-dd HH:mm:ss");
                            long endTimestamp = DateUtils.parseToTimestamp(sleepEndDetailDate, "yyyy-MM-dd HH:mm:ss");

                            long sleepTimestamp = endTimestamp - beginTimestamp;
                            // Segments of zero or negative length are skipped entirely: no detail,
                            // no duration and no awake count.
                            if (sleepTimestamp > 0L) {
                                // Mode 0 counts an awake episode and its seconds, mode 1 is light
                                // sleep, and any other mode counts as deep.
                                if (type == 0) {
                                    // 清醒
                                    shortnessNum++;
                                    allWakeNum += sleepTimestamp;
                                } else if (type == 1) {
                                    // 浅睡
                                    lowNum += sleepTimestamp;
                                } else {
                                    // 深睡
                                    heavyNum += sleepTimestamp;
                                }

                                sleepDetailData.setBeginTime(beginTimestamp);
                                sleepDetailData.setEndTime(endTimestamp);
                                sleepDetailData.setSleepBeginMode(type);
                                sleepDetailData.setSleepDuration(sleepTimestamp);
                                sleepDetailData.setSleepDetailTimestamp(sTime);
                                sleepDetailData.setBeginDateTimes(sleepBeginDetailDate);
                                sleepDetailData.setEndDateTimes(sleepEndDetailDate);
                                LogUtils.verbose(TAG, "sleepDetailData = " + sleepDetailData.toString());
                                sleepDetailDataList.add(sleepDetailData);
                            }
                        }

                        sleepData.setMid(UserSession.getInstance().getUid());
                        sleepData.setMacAddress(macAddress);
                        sleepData.setTimestamp(sTime);
                        sleepData.setDateTimes(endTime);
                        sleepData.setSleepDetailTimestamp(sTime);
                        sleepData.setFallSleepTime(beginTime);
                        sleepData.setAwakeTime(endSleepTime);
                        sleepData.setLightSleepDuration(lowNum);
                        sleepData.setDeepSleepDuration(heavyNum);
                        sleepData.setAwakeDuration(allWakeNum);
                        // Total sleep is deep plus light; awake time is kept apart.
                        sleepData.setTotalSleepDuration(heavyNum + lowNum);
                        sleepData.setAwakeCount(shortnessNum);
                        sleepData.setSleepDetails(sleepDetailDataList);

                        model.saveSleepData(sleepData);
                        return sleepData;
                    }
                })
                .subscribe(new Consumer<SleepData>() {
                    @Override
                    public void accept(SleepData sleepData) throws Exception {
                        EventBus.getDefault().post(new EventMessage("receive_response_sleep_data", sleepData));
                        LogUtils.info(TAG, "sleepData = " + sleepData.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * results[2] holds "yyyy-MM-dd HH:mm:ss|systolic|diastolic". The record is keyed by the day
     * part of that time and its detail by the full time. It is saved and posted like the packet
     * path.
     */
    @Override
    public void handleRealtimeBloodPressure(String[] results) {
        addDisposable(Flowable.just(results[2])
                .map(new Function<String, BloodData>() {
                    @Override
                    public BloodData apply(String string) throws Exception {
                        String time = string.split("\\|")[0];
                        int realSBP = Integer.parseInt(string.split("\\|")[1]);
                        int realDBP = Integer.parseInt(string.split("\\|")[2]);
                        LogUtils.info(TAG, "MTK实时收缩压 = " + realSBP + " ; 实时舒张压 = " + realDBP);

                        String macAddress = UserSession.getInstance().getMac();
                        // The day key is the part before the space, parsed as yyyy-MM-dd; the
                        // detail timestamp is the whole string.
                        long bloodDetailTimestamp = DateUtils.parseToTimestamp(time.split(" ")[0], "yyyy-MM-dd");
                        long bloodTimestamp = DateUtils.parseToTimestamp(time, "yyyy-MM-dd HH:mm:ss");
                        BloodData bloodData = new BloodData();
                        bloodData.setMid(UserSession.getInstance().getUid());
                        bloodData.setMacAddress(macAddress);
                        bloodData.setAvgDBP(realDBP);
                        bloodData.setMaxDBP(realDBP);
                        bloodData.setMinDBP(realDBP);
                        bloodData.setAvgSBP(realSBP);
                        bloodData.setMaxSBP(realSBP);
                        bloodData.setMinSBP(realSBP);
                        bloodData.setUpload(false);
                        bloodData.setDateTimes(time.split(" ")[0]);
                        bloodData.setTimestamp(bloodDetailTimestamp);
                        bloodData.setBloodDetailTimestamp(bloodDetailTimestamp);
                        BloodDetailData bloodDetailData = new BloodDetailData();
                        bloodDetailData.setDBP(realDBP);
                        bloodDetailData.setSBP(realSBP);
                        bloodDetailData.setDateTimes(time);
                        bloodDetailData.setTimestamp(bloodTimestamp);
                        bloodDetailData.setBloodDetailTimestamp(bloodDetailTimestamp);
                        bloodDetailData.setUpload(false);
                        List<BloodDetailData> bloodDetailDataList = new ArrayList<>();
                        bloodDetailDataList.add(bloodDetailData);
                        bloodData.setBloodDetails(bloodDetailDataList);
                        model.saveBloodData(bloodData);
                        return bloodData;
                    }
                })
                .compose(RxSchedulers.<BloodData>applySchedulers())
                .subscribe(new Consumer<BloodData>() {
                    @Override
                    public void accept(BloodData bloodData) throws Exception {
                        LogUtils.verbose(TAG, "mtk real blood = " + bloodData.toString());
                        EventBus.getDefault().post(new EventMessage("receive_response_blood_data", bloodData));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    @Override
    public void sendAppInfo() {
        model.onDone();
    }

    /**
     * results[2] holds a date-time and a value separated by '|'. The value becomes a
     * single-reading OxygenData keyed by the day part, saved and posted as
     * receive_response_oxygen_data.
     */
    @Override
    public void handleRealtimeBloodStep(String[] results) {
        addDisposable(Flowable.just(results[2])
                .map(new Function<String, OxygenData>() {
                    @Override
                    public OxygenData apply(String string) throws Exception {
                        String date = string.split("\\|")[0];
                        int realOxy = Integer.parseInt(string.split("\\|")[1]);
                        LogUtils.info(TAG, "MTK实时血氧 ： " + realOxy);
                        String macAddress = UserSession.getInstance().getMac();
                        long oxyDetailTimestamp = DateUtils.parseToTimestamp(date.split(" ")[0], "yyyy-MM-dd");
                        long oxyTimestamp = DateUtils.parseToTimestamp(date, "yyyy-MM-dd HH:mm:ss");
                        OxygenData oxygenData = new OxygenData();
                        oxygenData.setMid(UserSession.getInstance().getUid());
                        oxygenData.setMacAddress(macAddress);
                        oxygenData.setOxygen(realOxy);
                        oxygenData.setAvgOxygen(realOxy);
                        oxygenData.setMinOxygen(realOxy);
                        oxygenData.setMaxOxygen(realOxy);
                        oxygenData.setUpload(false);
                        oxygenData.setDateTimes(date.split(" ")[0]);
                        oxygenData.setTimestamp(oxyDetailTimestamp);
                        oxygenData.setOxygenDetailTimestamp(oxyDetailTimestamp);
                        OxygenDetailData oxygenDetailData = new OxygenDetailData();
                        oxygenDetailData.setOxygen(realOxy);
                        oxygenDetailData.setDateTimes(date);
                        oxygenDetailData.setTimestamp(oxyTimestamp);
                        oxygenDetailData.setOxygenDetailTimestamp(oxyDetailTimestamp);
                        oxygenDetailData.setUpload(false);
                        List<OxygenDetailData> oxygenDetailDataList = new ArrayList<>();
                        oxygenDetailDataList.add(oxygenDetailData);
                        oxygenData.setOxygenDetailDataList(oxygenDetailDataList);
                        model.saveOxygenData(oxygenData);
                        return oxygenData;
                    }
                })
                .compose(RxSchedulers.<OxygenData>applySchedulers())
                .subscribe(new Consumer<OxygenData>() {
                    @Override
                    public void accept(OxygenData oxygenData) throws Exception {
                        LogUtils.verbose(TAG, "mtk real oxygen = " + oxygenData.toString());
                        EventBus.getDefault().post(new EventMessage("receive_response_oxygen_data", oxygenData));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * Builds one sport record from a string array of at least 20 fields: type, a pipe-separated
     * date and time, duration, distance, calorie, pace, step frequency, stride, altitude, heart
     * rate, pause time and count, two stride extremes, and six detail strings. The first entry of
     * the saved list is posted.
     */
    @Override
    public void handleSportHistory(String[] results) {
        addDisposable(Flowable.just(results)
                .map(new Function<String[], List<SportDetailData>>() {
                    @Override
                    public List<SportDetailData> apply(String[] strings) throws Exception {
                        SportDetailData sportDetailData = new SportDetailData();
                        // Fields are read by position, so a shorter array throws and ends in the
                        // empty error consumer.
                        String sportType = strings[0];
                        String[] dateTimes = strings[1].split("\\|");
                        // Every part after the year is zero-padded, so a month of 3 becomes "03"
                        // and the string parses with the full pattern.
                        String sportTime = dateTimes[0] + "-"
                                + String.format(Locale.getDefault(), "%02d", Integer.parseInt(dateTimes[1])) + "-"
                                + String.format(Locale.getDefault(), "%02d", Integer.parseInt(dateTimes[2])) + " "
                                + String.format(Locale.getDefault(), "%02d", Integer.parseInt(dateTimes[3])) + ":"
                                + String.format(Locale.getDefault(), "%02d", Integer.parseInt(dateTimes[4])) + ":"
                                + String.format(Locale.getDefault(), "%02d", Integer.parseInt(dateTimes[5]));
                        String sportDuration = strings[2];
                        String totalDistance = strings[3];
                        String totalCalorie = strings[4];
                        String sportPace = strings[5];
                        String stepFrequency = strings[6];
                        String stride = strings[7];
                        String raiseHeightLord = strings[8];
                        String heartRate = strings[9];
                        String sportPauseTimes = strings[10];
                        String sportPauseNumbers = strings[11];
                        String sportMaxVelocity = strings[12];
                        String sportLeastVelocity = strings[13];
                        String heartRateDetails = strings[14];
                        String stepFrequencyTimeDetails = strings[15];
                        String velocityDetails = strings[16];
                        String raiseTimeDetails = strings[17];
                        String raiseHeightDetails = strings[18];
                        String locationDetails = strings[19];

                        // Speed is distance times 0.001 divided by duration over 3600, so 5000
                        // over 1800 gives 5.0 / 0.5 = 10.0. A zero duration divides by 0.0 and
                        // gives Infinity or NaN rather than throwing.
                        double speed = (double) Integer.parseInt(totalDistance) * 0.001
                                / (double) (Integer.parseInt(sportDuration) * 1.0F / 3600.0F);

                        sportDetailData.setMac(UserSession.getInstance().getMac());
                        sportDetailData.setMid(UserSession.getInstance().getUid());
                        sportDetailData.setDateTimes(sportTime);
                        sportDetailData.setSportTimes(DateUtils.parseToTimestamp(sportTime, "yyyy-MM-dd HH:mm:ss"));
                        sportDetailData.setStepNumber(Integer.parseInt(stride));
                        sportDetailData.setDistance(Integer.parseInt(totalDistance));
                        sportDetailData.setCalorie(Integer.parseInt(totalCalorie));
                        sportDetailData.setDuration(Integer.parseInt(sportDuration));
                        sportDetailData.setDeviceType(1);
                        // The sport type is clamped into the index range of
                        // R.array.sport_detail_type: a negative value becomes 0, and anything at
                        // or beyond the array length becomes the last index.
                        sportDetailData.setSportType(Integer.parseInt(sportType) < 0 ? 0 : (Integer.parseInt(sportType)
                                >= context.getResources().getStringArray(R.array.sport_detail_type).length
                                ? context.getResources().getStringArray(R.array.sport_detail_type).length - 1
                                : Integer.parseInt(sportType)));
                        sportDetailData.setPace(Integer.parseInt(sportPace));
                        sportDetailData.setSpeed(speed);
                        sportDetailData.setCadence(Integer.parseInt(stepFrequency));
                        sportDetailData.setStride(Integer.parseInt(stride));
                        sportDetailData.setAltitude(Integer.parseInt(raiseHeightLord));
                        sportDetailData.setHeart(Integer.parseInt(heartRate));
                        sportDetailData.setPauseTime(Integer.parseInt(sportPauseTimes));
                        sportDetailData.setPauseNumber(Integer.parseInt(sportPauseNumbers));
                        sportDetailData.setMaxStride(Integer.parseInt(sportMaxVelocity));
                        sportDetailData.setMinStride(Integer.parseInt(sportLeastVelocity));
                        sportDetailData.setStrideDetails("");
                        sportDetailData.setCalorieDetails("");

                        // 详情为 "0" 表示没有数据
                        if ("0".equals(heartRateDetails)) {
                            sportDetailData.setHeartDetails("");
                        } else {
                            // Detail strings arrive with ':' between values and are stored with
                            // ',', so "1:2:3" becomes "1,2,3".
                            sportDetailData.setHeartDetails(heartRateDetails.replace(":", ","));
                        }
                        if ("0".equals(stepFrequencyTimeDetails)) {
                            sportDetailData.setStepFrequencyDetails("");
                        } else {
                            sportDetailData.setStepFrequencyDetails(stepFrequencyTimeDetails.replace(":", ","));
                        }
                        if ("0".equals(velocityDetails)) {
                            sportDetailData.setSpeedDetails("");
                        } else {
                            sportDetailData.setSpeedDetails(velocityDetails.replace(":", ","));
                        }
                        if ("0".equals(raiseTimeDetails)) {
                            sportDetailData.setPaceDetails("");
                        } else {
                            sportDetailData.setPaceDetails(raiseTimeDetails.replace(":", ","));
                        }
                        if ("0".equals(raiseHeightDetails)) {
                            sportDetailData.setAltitudeDetails("");
                        } else {
                            sportDetailData.setAltitudeDetails(raiseHeightDetails.replace(":", ","));
                        }
                        if ("0".equals(locationDetails)) {
                            sportDetailData.setSportTrajectoryDetails("");
                        } else {
                            sportDetailData.setSportTrajectoryDetails(locationDetails.replace(":", ","));
                        }
                        return model.saveSportDetail(sportDetailData);
                    }
                })
                .compose(RxSchedulers.<List<SportDetailData>>applySchedulers())
                .subscribe(new Consumer<List<SportDetailData>>() {
                    @Override
                    public void accept(List<SportDetailData> sportDetailDataList) throws Exception {
                        if (sportDetailDataList != null && sportDetailDataList.size() > 0) {
                            LogUtils.info(TAG, "mtk sport data = " + sportDetailDataList.get(0).toString());
                            EventBus.getDefault().post(new EventMessage("receive_response_sport_data", sportDetailDataList.get(0)));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * Each element of results has seven pipe-separated fields, with the day in field 0, the time
     * in field 1, steps in field 3, distance in field 4 and calorie in field 5. Entries are
     * grouped into one StepData per day and one detail per hour, summing steps, distance and
     * calorie. Each day record then goes to model.deleteStepData, and nothing is posted.
     */
    @Override
    public void handleStepHistory(String[] results) {
        addDisposable(Flowable.just(results)
                .flatMapIterable(new Function<String[], Iterable<StepData>>() {
                    @Override
                    public Iterable<StepData> apply(String[] strings) throws Exception {
                        List<StepData> stepDataList = new ArrayList<>();
                        // Iterates results directly; it is the same array the stream emits as
                        // strings.
                        for (String s : results) {
                            String[] srts = s.split("\\|");
                            // Elements without exactly seven fields are skipped, which guards the
                            // positional reads below.
                            if (srts.length == 7) {
                                String day = srts[0];
                                String time = srts[1];
                                int step;
                                if (TextUtils.isEmpty(srts[3])) {
                                    step = 0;
                                } else {
                                    step = Integer.parseInt(srts[3]);
                                }
                                double distance;
                                if (TextUtils.isEmpty(srts[4])) {
                                    distance = 0.0;
                                } else {
                                    // Distance is divided by 10000 and calorie by 10, each
                                    // formatted to two decimals by ByteUtils.formatDecimal and
                                    // parsed back; "12345" becomes 1.2345 before formatting. An
                                    // empty field counts as 0.
                                    distance = Double.parseDouble(ByteUtils.formatDecimal(2, "" + Double.parseDouble(srts[4]) / 10000.0));
                                }
                                double calorie;
                                if (TextUtils.isEmpty(srts[5])) {
                                    calorie = 0.0;
                                } else {
                                    calorie = Double.parseDouble(ByteUtils.formatDecimal(2, "" + Double.parseDouble(srts[5]) / 10.0));
                                }

                                // binTime is the day key that groups entries; the hour detail uses
                                // the day plus HH:00:00.
                                long binTime = DateUtils.dateToTimestamp(day);
                                // Only the hour of the time field is used, so 07:15 and 07:50 fall
                                // into the same 07:00:00 detail.
                                int hour = Integer.parseInt(time.split(":")[0]);
                                String time_date = day + " " + String.format(Locale.getDefault(), "%02d", hour) + ":00:00";
                                long stepDetailTimestampTemp = DateUtils.parseToTimestamp(time_date, "yyyy-MM-dd HH:mm:ss");
                                String macAddress = UserSession.getInstance().getMac();
                                StepDetailData stepDetailData = new StepDetailData();
                                stepDetailData.setRealStep(step);
                                stepDetailData.setRealCalorie(calorie);
                                stepDetailData.setRealDistance(distance);
                                stepDetailData.setTimestamp(stepDetailTimestampTemp);
                                stepDetailData.setDateTimes(time_date);
                                stepDetailData.setHour(hour);
                                stepDetailData.setStepDetailTimestamp(binTime);

                                // A linear search over the day records built so far in this call.
                                boolean isAdded = false;
                                if (stepDataList.size() > 0) {
                                    for (StepData data : stepDataList) {
                                        if (data.getTimestamp() == binTime) {
                                            List<StepDetailData> stepDetailDataArray = data.getStepDetails();
                                            if (stepDetailDataArray != null && stepDetailDataArray.size() > 0) {
                                                // 同一小时的数据合并
                                                boolean isRepeated = false;
                                                for (int j = 0; j < stepDetailDataArray.size(); j++) {
                                                    StepDetailData stepDetailData1 = stepDetailDataArray.get(j);
                                                    // A second entry for the same hour is folded into
                                                    // the existing detail: the values are added, and the
                                                    // detail takes the newer entry's timestamp.
                                                    if (stepDetailData1.getHour() == stepDetailData.getHour()) {
                                                        int realStep = stepDetailData1.getRealStep() + stepDetailData.getRealStep();
                                                        double realCalorie = stepDetailData1.getRealCalorie() + stepDetailData.getRealCalorie();
                                                        double realDistance = stepDetailData1.getRealDistance() + stepDetailData.getRealDistance();
                                                        stepDetailData1.setTimestamp(stepDetailData.getTimestamp());
                                                        stepDetailData1.setRealStep(realStep);
                                                        stepDetailData1.setRealCalorie(realCalorie);
                                                        stepDetailData1.setRealDistance(realDistance);
                                                        isRepeated = true;
                                                        break;
                                                    }
                                                }
                                                if (!isRepeated) {
                                                    stepDetailDataArray.add(stepDetailData);
                                                }
                                            } else {
                                                if (stepDetailDataArray == null) {
                                                    stepDetailDataArray = new ArrayList<>();
                                                }
                                                stepDetailDataArray.add(stepDetailData);
                                            }

                                            // Day totals grow by the entry's values whether it
                                            // merged into an hour or added a new one.
                                            data.setTotalStep(data.getTotalStep() + step);
                                            data.setTotalDistance(data.getTotalDistance() + distance);
                                            data.setTotalCalorie(data.getTotalCalorie() + calorie);
                                            data.setStepDetails(stepDetailDataArray);
                                            isAdded = true;
                                            break;
                                        }
                                    }
                                }

                                // The first entry of a day starts a record with device type 1.
                                if (!isAdded) {
                                    List<StepDetailData> stepDetailDataArray = new ArrayList<>();
                                    stepDetailDataArray.add(stepDetailData);
                                    StepData data = new StepData();
                                    data.setMid(UserSession.getInstance().getUid());
                                    data.setMacAddress(macAddress);
                                    data.setStepDetailTimestamp(binTime);
                                    data.setDeviceType(1);
                                    data.setTimestamp(binTime);
                                    data.setDateTimes(day);
                                    data.setTotalStep(step);
                                    data.setTotalCalorie(calorie);
                                    data.setTotalDistance(distance);
                                    data.setStepDetails(stepDetailDataArray);
                                    stepDataList.add(data);
                                }
                            }
                        }
                        return stepDataList;
                    }
                })
                .map(new Function<StepData, StepData>() {
                    @Override
                    public StepData apply(StepData stepData) throws Exception {
                        // Every day record built above passes through model.deleteStepData in
                        // order; the subscriber only logs.
                        model.deleteStepData(stepData);
                        return stepData;
                    }
                })
                .compose(RxSchedulers.<StepData>applySchedulers())
                .subscribe(new Consumer<StepData>() {
                    @Override
                    public void accept(StepData stepData) throws Exception {
                        LogUtils.info(TAG, "Segmentation stepData = " + stepData.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * Converts the SDK alarm list into AlarmClockData records. Each gets an HH:mm time, an
     * alarm_time of the alarm's own date plus time, the alarm's id, type "1" or "0" from a boolean
     * accessor, empty remind and upload, and a cycle from ByteUtils.toBinaryString of the repeat
     * value cast to a byte. The whole list goes to model.saveAlarmClockList for the current user
     * and MAC; no event is posted.
     */
    @Override
    public void saveAlarms(List<WristbandAlarm> wristbandAlarmList) {
        addDisposable(Flowable.just(wristbandAlarmList)
                .map(new Function<List<WristbandAlarm>, Boolean>() {
                    @Override
                    public Boolean apply(List<WristbandAlarm> list) throws Exception {
                        // Accessor values go straight into the records, with none of the range
                        // checks setAlarmClocks applies.
                        List<AlarmClockData> alarmClockDataList = new ArrayList<>(list.size());
                        for (int i = 0; i < list.size(); i++) {
                            WristbandAlarm data = list.get(i);
                            LogUtils.verbose(TAG, "dealHeTangAlarmData = " + data.toString());
                            int year = data.i();
                            int month = data.g();
                            int day = data.c();
                            int hour = data.d();
                            int minute = data.f();
                            int repeat = data.h();
                            AlarmClockData alarmClockData = new AlarmClockData();
                            alarmClockData.setMid(UserSession.getInstance().getUid());
                            alarmClockData.setMac(UserSession.getInstance().getMac());
                            alarmClockData.setTime(String.format(Locale.getDefault(), "%02d", hour) + ":"
                                    + String.format(Locale.getDefault(), "%02d", minute));
                            alarmClockData.setAlarm_time(year + "-" + String.format(Locale.getDefault(), "%02d", month) + "-"
                                    + String.format(Locale.getDefault(), "%02d", day) + " "
                                    + String.format(Locale.getDefault(), "%02d", hour) + ":"
                                    + String.format(Locale.getDefault(), "%02d", minute));
                            alarmClockData.setId((long) data.b());
                            alarmClockData.setType(data.j() ? "1" : "0");
                            alarmClockData.setRemind("");
                            alarmClockData.setUpload("");
                            // Unlike setAlarmClocks, the full binary string is kept here without
                            // cutting it to seven characters.
                            alarmClockData.setCycle(ByteUtils.toBinaryString((byte) repeat));
                            alarmClockDataList.add(alarmClockData);
                            LogUtils.verbose(TAG, "alarmClockData = " + alarmClockData.toString());
                        }
                        model.saveAlarmClockList(alarmClockDataList, UserSession.getInstance().getUid(), UserSession.getInstance().getMac());
                        return true;
                    }
                })
                .compose(RxSchedulers.<Boolean>applySchedulers())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * Groups oxygen samples by calendar day into OxygenData records with detail rows. Within a
     * day, a sample equal in both time and value to an existing detail is not added again. After
     * each sample, minimum, maximum and integer average are recomputed over all details, and the
     * current value takes the sample just processed. Each day is saved and posted as
     * receive_response_oxygen_data.
     */
    @Override
    public void saveOxygenData(List<f_2> oxygenInfoList) {
        addDisposable(Flowable.just(oxygenInfoList)
                .flatMapIterable(new Function<List<f_2>, Iterable<OxygenData>>() {
                    @Override
                    public Iterable<OxygenData> apply(List<f_2> oxygenInfoList) throws Exception {
                        List<OxygenData> list = new ArrayList<>();
                        for (f_2 oxygenInfo : oxygenInfoList) {
                            int oxy = oxygenInfo.b();
                            // Sample times arrive in milliseconds; dividing by 1000 gives the
                            // seconds every timestamp here uses.
                            long oxygenTime = oxygenInfo.a() / 1000L;
                            String date = DateUtils.formatTimestamp(oxygenTime, "yyyy-MM-dd HH:mm:ss");
                            String oxygenDate = DateUtils.formatTimestamp(oxygenTime, "yyyy-MM-dd");
                            // Formatting and then parsing the day string gives the midnight key
                            // shared by every sample of that day.
                            long oxygenDateTimestamp = DateUtils.parseToTimestamp(oxygenDate, "yyyy-MM-dd");
                            OxygenDetailData tempOxygenDetailData = new OxygenDetailData();
                            tempOxygenDetailData.setOxygen(oxy);
                            tempOxygenDetailData.setTimestamp(oxygenTime);
                            tempOxygenDetailData.setDateTimes(date);
                            tempOxygenDetailData.setUpload(false);
                            tempOxygenDetailData.setOxygenDetailTimestamp(oxygenDateTimestamp);
                            // Searches for the sample's day among the records built so far; the
                            // first match is updated and the search stops.
                            boolean hasSamOxygenData = false;
                            if (list.size() > 0) {
                                for (int j = 0; j < list.size(); j++) {
                                    OxygenData oxygenData = list.get(j);
                                    if (oxygenData.getTimestamp() == oxygenDateTimestamp) {
                                        // 找到同一天的数据
                                        hasSamOxygenData = true;
                                        boolean hasSamOxygenDetailData = false;
                                        List<OxygenDetailData> mOxygenDetailDataList = oxygenData.getOxygenDetailDataList();
                                        if (mOxygenDetailDataList != null && mOxygenDetailDataList.size() > 0) {
                                            for (int k = 0; k < mOxygenDetailDataList.size(); k++) {
                                                OxygenDetailData oxygenDetailData = mOxygenDetailDataList.get(k);
                                                if (oxygenDetailData.getTimestamp() == oxygenTime && oxygenDetailData.getOxygen() == oxy) {
                                                    hasSamOxygenDetailData = true;
                                                    break;
                                                }
                                            }
                                        } else if (mOxygenDetailDataList == null) {
                                            mOxygenDetailDataList = new ArrayList<>();
                                        }
                                        if (!hasSamOxygenDetailData) {
                                            mOxygenDetailDataList.add(tempOxygenDetailData);
                                        }

                                        int tempMinOxy = 0;
                                        int tempMaxOxy = 0;
                                        int sumTemp = 0;
                                        for (int k = 0; k < mOxygenDetailDataList.size(); k++) {
                                            int tempOxy = mOxygenDetailDataList.get(k).getOxygen();
                                            // k == 0 seeds the minimum, so the starting 0 cannot
                                            // stick.
                                            if (k == 0 || tempMinOxy > tempOxy) {
                                                tempMinOxy = tempOxy;
                                            }
                                            if (tempMaxOxy < tempOxy) {
                                                tempMaxOxy = tempOxy;
                                            }
                                            sumTemp += tempOxy;
                                        }
                                        // Integer average: 97, 98 and 96 give 291 / 3 = 97.
                                        int tempAvgOxy = mOxygenDetailDataList.size() == 0 ? 0 : sumTemp / mOxygenDetailDataList.size();
                                        // The current value is the sample just processed, even
                                        // when it was a duplicate.
                                        oxygenData.setOxygen(oxy);
                                        oxygenData.setMaxOxygen(tempMaxOxy);
                                        oxygenData.setMinOxygen(tempMinOxy);
                                        oxygenData.setAvgOxygen(tempAvgOxy);
                                        break;
                                    }
                                }
                            }

                            // A day not seen yet starts a record whose aggregates all equal this
                            // sample.
                            if (!hasSamOxygenData) {
                                List<OxygenDetailData> mOxygenDetailDataList = new ArrayList<>();
                                mOxygenDetailDataList.add(tempOxygenDetailData);
                                OxygenData oxygenData = new OxygenData();
                                oxygenData.setMid(UserSession.getInstance().getUid());
                                oxygenData.setMacAddress(UserSession.getInstance().getMac());
                                oxygenData.setTimestamp(oxygenDateTimestamp);
                                oxygenData.setDateTimes(oxygenDate);
                                oxygenData.setOxygenDetailTimestamp(oxygenDateTimestamp);
                                oxygenData.setAvgOxygen(oxy);
                                oxygenData.setMaxOxygen(oxy);
                                oxygenData.setMinOxygen(oxy);
                                oxygenData.setOxygen(oxy);
                                oxygenData.setUpload(false);
                                oxygenData.setOxygenDetailDataList(mOxygenDetailDataList);
                                list.add(oxygenData);
                            }
                        }
                        return list;
                    }
                })
                .map(new Function<OxygenData, OxygenData>() {
                    @Override
                    public OxygenData apply(OxygenData oxygenData) throws Exception {
                        // Each day record is saved separately, so samples spanning three days give
                        // three saves and three events.
                        model.saveOxygenData(oxygenData);
                        return oxygenData;
                    }
                })
                .compose(RxSchedulers.<OxygenData>applySchedulers())
                .subscribe(new Consumer<OxygenData>() {
                    @Override
                    public void accept(OxygenData oxygenData) throws Exception {
                        LogUtils.info(TAG, "HeTang history oxygenData = " + oxygenData.toString());
                        EventBus.getDefault().post(new EventMessage("receive_response_oxygen_data", oxygenData));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * results[2] holds "HH:mm:ss|bpm", read as a time of day today. A positive reading is first
     * stored as the last heart rate and its time in preferences, then as today's single-reading
     * HeartData, saved and posted as receive_response_real_heart_data. An empty or non-positive
     * value returns null, which RxJava 2 rejects, so the stream ends in the empty error consumer.
     */
    @Override
    public void handleRealtimeHeartRate(String[] results) {
        addDisposable(Flowable.just(results[2])
                .map(new Function<String, HeartData>() {
                    @Override
                    public HeartData apply(String string) throws Exception {
                        String time = string.split("\\|")[0];
                        String heart = string.split("\\|")[1];

                        String dateTimesHe = DateUtils.formatDate(new Date());
                        // TextUtils.isEmpty keeps parseInt away from an empty field; a non-numeric
                        // field still throws.
                        if (!TextUtils.isEmpty(heart) && Integer.parseInt(heart) > 0) {
                            int realHeart = Integer.parseInt(heart);
                            // The preference time uses the device's time of day, while the stored
                            // detail below is stamped with the phone's current second.
                            SpUtils.put(context, SpUtils.lastHeartRateKey, realHeart);
                            SpUtils.put(context, SpUtils.lastHeartTimeKey, DateUtils.parseToTimestamp(dateTimesHe + " " + time, "yyyy-MM-dd HH:mm:ss"));
                            LogUtils.info(TAG, "MTK实时心率 ： " + realHeart);

                            String macAddress = UserSession.getInstance().getMac();
                            long heartDetailTimestamp = DateUtils.dateToTimestamp(DateUtils.formatDate(new Date()));
                            long heartTimestamp = System.currentTimeMillis() / 1000L;
                            HeartData heartData = new HeartData();
                            heartData.setMid(UserSession.getInstance().getUid());
                            heartData.setMacAddress(macAddress);
                            heartData.setAvgHeart(realHeart);
                            heartData.setMaxHeart(realHeart);
                            heartData.setMinHeart(realHeart);
                            heartData.setHeartRate(realHeart);
                            heartData.setUpload(false);
                            heartData.setDateTimes(DateUtils.formatDate(new Date()));
                            heartData.setTimestamp(heartDetailTimestamp);
                            heartData.setDetailTimestamp(heartDetailTimestamp);
                            HeartDetailData heartDetailData = new HeartDetailData();
                            heartDetailData.setHeart(realHeart);
                            heartDetailData.setDateTimes(DateUtils.formatTimestamp(heartTimestamp, "yyyy-MM-dd HH:mm:ss"));
                            heartDetailData.setTimestamp(heartTimestamp);
                            heartDetailData.setDetailTimestamp(heartDetailTimestamp);
                            heartDetailData.setUpload(false);
                            List<HeartDetailData> heartDetailDataList = new ArrayList<>();
                            heartDetailDataList.add(heartDetailData);
                            heartData.setHeartDetails(heartDetailDataList);
                            model.saveHeartData(heartData);
                            return heartData;
                        }
                        return null;
                    }
                })
                .compose(RxSchedulers.<HeartData>applySchedulers())
                .subscribe(new Consumer<HeartData>() {
                    @Override
                    public void accept(HeartData heartData) throws Exception {
                        LogUtils.verbose(TAG, "mtk real heart = " + heartData.toString());
                        if (heartData != null) {
                            EventBus.getDefault().post(new EventMessage("receive_response_real_heart_data", heartData));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * Real-time oxygen packet with the value at byte 5, unsigned. Zero returns null and ends in
     * the empty error consumer. Any other value becomes today's single-reading OxygenData, saved
     * and posted as receive_response_oxygen_data.
     */
    @Override
    public void handleCodeB2Data(byte[] posArray) {
        addDisposable(Flowable.just(posArray)
                .map(new Function<byte[], OxygenData>() {
                    @Override
                    public OxygenData apply(byte[] bytes) throws Exception {
                        // Reads posArray directly; it is the emitted array.
                        int realOxy = posArray[5] & 0xff;
                        LogUtils.info(TAG, "实时血氧 ： " + realOxy);
                        if (realOxy == 0) {
                            return null;
                        }

                        String macAddress = UserSession.getInstance().getMac();
                        long oxyDetailTimestamp = DateUtils.dateToTimestamp(DateUtils.formatDate(new Date()));
                        long oxyTimestamp = System.currentTimeMillis() / 1000L;
                        OxygenData oxygenData = new OxygenData();
                        oxygenData.setMid(UserSession.getInstance().getUid());
                        oxygenData.setMacAddress(macAddress);
                        oxygenData.setOxygen(realOxy);
                        oxygenData.setAvgOxygen(realOxy);
                        oxygenData.setMinOxygen(realOxy);
                        oxygenData.setMaxOxygen(realOxy);
                        oxygenData.setUpload(false);
                        oxygenData.setDateTimes(DateUtils.formatDate(new Date()));
                        oxygenData.setTimestamp(oxyDetailTimestamp);
                        oxygenData.setOxygenDetailTimestamp(oxyDetailTimestamp);
                        OxygenDetailData oxygenDetailData = new OxygenDetailData();
                        oxygenDetailData.setOxygen(realOxy);
                        oxygenDetailData.setDateTimes(DateUtils.formatTimestamp(oxyTimestamp, "yyyy-MM-dd HH:mm:ss"));
                        oxygenDetailData.setTimestamp(oxyTimestamp);
                        oxygenDetailData.setOxygenDetailTimestamp(oxyDetailTimestamp);
                        oxygenDetailData.setUpload(false);
                        List<OxygenDetailData> oxygenDetailDataList = new ArrayList<>();
                        oxygenDetailDataList.add(oxygenDetailData);
                        oxygenData.setOxygenDetailDataList(oxygenDetailDataList);
                        model.saveOxygenData(oxygenData);
                        return oxygenData;
                    }
                })
                .compose(RxSchedulers.<OxygenData>applySchedulers())
                .subscribe(new Consumer<OxygenData>() {
                    @Override
                    public void accept(OxygenData oxygenData) throws Exception {
                        if (oxygenData != null) {
                            LogUtils.verbose(TAG, "real oxygen = " + oxygenData.toString());
                            EventBus.getDefault().post(new EventMessage("receive_response_oxygen_data", oxygenData));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * Groups blood samples by day like saveOxygenData, but a sample counts as already present when
     * only its timestamp matches, whatever its values. After each sample, per-day minimum, maximum
     * and integer average are recomputed for both pressures. Each day is saved and posted as
     * receive_response_blood_data.
     */
    @Override
    public void saveBloodPressureData(List<com.garmetor.wristband2.bean.j.b_2> bloodList) {
        addDisposable(Flowable.just(bloodList)
                .flatMapIterable(new Function<List<com.garmetor.wristband2.bean.j.b_2>, Iterable<BloodData>>() {
                    @Override
                    public Iterable<BloodData> apply(List<com.garmetor.wristband2.bean.j.b_2> bloodList) throws Exception {
                        List<BloodData> list = new ArrayList<>();
                        for (com.garmetor.wristband2.bean.j.b_2 bloodInfo : bloodList) {
                            int dbp = bloodInfo.b();
                            int sbp = bloodInfo.c();
                            // Milliseconds are converted to seconds, as for every SDK list here.
                            long bloodTime = bloodInfo.a() / 1000L;
                            String date = DateUtils.formatTimestamp(bloodTime, "yyyy-MM-dd HH:mm:ss");
                            String bloodDate = DateUtils.formatTimestamp(bloodTime, "yyyy-MM-dd");
                            long bloodDateTimestamp = DateUtils.parseToTimestamp(bloodDate, "yyyy-MM-dd");
                            String macAddress = UserSession.getInstance().getMac();
                            BloodDetailData tempBloodDetailData = new BloodDetailData();
                            tempBloodDetailData.setSBP(sbp);
                            tempBloodDetailData.setDBP(dbp);
                            tempBloodDetailData.setTimestamp(bloodTime);
                            tempBloodDetailData.setDateTimes(date);
                            tempBloodDetailData.setUpload(false);
                            tempBloodDetailData.setBloodDetailTimestamp(bloodDateTimestamp);
                            boolean hasSamBloodData = false;
                            if (list.size() > 0) {
                                for (int j = 0; j < list.size(); j++) {
                                    BloodData bloodData = list.get(j);
                                    if (bloodData.getTimestamp() == bloodDateTimestamp) {
                                        // 找到同一天的数据
                                        hasSamBloodData = true;
                                        boolean hasSamBloodDetailData = false;
                                        List<BloodDetailData> mBloodDetailDataList = bloodData.getBloodDetails();
                                        if (mBloodDetailDataList != null && mBloodDetailDataList.size() > 0) {
                                            for (int k = 0; k < mBloodDetailDataList.size(); k++) {
                                                // The duplicate test compares only timestamps, so a
                                                // second reading at the same second is dropped
                                                // whatever its values.
                                                if (mBloodDetailDataList.get(k).getTimestamp() == bloodTime) {
                                                    hasSamBloodDetailData = true;
                                                    break;
                                                }
                                            }
                                        } else if (mBloodDetailDataList == null) {
                                            mBloodDetailDataList = new ArrayList<>();
                                        }
                                        if (!hasSamBloodDetailData) {
                                            mBloodDetailDataList.add(tempBloodDetailData);
                                        }

                                        int tempMaxSbp = 0;
                                        int tempMinSbp = 0;
                                        int tempMaxDbp = 0;
                                        int tempMinDbp = 0;
                                        int sumTempSbp = 0;
                                        int sumTempDbp = 0;

                                        for (int k = 0; k < mBloodDetailDataList.size(); k++) {
                                            int tempSbp = mBloodDetailDataList.get(k).getSBP();
                                            int tempDbp = mBloodDetailDataList.get(k).getDBP();

                                            // The first detail seeds both minimums; the maximums
                                            // start at 0 and only grow.
                                            if (k == 0) {
                                                tempMinSbp = tempSbp;
                                                tempMinDbp = tempDbp;
                                            } else {
                                                if (tempMinSbp > tempSbp) {
                                                    tempMinSbp = tempSbp;
                                                }
                                                if (tempMinDbp > tempDbp) {
                                                    tempMinDbp = tempDbp;
                                                }
                                            }
                                            if (tempMaxDbp < tempDbp) {
                                                tempMaxDbp = tempDbp;
                                            }
                                            if (tempMaxSbp < tempSbp) {
                                                tempMaxSbp = tempSbp;
                                            }
                                            sumTempDbp += tempDbp;
                                            sumTempSbp += tempSbp;
                                        }

                                        int tempAvgSbp = mBloodDetailDataList.size() == 0 ? 0 : sumTempSbp / mBloodDetailDataList.size();
                                        int tempAvgDbp = mBloodDetailDataList.size() == 0 ? 0 : sumTempDbp / mBloodDetailDataList.size();

                                        bloodData.setMinSBP(tempMinSbp);
                                        bloodData.setMinDBP(tempMinDbp);
                                        bloodData.setMaxSBP(tempMaxSbp);
                                        bloodData.setMaxDBP(tempMaxDbp);
                                        bloodData.setAvgSBP(tempAvgSbp);
                                        bloodData.setAvgDBP(tempAvgDbp);
                                        break;
                                    }
                                }
                            }

                            // A new day keeps the sample's values as its averages and extremes.
                            if (!hasSamBloodData) {
                                List<BloodDetailData> mBloodDetailDataList = new ArrayList<>();
                                mBloodDetailDataList.add(tempBloodDetailData);
                                BloodData bloodData = new BloodData();
                                bloodData.setMid(UserSession.getInstance().getUid());
                                bloodData.setMacAddress(macAddress);
                                bloodData.setTimestamp(bloodDateTimestamp);
                                bloodData.setDateTimes(bloodDate);
                                bloodData.setBloodDetailTimestamp(bloodDateTimestamp);
                                bloodData.setAvgDBP(dbp);
                                bloodData.setAvgSBP(sbp);
                                bloodData.setMaxDBP(dbp);
                                bloodData.setMaxSBP(sbp);
                                bloodData.setMinDBP(dbp);
                                bloodData.setMinSBP(sbp);
                                bloodData.setBloodDetails(mBloodDetailDataList);
                                list.add(bloodData);
                            }
                        }
                        return list;
                    }
                })
                .map(new Function<BloodData, BloodData>() {
                    @Override
                    public BloodData apply(BloodData bloodData) throws Exception {
                        model.saveBloodData(bloodData);
                        return bloodData;
                    }
                })
                .compose(RxSchedulers.<BloodData>applySchedulers())
                .subscribe(new Consumer<BloodData>() {
                    @Override
                    public void accept(BloodData bloodData) throws Exception {
                        LogUtils.info(TAG, "HeTang history bloodData = " + bloodData.toString());
                        EventBus.getDefault().post(new EventMessage("receive_response_blood_data", bloodData));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * Reads oxygen history from results[2] onward, each "yyyy-M-d HH:mm:ss|value"; empty or
     * non-positive values are skipped. Samples are grouped by the zero-padded day, and duplicates
     * of equal time and value are dropped. Records are saved, but nothing is posted.
     */
    @Override
    public void handleCombinedHistory(String[] results) {
        addDisposable(Flowable.just(results)
                .flatMapIterable(new Function<String[], Iterable<OxygenData>>() {
                    @Override
                    public Iterable<OxygenData> apply(String[] strings) throws Exception {
                        List<OxygenData> list = new ArrayList<>();
                        // Data starts at index 2; the first two entries are never read as samples.
                        for (int i = 2; i < strings.length; i++) {
                            String[] oxyInfo = strings[i].split("\\|");
                            // Month and day are zero-padded, so "3" becomes "03" and the day
                            // string has the form yyyy-MM-dd.
                            String date = oxyInfo[0].split(" ")[0].split("-")[0] + "-"
                                    + String.format(Locale.getDefault(), "%02d", Integer.parseInt(oxyInfo[0].split(" ")[0].split("-")[1])) + "-"
                                    + String.format(Locale.getDefault(), "%02d", Integer.parseInt(oxyInfo[0].split(" ")[0].split("-")[2]));
                            String time = oxyInfo[0];
                            String oxy = oxyInfo[1];
                            // Integer.valueOf runs only after the empty check; a zero or negative
                            // value adds nothing.
                            if (!TextUtils.isEmpty(oxy) && Integer.valueOf(oxy) > 0) {
                                int realOxy = Integer.parseInt(oxy);
                                long oxyDetailTimestamp = DateUtils.dateToTimestamp(date);
                                // The raw time string, not the padded day, is parsed for the
                                // detail timestamp.
                                long oxyTimestamp = DateUtils.parseToTimestamp(time, "yyyy-MM-dd HH:mm:ss");
                                String macAddress = UserSession.getInstance().getMac();

                                OxygenDetailData tempOxygenDetailData = new OxygenDetailData();
                                tempOxygenDetailData.setTimestamp(oxyTimestamp);
                                tempOxygenDetailData.setDateTimes(time);
                                tempOxygenDetailData.setOxygenDetailTimestamp(oxyDetailTimestamp);
                                tempOxygenDetailData.setOxygen(realOxy);

                                boolean hasSameDateOxygenData = false;
                                if (list.size() > 0) {
                                    for (OxygenData oxygenData : list) {
                                        if (oxygenData.getTimestamp() == oxyDetailTimestamp) {
                                            hasSameDateOxygenData = true;

                                            boolean hasSameDetail = false;
                                            List<OxygenDetailData> mOxygenDetailDataList = oxygenData.getOxygenDetailDataList();
                                            if (mOxygenDetailDataList != null && mOxygenDetailDataList.size() > 0) {
                                                for (OxygenDetailData oxygenDetailData : mOxygenDetailDataList) {
                                                    if (oxygenDetailData.getTimestamp() == oxyTimestamp && oxygenDetailData.getOxygen() == realOxy) {
                                                        hasSameDetail = true;
                                                        break;
                                                    }
                                                }
                                            } else if (mOxygenDetailDataList == null) {
                                                mOxygenDetailDataList = new ArrayList<>();
                                            }

                                            if (!hasSameDetail) {
                                                mOxygenDetailDataList.add(tempOxygenDetailData);
                                            }

                                            int sumTemp = 0;
                                            int tempMinOxy = 0;
                                            int tempMaxOxy = 0;
                                            for (int k = 0; k < mOxygenDetailDataList.size(); k++) {
                                                int tempOxy = mOxygenDetailDataList.get(k).getOxygen();
                                                if (k == 0 || tempMinOxy > tempOxy) {
                                                    tempMinOxy = tempOxy;
                                                }
                                                if (tempMaxOxy < tempOxy) {
                                                    tempMaxOxy = tempOxy;
                                                }
                                                sumTemp += tempOxy;
                                            }
                                            // Average, max and min are worked out again on a
                                            // merge.
                                            int tempAvgOxy = mOxygenDetailDataList.size() == 0 ? 0 : sumTemp / mOxygenDetailDataList.size();
                                            // Here the current value is the day's average, whereas
                                            // saveOxygenData uses the latest sample.
                                            oxygenData.setOxygen(tempAvgOxy);
                                            oxygenData.setAvgOxygen(tempAvgOxy);
                                            oxygenData.setMaxOxygen(tempMaxOxy);
                                            oxygenData.setMinOxygen(tempMinOxy);
                                            break;
                                        }
                                    }
                                }

                                // The first sample of a day makes all aggregates equal its value.
                                if (!hasSameDateOxygenData) {
                                    List<OxygenDetailData> mOxygenDetailDataList = new ArrayList<>();
                                    mOxygenDetailDataList.add(tempOxygenDetailData);
                                    OxygenData oxygenData = new OxygenData();
                                    oxygenData.setMid(UserSession.getInstance().getUid());
                                    oxygenData.setMacAddress(macAddress);
                                    oxygenData.setTimestamp(oxyDetailTimestamp);
                                    oxygenData.setDateTimes(date);
                                    oxygenData.setOxygenDetailTimestamp(oxyDetailTimestamp);
                                    oxygenData.setMinOxygen(realOxy);
                                    oxygenData.setMaxOxygen(realOxy);
                                    oxygenData.setOxygen(realOxy);
                                    oxygenData.setAvgOxygen(realOxy);
                                    oxygenData.setOxygenDetailDataList(mOxygenDetailDataList);
                                    list.add(oxygenData);
                                }
                            }
                        }
                        return list;
                    }
                })
                .map(new Function<OxygenData, OxygenData>() {
                    @Override
                    public OxygenData apply(OxygenData oxygenData) throws Exception {
                        model.saveOxygenData(oxygenData);
                        return oxygenData;
                    }
                })
                .compose(RxSchedulers.<OxygenData>applySchedulers())
                .subscribe(new Consumer<OxygenData>() {
                    @Override
                    public void accept(OxygenData oxygenData) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * Turns sleep history into per-day SleepData. Each string is "date|HH:mm|mode", and a segment
     * runs from one entry's time to the next entry's time with the first entry's mode. Segments
     * pass several plausibility filters and are then added to the record keyed by the end date.
     * Records are saved and posted as receive_response_sleep_data.
     */
    @Override
    public void handleSleepHistory(String[] results) {
        addDisposable(Flowable.just(results)
                .flatMapIterable(new Function<String[], Iterable<SleepData>>() {
                    @Override
                    public Iterable<SleepData> apply(String[] strings) throws Exception {
                        List<SleepData> list = new ArrayList<>();
                        // 相邻两条记录组成一段睡眠：前一条的时间为开始，后一条的时间为结束
                        for (int i = 0; i < strings.length; i++) {
                            // The last entry only ends the previous segment.
                            if (i + 1 == strings.length) {
                                break;
                            }
                            // A pair where either entry has other than three fields drops that
                            // segment; the next pair is still tried.
                            if (strings[i].split("\\|").length != 3 || strings[i + 1].split("\\|").length != 3) {
                                continue;
                            }

                            // Replacing '|' with ',' before splitting yields date, HH:mm and mode
                            // at indexes 0, 1 and 2.
                            String[] sleepBeginTime = strings[i].replace("|", ",").split(",");
                            String[] sleepEndTime = strings[i + 1].replace("|", ",").split(",");
                            String sleepBeginDate = sleepBeginTime[0].split("-")[0] + "-"
                                    + String.format(Locale.getDefault(), "%02d", Integer.parseInt(sleepBeginTime[0].split("-")[1])) + "-"
                                    + String.format(Locale.getDefault(), "%02d", Integer.parseInt(sleepBeginTime[0].split("-")[2]));
                            long sleepBeginTimestamp = DateUtils.dateToTimestamp(sleepBeginDate);
                            String sleepBeginDateTime = sleepBeginTime[1];
                            int sleepBeginHour = Integer.parseInt(sleepBeginDateTime.split(":")[0]);
                            String sleepMode = sleepBeginTime[2];
                            String sleepEndDate = sleepEndTime[0].split("-")[0] + "-"
                                    + String.format(Locale.getDefault(), "%02d", Integer.parseInt(sleepEndTime[0].split("-")[1])) + "-"
                                    + String.format(Locale.getDefault(), "%02d", Integer.parseInt(sleepEndTime[0].split("-")[2]));
                            long sleepEndDateTimestamp = DateUtils.dateToTimestamp(sleepEndDate);
                            String sleepEndClampedTime = sleepEndTime[1];

                            // Begin and end are parsed as yyyy-MM-dd HH:mm with the padded dates,
                            // so their seconds are always 0.
                            long sleepBeginTimestampdw = DateUtils.parseToTimestamp(sleepBeginDate + " " + sleepBeginDateTime, "yyyy-MM-dd HH:mm");
                            long sleepEndTimestamp = DateUtils.parseToTimestamp(sleepEndDate + " " + sleepEndClampedTime, "yyyy-MM-dd HH:mm");
                            long nineClockTimestamp = DateUtils.parseToTimestamp(sleepEndDate + " 09:00", "yyyy-MM-dd HH:mm");
                            long sleepClampedTime = sleepEndTimestamp - sleepBeginTimestampdw;
                            // Skips a span of more than 172800 seconds (two days).
                            if (sleepClampedTime > 172800L) {
                                continue;
                            }
                            if (sleepClampedTime <= 0L) {
                                LogUtils.debug(TAG, "间隔时间小于0");
                                continue;
                            }
                            // Skips segments that start between 12:00 and 18:59.
                            if (sleepBeginHour >= 12 && sleepBeginHour <= 18) {
                                continue;
                            }
                            // Skips a pair whose dates are more than one day apart.
                            if (sleepEndDateTimestamp - sleepBeginTimestamp > 86400L) {
                                LogUtils.debug(TAG, "大于一天 = " + sleepBeginDate + " ; " + sleepEndDate);
                                continue;
                            }
                            // A segment that ends on a later day after 09:00 is skipped: 23:00 to
                            // 09:30 the next day is dropped, while 23:00 to 08:30 is kept.
                            if (!sleepBeginDate.equals(sleepEndDate) && sleepEndTimestamp > nineClockTimestamp) {
                                LogUtils.debug(TAG, "且结束小时大于9点时 = " + sleepBeginDate + " ; " + sleepEndDate);
                                continue;
                            }

                            if (sleepClampedTime < 0L) {
                                sleepClampedTime = 0L;
                            }

                            String macAddress = UserSession.getInstance().getMac();

                            SleepDetailData sleepDetailData = new SleepDetailData();
                            sleepDetailData.setSleepBeginMode(Integer.parseInt(sleepMode));
                            sleepDetailData.setSleepDuration(sleepClampedTime);
                            sleepDetailData.setEndTime(sleepEndTimestamp);
                            sleepDetailData.setBeginTime(sleepBeginTimestampdw);
                            sleepDetailData.setBeginDateTimes(sleepBeginDate + " " + sleepBeginDateTime);
                            sleepDetailData.setEndDateTimes(sleepEndDate + " " + sleepEndClampedTime);
                            sleepDetailData.setSleepDetailTimestamp(sleepEndDateTimestamp);

                            SleepData sleepData = new SleepData();
                            boolean isAddSameSleepData = false;
                            // A fresh list is built from the existing details plus the new one,
                            // and then set back on the record.
                            List<SleepDetailData> sleepDetailDataList = new ArrayList<>();
                            int s = 0;
                            // Looks for an existing record for the end date; s keeps its index so
                            // the record can be written back in place.
                            for (; s < list.size(); s++) {
                                if (list.get(s).getTimestamp() == sleepEndDateTimestamp) {
                                    isAddSameSleepData = true;
                                    sleepData = list.get(s);
                                    sleepDetailDataList.addAll(sleepData.getSleepDetails());
                                    break;
                                }
                            }

                            // Example: an entry on the 5th at 23:10 with mode 1, followed by one
                            // on the 6th at 00:30, gives an 80-minute light segment of 4800
                            // seconds on the 6th's record.
                            int currentSleepMode = Integer.parseInt(sleepMode);
                            int sleepSeconds = (int) sleepClampedTime;
                            if (!isAddSameSleepData) {
                                sleepData.setMid(UserSession.getInstance().getUid());
                                sleepData.setMacAddress(macAddress);
                                sleepData.setTimestamp(sleepEndDateTimestamp);
                                sleepData.setDateTimes(DateUtils.formatTimestamp(sleepEndDateTimestamp, "yyyy-MM-dd"));
                                sleepData.setSleepDetailTimestamp(sleepEndDateTimestamp);
                                // The fall-asleep time is the HH:mm of the first kept segment of
                                // that day, with no date.
                                sleepData.setFallSleepTime(sleepBeginDateTime);
                            }

                            // Total here adds every mode, awake included, unlike handleSleepData.
                            sleepData.setTotalSleepDuration(sleepData.getTotalSleepDuration() + sleepSeconds);
                            if (currentSleepMode == 0) {
                                sleepData.setAwakeDuration(sleepData.getAwakeDuration() + sleepSeconds);
                                sleepData.setAwakeCount(sleepData.getAwakeCount() + 1);
                                // The awake time is the end HH:mm of the latest awake segment.
                                sleepData.setAwakeTime(sleepEndClampedTime);
                            } else if (currentSleepMode == 1) {
                                sleepData.setLightSleepDuration(sleepData.getLightSleepDuration() + sleepSeconds);
                            } else if (currentSleepMode == 2) {
                                sleepData.setDeepSleepDuration(sleepData.getDeepSleepDuration() + sleepSeconds);
                            }

                            sleepDetailDataList.add(sleepDetailData);
                            sleepData.setSleepDetails(sleepDetailDataList);
                            if (!isAddSameSleepData) {
                                list.add(sleepData);
                            } else {
                                // The search loop's index points at the record that was updated,
                                // and the same object is set back.
                                list.set(s, sleepData);
                            }
                        }
                        return list;
                    }
                })
                .map(new Function<SleepData, SleepData>() {
                    @Override
                    public SleepData apply(SleepData sleepData) throws Exception {
                        model.saveSleepData(sleepData);
                        return sleepData;
                    }
                })
                .compose(RxSchedulers.<SleepData>applySchedulers())
                .subscribe(new Consumer<SleepData>() {
                    @Override
                    public void accept(SleepData sleepData) throws Exception {
                        EventBus.getDefault().post(new EventMessage("receive_response_sleep_data", sleepData));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * Converts SDK sleep records into SleepData and skips records with no items. Millisecond
     * values are divided by 1000. fallSleepTime comes from the first item, awakeTime from the
     * last, and the day from the record's own value. Each item becomes a detail whose duration is
     * the difference of its two converted times. Records go to model.updateSleepData, and nothing
     * is posted.
     */
    @Override
    public void saveSleepData(List<com.garmetor.wristband2.bean.j.h> sleepList) {
        addDisposable(Flowable.just(sleepList)
                .flatMapIterable(new Function<List<com.garmetor.wristband2.bean.j.h>, Iterable<SleepData>>() {
                    @Override
                    public Iterable<SleepData> apply(List<com.garmetor.wristband2.bean.j.h> records) throws Exception {
                        List<SleepData> list = new ArrayList<>();
                        for (com.garmetor.wristband2.bean.j.h record : records) {
                            List<com.garmetor.wristband2.bean.j.i> items = record.b();
                            // A record with null or empty items is dropped, so nothing is saved
                            // for it.
                            if (items != null && items.size() > 0) {
                                SleepData sleepData = new SleepData();
                                String fallSleepTime = DateUtils.formatTimestamp(items.get(0).b() / 1000L, "yyyy-MM-dd HH:mm:ss");
                                String awakeTime = DateUtils.formatTimestamp(items.get(items.size() - 1).a() / 1000L, "yyyy-MM-dd HH:mm:ss");
                                long sleepTimestamp = record.a() / 1000L;
                                String dateTimes = DateUtils.formatTimestamp(sleepTimestamp, "yyyy-MM-dd");
                                List<SleepDetailData> sleepDetailDataList = new ArrayList<>();
                                int deepDuration = 0;
                                int lightDuration = 0;
                                int awakeDuration = 0;
                                int awakeCount = 0;
                                for (int k = 0; k < items.size(); k++) {
                                    com.garmetor.wristband2.bean.j.i item = items.get(k);
                                    long beginTime = item.b() / 1000L;
                                    String beginDateTimes = DateUtils.formatTimestamp(beginTime, "yyyy-MM-dd HH:mm:ss");
                                    long endTime = item.a() / 1000L;
                                    String endDateTimes = DateUtils.formatTimestamp(endTime, "yyyy-MM-dd HH:mm:ss");
                                    int status = item.c();
                                    // Duration in whole seconds, computed from the two converted
                                    // times.
                                    int duration = (int) (endTime - beginTime);
                                    SleepDetailData sleepDetailData = new SleepDetailData();
                                    sleepDetailData.setBeginTime(beginTime);
                                    sleepDetailData.setEndTime(endTime);
                                    sleepDetailData.setBeginDateTimes(beginDateTimes);
                                    sleepDetailData.setEndDateTimes(endDateTimes);
                                    // 设备状态 1 深睡、2 浅睡，其余为清醒
                                    if (status == 1) {
                                        // The app's modes are 2 for deep, 1 for light and 0 for
                                        // awake, matching what handleSleepData stores, so device
                                        // status 1 maps to 2 and status 2 maps to 1.
                                        sleepDetailData.setSleepBeginMode(2);
                                        deepDuration += duration;
                                    } else if (status == 2) {
                                        sleepDetailData.setSleepBeginMode(1);
                                        lightDuration += duration;
                                    } else {
                                        sleepDetailData.setSleepBeginMode(0);
                                        awakeCount++;
                                        awakeDuration += duration;
                                    }
                                    sleepDetailData.setSleepDuration(duration);
                                    sleepDetailData.setSleepDetailTimestamp(sleepTimestamp);
                                    sleepDetailDataList.add(sleepDetailData);
                                }
                                sleepData.setMid(UserSession.getInstance().getUid());
                                sleepData.setMacAddress(UserSession.getInstance().getMac());
                                sleepData.setTimestamp(sleepTimestamp);
                                sleepData.setDateTimes(dateTimes);
                                sleepData.setFallSleepTime(fallSleepTime);
                                sleepData.setAwakeTime(awakeTime);
                                // The total excludes awake time, as in handleSleepData.
                                sleepData.setTotalSleepDuration(deepDuration + lightDuration);
                                sleepData.setDeepSleepDuration(deepDuration);
                                sleepData.setLightSleepDuration(lightDuration);
                                sleepData.setAwakeDuration(awakeDuration);
                                sleepData.setAwakeCount(awakeCount);
                                sleepData.setSleepDetailTimestamp(sleepTimestamp);
                                sleepData.setUpload(false);
                                sleepData.setSleepDetails(sleepDetailDataList);
                                list.add(sleepData);
                            }
                        }
                        return list;
                    }
                })
                .map(new Function<SleepData, Object>() {
                    @Override
                    public Object apply(SleepData sleepData) throws Exception {
                        // updateSleepData's return value is passed downstream, but the subscriber
                        // ignores it.
                        return model.updateSleepData(sleepData);
                    }
                })
                .compose(RxSchedulers.<Object>applySchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object result) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * Reads heart history from results[2] onward, each "yyyy-M-d H:m:s|bpm"; empty or non-positive
     * values are skipped. Samples are grouped by day, duplicate time-and-value pairs are dropped
     * and aggregates are recomputed. Each record is saved; for today's record the stored last
     * heart rate is refreshed when outdated, and every record is posted as
     * receive_response_heart_data.
     */
    @Override
    public void handleHeartHistory(String[] results) {
        addDisposable(Flowable.just(results)
                .flatMapIterable(new Function<String[], Iterable<HeartData>>() {
                    @Override
                    public Iterable<HeartData> apply(String[] strings) throws Exception {
                        List<HeartData> list = new ArrayList<>();
                        // Data starts at index 2.
                        for (int i = 2; i < strings.length; i++) {
                            String[] heartInfo = strings[i].split("\\|");
                            String date = heartInfo[0].split(" ")[0].split("-")[0] + "-"
                                    + String.format(Locale.getDefault(), "%02d", Integer.parseInt(heartInfo[0].split(" ")[0].split("-")[1])) + "-"
                                    + String.format(Locale.getDefault(), "%02d", Integer.parseInt(heartInfo[0].split(" ")[0].split("-")[2]));
                            LogUtils.verbose(TAG, "heartDay = " + date);
                            // Minutes and seconds are zero-padded; the hour is kept as sent.
                            String time = heartInfo[0].split(" ")[1].split(":")[0] + ":"
                                    + String.format(Locale.getDefault(), "%02d", Integer.parseInt(heartInfo[0].split(" ")[1].split(":")[1])) + ":"
                                    + String.format(Locale.getDefault(), "%02d", Integer.parseInt(heartInfo[0].split(" ")[1].split(":")[2]));
                            LogUtils.verbose(TAG, "heartTime = " + time);
                            String heartStr = heartInfo[1];
                            LogUtils.verbose(TAG, "hearts = " + heartStr);
                            // Samples with an empty or non-positive bpm are dropped.
                            if (!TextUtils.isEmpty(heartStr) && Integer.valueOf(heartStr) > 0) {
                                int realHeart = Integer.parseInt(heartStr);
                                long heartDetailTimestamp = DateUtils.dateToTimestamp(date);
                                long heartTimestamp = DateUtils.parseToTimestamp(date + " " + time, "yyyy-MM-dd HH:mm:ss");
                                String macAddress = UserSession.getInstance().getMac();
                                HeartDetailData tempHeartDetailData = new HeartDetailData();
                                tempHeartDetailData.setHeart(realHeart);
                                tempHeartDetailData.setTimestamp(heartTimestamp);
                                tempHeartDetailData.setDateTimes(date + " " + time);
                                tempHeartDetailData.setDetailTimestamp(heartDetailTimestamp);

                                boolean hasSameDateHeartData = false;
                                if (list.size() > 0) {
                                    for (HeartData heartData : list) {
                                        if (heartData.getTimestamp() == heartDetailTimestamp) {
                                            // Raw List type, so each element is cast to
                                            // HeartDetailData when it is read.
                                            List heartDetails = heartData.getHeartDetails();
                                            if (heartDetails != null && heartDetails.size() > 0) {
                                                // Existing details are sorted by HeartDetailData's
                                                // natural order before the duplicate check; a new
                                                // detail is appended after the sort.
                                                Collections.sort(heartDetails);
                                                boolean hasSameDetail = false;
                                                for (Object item : heartDetails) {
                                                    HeartDetailData heartDetailData = (HeartDetailData) item;
                                                    if (heartDetailData.getTimestamp() == heartTimestamp && heartDetailData.getHeart() == realHeart) {
                                                        hasSameDetail = true;
                                                        break;
                                                    }
                                                }
                                                if (!hasSameDetail) {
                                                    heartDetails.add(tempHeartDetailData);
                                                }
                                            } else {
                                                if (heartDetails == null) {
                                                    heartDetails = new ArrayList<HeartDetailData>();
                                                }
                                                heartDetails.add(tempHeartDetailData);
                                            }

                                            int sumHeart = 0;
                                            int minHeart = 0;
                                            int maxHeart = 0;
                                            for (int k = 0; k < heartDetails.size(); k++) {
                                                int heart = ((HeartDetailData) heartDetails.get(k)).getHeart();
                                                if (k == 0 || minHeart > heart) {
                                                    minHeart = heart;
                                                }
                                                if (maxHeart < heart) {
                                                    maxHeart = heart;
                                                }
                                                sumHeart += heart;
                                            }
                                            int avgHeart = heartDetails.size() == 0 ? 0 : sumHeart / heartDetails.size();
                                            // The current rate is the sample just processed.
                                            heartData.setHeartRate(realHeart);
                                            heartData.setMaxHeart(maxHeart);
                                            heartData.setMinHeart(minHeart);
                                            heartData.setAvgHeart(avgHeart);
                                            hasSameDateHeartData = true;
                                            break;
                                        }
                                    }
                                }

                                if (!hasSameDateHeartData) {
                                    List<HeartDetailData> heartDetailDataList = new ArrayList<>();
                                    heartDetailDataList.add(tempHeartDetailData);
                                    HeartData heartData = new HeartData();
                                    heartData.setMid(UserSession.getInstance().getUid());
                                    heartData.setMacAddress(macAddress);
                                    heartData.setTimestamp(heartDetailTimestamp);
                                    heartData.setDateTimes(date);
                                    heartData.setDetailTimestamp(heartDetailTimestamp);
                                    heartData.setAvgHeart(realHeart);
                                    heartData.setMaxHeart(realHeart);
                                    heartData.setMinHeart(realHeart);
                                    heartData.setHeartRate(realHeart);
                                    heartData.setHeartDetails(heartDetailDataList);
                                    list.add(heartData);
                                }
                            }
                        }
                        return list;
                    }
                })
                .map(new Function<HeartData, HeartData>() {
                    @Override
                    public HeartData apply(HeartData heartData) throws Exception {
                        model.saveHeartData(heartData);
                        return heartData;
                    }
                })
                .compose(RxSchedulers.<HeartData>applySchedulers())
                .doOnNext(new Consumer<HeartData>() {
                    // Runs on the same thread as the subscriber below, after the save and before
                    // the receive_response_heart_data post.
                    @Override
                    public void accept(HeartData heartData) throws Exception {
                        // 今天的数据：若保存的最近心率不是今天或比最新一条旧，则更新
                        if (heartData.getTimestamp() == DateUtils.dateToTimestamp(DateUtils.formatDate(new Date()))) {
                            List heartDetails = heartData.getHeartDetails();
                            if (heartDetails != null && heartDetails.size() > 0) {
                                Collections.sort(heartDetails);
                                // After sorting, the last element is the newest in
                                // HeartDetailData's natural order.
                                HeartDetailData lastDetail = (HeartDetailData) heartDetails.get(heartDetails.size() - 1);
                                long dayStart = DateUtils.dateTimeToTimestamp(DateUtils.formatDate(new Date()) + " 00:00:00");
                                long dayEnd = DateUtils.dateTimeToTimestamp(DateUtils.formatDate(new Date()) + " 23:59:59");
                                long lastHeartTime = (Long) SpUtils.get(context, SpUtils.lastHeartTimeKey, 0L);
                                // The stored value is replaced unless its time falls inside today
                                // and is no older than the latest detail. A stored time from
                                // yesterday, or one earlier today than the newest sample, triggers
                                // the update and a receive_response_real_heart_data event with no
                                // payload.
                                if (!(lastHeartTime >= dayStart && dayEnd >= lastHeartTime && lastHeartTime >= lastDetail.getTimestamp())) {
                                    SpUtils.put(context, SpUtils.lastHeartRateKey, lastDetail.getHeart());
                                    SpUtils.put(context, SpUtils.lastHeartTimeKey,
                                            DateUtils.parseToTimestamp(lastDetail.getDateTimes(), "yyyy-MM-dd HH:mm:ss"));
                                    EventBus.getDefault().post(new EventMessage("receive_response_real_heart_data"));
                                }
                            }
                        }
                    }
                })
                .subscribe(new Consumer<HeartData>() {
                    @Override
                    public void accept(HeartData heartData) throws Exception {
                        EventBus.getDefault().post(new EventMessage("receive_response_heart_data", heartData));
                        LogUtils.info(TAG, "heartData = " + heartData.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * Builds per-day StepData with per-hour details from SDK step items. A new day record starts
     * with the item's values and device type 0; later items of that day add to it, and items in
     * the same hour add to that hour's detail. Each entry of the resulting list goes to
     * model.countStepData, and nothing is posted.
     */
    @Override
    public void saveStepData(List<com.garmetor.wristband2.bean.j.l> stepList) {
        addDisposable(Flowable.just(stepList)
                .flatMapIterable(new Function<List<com.garmetor.wristband2.bean.j.l>, Iterable<StepData>>() {
                    @Override
                    public Iterable<StepData> apply(List<com.garmetor.wristband2.bean.j.l> stepItems) throws Exception {
                        List<StepData> list = new ArrayList<>();
                        for (com.garmetor.wristband2.bean.j.l stepItem : stepItems) {
                            // Item time in milliseconds becomes seconds; the day and hour keys are
                            // formatted from it.
                            long itemTime = stepItem.a() / 1000L;
                            int step = stepItem.d();
                            float calorie = stepItem.b();
                            float distance = stepItem.c();
                            String date = DateUtils.formatTimestamp(itemTime, "yyyy-MM-dd");
                            long dateTimestamp = DateUtils.parseToTimestamp(date, "yyyy-MM-dd");
                            int hour = Integer.parseInt(DateUtils.formatTimestamp(itemTime, "HH"));
                            String hourDate = DateUtils.formatTimestamp(itemTime, "yyyy-MM-dd HH") + ":00:00";
                            // The hour key is the item's time cut to the hour, so 07:42 gives
                            // 07:00:00.
                            long hourTimestamp = DateUtils.parseToTimestamp(hourDate, "yyyy-MM-dd HH:mm:ss");

                            // Finds the day's record among those built in this call.
                            int dayIndex = -1;
                            for (int k = 0; k < list.size(); k++) {
                                if (list.get(k).getTimestamp() == dateTimestamp) {
                                    dayIndex = k;
                                    break;
                                }
                            }

                            StepData stepData;
                            List<StepDetailData> stepDetailDataList;
                            if (dayIndex < 0) {
                                stepData = new StepData();
                                stepData.setTotalStep(step);
                                stepData.setTotalCalorie(calorie);
                                stepData.setTotalDistance(distance);
                                stepData.setDeviceType(0);
                                stepData.setTimestamp(dateTimestamp);
                                stepData.setMid(UserSession.getInstance().getUid());
                                stepData.setMacAddress(UserSession.getInstance().getMac());
                                stepData.setStepDetailTimestamp(dateTimestamp);
                                stepData.setDateTimes(date);
                                stepData.setUpload(false);
                                stepDetailDataList = new ArrayList<>();
                            } else {
                                // Later items of the same day raise the day's totals.
                                stepData = list.get(dayIndex);
                                stepDetailDataList = stepData.getStepDetails();
                                stepData.setTotalStep(stepData.getTotalStep() + step);
                                stepData.setTotalCalorie(stepData.getTotalCalorie() + calorie);
                                stepData.setTotalDistance(stepData.getTotalDistance() + distance);
                            }

                            int hourIndex = -1;
                            // The null branch covers a day record that has no detail list yet.
                            if (stepDetailDataList != null) {
                                for (int k = 0; k < stepDetailDataList.size(); k++) {
                                    if (stepDetailDataList.get(k).getTimestamp() == hourTimestamp) {
                                        hourIndex = k;
                                        break;
                                    }
                                }
                            } else {
                                stepDetailDataList = new ArrayList<>();
                            }

                            if (hourIndex < 0) {
                                StepDetailData stepDetailData = new StepDetailData();
                                stepDetailData.setStepDetailTimestamp(dateTimestamp);
                                stepDetailData.setRealStep(step);
                                stepDetailData.setRealCalorie(calorie);
                                stepDetailData.setRealDistance(distance);
                                stepDetailData.setTimestamp(hourTimestamp);
                                stepDetailData.setUpload(false);
                                stepDetailData.setDateTimes(hourDate);
                                stepDetailData.setHour(hour);
                                stepDetailDataList.add(stepDetailData);
                            } else {
                                StepDetailData stepDetailData = stepDetailDataList.get(hourIndex);
                                stepDetailData.setRealStep(stepDetailData.getRealStep() + step);
                                stepDetailData.setRealDistance(stepDetailData.getRealDistance() + distance);
                                stepDetailData.setRealCalorie(stepDetailData.getRealCalorie() + calorie);
                            }
                            stepData.setStepDetails(stepDetailDataList);
                            list.add(stepData);
                        }
                        return list;
                    }
                })
                .map(new Function<StepData, StepData>() {
                    @Override
                    public StepData apply(StepData stepData) throws Exception {
                        // countStepData is called once for each list entry.
                        model.countStepData(stepData);
                        return stepData;
                    }
                })
                .compose(RxSchedulers.<StepData>applySchedulers())
                .subscribe(new Consumer<StepData>() {
                    @Override
                    public void accept(StepData stepData) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * Runs synchronously on the caller's thread without RxJava. The list the model returns is used
     * directly, and its first entry is posted.
     */
    @Override
    public void saveSportDetailData(List<SportDetailData> sportDetailDataList) {
        List<SportDetailData> list = model.saveSportDetails(sportDetailDataList);
        if (list.size() > 0) {
            EventBus.getDefault().post(new EventMessage("receive_response_sport_data", list.get(0)));
        }
    }

    /**
     * results[2] holds four '|' fields: the day, steps, distance and calorie. Distance is divided
     * by 10000 and calorie by 10, each formatted to two decimals. The values become the day's
     * totals with no hourly details, saved with saveStepData and posted.
     */
    @Override
    public void handleRealtimeStep(String[] results) {
        addDisposable(Flowable.just(results[2])
                .map(new Function<String, StepData>() {
                    @Override
                    public StepData apply(String string) throws Exception {
                        // Field 0 is the day string used both for the timestamps and for
                        // dateTimes.
                        String time = string.split("\\|")[0];
                        int step = Integer.parseInt(string.split("\\|")[1]);
                        double distance = Double.parseDouble(ByteUtils.formatDecimal(2, "" + Double.parseDouble(string.split("\\|")[2]) / 10000.0));
                        double calorie = Double.parseDouble(ByteUtils.formatDecimal(2, "" + Double.parseDouble(string.split("\\|")[3]) / 10.0));
                        LogUtils.info(TAG, "MTK实时步数 = " + step + " ; 实时距离 = " + distance + " ; 实时卡路里 = " + calorie);

                        StepData stepData = new StepData();
                        stepData.setMid(UserSession.getInstance().getUid());
                        stepData.setMacAddress(UserSession.getInstance().getMac());
                        stepData.setDeviceType(0);
                        stepData.setTotalStep(step);
                        stepData.setTotalCalorie(calorie);
                        stepData.setTotalDistance(distance);
                        stepData.setUpload(false);
                        stepData.setTimestamp(DateUtils.dateToTimestamp(time));
                        stepData.setDateTimes(time);
                        stepData.setStepDetailTimestamp(DateUtils.dateToTimestamp(time));
                        stepData.setStepDetails(new ArrayList<StepDetailData>());

                        model.saveStepData(stepData);
                        return stepData;
                    }
                })
                .compose(RxSchedulers.<StepData>applySchedulers())
                .subscribe(new Consumer<StepData>() {
                    @Override
                    public void accept(StepData stepData) throws Exception {
                        LogUtils.verbose(TAG, "mtk real stepData = " + stepData.toString());
                        EventBus.getDefault().post(new EventMessage("receive_response_step_data", stepData));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * Reads blood pressure history from results[2] onward, each "yyyy-M-d
     * HH:mm:ss|systolic|diastolic"; both values must be positive. Samples are grouped by day, a
     * duplicate needs equal time and both values, and aggregates are recomputed. Records are
     * saved, but nothing is posted.
     */
    @Override
    public void handleBloodPressureHistory(String[] results) {
        addDisposable(Flowable.just(results)
                .flatMapIterable(new Function<String[], Iterable<BloodData>>() {
                    @Override
                    public Iterable<BloodData> apply(String[] strings) throws Exception {
                        List<BloodData> list = new ArrayList<>();
                        // Data starts at index 2.
                        for (int i = 2; i < strings.length; i++) {
                            String[] bloodInfo = strings[i].split("\\|");
                            String date = bloodInfo[0].split(" ")[0].split("-")[0] + "-"
                                    + String.format(Locale.getDefault(), "%02d", Integer.parseInt(bloodInfo[0].split(" ")[0].split("-")[1])) + "-"
                                    + String.format(Locale.getDefault(), "%02d", Integer.parseInt(bloodInfo[0].split(" ")[0].split("-")[2]));
                            String time = bloodInfo[0];
                            String sbpStr = bloodInfo[1];
                            String dbpStr = bloodInfo[2];
                            // Both pressures must be present and positive; one missing or zero
                            // value drops the sample.
                            if (!TextUtils.isEmpty(sbpStr) && Integer.valueOf(sbpStr) > 0
                                    && !TextUtils.isEmpty(dbpStr) && Integer.valueOf(dbpStr) > 0) {
                                int sbp = Integer.parseInt(sbpStr);
                                int dbp = Integer.parseInt(dbpStr);
                                long bloodDetailTimestamp = DateUtils.dateToTimestamp(date);
                                long bloodTimestamp = DateUtils.parseToTimestamp(time, "yyyy-MM-dd HH:mm:ss");
                                String macAddress = UserSession.getInstance().getMac();
                                BloodDetailData tempBloodDetailData = new BloodDetailData();
                                tempBloodDetailData.setTimestamp(bloodTimestamp);
                                tempBloodDetailData.setDateTimes(time);
                                tempBloodDetailData.setBloodDetailTimestamp(bloodDetailTimestamp);
                                tempBloodDetailData.setSBP(sbp);
                                tempBloodDetailData.setDBP(dbp);
                                boolean hasSameDateBloodData = false;
                                if (list.size() > 0) {
                                    for (BloodData bloodData : list) {
                                        if (bloodData.getTimestamp() == bloodDetailTimestamp) {
                                            hasSameDateBloodData = true;

                                            boolean hasSameDetail = false;
                                            List<BloodDetailData> mBloodDetailDataList = bloodData.getBloodDetails();
                                            if (mBloodDetailDataList != null && mBloodDetailDataList.size() > 0) {
                                                for (BloodDetailData bloodDetailData : mBloodDetailDataList) {
                                                    // A duplicate needs the same time and both values,
                                                    // so a different reading at the same second is kept
                                                    // as a second detail.
                                                    if (bloodDetailData.getTimestamp() == bloodTimestamp && bloodDetailData.getSBP() == sbp
                                                            && bloodDetailData.getDBP() == dbp) {
                                                        hasSameDetail = true;
                                                        break;
                                                    }
                                                }
                                            } else if (mBloodDetailDataList == null) {
                                                mBloodDetailDataList = new ArrayList<>();
                                            }

                                            if (!hasSameDetail) {
                                                mBloodDetailDataList.add(tempBloodDetailData);
                                            }

                                            int sumDbpTemp = 0;
                                            int sumSbpTemp = 0;
                                            int minDbpTemp = 0;
                                            int minSbpTemp = 0;
                                            int maxDbpTemp = 0;
                                            int maxSbpTemp = 0;
                                            for (int k = 0; k < mBloodDetailDataList.size(); k++) {
                                                int dbpTemp = mBloodDetailDataList.get(k).getDBP();
                                                int sbpTemp = mBloodDetailDataList.get(k).getSBP();
                                                if (k == 0 || minDbpTemp > dbpTemp) {
                                                    minDbpTemp = dbpTemp;
                                                }
                                                if (k == 0 || minSbpTemp > sbpTemp) {
                                                    minSbpTemp = sbpTemp;
                                                }
                                                if (maxDbpTemp < dbpTemp) {
                                                    maxDbpTemp = dbpTemp;
                                                }
                                                if (maxSbpTemp < sbpTemp) {
                                                    maxSbpTemp = sbpTemp;
                                                }
                                                sumDbpTemp += dbpTemp;
                                                sumSbpTemp += sbpTemp;
                                            }
                                            int tempAvgDbp = mBloodDetailDataList.size() == 0 ? 0 : sumDbpTemp / mBloodDetailDataList.size();
                                            int tempAvgSbp = mBloodDetailDataList.size() == 0 ? 0 : sumSbpTemp / mBloodDetailDataList.size();
                                            // Averages, min and max are worked out again on a
                                            // merge.
                                            bloodData.setAvgDBP(tempAvgDbp);
                                            bloodData.setAvgSBP(tempAvgSbp);
                                            bloodData.setMinDBP(minDbpTemp);
                                            bloodData.setMinSBP(minSbpTemp);
                                            bloodData.setMaxDBP(maxDbpTemp);
                                            bloodData.setMaxSBP(maxSbpTemp);
                                            break;
                                        }
                                    }
                                }

                                if (!hasSameDateBloodData) {
                                    List<BloodDetailData> mBloodDetailDataList = new ArrayList<>();
                                    mBloodDetailDataList.add(tempBloodDetailData);
                                    BloodData bloodData = new BloodData();
                                    bloodData.setMid(UserSession.getInstance().getUid());
                                    bloodData.setMacAddress(macAddress);
                                    bloodData.setTimestamp(bloodDetailTimestamp);
                                    bloodData.setDateTimes(date);
                                    bloodData.setBloodDetailTimestamp(bloodDetailTimestamp);
                                    bloodData.setAvgSBP(sbp);
                                    bloodData.setAvgDBP(dbp);
                                    bloodData.setMaxSBP(sbp);
                                    bloodData.setMaxDBP(dbp);
                                    bloodData.setMinSBP(sbp);
                                    bloodData.setMinDBP(dbp);
                                    bloodData.setBloodDetails(mBloodDetailDataList);
                                    list.add(bloodData);
                                }
                            }
                        }
                        return list;
                    }
                })
                .map(new Function<BloodData, BloodData>() {
                    @Override
                    public BloodData apply(BloodData bloodData) throws Exception {
                        model.saveBloodData(bloodData);
                        return bloodData;
                    }
                })
                .compose(RxSchedulers.<BloodData>applySchedulers())
                .subscribe(new Consumer<BloodData>() {
                    @Override
                    public void accept(BloodData bloodData) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * Converts SDK sport records into SportDetailData with per-item detail strings and
     * per-kilometre splits. The list is saved with model.saveSportDetails and the first saved
     * entry is posted. The record's distance is multiplied by 1000, and the device sport type is
     * translated to the app's type.
     */
    @Override
    public void saveSportData(List<com.garmetor.wristband2.bean.j.j> sportList) {
        addDisposable(Flowable.just(sportList)
                .map(new Function<List<com.garmetor.wristband2.bean.j.j>, List<SportDetailData>>() {
                    @Override
                    public List<SportDetailData> apply(List<com.garmetor.wristband2.bean.j.j> sportList) throws Exception {
                        List<SportDetailData> sportDetailDataArrayList = new ArrayList<>();
                        for (com.garmetor.wristband2.bean.j.j sportInfo : sportList) {
                            int step = sportInfo.g();
                            float calorie1 = sportInfo.b();
                            float distance1 = sportInfo.c();
                            int duration1 = sportInfo.d();
                            int sportType1 = sportInfo.f();
                            // The start time in seconds; it is also the base for the per-item
                            // times below.
                            long time = sportInfo.a() / 1000L;
                            String dateTimes = DateUtils.formatTimestamp(time, "yyyy-MM-dd HH:mm:ss");
                            LogUtils.verbose(TAG, "sport steps = " + step + " ; calorie = " + calorie1 + " ; distance = " + distance1
                                    + " ; duration = " + duration1 + " ; dateTimes = " + dateTimes + " ; sportType = " + sportType1);
                            SportDetailData sportDetailData = new SportDetailData();
                            sportDetailData.setMid(UserSession.getInstance().getUid());
                            sportDetailData.setMac(UserSession.getInstance().getMac());
                            sportDetailData.setDateTimes(dateTimes);
                            sportDetailData.setSportTimes(time);
                            sportDetailData.setStepNumber(step);
                            sportDetailData.setCalorie(calorie1);
                            // The stored distance is the record's value times 1000; the split
                            // logic below works on the unscaled values.
                            sportDetailData.setDistance(distance1 * 1000.0F);
                            sportDetailData.setDuration(duration1);
                            sportDetailData.setDeviceType(0);
                            sportDetailData.setAltitude(0);
                            sportDetailData.setPauseNumber(0);
                            sportDetailData.setPauseTime(0);
                            sportDetailData.setUpload(false);

                            // 设备运动类型换算为应用内的运动类型
                            switch (sportInfo.f()) {
                                // Device codes step by 4 from 1 to 49, and each maps to a fixed
                                // app type; any other code becomes 0.
                                case 1:
                                    sportDetailData.setSportType(11);
                                    break;
                                case 5:
                                    sportDetailData.setSportType(2);
                                    break;
                                case 9:
                                    sportDetailData.setSportType(3);
                                    break;
                                case 13:
                                    sportDetailData.setSportType(1);
                                    break;
                                case 17:
                                    sportDetailData.setSportType(4);
                                    break;
                                case 21:
                                    sportDetailData.setSportType(10);
                                    break;
                                case 25:
                                    sportDetailData.setSportType(18);
                                    break;
                                case 29:
                                    sportDetailData.setSportType(9);
                                    break;
                                case 33:
                                    sportDetailData.setSportType(17);
                                    break;
                                case 37:
                                    sportDetailData.setSportType(23);
                                    break;
                                case 41:
                                    sportDetailData.setSportType(14);
                                    break;
                                case 45:
                                    sportDetailData.setSportType(16);
                                    break;
                                case 49:
                                    sportDetailData.setSportType(8);
                                    break;
                                default:
                                    sportDetailData.setSportType(0);
                                    break;
                            }
                            sportDetailData.setAltitudeDetails("");
                            sportDetailData.setSportTrajectoryDetails("");
                            // Stride is distance times 1000 over steps, times 100, truncated: 2.1
                            // and 3000 steps give 2100 / 3000 * 100 = 70. Zero steps give 0.
                            sportDetailData.setStride(sportInfo.g() == 0 ? 0 : (int) (sportInfo.c() * 1000.0F / sportInfo.g() * 100.0F));
                            // Cadence is steps times 60 over duration, so 3000 steps over 1200
                            // give 150. A zero duration gives 0.
                            sportDetailData.setCadence(sportInfo.d() == 0 ? 0 : sportInfo.g() * 60 / sportInfo.d());
                            // Speed is distance times 3600 over duration, so 2.1 over 1200 gives
                            // 6.3. Float division means a zero duration yields Infinity or NaN
                            // rather than an exception.
                            sportDetailData.setSpeed(sportInfo.c() * 3600.0F / sportInfo.d());
                            sportDetailData.setPace(ByteUtils.calcPace(sportInfo.d(), sportInfo.c() * 1000.0F));
                            StringBuilder stepTotalComm = new StringBuilder();
                            StringBuilder heartRateComm = new StringBuilder();
                            StringBuilder calorieComm = new StringBuilder();
                            StringBuilder speedDataComm = new StringBuilder();
                            StringBuilder paceComm = new StringBuilder();
                            StringBuilder strideComm = new StringBuilder();
                            StringBuilder paceTimeComm = new StringBuilder();
                            // Items are taken in list order, and each contributes one entry to
                            // every detail string.
                            List<com.garmetor.wristband2.bean.j.k> sportDetailItems = sportInfo.e();
                            float tempDistance = 0.0F;
                            float tempDuration = 0.0F;
                            for (int j = 0; j < sportDetailItems.size(); j++) {
                                com.garmetor.wristband2.bean.j.k sportDetailItem = sportDetailItems.get(j);
                                int stepDetail = sportDetailItem.e();
                                float calorie = sportDetailItem.a();
                                float distance = sportDetailItem.b();
                                float heartRate = sportDetailItem.d();
                                LogUtils.verbose(TAG, "sportItem step = " + stepDetail + " ; calorie = " + calorie + " ; distance = "
                                        + distance + " ; duration = " + sportDetailItem.c());
                                int duration = sportDetailItem.c() - 0;
                                // time starts at the record's start and advances by each item's
                                // duration before it is written, so each entry carries the time at
                                // the end of its item.
                                time += (long) duration;
                                if (stepTotalComm.length() > 0) {
                                    stepTotalComm.append(",");
                                }
                                if (heartRateComm.length() > 0) {
                                    heartRateComm.append(",");
                                }
                                if (calorieComm.length() > 0) {
                                    calorieComm.append(",");
                                }
                                if (strideComm.length() > 0) {
                                    strideComm.append(",");
                                }
                                if (paceTimeComm.length() > 0) {
                                    paceTimeComm.append(",");
                                }
                                // 时间|步数|距离(米)
                                stepTotalComm.append(time);
                                stepTotalComm.append("|");
                                stepTotalComm.append(stepDetail);
                                stepTotalComm.append("|");
                                float distanceMeters = distance * 1000.0F;
                                stepTotalComm.append(distanceMeters);
                                heartRateComm.append(heartRate);
                                calorieComm.append(calorie);
                                // Per-item stride is metres over steps, times 100, so 700 m over
                                // 1000 steps gives 70.
                                strideComm.append(stepDetail == 0 ? 0 : (int) (distanceMeters / stepDetail * 100.0F));
                                int stepFrequency;
                                if (duration == 0) {
                                    stepFrequency = 0;
                                } else {
                                    // Step frequency is steps per minute, so 150 steps in 60 gives
                                    // 150.
                                    stepFrequency = (int) ((double) stepDetail / ((double) duration * 1.0 / 60.0));
                                }
                                paceTimeComm.append(stepFrequency);

                                tempDistance += distance;
                                // Adds the item's own duration.
                                tempDuration += (float) duration;

                                // Once the accumulated distance reaches 1.0, the split's speed and
                                // pace are written and both accumulators restart at zero, dropping
                                // the overshoot. Items of 0.6 over 200 and 0.5 over 180 make 1.1
                                // over 380, a speed of about 10.42.
                                if (tempDistance >= 1.0F) {
                                    if (speedDataComm.length() > 0) {
                                        speedDataComm.append(",");
                                    }
                                    if (paceComm.length() > 0) {
                                        paceComm.append(",");
                                    }
                                    // Speed and pace come from the split's accumulated distance
                                    // and seconds.
                                    speedDataComm.append(tempDistance * 3600.0F / tempDuration);
                                    paceComm.append(ByteUtils.calcPace((long) tempDuration, tempDistance * 1000.0F));
                                    tempDuration = 0.0F;
                                    tempDistance = 0.0F;
                                } else if (j == sportDetailItems.size() - 1) {
                                    if (speedDataComm.length() > 0) {
                                        speedDataComm.append(",");
                                    }
                                    if (paceComm.length() > 0) {
                                        paceComm.append(",");
                                    }
                                    speedDataComm.append(tempDistance * 3600.0F / tempDuration);
                                    paceComm.append(ByteUtils.calcPace((long) tempDuration, tempDistance * 1000.0F));
                                }
                            }

                            // Each detail string is comma-separated, with one entry per item in
                            // item order.
                            sportDetailData.setStepDetail(stepTotalComm.toString());
                            sportDetailData.setHeartDetails(heartRateComm.toString());
                            sportDetailData.setCalorieDetails(calorieComm.toString());
                            sportDetailData.setSpeedDetails(speedDataComm.toString());
                            sportDetailData.setPaceDetails(paceComm.toString());
                            sportDetailData.setStrideDetails(strideComm.toString());
                            sportDetailData.setStepFrequencyDetails(paceTimeComm.toString());
                            sportDetailDataArrayList.add(sportDetailData);
                        }
                        // All records are saved in one call; the first returned entry is posted.
                        return model.saveSportDetails(sportDetailDataArrayList);
                    }
                })
                .compose(RxSchedulers.<List<SportDetailData>>applySchedulers())
                .subscribe(new Consumer<List<SportDetailData>>() {
                    @Override
                    public void accept(List<SportDetailData> sportDetailDataArrayList) throws Exception {
                        if (sportDetailDataArrayList != null && sportDetailDataArrayList.size() > 0) {
                            LogUtils.info(TAG, "HeTang sport history  = " + sportDetailDataArrayList.get(0).toString());
                            EventBus.getDefault().post(new EventMessage("receive_response_sport_data", sportDetailDataArrayList.get(0)));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * Wraps one temperature reading into today's TemperatureData. Average, minimum and maximum all
     * take the body value, and the single detail is stamped with the current second. Both
     * temperature packet handlers use it.
     */
    private TemperatureData buildTemperatureData(double shellTemp, double bodyTemp) {
        // The day key for today and the current second both come from the phone clock.
        long temperatureDetailTimestamp = DateUtils.dateToTimestamp(DateUtils.formatDate(new Date()));
        long temperatureTimestamp = System.currentTimeMillis() / 1000L;
        TemperatureData temperatureData = new TemperatureData();
        temperatureData.setMid(UserSession.getInstance().getUid());
        temperatureData.setMacAddress(UserSession.getInstance().getMac());
        temperatureData.setShellTemp(shellTemp);
        temperatureData.setBodyTemp(bodyTemp);
        temperatureData.setAvgTemp(bodyTemp);
        temperatureData.setMinTemp(bodyTemp);
        temperatureData.setMaxTemp(bodyTemp);
        temperatureData.setUpload(false);
        temperatureData.setDateTimes(DateUtils.formatDate(new Date()));
        temperatureData.setTimestamp(temperatureDetailTimestamp);
        temperatureData.setDetailTimestamp(temperatureDetailTimestamp);

        TemperatureDetailData temperatureDetailData = new TemperatureDetailData();
        temperatureDetailData.setBodyTemp(bodyTemp);
        temperatureDetailData.setShellTemp(shellTemp);
        temperatureDetailData.setDateTimes(DateUtils.formatTimestamp(temperatureTimestamp, "yyyy-MM-dd HH:mm:ss"));
        temperatureDetailData.setTimestamp(temperatureTimestamp);
        temperatureDetailData.setDetailTimestamp(temperatureDetailTimestamp);
        temperatureDetailData.setUpload(false);

        List<TemperatureDetailData> temperatureDetailDataList = new ArrayList<>();
        temperatureDetailDataList.add(temperatureDetailData);

        temperatureData.setTempDetailData(temperatureDetailDataList);
        return temperatureData;
    }

    /**
     * Reads day totals from results[2] onward. Entries without '|' are skipped; the rest hold the
     * day, steps, distance and calorie. Each entry becomes its own StepData with no hourly
     * details, saved with saveStepData and posted, so two entries for the same day produce two
     * saves. Distance is divided by 10000 and calorie by 10, formatted to two decimals, and empty
     * fields give 0.
     */
    @Override
    public void handleTotalData(String[] results) {
        addDisposable(Flowable.just(results)
                .flatMapIterable(new Function<String[], Iterable<StepData>>() {
                    @Override
                    public Iterable<StepData> apply(String[] strings) throws Exception {
                        List<StepData> stepDatas = new ArrayList<>();
                        // Data starts at index 2.
                        for (int i = 2; i < strings.length; i++) {
                            String string = strings[i];
                            if (string.contains("|")) {
                                String[] stepInfo = string.split("\\|");
                                String time = stepInfo[0];
                                String str_step = stepInfo[1];
                                String str_distance = stepInfo[2];
                                String str_calorie = stepInfo[3];
                                long binTime = DateUtils.dateToTimestamp(time);
                                String macAddress = UserSession.getInstance().getMac();
                                StepData oneStepData = new StepData();
                                oneStepData.setMid(UserSession.getInstance().getUid());
                                oneStepData.setMacAddress(macAddress);
                                oneStepData.setDeviceType(1);
                                oneStepData.setTimestamp(binTime);
                                oneStepData.setDateTimes(time);
                                oneStepData.setStepDetailTimestamp(binTime);
                                int step = 0;
                                if (!TextUtils.isEmpty(str_step)) {
                                    step = Integer.parseInt(str_step);
                                }
                                oneStepData.setTotalStep(step);
                                oneStepData.setTotalCalorie(TextUtils.isEmpty(str_calorie) ? 0.0
                                        : Double.parseDouble(ByteUtils.formatDecimal(2, "" + Double.parseDouble(str_calorie) / 10.0)));
                                double distance = 0.0;
                                if (!TextUtils.isEmpty(str_distance)) {
                                    distance = Double.parseDouble(ByteUtils.formatDecimal(2, "" + Double.parseDouble(str_distance) / 10000.0));
                                }
                                oneStepData.setTotalDistance(distance);
                                oneStepData.setStepDetails(new ArrayList<StepDetailData>());

                                stepDatas.add(oneStepData);
                            }
                        }
                        return stepDatas;
                    }
                })
                .map(new Function<StepData, StepData>() {
                    @Override
                    public StepData apply(StepData stepData) throws Exception {
                        model.saveStepData(stepData);
                        return stepData;
                    }
                })
                .compose(RxSchedulers.<StepData>applySchedulers())
                .subscribe(new Consumer<StepData>() {
                    @Override
                    public void accept(StepData stepData) throws Exception {
                        EventBus.getDefault().post(new EventMessage("receive_response_step_data", stepData));
                        LogUtils.verbose(TAG, "mtk stepData = " + stepData.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * Applies the device's full configuration packet. It stores firmware version and code, unit
     * flags, and the sedentary, drink-water, do-not-disturb, wrist-turn and health schedules in
     * preferences. It then sends notification flags, the user profile and any cached weather
     * through d.e.a.b_2.d() and resolves the adapter data. Schedule values are minutes of the day
     * split into hour and minute, with no range checks.
     */
    @Override
    public void saveDeviceInfo(e_2 configPacket) {
        LogUtils.debug(TAG, "WristbandConfig = " + configPacket.toString());
        com.garmetor.wristband2.bean.h wristbandVersion = configPacket.h();
        LogUtils.verbose(TAG, "wristbandVersion: " + wristbandVersion.toString());

        String version = wristbandVersion.b();
        // The version string is hex, and bytes 2-5 of it form a 32-bit big-endian code, so
        // "000001020304" gives 0x01020304 = 16909060.
        byte[] codeBytes = HexUtils.hexToBytes(version);
        Boolean defaultNotify = false;
        int code;
        // At least six bytes are needed because the code uses indexes 2 to 5; fewer bytes, or a
        // null result, give 0.
        if (codeBytes != null && codeBytes.length >= 6) {
            code = codeBytes[2] << 24 | (codeBytes[3] & 0xff) << 16 | (codeBytes[4] & 0xff) << 8 | (codeBytes[5] & 0xff);
        } else {
            code = 0;
        }

        // The displayed version is the other string parsed as a float and divided by 100, so "123"
        // gives "1.23".
        String newVersion = "" + Float.parseFloat(wristbandVersion.a()) / 100.0F;
        LogUtils.verbose(TAG, "版本号 = " + version + " ; 版本 = " + newVersion + " ; platformCode = " + code);

        com.garmetor.wristband2.bean.i.c_2 functionConfig = configPacket.b();
        // Flags 4, 3 and 2 of the function configuration drive the temperature unit, the distance
        // unit and the time format.
        boolean temperatureUnitFlag = functionConfig.b(4);
        boolean distanceUnitFlag = functionConfig.b(3);
        boolean timeUintFlag = functionConfig.b(2);
        // Each preference is the inverse of its flag; for example, metric is true when the
        // distance flag is false.
        SpUtils.put(context, "metric", !distanceUnitFlag);
        SpUtils.put(context, "temperature", !temperatureUnitFlag);
        SpUtils.put(context, "time_system", !timeUintFlag);
        EventBus.getDefault().post(new EventMessage("receive_change_time_system"));

        // 久坐，时间单位为分钟
        com.garmetor.wristband2.bean.i.k sedentaryConfig = configPacket.f();
        // Minutes of the day are split into hour and minute, so 510 gives 8 and 30.
        int sedentaryStartHour = sedentaryConfig.e() / 60;
        int sedentaryStartMinute = sedentaryConfig.e() % 60;
        int sedentaryEndHour = sedentaryConfig.c() / 60;
        int sedentaryEndMinute = sedentaryConfig.c() % 60;
        int sedentaryInterval = sedentaryConfig.d();
        boolean sedentaryEnable = sedentaryConfig.f();
        // Written without the range and list checks that setSedentaryReminder applies.
        SpUtils.put(context, "SIT_SWITCH", sedentaryEnable);
        SpUtils.put(context, "SIT_START_TIME", sedentaryStartHour);
        // Minutes go to SIT_START_MINUTE and SIT_STOP_MINUTE, keys that setSedentaryReminder does
        // not write. The drink-water and do-not-disturb minutes below reuse the *_MIN keys of the
        // byte-packet setters.
        SpUtils.put(context, "SIT_START_MINUTE", sedentaryStartMinute);
        SpUtils.put(context, "SIT_STOP_TIME", sedentaryEndHour);
        SpUtils.put(context, "SIT_STOP_MINUTE", sedentaryEndMinute);
        SpUtils.put(context, "SIT_TIME", sedentaryInterval);
        LogUtils.debug(TAG, "sedentaryStartHour = " + sedentaryStartHour + " ; sedentaryStartMinute = " + sedentaryStartMinute
                + " ; sedentaryEndHour = " + sedentaryEndHour + " ; sedentaryEndMinute = " + sedentaryEndMinute
                + " ; sedentaryInterval = " + sedentaryInterval + " ; sedentaryEnable = " + sedentaryEnable);

        // 喝水
        com.garmetor.wristband2.bean.i.b_2 drinkWaterConfig = configPacket.a();
        int drinkWaterStartHour = drinkWaterConfig.e() / 60;
        int drinkWaterStartMinute = drinkWaterConfig.e() % 60;
        int drinkWaterEndHour = drinkWaterConfig.c() / 60;
        int drinkWaterEndMinute = drinkWaterConfig.c() % 60;
        int drinkWaterInterval = drinkWaterConfig.d();
        boolean drinkWaterEnable = drinkWaterConfig.f();
        // Same keys as setDrinkWaterReminder, but here any minute value and interval are accepted.
        SpUtils.put(context, "DRINK_SWITCH", drinkWaterEnable);
        SpUtils.put(context, "DRINK_START_TIME", drinkWaterStartHour);
        SpUtils.put(context, "DRINK_START_TIME_MIN", drinkWaterStartMinute);
        SpUtils.put(context, "DRINK_STOP_TIME", drinkWaterEndHour);
        SpUtils.put(context, "DRINK_STOP_TIME_MIN", drinkWaterEndMinute);
        SpUtils.put(context, "DRINK_FREQUENCY", drinkWaterInterval);
        LogUtils.debug(TAG, "drinkWaterStartHour = " + drinkWaterStartHour + " ; drinkWaterStartMinute = " + drinkWaterStartMinute
                + " ; drinkWaterEndHour = " + drinkWaterEndHour + " ; drinkWaterEndMinute = " + drinkWaterEndMinute
                + " ; drinkWaterInterval = " + drinkWaterInterval + " ; drinkWaterEnable = " + drinkWaterEnable);

        // 免打扰
        com.garmetor.wristband2.bean.i.f_2 noDisturbConfig = configPacket.d();
        int noDisturbStartHour = noDisturbConfig.d() / 60;
        int noDisturbStartMinute = noDisturbConfig.d() % 60;
        int noDisturbEndHour = noDisturbConfig.c() / 60;
        int noDisturbEndMinute = noDisturbConfig.c() % 60;
        // The all-day flag is logged only; NO_SWITCH follows the period flag.
        boolean enableAllDay = noDisturbConfig.e();
        boolean enablePeriodTime = noDisturbConfig.f();
        LogUtils.debug(TAG, "noDisturbStartHour = " + noDisturbStartHour + " ; noDisturbStartMinute = " + noDisturbStartMinute
                + " ; noDisturbEndHour = " + noDisturbEndHour + " ; noDisturbEndMinute = " + noDisturbEndMinute
                + " ; enableAllDay = " + enableAllDay + " ; enablePeriodTime = " + enablePeriodTime);
        // Same NO_* keys as setDisturbMode.
        SpUtils.put(context, "NO_START_TIME", noDisturbStartHour);
        SpUtils.put(context, "NO_START_TIME_MIN", noDisturbStartMinute);
        SpUtils.put(context, "NO_STOP_TIME", noDisturbEndHour);
        SpUtils.put(context, "NO_STOP_TIME_MIN", noDisturbEndMinute);
        SpUtils.put(context, "NO_SWITCH", enablePeriodTime);

        // 翻腕亮屏
        com.garmetor.wristband2.bean.i.l turnWristConfig = configPacket.g();
        // Wrist-turn times are stored under the RAISE_BRIGHT_* keys.
        int turnWristLightingStartHour = turnWristConfig.d() / 60;
        int turnWristLightingStartMinute = turnWristConfig.d() % 60;
        int turnWristLightingEndHour = turnWristConfig.c() / 60;
        int turnWristLightingEndMinute = turnWristConfig.c() % 60;
        boolean raiseBrightEnable = turnWristConfig.e();
        LogUtils.debug(TAG, "turnWristLightingStartHour = " + turnWristLightingStartHour + " ; turnWristLightingStartMinute = "
                + turnWristLightingStartMinute + " ; turnWristLightingEndHour = " + turnWristLightingEndHour
                + " ; turnWristLightingEndMinute = " + turnWristLightingEndMinute + " ; turnWristLightingEnable = " + raiseBrightEnable);
        SpUtils.put(context, "RAISE_BRIGHT", raiseBrightEnable);
        SpUtils.put(context, "RAISE_BRIGHT_START", turnWristLightingStartHour);
        SpUtils.put(context, "RAISE_BRIGHT_START_MINUTE", turnWristLightingStartMinute);
        SpUtils.put(context, "RAISE_BRIGHT_END", turnWristLightingEndHour);
        SpUtils.put(context, "RAISE_BRIGHT_END_MINUTE", turnWristLightingEndMinute);

        // 健康检测
        com.garmetor.wristband2.bean.i.e_2 healthConfig = configPacket.c();
        // The HEALTH_* keys are written only here.
        int healthStartHour = healthConfig.e() / 60;
        int healthStartMinute = healthConfig.e() % 60;
        int healthEndHour = healthConfig.c() / 60;
        int healthEndMinute = healthConfig.c() % 60;
        boolean healthEnable = healthConfig.f();
        LogUtils.debug(TAG, "healthStartHour = " + healthStartHour + " ; healthStartMinute = " + healthStartMinute
                + " ; healthEndHour = " + healthEndHour + " ; healthEndMinute = " + healthEndMinute + " ; healthEnable = " + healthEnable);
        SpUtils.put(context, "HEALTH_SWITCH", healthEnable);
        SpUtils.put(context, "HEALTH_START_TIME", healthStartHour);
        SpUtils.put(context, "HEALTH_START_TIME_MIN", healthStartMinute);
        SpUtils.put(context, "HEALTH_STOP_TIME", healthEndHour);
        SpUtils.put(context, "HEALTH_STOP_TIME_MIN", healthEndMinute);

        // 消息通知：按已开启提醒的应用设置各通知位
        List<String> list = NotifyAppConfig.getInstance().getOpenApps();
        // Bits 0 and 1 come from the tb_call_notify and tb_sms_notify preferences and default to
        // false. Every other listed bit is set when a specific app package is in the open-app
        // list; bit 14 is set when either of two mail packages is there. Bit 12 is assigned last,
        // after bit 20.
        com.garmetor.wristband2.bean.i.g_2 notificationConfig = configPacket.e();
        notificationConfig.b(0, (Boolean) SpUtils.get(context, "tb_call_notify", defaultNotify));
        notificationConfig.b(1, (Boolean) SpUtils.get(context, "tb_sms_notify", defaultNotify));
        notificationConfig.b(2, list.contains("com.tencent.mobileqq"));
        notificationConfig.b(3, list.contains("com.tencent.mm"));
        notificationConfig.b(4, list.contains("com.facebook.katana"));
        notificationConfig.b(5, list.contains("com.twitter.android"));
        notificationConfig.b(6, list.contains("com.linkedin.android"));
        notificationConfig.b(7, list.contains("com.instagram.android"));
        notificationConfig.b(8, list.contains("com.pinterest"));
        notificationConfig.b(9, list.contains("com.whatsapp"));
        notificationConfig.b(10, list.contains("jp.naver.line.android"));
        notificationConfig.b(11, list.contains("com.facebook.orca"));
        notificationConfig.b(13, list.contains("com.skype.raider"));
        notificationConfig.b(14, list.contains("com.tencent.androidqqmail") || list.contains("com.google.android.gm"));
        notificationConfig.b(15, list.contains("org.telegram.messenger"));
        notificationConfig.b(16, list.contains("com.viber.voip"));
        notificationConfig.b(17, list.contains("com.android.calendar"));
        notificationConfig.b(18, list.contains("com.snapchat.android"));
        notificationConfig.b(19, list.contains("ai.botbrain.haike"));
        notificationConfig.b(20, list.contains("com.google.android.youtube"));
        notificationConfig.b(12, list.contains("com.kakao.talk"));
        // Bit 31 is set unconditionally.
        notificationConfig.b(31, true);
        // The configuration is sent as a Completable, and the observer ignores both completion and
        // errors.
        d.e.a.b_2.d().a(notificationConfig).subscribe(new CompletableObserver() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });

        // 用户信息，年龄由出生年份计算
        int currentYear = DateUtils.getYear(System.currentTimeMillis() / 1000L);
        // Age is the current year minus the year part of the stored birthday, or 0 when the birth
        // year is not earlier. The birthday must begin with a year followed by '-'.
        int birthYear = Integer.parseInt(UserSession.getInstance().getBirthday().split("-")[0]);
        int age = currentYear > birthYear ? currentYear - birthYear : 0;
        // Gender is sent as true for any nonzero value.
        d.e.a.b_2.d().a(UserSession.getInstance().getGender() != 0, age, UserSession.getInstance().getHeight(),
                UserSession.getInstance().getWeight()).subscribe(new CompletableObserver() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });

        // 天气
        String weatherInfo = (String) SpUtils.get(context, "weather_info", "");
        // Weather is sent only when a cached JSON string exists. It is parsed with Gson into
        // HeWeatherBean, the temperatures and icon codes are parsed as integers, and each daily
        // entry becomes one forecast item. The city comes from the user info in UserSession.
        if (!TextUtils.isEmpty(weatherInfo)) {
            // A Gson result of null skips the send. A temperature or icon code that is not an
            // integer throws out of this method, so the firmware steps below do not run.
            HeWeatherBean heWeatherBean = new Gson().fromJson(weatherInfo, HeWeatherBean.class);
            if (heWeatherBean != null) {
                String city = UserSession.getInstance().getUserInfo().getCity();
                int temp = Integer.parseInt(heWeatherBean.getTemp());
                int tempMax = Integer.parseInt(heWeatherBean.getTempMax());
                int tempMin = Integer.parseInt(heWeatherBean.getTempMin());
                int weatherCode = Integer.parseInt(heWeatherBean.getIconCode());
                com.garmetor.wristband2.bean.k.b_2 nowWeatherInfo = new com.garmetor.wristband2.bean.k.b_2();
                nowWeatherInfo.d(temp);
                nowWeatherInfo.a(tempMax);
                nowWeatherInfo.b(tempMin);
                nowWeatherInfo.c(weatherCode);
                List<com.garmetor.wristband2.bean.k.a_2> forecastList = new ArrayList<>();
                if (heWeatherBean.getDaily() != null && heWeatherBean.getDaily().size() > 0) {
                    List<HeWeatherBean.HeWeatherDetail> weatherDetailList = heWeatherBean.getDaily();
                    for (int i = 0; i < weatherDetailList.size(); i++) {
                        HeWeatherBean.HeWeatherDetail weatherDetail = weatherDetailList.get(i);
                        com.garmetor.wristband2.bean.k.a_2 forecast = new com.garmetor.wristband2.bean.k.a_2();
                        forecast.c(Integer.parseInt(weatherDetail.getIconCode()));
                        forecast.a(weatherDetail.getTempMax());
                        forecast.b(weatherDetail.getTempMin());
                        forecastList.add(forecast);
                    }
                }
                // The current time in milliseconds is passed along with the city, the current
                // conditions and the forecast list.
                d.e.a.b_2.d().a(city, System.currentTimeMillis(), nowWeatherInfo, forecastList).subscribe(new CompletableObserver() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
            }
        }

        // Version and code go to the same FIRMWARE_INFO file and keys that handleType01Response
        // uses.
        SpUtils.putToFile(context, "FIRMWARE_INFO", "FIRMWARE_VERSION", newVersion);
        SpUtils.putToFile(context, "FIRMWARE_INFO", "FIRMWARE_CODE", "" + code);

        if (NetworkUtils.isConnected(context)) {
            // Online requests use serviceFee7Uuid. The offline lookup passes watch type 4 rather
            // than the type WatchBleManager reports.
            requestDeviceAdapter(WatchBleManager.getInstance().getWatchType(), code, BleUuids.serviceFee7Uuid.toString(),
                    UserSession.getInstance().getMac(), version);
        } else {
            saveDeviceVersion(4, code);
        }

        // The firmware update check runs whether the adapter lookup went remote or local.
        checkFirmwareUpdate(WatchBleManager.getInstance().getWatchType(), code);
    }

    /**
     * Groups SDK heart samples by day the same way saveOxygenData groups oxygen. Millisecond times
     * are divided by 1000, duplicates of equal time and value are dropped, minimum, maximum and
     * integer average are recomputed, and the current rate is set to the sample just processed.
     * Each day is saved and posted as receive_response_heart_data.
     */
    @Override
    public void saveHeartRateData(List<d_2> heartRateInfoList) {
        addDisposable(Flowable.just(heartRateInfoList)
                .flatMapIterable(new Function<List<d_2>, Iterable<HeartData>>() {
                    @Override
                    public Iterable<HeartData> apply(List<d_2> heartRateInfoList) throws Exception {
                        List<HeartData> list = new ArrayList<>();
                        for (d_2 heartInfo : heartRateInfoList) {
                            int heartRate = heartInfo.b();
                            // Milliseconds become seconds, and the date string and day key are
                            // derived from them.
                            long heartTime = heartInfo.a() / 1000L;
                            String date = DateUtils.formatTimestamp(heartTime, "yyyy-MM-dd HH:mm:ss");
                            String heartDate = DateUtils.formatTimestamp(heartTime, "yyyy-MM-dd");
                            long heartDateTimestamp = DateUtils.parseToTimestamp(heartDate, "yyyy-MM-dd");
                            String macAddress = UserSession.getInstance().getMac();
                            HeartDetailData tempHeartDetailData = new HeartDetailData();
                            tempHeartDetailData.setHeart(heartRate);
                            tempHeartDetailData.setTimestamp(heartTime);
                            tempHeartDetailData.setDateTimes(date);
                            tempHeartDetailData.setDetailTimestamp(heartDateTimestamp);
                            boolean hasSamHeartData = false;
                            if (list.size() > 0) {
                                for (int j = 0; j < list.size(); j++) {
                                    HeartData heartData = list.get(j);
                                    // A same-day match updates that record, and the first match
                                    // ends the search.
                                    if (heartData.getTimestamp() == heartDateTimestamp) {
                                        // 找到同一天的数据
                                        hasSamHeartData = true;
                                        boolean hasSamHeartDetailData = false;
                                        List<HeartDetailData> mHeartDetailDataList = heartData.getHeartDetails();
                                        if (mHeartDetailDataList != null && mHeartDetailDataList.size() > 0) {
                                            for (int k = 0; k < mHeartDetailDataList.size(); k++) {
                                                HeartDetailData heartDetailData = mHeartDetailDataList.get(k);
                                                // A duplicate must match both time and value.
                                                if (heartDetailData.getTimestamp() == heartTime && heartDetailData.getHeart() == heartRate) {
                                                    hasSamHeartDetailData = true;
                                                    break;
                                                }
                                            }
                                        } else if (mHeartDetailDataList == null) {
                                            mHeartDetailDataList = new ArrayList<>();
                                        }
                                        if (!hasSamHeartDetailData) {
                                            mHeartDetailDataList.add(tempHeartDetailData);
                                        }

                                        int tempMaxHeartRate = 0;
                                        int tempMinHeartRate = 0;
                                        int sumHeartRateTemp = 0;
                                        for (int k = 0; k < mHeartDetailDataList.size(); k++) {
                                            int tempHeart = mHeartDetailDataList.get(k).getHeart();
                                            if (k == 0 || tempMinHeartRate > tempHeart) {
                                                tempMinHeartRate = tempHeart;
                                            }
                                            if (tempMaxHeartRate < tempHeart) {
                                                tempMaxHeartRate = tempHeart;
                                            }
                                            sumHeartRateTemp += tempHeart;
                                        }
                                        int tempAvgHeartRate = mHeartDetailDataList.size() == 0 ? 0 : sumHeartRateTemp / mHeartDetailDataList.size();
                                        heartData.setHeartRate(heartRate);
                                        heartData.setMaxHeart(tempMaxHeartRate);
                                        heartData.setMinHeart(tempMinHeartRate);
                                        heartData.setAvgHeart(tempAvgHeartRate);
                                        break;
                                    }
                                }
                            }

                            if (!hasSamHeartData) {
                                List<HeartDetailData> mHeartDetailDataList = new ArrayList<>();
                                mHeartDetailDataList.add(tempHeartDetailData);
                                HeartData heartData = new HeartData();
                                heartData.setMid(UserSession.getInstance().getUid());
                                heartData.setMacAddress(macAddress);
                                heartData.setTimestamp(heartDateTimestamp);
                                heartData.setDateTimes(heartDate);
                                heartData.setDetailTimestamp(heartDateTimestamp);
                                heartData.setAvgHeart(heartRate);
                                heartData.setMaxHeart(heartRate);
                                heartData.setMinHeart(heartRate);
                                heartData.setHeartRate(heartRate);
                                heartData.setHeartDetails(mHeartDetailDataList);
                                list.add(heartData);
                            }
                        }
                        return list;
                    }
                })
                .map(new Function<HeartData, HeartData>() {
                    @Override
                    public HeartData apply(HeartData heartData) throws Exception {
                        model.saveHeartData(heartData);
                        return heartData;
                    }
                })
                .compose(RxSchedulers.<HeartData>applySchedulers())
                .subscribe(new Consumer<HeartData>() {
                    @Override
                    public void accept(HeartData heartData) throws Exception {
                        LogUtils.info(TAG, "HeTang history heartData = " + heartData.toString());
                        EventBus.getDefault().post(new EventMessage("receive_response_heart_data", heartData));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * Builds an ECG report from one SDK record. The millisecond time becomes seconds, the integer
     * samples are joined with commas (for example "12,15,9"), average heart is 0, and weight and
     * height come from UserSession. The report goes to model.saveEcgReport; nothing is posted.
     */
    @Override
    public void saveVersionInfo(com.garmetor.wristband2.bean.j.c_2 ecgHistoryInfo) {
        addDisposable(Flowable.just(ecgHistoryInfo)
                .map(new Function<com.garmetor.wristband2.bean.j.c_2, EcgReportData>() {
                    @Override
                    public EcgReportData apply(com.garmetor.wristband2.bean.j.c_2 ecgHistoryInfo) throws Exception {
                        EcgReportData ecgReportData = new EcgReportData();
                        // Milliseconds become seconds, formatted as yyyy-MM-dd HH:mm:ss.
                        long time = ecgHistoryInfo.a() / 1000L;
                        String dateTimes = DateUtils.formatTimestamp(time, "yyyy-MM-dd HH:mm:ss");

                        StringBuilder stringBuilder = new StringBuilder();
                        // A null or empty list leaves the details as an empty string.
                        List<Integer> detailsInfo = ecgHistoryInfo.b();
                        if (detailsInfo != null && detailsInfo.size() > 0) {
                            for (int i = 0; i < detailsInfo.size(); i++) {
                                Integer integer = detailsInfo.get(i);
                                if (i == 0) {
                                    stringBuilder.append(integer);
                                } else {
                                    stringBuilder.append(",");
                                    stringBuilder.append(integer);
                                }
                            }
                        }
                        ecgReportData.setWeight(UserSession.getInstance().getWeight());
                        ecgReportData.setHeight(UserSession.getInstance().getHeight());
                        ecgReportData.setMid(UserSession.getInstance().getUid());
                        ecgReportData.setMacAddress(UserSession.getInstance().getMac());
                        ecgReportData.setUpload(false);
                        ecgReportData.setTimestamp(time);
                        ecgReportData.setDateTimes(dateTimes);
                        ecgReportData.setAvgHeart(0);
                        ecgReportData.setDetails(stringBuilder.toString());
                        model.saveEcgReport(ecgReportData);
                        return ecgReportData;
                    }
                })
                .compose(RxSchedulers.<EcgReportData>applySchedulers())
                .subscribe(new Consumer<EcgReportData>() {
                    @Override
                    public void accept(EcgReportData ecgReportData) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * Stores today's totals from one SDK record; the day comes from its millisecond time. The
     * record goes to model.queryStepData, and the event is posted inside map rather than in the
     * subscriber, so it fires on whatever thread runs the map.
     */
    @Override
    public void saveTodayTotalData(com.garmetor.wristband2.bean.j.m totalInfo) {
        addDisposable(Flowable.just(totalInfo)
                .map(new Function<com.garmetor.wristband2.bean.j.m, Boolean>() {
                    @Override
                    public Boolean apply(com.garmetor.wristband2.bean.j.m totalInfo) throws Exception {
                        String binTime = DateUtils.formatTimestamp(totalInfo.e() / 1000L, "yyyy-MM-dd");
                        long timestamp = DateUtils.parseToTimestamp(binTime, "yyyy-MM-dd");
                        int step = totalInfo.d();
                        // Both values are divided by 1000 and rounded to two places by
                        // ByteUtils.round, so 52300 gives 52.3.
                        double calorie = ByteUtils.round(totalInfo.a() * 1.0 / 1000.0, 2);
                        double distance = ByteUtils.round(totalInfo.b() * 1.0 / 1000.0, 2);

                        StepData stepData = new StepData();
                        stepData.setMacAddress(UserSession.getInstance().getMac());
                        stepData.setMid(UserSession.getInstance().getUid());
                        stepData.setTotalStep(step);
                        stepData.setTotalCalorie(calorie);
                        stepData.setTotalDistance(distance);
                        stepData.setUpload(false);
                        stepData.setTimestamp(timestamp);
                        stepData.setDateTimes(binTime);
                        stepData.setStepDetailTimestamp(timestamp);
                        stepData.setDeviceType(0);
                        stepData.setStepDetails(new ArrayList<StepDetailData>());
                        // The record goes to model.queryStepData rather than to a save call.
                        model.queryStepData(stepData);
                        EventBus.getDefault().post(new EventMessage("receive_response_step_data", stepData));
                        return true;
                    }
                })
                .compose(RxSchedulers.<Boolean>applySchedulers())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }));
    }

    /**
     * Takes no action. Any pending sport summary and its partial trajectory remain until the next
     * summary packet resets them.
     */
    @Override
    public void handleDisconnected() {
    }
}
