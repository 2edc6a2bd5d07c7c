// Stand-in for a type-4 wristband (a device, not rebuilt here): what the wristband SDK stand-in (d.e.a.c_2) reaches at the band's address; holds the configuration, alarms and records a run or test hands it, raises its events and keeps what the app wrote to it.
package com.pelrara.smartime2.band;

import com.garmetor.wristband2.bean.WristbandAlarm;
import com.garmetor.wristband2.bean.e_2;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The band's side, as plain objects. Records wait in blocks by kind (1 steps, 3 heart rate, 4
 * SpO2, 5 blood pressure) until a sync takes them; each record is one byte array: its time in
 * milliseconds (8 bytes, big-endian), then its values (4 bytes each), the layout the SDK
 * stand-in's parsers (d.e.a.g.b_2) read.
 */
public class WristbandStandIn {

    /** How the connected client hears the band. */
    public interface Link {
        /** An event of the band's (1 find phone, 2 hang up, 3..5 camera, 11..15 media keys). */
        void event(int code);

        /** The band went out of reach. */
        void lost();
    }

    private static final Map<String, WristbandStandIn> IN_REACH = new HashMap<>();

    private final String address;
    private final e_2 config = new e_2();
    private final List<WristbandAlarm> alarms = new ArrayList<>();
    private final Map<Integer, List<byte[]>> blocks = new TreeMap<>();
    private final List<Object> written = new ArrayList<>();
    private int findCount;
    private Link link;

    public WristbandStandIn(String address) {
        this.address = address;
    }

    /** The band is switched on near the phone: a connect to its address reaches it. */
    public void comeInReach() {
        IN_REACH.put(address, this);
    }

    /** The band leaves: a connected client loses it. */
    public void goOutOfReach() {
        IN_REACH.remove(address);
        if (link != null) {
            Link lost = link;
            link = null;
            lost.lost();
        }
    }

    /** The band in reach at this address, or null. */
    public static WristbandStandIn at(String address) {
        return IN_REACH.get(address);
    }

    public void putSteps(long timeMillis, int steps, float calorie, float distance) {
        put(1, ByteBuffer.allocate(20).putLong(timeMillis).putInt(steps)
                .putFloat(calorie).putFloat(distance).array());
    }

    public void putHeartRate(long timeMillis, int bpm) {
        put(3, ByteBuffer.allocate(12).putLong(timeMillis).putInt(bpm).array());
    }

    public void putOxygen(long timeMillis, int spo2) {
        put(4, ByteBuffer.allocate(12).putLong(timeMillis).putInt(spo2).array());
    }

    public void putBloodPressure(long timeMillis, int dbp, int sbp) {
        put(5, ByteBuffer.allocate(16).putLong(timeMillis).putInt(dbp).putInt(sbp).array());
    }

    private void put(int kind, byte[] record) {
        List<byte[]> block = blocks.get(kind);
        if (block == null) {
            block = new ArrayList<>();
            blocks.put(kind, block);
        }
        block.add(record);
    }

    /** The band raises an event to the connected client. */
    public void raise(int code) {
        if (link != null) {
            link.event(code);
        }
    }

    /** The configuration the band reports; the app's writes change it in place. */
    public e_2 getConfig() {
        return config;
    }

    public List<WristbandAlarm> getAlarms() {
        return alarms;
    }

    /** What the app wrote, oldest first: configuration parts, alarm lists, alerts, user data. */
    public List<Object> getWritten() {
        return written;
    }

    /** How many times the app asked the band to ring. */
    public int getFindCount() {
        return findCount;
    }

    // ---- the client's side

    public void link(Link link) {
        this.link = link;
    }

    public void unlink() {
        link = null;
    }

    /** A sync takes the waiting blocks by kind; they are then gone from the band. */
    public Map<Integer, List<byte[]>> takeBlocks() {
        Map<Integer, List<byte[]>> taken = new TreeMap<>(blocks);
        blocks.clear();
        return taken;
    }

    public void write(Object what) {
        written.add(what);
    }

    public void setAlarms(List<WristbandAlarm> list) {
        alarms.clear();
        alarms.addAll(list);
        written.add(list);
    }

    public void find() {
        findCount++;
    }
}
