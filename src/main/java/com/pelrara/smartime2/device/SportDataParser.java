/*
 * Builds SportDetailData records from the watch's sport frames. A 0xaa frame opens a new record
 * from its summary fields. 0xb2, 0xb0 and 0xb3 frames add step, GPS and heart-rate samples to
 * comma-joined buffers that are shared across calls. packReData copies those buffers into the open
 * record and adds it to sportDataList, and reZero empties them for the next record. A call with
 * compress set flushes the open record and hands the collected list to the listener. Samples that
 * arrive before any 0xaa frame stay in the buffers and end up in the next record opened.
 */
package com.pelrara.smartime2.device;

import com.pelrara.smartime2.bean.dao.SportDetailData;
import com.pelrara.smartime2.util.ByteUtils;
import com.pelrara.smartime2.util.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SportDataParser {
    private SportDataListener listener;
    private List<SportDetailData> sportDataList = new ArrayList<>();
    /**
     * The record being filled; it is null until a 0xaa frame arrives and again after each flush.
     */
    private SportDetailData sportDetailData;
    /**
     * Trajectory entries "time|alt|lon|lat". The other buffers hold "time|v1|v2|" step entries,
     * per-record pace, cadence and stride, altitudes and "time|hr" heart entries, each joined by
     * commas.
     */
    private StringBuffer sb = new StringBuffer();
    private StringBuffer sb_step = new StringBuffer();
    private StringBuffer sb_pace = new StringBuffer();
    private StringBuffer sb_cadence = new StringBuffer();
    private StringBuffer sb_stride = new StringBuffer();
    private StringBuffer sb_alt = new StringBuffer();
    private StringBuffer sb_hr = new StringBuffer();

    /**
     * Drops the open record and its samples but keeps sportDataList, so finished records survive
     * until delivery or stopSport.
     */
    private void reZero(){
        sportDetailData = null;
        sb_hr.delete(0, sb_hr.length());
        sb_cadence.delete(0, sb_cadence.length());
        sb.delete(0, sb.length());
        sb_pace.delete(0, sb_pace.length());
        sb_stride.delete(0, sb_stride.length());
        sb_step.delete(0, sb_step.length());
        sb_alt.delete(0, sb_alt.length());
    }

    private static volatile SportDataParser instance;
    public static SportDataParser getInstance() {
        if (instance == null) {
            synchronized (SportDataParser.class) {
                if (instance == null)
                    instance = new SportDataParser();
            }
        }
        return instance;
    }

    /**
     * Moves the accumulated series into the open record and queues it; with no open record nothing
     * is added. Calorie and speed series are always left empty.
     */
    private void packReData() {
        if (sportDetailData != null) {
            sportDetailData.setStepFrequencyDetails(sb_cadence.toString());
            sportDetailData.setSportTrajectoryDetails(sb.toString());
            sportDetailData.setPaceDetails(sb_pace.toString());
            sportDetailData.setStrideDetails(sb_stride.toString());
            sportDetailData.setStepDetail(sb_step.toString());
            sportDetailData.setAltitudeDetails(sb_alt.toString());
            sportDetailData.setHeartDetails(sb_hr.toString());
            sportDetailData.setCalorieDetails("");
            sportDetailData.setSpeedDetails("");
            sportDataList.add(sportDetailData);
        }
    }

    /**
     * compress marks the call that closes a transfer; it delivers even when the frame itself is
     * too short or of another type.
     */
    public void parse(boolean compress, byte[] bytes) {
        // Big-endian length at bytes 3..4; frames of five bytes or fewer count as length 0 and
        // nothing is parsed.
        int len = bytes.length > 5 ? (((bytes[3] << 8) & 0xFF00) | (bytes[4] & 0xFF)) : 0;
        if (len > 0) {
            switch ((bytes[5] & 0xFF)) {
                case 0xaa:
                    // A summary shorter than 49 bytes is dropped without touching the open record.
                    if (bytes.length < 49) break;
                    // A new summary closes the previous record first, so several sports can be
                    // collected before one delivery.
                    if (sportDetailData != null) {
                        packReData();
                        reZero();
                    }
                    sportDetailData = new SportDetailData();
                    int watchId = bytes[6];
                    int sportSubType = bytes[7] & 0xFF;
                    // The year byte is prefixed with "20" and zero-padded to two digits; month
                    // through second are padded the same way for the "yyyy-MM-dd HH:mm:ss" string.
                    int year = Integer.parseInt(String.format(Locale.getDefault(), "20%02d", bytes[8]));
                    String month = String.format(Locale.getDefault(), "%02d", bytes[9]);
                    String day = String.format(Locale.getDefault(), "%02d", bytes[10]);
                    String hour = String.format(Locale.getDefault(), "%02d", bytes[11]);
                    String minute = String.format(Locale.getDefault(), "%02d", bytes[12]);
                    String second = String.format(Locale.getDefault(), "%02d", bytes[13]);
                    int totalTime = ByteUtils.readInt(bytes, 14);
                    int totalDistance = ByteUtils.readInt(bytes, 18);
                    int totalCalorie = ByteUtils.readInt(bytes, 22);
                    int totalStep = ByteUtils.readInt(bytes, 26);
                    int totalClimb = bytes[30];
                    int hr = bytes[31] & 0xFF;
                    int isAutoPause = bytes[32];
                    int pauseTimeHour = bytes[33];
                    int pauseTimeMin = bytes[34];
                    int pauseTimesSec = bytes[35];
                    int resumeTimeHour = bytes[36];
                    int resumeTimeMin = bytes[37];
                    int resumeTimeSec = bytes[38];
                    int dataSource = bytes[39];
                    int isDrMode = bytes[40];
                    int drPauseTimeHour = bytes[41];
                    int drPauseTimeMin = bytes[42];
                    int drPauseTimeSec = bytes[43];
                    int drResumeTimeHour = bytes[44];
                    int drResumeTimeMin = bytes[45];
                    int drResumeTimeSec = bytes[46];
                    int calorieType = bytes[47];
                    int ins_odo = bytes[48];

                    String timestamp = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second;
                    sportDetailData = new SportDetailData();
                    // The record is tagged with the stored MAC and the current user id from
                    // UserSession, which is -1 when no user is set.
                    sportDetailData.setMac(UserSession.getInstance().getMac());
                    sportDetailData.setMid(UserSession.getInstance().getUid());
                    sportDetailData.setDuration(totalTime);
                    sportDetailData.setPace(ByteUtils.calcPace(totalTime, totalDistance));
                    // Integer averages with zero guards; e.g. 1800 distance over 3000 steps gives
                    // stride 0, and 3000 steps * 60 / 1800 time gives cadence 100.
                    sportDetailData.setStride(totalStep == 0 ? 0 : totalDistance / totalStep);
                    sportDetailData.setCadence(totalTime == 0 ? 0 : (totalStep * 60) / totalTime);
                    sportDetailData.setDateTimes(timestamp);
                    sportDetailData.setSportTimes(DateUtils.parseToSeconds(timestamp, "yyyy-MM-dd HH:mm:ss"));
                    sportDetailData.setDeviceType(2);
                    sportDetailData.setSportType(sportSubType);
                    sportDetailData.setDistance(totalDistance);
                    sportDetailData.setCalorie(totalCalorie);
                    // Double division, so a zero time yields Infinity or NaN instead of an
                    // exception.
                    sportDetailData.setSpeed(((double) totalDistance) / ((double) totalTime));
                    sportDetailData.setStepNumber(totalStep);
                    sportDetailData.setHeart(hr);
                    break;
                case 0xb2:
                    if (bytes.length < 11) break;
                    // The record count is one unsigned byte, so a frame holds at most 255 records.
                    int steps = bytes[6] & 0xFF;
                    long date3 = ByteUtils.readTimestamp(bytes, 7);
                    // Each step record is 9 bytes from offset 11: an unsigned delta, then two ints.
                    // Records that do not fit the frame are skipped.
                    for (int i = 0; i < steps; i ++) {
                        if (((i * 9) + 20) <= bytes.length) {
                            // The delta is masked to 0..255, as in the 0xb3 loop.
                            long diffTime = bytes[((i * 9) + 11)] & 0xFF;
                            // Deltas accumulate onto the frame's base timestamp, so each entry
                            // carries an absolute time; the GPS and heart-rate loops do the same.
                            date3 += diffTime;
                            int value1 = ByteUtils.readInt(bytes, ((i * 9) + 12));
                            int value2 = ByteUtils.readInt(bytes, ((i * 9) + 16));
                            if (sb_step.length() > 0) sb_step.append(",");
                            sb_step.append(date3).append("|").append(value1).append("|").append(value2).append("|");
                            // For example, delta 10, value1 20 and value2 15 give cadence 20 * 60
                            // / 10 = 120 and stride 15 / 20 = 0 in integer division; a zero delta
                            // gives cadence 0.
                            int pace = ByteUtils.calcPace(diffTime, value2);
                            int cadence = diffTime == 0 ? 0 : (int) ((value1 * 60) / diffTime);
                            int stride = value1 == 0 ? 0 : value2 / value1;
                            if (sb_pace.length() > 0) sb_pace.append(",");
                            sb_pace.append(pace);
                            if (sb_cadence.length() > 0) sb_cadence.append(",");
                            sb_cadence.append(cadence);
                            if (sb_stride.length() > 0) sb_stride.append(",");
                            sb_stride.append(stride);
                        }
                    }
                    break;
                case 0xb0:
                    if (bytes.length < 11) break;
                    int geos = bytes[6] & 0xFF;
                    long date2 = ByteUtils.readTimestamp(bytes, 7);
                    for (int i = 0; i < geos; i ++) {
                        // Each GPS record is 11 bytes from offset 11: delta, longitude int,
                        // latitude int and a two-byte altitude. The check keeps its last byte, at
                        // i*11+21, inside the frame.
                        if (((i * 11) + 22) <= bytes.length) {
                            long diffTime = bytes[((i * 11) + 11)] & 0xFF;
                            date2 += diffTime;
                            int lon = ByteUtils.readInt(bytes, ((i * 11) + 12));
                            int lat = ByteUtils.readInt(bytes, ((i * 11) + 16));
                            // Altitude is read as unsigned big-endian, 0..65535.
                            int alt = ((bytes[((i * 11) + 20)] << 8) & 0xFF00) | (bytes[((i * 11) + 21)] & 0xFF);
                            // Coordinates are divided by 1e6, e.g. 116397128 becomes 116.397128.
                            double _lon = (((double) lon) * 1.0) / (1000 * 1000);
                            double _lat = (((double) lat) * 1.0) / (1000 * 1000);
                            if (sb.length() > 0) sb.append(",");
                            sb.append(date2).append("|").append(alt).append("|").append(_lon).append("|").append(_lat);
                            if (sb_alt.length() > 0) sb_alt.append(",");
                            sb_alt.append(alt);
                        }
                    }
                    break;
                case 0xb3:
                    if (bytes.length < 11) break;
                    int hrCounts = bytes[6] & 0xFF;
                    long date = ByteUtils.readTimestamp(bytes, 7);
                    for (int i = 0; i < hrCounts; i ++) {
                        // Each record is two bytes, a delta and a heart rate; the check keeps the
                        // rate byte at i*2+12 inside the frame.
                        if ((i * 2) < (bytes.length - 12)) {
                            long diffTime = bytes[((i * 2) + 11)] & 0xFF;
                            date += diffTime;
                            int _hr = bytes[((i * 2) + 12)] & 0xFF;
                            if (sb_hr.length() > 0) sb_hr.append(",");
                            sb_hr.append(date).append("|").append(_hr);
                        }
                    }
                    break;
            }
        }
        // Without a listener, compressed calls only parse the frame, and records keep collecting.
        if (compress && listener != null) {
            packReData();
            listener.onSportDataReady(sportDataList);
            // The listener receives the live list, which is cleared right after it returns, so it
            // must copy anything it keeps.
            sportDataList.clear();
            reZero();
        }
    }

    public interface SportDataListener {
        void onSportDataReady(List<SportDetailData> sportDetailDataList);
    }

    /**
     * There is a single listener slot; a new call replaces the old listener.
     */
    public void setOnSportGpsListener(SportDataListener listener) {
        this.listener = listener;
    }

    /**
     * Discards the collected records and the open one without delivering them.
     */
    public void stopSport() {
        sportDataList.clear();
        reZero();
    }
}
