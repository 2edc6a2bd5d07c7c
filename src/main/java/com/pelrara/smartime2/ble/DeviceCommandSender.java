/*
 * Packs device commands into byte payloads and writes them to a watch through the WatchBleManager
 * singleton. Most methods follow the same path: they fill a small byte array, wrap it with
 * BleL2Frame.buildL2Frame under a fixed pair of group and command bytes, put the
 * BleFrame.buildSimpleFrame header for the current sequence in front, write the result, then bump
 * the shared counter. Inputs come from the method's arguments, SpUtils preferences, UserSession
 * and system settings. sendWeatherData chains up to three private frame builders. buildPacket only
 * returns bytes: it neither writes nor touches the counter.
 */
package com.pelrara.smartime2.ble;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelrara.smartime2.ble.packet.BleFrame;
import com.pelrara.smartime2.ble.packet.BleL2Frame;
import com.pelrara.smartime2.bean.dao.DeviceAdapterData;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.http.bean.HeWeatherBean;
import com.pelrara.smartime2.util.ByteUtils;
import com.pelrara.smartime2.util.DateUtils;
import com.pelrara.smartime2.util.HexUtils;
import com.pelrara.smartime2.util.LogUtils;
import com.pelrara.smartime2.util.SpUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DeviceCommandSender {
    // frame sequence number, incremented after every command
    private static int sequence = 0;

    public void requestVersion() {
        BleL2Frame l2 = new BleL2Frame();
        // A null payload makes this a bare request: the L2 frame carries only the pair 0x01/0x12.
        byte[] payloadFrame = l2.buildL2Frame((byte) 0x01, (byte) 0x12, null);
        BleFrame bleFrame = new BleFrame();
        // The header built from the sequence and the L2 frame goes first, and the L2 frame itself
        // follows it. Every sending method here joins the two in this order.
        byte[] command = ByteUtils.combine(bleFrame.buildSimpleFrame(sequence, payloadFrame), payloadFrame);
        WatchBleManager.getInstance().writeData(command);
        sequence++;
    }

    public void sendTime(Context context) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so one is added to send months 1 to 12.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        byte[] payload = new byte[7];
        // year % 100 keeps only the last two digits, so a year ending in 07 is sent as 7.
        payload[0] = (byte) (year % 100);
        payload[1] = (byte) month;
        payload[2] = (byte) day;
        payload[3] = (byte) hour;
        payload[4] = (byte) minute;
        payload[5] = (byte) second;
        String hourFormat = android.provider.Settings.System.getString(context.getContentResolver(), android.provider.Settings.System.TIME_12_24);
        // A setting that is null or empty counts as 24-hour. Any value other than "24", such as
        // "12", counts as 12-hour.
        boolean is24Hour = "24".equals(hourFormat) || TextUtils.isEmpty(hourFormat);
        // The last byte is 0 for 24-hour time and 1 for 12-hour time.
        payload[6] = (byte) (is24Hour ? 0 : 1);
        BleL2Frame l2 = new BleL2Frame();
        byte[] payloadFrame = l2.buildL2Frame((byte) 0x02, (byte) 0x20, payload);
        BleFrame bleFrame = new BleFrame();
        byte[] command = ByteUtils.combine(bleFrame.buildSimpleFrame(sequence, payloadFrame), payloadFrame);
        WatchBleManager.getInstance().writeData(command);
        sequence++;
    }

    public void syncUnitSettings(Context context) {
        byte[] payload = new byte[2];
        // The unchecked cast unboxes whatever SpUtils returns. An unset key falls back to true, so
        // metric and Celsius are sent as 0 and the other units as 1.
        boolean isKm = (boolean) SpUtils.get(context, "metric", true);
        payload[0] = (byte) (isKm ? 0 : 1);
        boolean isCelsius = (boolean) SpUtils.get(context, "temperature", true);
        payload[1] = (byte) (isCelsius ? 0 : 1);
        BleL2Frame l2 = new BleL2Frame();
        byte[] payloadFrame = l2.buildL2Frame((byte) 0x02, (byte) 0x01, payload);
        BleFrame bleFrame = new BleFrame();
        byte[] command = ByteUtils.combine(bleFrame.buildSimpleFrame(sequence, payloadFrame), payloadFrame);
        WatchBleManager.getInstance().writeData(command);
        sequence++;
    }

    public void stopFindPhone() {
        BleL2Frame l2 = new BleL2Frame();
        // This is the same 0x05 group as findDevice's 0x50, with 0x52 as the command byte and no
        // payload.
        byte[] payloadFrame = l2.buildL2Frame((byte) 0x05, (byte) 0x52, null);
        BleFrame bleFrame = new BleFrame();
        byte[] command = ByteUtils.combine(bleFrame.buildSimpleFrame(sequence, payloadFrame), payloadFrame);
        WatchBleManager.getInstance().writeData(command);
        sequence++;
    }

    public void sendWeatherData(Context context) {
        DeviceAdapterData deviceData = UserSession.getInstance().getDeviceData();
        // The guards below each log and return without sending anything: when there is no device
        // data, when weather forecast is off for the device, when no stored JSON exists, when
        // parsing yields null, or when min or max temperature is missing.
        if (deviceData == null) {
            LogUtils.logError(DeviceCommandSender.class.getName(), "sendWeatherData adapter is null");
            return;
        }
        if (!deviceData.getWeatherForecast()) {
            LogUtils.logError(DeviceCommandSender.class.getName(), "sendWeatherData adapter weather is false");
            return;
        }
        String weatherInfo = (String) SpUtils.get(context, "weather_info", "");
        if (TextUtils.isEmpty(weatherInfo)) {
            LogUtils.logError(DeviceCommandSender.class.getName(), "sendWeatherData weatherInfo is null");
            return;
        }

        Gson gson = new Gson();
        HeWeatherBean weatherBean = gson.fromJson(weatherInfo, HeWeatherBean.class);
        
        if (weatherBean == null) {
            LogUtils.logError(DeviceCommandSender.class.getName(), "sendWeatherData weatherBean is null");
            return;
        }
        if (weatherBean.getTempMin() == null || weatherBean.getTempMax() == null) {
            LogUtils.logError(DeviceCommandSender.class.getName(), "sendWeatherData weatherBean tempMin or tempMax is null");
            return;
        }
        // Only tempMin and tempMax are null-checked. A null or non-numeric temp, icon, UV,
        // pressure or altitude makes the parse calls throw, and then no frame is sent.
        double tempMin = Double.parseDouble(weatherBean.getTempMin());
        double tempMax = Double.parseDouble(weatherBean.getTempMax());
        double temp = Double.parseDouble(weatherBean.getTemp());
        int icon = Integer.parseInt(weatherBean.getIcon());
        int uv = Integer.parseInt(weatherBean.getUvIndex());
        int pressure = Integer.parseInt(weatherBean.getPressure());
        // The pressure is scaled by ten before it is packed, so 1013 becomes 10130.
        pressure = pressure * 10;
        int altitude = Integer.parseInt(weatherBean.getAltitude());


        // This frame goes out first, whatever the daily list holds. Only the first two elements of
        // each HexUtils.intToBytes array are used.
        sendDayForecast((byte)uv,HexUtils.intToBytes(pressure),HexUtils.intToBytes(altitude));

        LogUtils.logError(DeviceCommandSender.class.getName(), "sendWeatherData:" + weatherInfo);

        // With three or more daily entries, the first three go out as a list. Otherwise a single
        // summary is built from the current-day values parsed above. Both use the 0x03/0x30 pair.
        if (weatherBean.getDaily() != null && weatherBean.getDaily().size() > 2) {
            sendForecastList(weatherBean.getDaily());
        } else {
            LogUtils.logError(DeviceCommandSender.class.getName(), "sendWeatherData weatherBean daily is null");
            sendDailySummary(tempMin, tempMax, temp, icon);
        }
        // This call is made even when daily is null or short. In that case sendForecastDays
        // returns before writing.
        sendForecastDays(weatherBean.getDaily());
    }

    public void disableFeature() {
        byte[] payload = new byte[1];
        // A 0 here turns off the 0x04/0x46 feature, and openCamera sends the same pair with 1.
        payload[0] = 0x00;
        BleL2Frame l2 = new BleL2Frame();
        byte[] payloadFrame = l2.buildL2Frame((byte) 0x04, (byte) 0x46, payload);
        BleFrame bleFrame = new BleFrame();
        byte[] command = ByteUtils.combine(bleFrame.buildSimpleFrame(sequence, payloadFrame), payloadFrame);
        WatchBleManager.getInstance().writeData(command);
        sequence++;
    }

    public void findDevice() {
        BleL2Frame l2 = new BleL2Frame();
        byte[] payloadFrame = l2.buildL2Frame((byte) 0x05, (byte) 0x50, null);
        BleFrame bleFrame = new BleFrame();
        byte[] command = ByteUtils.combine(bleFrame.buildSimpleFrame(sequence, payloadFrame), payloadFrame);
        WatchBleManager.getInstance().writeData(command);
        sequence++;
    }

    public void sendDeviceMode() {
        BleL2Frame l2 = new BleL2Frame();
        // The payload is the single fixed byte 0x03.
        byte[] payloadFrame = l2.buildL2Frame((byte) 0x0A, (byte) 0xA6, new byte[]{0x03});
        BleFrame bleFrame = new BleFrame();
        byte[] command = ByteUtils.combine(bleFrame.buildSimpleFrame(sequence, payloadFrame), payloadFrame);
        WatchBleManager.getInstance().writeData(command);
        sequence++;
    }

    public void sendCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        byte[] payload = new byte[7];
        // The leading byte 0x04 marks the kind of date frame. sendDateTypeOne, Two and Three use
        // the same 0x0A/0xA0 pair with 1, 2 and 3 in that byte.
        payload[0] = 0x04;
        // year - 2000 matches sendTime's year % 100 for years 2000 to 2099. Unlike sendTime, this
        // frame has no 12/24-hour byte.
        payload[1] = (byte) (year - 2000);
        payload[2] = (byte) month;
        payload[3] = (byte) day;
        payload[4] = (byte) hour;
        payload[5] = (byte) minute;
        payload[6] = (byte) second;
        BleL2Frame l2 = new BleL2Frame();
        byte[] payloadFrame = l2.buildL2Frame((byte) 0x0A, (byte) 0xA0, payload);
        BleFrame bleFrame = new BleFrame();
        byte[] command = ByteUtils.combine(bleFrame.buildSimpleFrame(sequence, payloadFrame), payloadFrame);
        WatchBleManager.getInstance().writeData(command);
        sequence++;
    }

    public void openCamera() {
        byte[] payload = new byte[1];
        payload[0] = 0x01;
        BleL2Frame l2 = new BleL2Frame();
        byte[] payloadFrame = l2.buildL2Frame((byte) 0x04, (byte) 0x46, payload);
        BleFrame bleFrame = new BleFrame();
        byte[] command = ByteUtils.combine(bleFrame.buildSimpleFrame(sequence, payloadFrame), payloadFrame);
        WatchBleManager.getInstance().writeData(command);
        sequence++;
    }

    public void sendLanguage(Context context) {
        String hourFormat = android.provider.Settings.System.getString(context.getContentResolver(), android.provider.Settings.System.TIME_12_24);
        boolean is24Hour = "24".equals(hourFormat) || TextUtils.isEmpty(hourFormat);
        // format is 1 for 24-hour and 0 for 12-hour, using the same rule as sendTime for a null or
        // empty setting.
        int format = is24Hour ? 1 : 0;
        // Inverts the 24-hour flag, so 24-hour sends 0 and 12-hour sends 1, matching the encoding
        // in sendTime.
        int smartimeUnit = format ^ 1;
        
        String language = ByteUtils.systemLanguage();
        String country = ByteUtils.systemCountry();
        LogUtils.logInfo("语言：" + language + ", " + country);
        // The value 1 is what "en" and any code not listed below end up with.
        int lang = 1;
        switch (language) {
            case "ar":
                lang = 22;
                break;
            case "bg":
                lang = 23;
                break;
            case "cs":
                lang = 19;
                break;
            case "da":
                lang = 16;
                break;
            case "de":
                lang = 4;
                break;
            case "el":
                lang = 10;
                break;
            case "en":
                break;
            case "es":
                lang = 3;
                break;
            case "fi":
                lang = 26;
                break;
            case "fr":
                lang = 6;
                break;
            case "hu":
                lang = 21;
                break;
            case "iw":
            // Both "iw" and "he" are codes for Hebrew, since Java reports the older "iw" for it,
            // so both send 15.
            case "he":
                lang = 15;
                break;
            case "id":
                lang = 29;
                break;
            case "it":
                lang = 5;
                break;
            case "ja":
                lang = 13;
                break;
            case "ko":
                lang = 28;
                break;
            case "no":
                lang = 27;
                break;
            case "nl":
                lang = 9;
                break;
            case "pl":
                lang = 8;
                break;
            case "pt":
                lang = 7;
                break;
            case "ro":
                lang = 12;
                break;
            case "ru":
                lang = 2;
                break;
            case "sr":
                lang = 17;
                break;
            case "sk":
                lang = 20;
                break;
            case "sv":
                lang = 18;
                break;
            case "th":
                lang = 24;
                break;
            case "tr":
                lang = 11;
                break;
            case "uk":
                lang = 25;
                break;
            case "zh":
                // traditional Chinese only for Hong Kong and Taiwan
                if (!"CN".equalsIgnoreCase(country)
                        && ("HK".equalsIgnoreCase(country) || "TW".equalsIgnoreCase(country))) {
                    lang = 14;
                } else {
                    lang = 0;
                }
                break;
            default:
                lang = 1;
                break;
        }
        // The four bytes are the language code, the hour flag, a fixed 0x05 and a fixed 0x00.
        byte[] payload = new byte[4];
        payload[0] = (byte) lang;
        payload[1] = (byte) smartimeUnit;
        payload[2] = 0x05;
        payload[3] = 0x00;
        BleL2Frame l2 = new BleL2Frame();
        byte[] payloadFrame = l2.buildL2Frame((byte) 0x02, (byte) 0x27, payload);
        BleFrame bleFrame = new BleFrame();
        byte[] command = ByteUtils.combine(bleFrame.buildSimpleFrame(sequence, payloadFrame), payloadFrame);
        WatchBleManager.getInstance().writeData(command);
        sequence++;
    }

    public void sendUserInfo(Context context) {
        // The method returns silently when there is no user info or the birthday is empty, so
        // setUserInfo is never called with partial data.
        if (UserSession.getInstance().getUserInfo() == null || TextUtils.isEmpty(UserSession.getInstance().getBirthday())) {
            return;
        }
        boolean isMale = UserSession.getInstance().getGender() == 1;
        int height = UserSession.getInstance().getHeight();
        int weight = UserSession.getInstance().getWeight();
        // The current time is passed to DateUtils.getYear in seconds, not milliseconds.
        int currentYear = DateUtils.getYear(System.currentTimeMillis() / 1000);
        // The text before the first '-' is taken as the birth year. A non-numeric prefix makes
        // parseInt throw.
        int birthYear = Integer.parseInt(UserSession.getInstance().getBirthday().split("-")[0]);
        // Age is just the difference in calendar years, with month and day ignored. A birth year
        // equal to or after the current year gives 0.
        int age = currentYear > birthYear ? currentYear - birthYear : 0;
        // With no stored step goal, 10000 is used.
        int stepsGoal = (int) SpUtils.get(context, "step_goal", 10000);
        setUserInfo(isMale, age, height, weight, stepsGoal);
    }

    /**
     * The stored step goal goes out as goal kind 0, the kind the goal screen uses for steps.
     */
    public void sendStepGoal(Context context) {
        setGoal((int) SpUtils.get(context, "step_goal", 10000), 0);
    }

    public void requestQrCodeStatus() {
        BleL2Frame l2 = new BleL2Frame();
        // This is one of several commands in the 0x70 group. The others are requestDeviceStatus
        // (0x70), sendFrameWithPayloads (0x71), sendTaggedData (0x74) and sendMenstrualData
        // (0x3F).
        byte[] payloadFrame = l2.buildL2Frame((byte) 0x70, (byte) 0x73, null);
        BleFrame bleFrame = new BleFrame();
        byte[] command = ByteUtils.combine(bleFrame.buildSimpleFrame(sequence, payloadFrame), payloadFrame);
        WatchBleManager.getInstance().writeData(command);
        sequence++;
    }

    public void sendData(byte[] data) {
        BleL2Frame l2 = new BleL2Frame();
        // The caller's bytes are wrapped as they are under 0x06/0x60, with no header of their own.
        byte[] payloadFrame = l2.buildL2Frame((byte) 0x06, (byte) 0x60, data);
        BleFrame bleFrame = new BleFrame();
        byte[] command = ByteUtils.combine(bleFrame.buildSimpleFrame(sequence, payloadFrame), payloadFrame);
        WatchBleManager.getInstance().writeData(command);
        sequence++;
    }

    public void sendDateTypeThree(long timestamp) {
        byte[] payload = new byte[7];
        payload[0] = 0x03;
        // Year, month and day come from the timestamp given, through DateUtils.
        payload[1] = (byte) (DateUtils.getYear(timestamp) - 2000);
        payload[2] = (byte) DateUtils.getMonth(timestamp);
        payload[3] = (byte) DateUtils.getDay(timestamp);
        // Hour and minute come from the clock now, not from the timestamp. Seconds are the current
        // epoch seconds modulo 60, so a past timestamp sends its date with today's time.
        payload[4] = (byte) Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        payload[5] = (byte) Calendar.getInstance().get(Calendar.MINUTE);
        payload[6] = (byte) ((System.currentTimeMillis() / 1000) % 60);
        BleL2Frame l2 = new BleL2Frame();
        byte[] payloadFrame = l2.buildL2Frame((byte) 0x0A, (byte) 0xA0, payload);
        BleFrame bleFrame = new BleFrame();
        byte[] command = ByteUtils.combine(bleFrame.buildSimpleFrame(sequence, payloadFrame), payloadFrame);
        WatchBleManager.getInstance().writeData(command);
        sequence++;
    }

    public void requestAlarms() {
        BleL2Frame l2 = new BleL2Frame();
        // This is a bare request under 0x02/0x2E.
        byte[] payloadFrame = l2.buildL2Frame((byte) 0x02, (byte) 0x2E, null);
        BleFrame bleFrame = new BleFrame();
        byte[] command = ByteUtils.combine(bleFrame.buildSimpleFrame(sequence, payloadFrame), payloadFrame);
        WatchBleManager.getInstance().writeData(command);
        sequence++;
    }

    private void sendDailySummary(double tempMin, double tempMax, double temp, int weather) {
        byte[] payload = new byte[4];
        // The byte casts truncate toward zero, so 21.8 gives 21 and -3.7 gives -3. Values outside
        // -128 to 127 wrap.
        payload[0] = (byte) tempMin;
        payload[1] = (byte) tempMax;
        // The icon goes in byte 2 and the current temperature in byte 3, which is the same per-day
        // order sendForecastList uses.
        payload[2] = (byte) weather;
        payload[3] = (byte) temp;
        BleL2Frame l2 = new BleL2Frame();
        byte[] payloadFrame = l2.buildL2Frame((byte) 0x03, (byte) 0x30, payload);
        BleFrame bleFrame = new BleFrame();
        byte[] command = ByteUtils.combine(bleFrame.buildSimpleFrame(sequence, payloadFrame), payloadFrame);
        WatchBleManager.getInstance().writeData(command);
        sequence++;
    }

    public void sendDateTypeOne(long timestamp) {
        byte[] payload = new byte[7];
        // This works like sendDateTypeThree but with 0x01 as the leading byte.
        payload[0] = 0x01;
        payload[1] = (byte) (DateUtils.getYear(timestamp) - 2000);
        payload[2] = (byte) DateUtils.getMonth(timestamp);
        payload[3] = (byte) DateUtils.getDay(timestamp);
        payload[4] = (byte) Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        payload[5] = (byte) Calendar.getInstance().get(Calendar.MINUTE);
        payload[6] = (byte) ((System.currentTimeMillis() / 1000) % 60);
        BleL2Frame l2 = new BleL2Frame();
        byte[] payloadFrame = l2.buildL2Frame((byte) 0x0A, (byte) 0xA0, payload);
        BleFrame bleFrame = new BleFrame();
        byte[] command = ByteUtils.combine(bleFrame.buildSimpleFrame(sequence, payloadFrame), payloadFrame);
        WatchBleManager.getInstance().writeData(command);
        sequence++;
    }

    private void sendForecastList(List<HeWeatherBean.HeWeatherDetail> weatherList) {
        byte[] payload = new byte[12];
        int index = 0;
        // The guard repeats the caller's size check, so a direct call with fewer than three
        // entries sends nothing.
        if (weatherList == null || weatherList.size() < 3) {
            return;
        }
        // Each day takes four bytes (min, max, icon, mean), so writing starts at 0, 4 and 8, and
        // three days fill exactly 12 bytes.
        for (int i = 0; i < 3; i++) {
            HeWeatherBean.HeWeatherDetail weatherDetail = weatherList.get(i);
            double tempMin = weatherDetail.getTempMin();
            double tempMax = weatherDetail.getTempMax();
            // Each day's mean is (min + max) / 2. For example, 12.0 and 19.0 give 15.5, which the
            // cast later turns into 15.
            double temp = (tempMin + tempMax) / 2;
            int icon = weatherDetail.getIcon();
            int index2 = index + 1;
            payload[index] = (byte) tempMin;
            int index3 = index2 + 1;
            payload[index2] = (byte) tempMax;
            int index4 = index3 + 1;
            payload[index3] = (byte) icon;
            index = index4 + 1;
            payload[index4] = (byte) temp;
        }
        BleL2Frame l2 = new BleL2Frame();
        byte[] payloadFrame = l2.buildL2Frame((byte) 0x03, (byte) 0x30, payload);
        BleFrame bleFrame = new BleFrame();
        byte[] command = ByteUtils.combine(bleFrame.buildSimpleFrame(sequence, payloadFrame), payloadFrame);
        WatchBleManager.getInstance().writeData(command);
        sequence++;
    }

    public void requestBattery() {
        BleL2Frame l2 = new BleL2Frame();
        // This is a bare request under 0x04/0x40.
        byte[] payloadFrame = l2.buildL2Frame((byte) 0x04, (byte) 0x40, null);
        BleFrame bleFrame = new BleFrame();
        byte[] command = ByteUtils.combine(bleFrame.buildSimpleFrame(sequence, payloadFrame), payloadFrame);
        WatchBleManager.getInstance().writeData(command);
        sequence++;
    }

    public void requestDeviceStatus() {
        BleL2Frame l2 = new BleL2Frame();
        // This is a bare request under 0x70/0x70.
        byte[] payloadFrame = l2.buildL2Frame((byte) 0x70, (byte) 0x70, null);
        BleFrame bleFrame = new BleFrame();
        byte[] command = ByteUtils.combine(bleFrame.buildSimpleFrame(sequence, payloadFrame), payloadFrame);
        WatchBleManager.getInstance().writeData(command);
        sequence++;
    }

    private void sendForecastDays(List<HeWeatherBean.HeWeatherDetail> weatherList) {
        byte[] payload = new byte[12];
        // At least five entries are needed, because entries 1 to 4 are read.
        if (weatherList == null || weatherList.size() < 5) {
            return;
        }
        int index = 0;
        // The loop starts at index 1, so entry 0 is skipped. Four days at three bytes each (min,
        // max, icon) fill the 12-byte payload exactly.
        for (int i = 1; i < 5; i++) {
            HeWeatherBean.HeWeatherDetail weatherDetail = weatherList.get(i);
            double tempMin = weatherDetail.getTempMin();
            double tempMax = weatherDetail.getTempMax();
            int icon = weatherDetail.getIcon();
            int index2 = index + 1;
            payload[index] = (byte) tempMin;
            int index3 = index2 + 1;
            payload[index2] = (byte) tempMax;
            index = index3 + 1;
            payload[index3] = (byte) icon;
        }
        BleL2Frame l2 = new BleL2Frame();
        byte[] payloadFrame = l2.buildL2Frame((byte) 0x03, (byte) 0x81, payload);
        BleFrame bleFrame = new BleFrame();
        byte[] command = ByteUtils.combine(bleFrame.buildSimpleFrame(sequence, payloadFrame), payloadFrame);
        // This is the only call in this file to the two-argument writeData overload, and it passes
        // true.
        WatchBleManager.getInstance().writeData(command, true);
        sequence++;
    }

    public void sendMenstrualData(Context context) {
        DeviceAdapterData deviceData = UserSession.getInstance().getDeviceData();
        // Nothing is sent unless the device data exists, the menstrual assistant is on, the stored
        // setup step is 4, and gender is not 1, which sendUserInfo treats as male.
        if (deviceData == null || !deviceData.getMenstrualAssistant() || ((Integer) SpUtils.get(context, "menstrual_setting_step", 1)).intValue() != 4 || UserSession.getInstance().getGender() == 1) {
            return;
        }
        // With no stored date, today's formatted date is used as the most recent day.
        String menstrualRecentDay = (String) SpUtils.get(context, "menstrual_recent_day", DateUtils.formatDate(new Date()));
        int menstrualDuration = ((Integer) SpUtils.get(context, "menstrual_period_duration", 5)).intValue();
        int menstrualInterval = ((Integer) SpUtils.get(context, "menstrual_interval_duration", 28)).intValue();
        int cycleStatus = ByteUtils.cycleStatus(menstrualRecentDay, DateUtils.formatDate(new Date()), menstrualInterval, menstrualDuration);
        // A status of 0 from ByteUtils.cycleStatus is raised to 1, so the watch never receives 0.
        if (cycleStatus == 0) {
            cycleStatus = 1;
        }
        byte status = (byte) cycleStatus;
        BleL2Frame l2 = new BleL2Frame();
        byte[] payloadFrame = l2.buildL2Frame((byte) 0x70, (byte) 0x3F, new byte[]{status});
        BleFrame bleFrame = new BleFrame();
        byte[] command = ByteUtils.combine(bleFrame.buildSimpleFrame(sequence, payloadFrame), payloadFrame);
        WatchBleManager.getInstance().writeData(command);
        sequence++;
    }

    private void sendDayForecast(byte uv, byte[] pressure, byte[] altitude) {
        // The five bytes are UV, two pressure bytes and two altitude bytes. Each array must have
        // at least two elements, or an ArrayIndexOutOfBoundsException is thrown.
        byte[] payload = new byte[5];
        payload[0] = uv;
        payload[1] = pressure[0];
        payload[2] = pressure[1];
        payload[3] = altitude[0];
        payload[4] = altitude[1];
        BleL2Frame l2 = new BleL2Frame();
        byte[] payloadFrame = l2.buildL2Frame((byte) 0x0E, (byte) 0xE1, payload);
        BleFrame bleFrame = new BleFrame();
        byte[] command = ByteUtils.combine(bleFrame.buildSimpleFrame(sequence, payloadFrame), payloadFrame);
        WatchBleManager.getInstance().writeData(command);
        sequence++;
    }

    public void writeData(byte[] data) {
        BleL2Frame l2 = new BleL2Frame();
        // Caller data is wrapped under 0x01/0x10, the same group as requestVersion.
        byte[] payloadFrame = l2.buildL2Frame((byte) 0x01, (byte) 0x10, data);
        BleFrame bleFrame = new BleFrame();
        byte[] command = ByteUtils.combine(bleFrame.buildSimpleFrame(sequence, payloadFrame), payloadFrame);
        WatchBleManager.getInstance().writeData(command);
        sequence++;
    }

    public void sendCommand(byte command2, byte[] data) {
        // The group defaults to 0x02. The frame still takes its number from the shared counter.
        sendCommand((byte) 0x02, command2, data);
    }

    public void sendCommand(byte level, byte command2, byte[] data) {
        BleL2Frame l2 = new BleL2Frame();
        byte[] payloadFrame = l2.buildL2Frame(level, command2, data);
        BleFrame bleFrame = new BleFrame();
        byte[] command = ByteUtils.combine(bleFrame.buildSimpleFrame(sequence, payloadFrame), payloadFrame);
        WatchBleManager.getInstance().writeData(command);
        sequence++;
    }

    public void setGoal(int value, int type) {
        byte[] payload = new byte[4];
        // The goal is packed as three bytes, low byte first, with bits above 23 dropped. For
        // example, 10000 (0x002710) is sent as 0x10, 0x27, 0x00.
        payload[0] = (byte) (value & 0xFF);
        payload[1] = (byte) ((value >> 8) & 0xFF);
        payload[2] = (byte) ((value >> 16) & 0xFF);
        // The last byte is the goal kind. sendStepGoal sends 0 for steps.
        payload[3] = (byte) type;
        BleL2Frame l2 = new BleL2Frame();
        byte[] payloadFrame = l2.buildL2Frame((byte) 0x02, (byte) 0x22, payload);
        BleFrame bleFrame = new BleFrame();
        byte[] command = ByteUtils.combine(bleFrame.buildSimpleFrame(sequence, payloadFrame), payloadFrame);
        WatchBleManager.getInstance().writeData(command);
        sequence++;
    }

    public void setRaiseHandBright(boolean value) {
        byte[] payload = new byte[3];
        payload[0] = 0x00;
        // Byte 0 is always 0, and the same on/off flag is repeated in bytes 1 and 2.
        byte b = (byte) (value ? 1 : 0);
        payload[1] = b;
        payload[2] = b;
        BleL2Frame l2 = new BleL2Frame();
        byte[] payloadFrame = l2.buildL2Frame((byte) 0x04, (byte) 0x4A, payload);
        BleFrame bleFrame = new BleFrame();
        byte[] command = ByteUtils.combine(bleFrame.buildSimpleFrame(sequence, payloadFrame), payloadFrame);
        WatchBleManager.getInstance().writeData(command);
        sequence++;
    }

    public void sendDateTypeTwo(long timestamp) {
        byte[] payload = new byte[7];
        payload[0] = 0x02;
        payload[1] = (byte) (DateUtils.getYear(timestamp) - 2000);
        payload[2] = (byte) DateUtils.getMonth(timestamp);
        payload[3] = (byte) DateUtils.getDay(timestamp);
        payload[4] = (byte) Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        payload[5] = (byte) Calendar.getInstance().get(Calendar.MINUTE);
        payload[6] = (byte) ((System.currentTimeMillis() / 1000) % 60);
        BleL2Frame l2 = new BleL2Frame();
        byte[] payloadFrame = l2.buildL2Frame((byte) 0x0A, (byte) 0xA0, payload);
        BleFrame bleFrame = new BleFrame();
        byte[] command = ByteUtils.combine(bleFrame.buildSimpleFrame(sequence, payloadFrame), payloadFrame);
        WatchBleManager.getInstance().writeData(command);
        sequence++;
    }

    public void sendConfig(int feature, int level, int duration) {
        byte[] payload = new byte[6];
        payload[0] = (byte) feature;
        payload[1] = (byte) level;
        // Feature and level take one byte each. Duration is four bytes, low byte first.
        payload[2] = (byte) (duration & 0xFF);
        payload[3] = (byte) ((duration >> 8) & 0xFF);
        payload[4] = (byte) ((duration >> 16) & 0xFF);
        payload[5] = (byte) ((duration >> 24) & 0xFF);
        BleL2Frame l2 = new BleL2Frame();
        byte[] payloadFrame = l2.buildL2Frame((byte) 0x16, (byte) 0x05, payload);
        BleFrame bleFrame = new BleFrame();
        byte[] command = ByteUtils.combine(bleFrame.buildSimpleFrame(sequence, payloadFrame), payloadFrame);
        WatchBleManager.getInstance().writeData(command);
        sequence++;
    }

    public void sendDataBlock(int blockIndex, int totalSize, int dataType, int length, byte[] data) {
        // The header is 8 bytes, each field two bytes with the low byte first. The order is total
        // size, block index, length, data type, which differs from the parameter order. Values
        // above 65535 keep only their low 16 bits.
        byte[] payload = new byte[data.length + 8];
        payload[0] = (byte) (totalSize & 0xFF);
        payload[1] = (byte) ((totalSize >> 8) & 0xFF);
        payload[2] = (byte) (blockIndex & 0xFF);
        payload[3] = (byte) ((blockIndex >> 8) & 0xFF);
        // length is sent as passed and is not checked against data.length.
        payload[4] = (byte) (length & 0xFF);
        payload[5] = (byte) ((length >> 8) & 0xFF);
        payload[6] = (byte) (dataType & 0xFF);
        payload[7] = (byte) ((dataType >> 8) & 0xFF);
        // The data follows the header unchanged. A null data array throws before anything is sent.
        System.arraycopy(data, 0, payload, 8, data.length);
        BleL2Frame l2 = new BleL2Frame();
        // The decimal values 20 and 3 are the pair 0x14/0x03.
        byte[] payloadFrame = l2.buildL2Frame((byte) 20, (byte) 3, payload);
        BleFrame bleFrame = new BleFrame();
        byte[] command = ByteUtils.combine(bleFrame.buildSimpleFrame(sequence, payloadFrame), payloadFrame);
        WatchBleManager.getInstance().writeData(command);
        sequence++;
    }

    public void setUserInfo(boolean isMale, int age, int height, int weight, int stepsGoal) {
        byte[] payload = new byte[8];
        payload[0] = (byte) (isMale ? 1 : 0);
        payload[1] = (byte) age;
        // Age, height and weight each get one byte, so values from 0 to 255 keep their bit pattern
        // and larger values wrap. For example, a height of 300 is sent as 44.
        payload[2] = (byte) height;
        payload[3] = (byte) weight;
        // The step goal is four bytes with the low byte first.
        payload[4] = (byte) (stepsGoal & 0xFF);
        payload[5] = (byte) ((stepsGoal >> 8) & 0xFF);
        payload[6] = (byte) ((stepsGoal >> 16) & 0xFF);
        payload[7] = (byte) ((stepsGoal >> 24) & 0xFF);
        BleL2Frame l2 = new BleL2Frame();
        byte[] payloadFrame = l2.buildL2Frame((byte) 0x02, (byte) 0x23, payload);
        BleFrame bleFrame = new BleFrame();
        byte[] command = ByteUtils.combine(bleFrame.buildSimpleFrame(sequence, payloadFrame), payloadFrame);
        WatchBleManager.getInstance().writeData(command);
        sequence++;
    }

    public void sendFrameWithPayloads(int command, byte[] metadata, byte[] payload) {
        // The layout is the command (two bytes, low first), the payload length, the payload, the
        // metadata length, then the metadata. The payload comes before the metadata even though
        // the parameters are listed the other way round. For example, 3 payload bytes and 2
        // metadata bytes give [cmdLo, cmdHi, 3, p0, p1, p2, 2, m0, m1].
        byte[] extendedPayload = new byte[metadata.length + 4 + payload.length];
        extendedPayload[0] = (byte) (command & 0xFF);
        extendedPayload[1] = (byte) ((command >> 8) & 0xFF);
        // Each length field is a single byte, so a length above 255 keeps only its low 8 bits.
        extendedPayload[2] = (byte) payload.length;
        System.arraycopy(payload, 0, extendedPayload, 3, payload.length);
        extendedPayload[3 + payload.length] = (byte) metadata.length;
        System.arraycopy(metadata, 0, extendedPayload, 4 + payload.length, metadata.length);
        BleL2Frame l2 = new BleL2Frame();
        byte[] payloadFrame = l2.buildL2Frame((byte) 0x70, (byte) 0x71, extendedPayload);
        BleFrame bleFrame = new BleFrame();
        byte[] finalCommand = ByteUtils.combine(bleFrame.buildSimpleFrame(sequence, payloadFrame), payloadFrame);
        WatchBleManager.getInstance().writeData(finalCommand);
        sequence++;
    }

    public void sendTaggedData(int tag, int payloadLength, byte[] data) {
        byte[] extendedPayload = new byte[data.length + 4];
        // The tag and payloadLength are each two bytes with the low byte first, followed by the
        // data. payloadLength is sent as given, whatever the size of data.
        extendedPayload[0] = (byte) (tag & 0xFF);
        extendedPayload[1] = (byte) ((tag >> 8) & 0xFF);
        extendedPayload[2] = (byte) (payloadLength & 0xFF);
        extendedPayload[3] = (byte) ((payloadLength >> 8) & 0xFF);
        System.arraycopy(data, 0, extendedPayload, 4, data.length);
        BleL2Frame l2 = new BleL2Frame();
        byte[] payloadFrame = l2.buildL2Frame((byte) 0x70, (byte) 0x74, extendedPayload);
        BleFrame bleFrame = new BleFrame();
        byte[] command = ByteUtils.combine(bleFrame.buildSimpleFrame(sequence, payloadFrame), payloadFrame);
        WatchBleManager.getInstance().writeData(command);
        sequence++;
    }

    public byte[] buildPacket(int magic, int sequenceId, int cmd, byte[] extraPayload, int totalSize, byte[] extraParam) {
        // at most 24 bytes of extraParam are copied into the packet
        int length = extraParam.length;
        if (length > 24) {
            length = 24;
        }
        // dataLength counts the 16-byte header plus the copied part of extraParam.
        int dataLength = length + 16;
        // The array size is extraPayload + header + param + 4. For example, a 30-byte extraParam
        // (cut to 24) and a 10-byte extraPayload give 54 bytes: 16 header, 24 param, 10 payload,
        // and 4 trailing bytes left at zero.
        byte[] packet = new byte[extraPayload.length + dataLength + 4];
        packet[0] = 0x55;
        packet[1] = (byte)0xAA;
        packet[2] = (byte) (magic & 255);
        packet[3] = (byte) ((magic >> 8) & 255);
        // The sequenceId argument is used here, not the shared counter, and the counter is not
        // changed.
        packet[4] = (byte) (sequenceId & 255);
        packet[5] = (byte) ((sequenceId >> 8) & 255);
        packet[6] = (byte) cmd;
        packet[7] = (byte) ((cmd >> 8) & 255);
        // Byte 8 holds the header size of 16, and byte 9 stays zero.
        packet[8] = 16;
        packet[10] =  (byte) (length & 255);
        packet[11] =  (byte) ((length >> 8) & 255);
        packet[12] = (byte) (dataLength & 255);
        packet[13] = (byte) ((dataLength >> 8) & 255);
        packet[14] = (byte) (totalSize & 255);
        packet[15] = (byte) ((totalSize >> 8) & 255);
        System.arraycopy(extraParam, 0, packet, 16, length);
        // The extra payload follows right after the copied param bytes, at offset 16 + length.
        System.arraycopy(extraPayload, 0, packet, 16 + length, extraPayload.length);
        return packet;
    }
}
