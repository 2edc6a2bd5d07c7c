package com.pelrara.smartime2.contract;

import com.garmetor.wristband2.bean.WristbandAlarm;
import com.pelrara.smartime2.bean.dao.SportDetailData;

import java.util.List;

/**
 * Every method is abstract, so an implementor must supply all of them, including the many raw and
 * string variants it may not use.
 */
public interface WristbandCallback extends CommonView {

    /**
     * 手环数据回调接口
     */

    public void onDeviceInfo(com.garmetor.wristband2.bean.e_2 data);
    /**
     * Parameter types come from the wristband library's bean packages, so a change in that library
     * changes this signature.
     */
    public void onListInfo(List<com.garmetor.wristband2.bean.j.d_2> data);
    public void onStringData(String[] data);
    public void onRawData(byte[] data);
    public void onVersionInfo(com.garmetor.wristband2.bean.j.c_2 data);
    public void onSettingInfo(com.garmetor.wristband2.bean.j.m data);
    public void onDone();
    /**
     * onDone and onReset take no data, so completion and reset are signalled without a result.
     */
    public void onReset();

    public void onStringFields(String[] data);
    public void onRawPacket(byte[] data);
    public void onAlarmList(List<com.garmetor.wristband2.bean.j.l> data);

    public void onStringValues(String[] data);
    public void onRawFrame(byte[] data);
    public void onHealthList(List<com.garmetor.wristband2.bean.j.h> data);

    public void onStringItems(String[] data);
    public void onRawPayload(byte[] data);
    /**
     * Reports an outcome as two ints rather than a bean.
     */
    public void onPairResult(int retCode, int reason);

    public void onStringEntries(String[] data);
    public void onRawChunk(byte[] data);
    public void onSportList(List<com.garmetor.wristband2.bean.j.j> data);

    public void onStringTokens(String[] data);
    public void onRawBuffer(byte[] data);
    /**
     * Unlike the neighbouring list callbacks, this one carries the app's own SportDetailData
     * rather than a library bean.
     */
    public void onSportDetailList(List<SportDetailData> data);

    public void onStringParts(String[] data);
    public void onRawBlock(byte[] data);
    public void onSleepList(List<com.garmetor.wristband2.bean.j.f_2> data);

    public void onStringLabels(String[] data);
    public void onRawRecord(byte[] data);
    public void onBloodList(List<com.garmetor.wristband2.bean.j.b_2> data);

    public void onStringTexts(String[] data);
    public void onRawSegment(byte[] data);
    /**
     * Uses the library's public WristbandAlarm type, unlike onAlarmList, which takes a bean from
     * its j package.
     */
    public void onAlarmInfoList(List<WristbandAlarm> data);

    public void onStringNames(String[] data);
    public void onRawMessage(byte[] data);
    public void onStringColumns(String[] data);
    public void onRawResponse(byte[] data);

    public void onRawResult(byte[] data);
    public void onRawContent(byte[] data);

}
