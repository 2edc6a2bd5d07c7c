/*
 * Common view whose methods all return void, so each call is a one-way notification carrying
 * wristband data. The save methods take beans or lists from the wristband library, or this app's
 * sport detail beans. The handle methods take either String arrays or raw byte arrays. A few
 * methods take no data, and one takes two int codes.
 */
package com.pelrara.smartime2.contract;

import com.garmetor.wristband2.bean.WristbandAlarm;
import com.pelrara.smartime2.bean.dao.SportDetailData;

import java.util.List;

public interface WristbandCallback extends CommonView {

    /**
     * 手环数据回调接口
     */

    public void saveDeviceInfo(com.garmetor.wristband2.bean.e_2 data);
    public void saveHeartRateData(List<com.garmetor.wristband2.bean.j.d_2> data);
    /**
     * Realtime values arrive as String arrays, while the type and code handlers take raw bytes.
     */
    public void handleRealtimeStep(String[] data);
    /**
     * The byte array is passed through as received, so any parsing belongs to the implementer.
     */
    public void handleType01Response(byte[] data);
    public void saveVersionInfo(com.garmetor.wristband2.bean.j.c_2 data);
    public void saveTodayTotalData(com.garmetor.wristband2.bean.j.m data);
    public void sendAppInfo();
    /**
     * sendAppInfo and handleDisconnected take no data, so completion and reset are signalled
     * without a result.
     */
    public void handleDisconnected();

    public void handleRealtimeHeartRate(String[] data);
    public void handleType02Response(byte[] data);
    public void saveStepData(List<com.garmetor.wristband2.bean.j.l> data);

    public void handleRealtimeBloodPressure(String[] data);
    public void handleSleepData(byte[] data);
    public void saveSleepData(List<com.garmetor.wristband2.bean.j.h> data);

    public void handleRealtimeBloodStep(String[] data);
    public void handleStepData(byte[] data);
    /**
     * Takes a return code and a reason as plain ints instead of a bean.
     */
    public void saveDeviceVersion(int retCode, int reason);

    public void handleTotalData(String[] data);
    public void handleHeartData(byte[] data);
    public void saveSportData(List<com.garmetor.wristband2.bean.j.j> data);

    public void handleStepHistory(String[] data);
    public void handleSportData(byte[] data);
    /**
     * Takes this app's own SportDetailData beans, whereas every other list-taking save method here
     * takes library types.
     */
    public void saveSportDetailData(List<SportDetailData> data);

    public void handleSleepHistory(String[] data);
    /**
     * The code handlers each take an undecoded byte array, one method per code.
     */
    public void handleCodeAbData(byte[] data);
    public void saveOxygenData(List<com.garmetor.wristband2.bean.j.f_2> data);

    public void handleHeartHistory(String[] data);
    public void handleCodeAcData(byte[] data);
    public void saveBloodPressureData(List<com.garmetor.wristband2.bean.j.b_2> data);

    public void handleBloodPressureHistory(String[] data);
    public void handleCodeB1Data(byte[] data);
    /**
     * Uses the library's public WristbandAlarm type, unlike saveStepData, which takes a bean from
     * its j package.
     */
    public void saveAlarms(List<WristbandAlarm> data);

    /**
     * The history handlers take String arrays, like the realtime handlers.
     */
    public void handleCombinedHistory(String[] data);
    public void handleCodeB2Data(byte[] data);
    public void handleSportHistory(String[] data);
    public void handleCodeBaData(byte[] data);

    /**
     * Two separate byte handlers for type 12 data, split by the param number in their names.
     */
    public void handleType12Param3Data(byte[] data);
    public void handleType12Param5Data(byte[] data);

}
