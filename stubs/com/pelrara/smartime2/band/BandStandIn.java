// Stand-in for the wristband itself (a device, not rebuilt here): a type 1, 3 or 7 band's advertisement, GATT service and framed command protocol, answering the app's frames with replies built from the records a run or test hands it.
package com.pelrara.smartime2.band;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The band's side of the link, as plain objects: what it advertises, its service (the app writes
 * commands into one characteristic, the band notifies replies on another) and its protocol. A
 * frame is an 8-byte header (magic, flags, L2 length u16 BE, CRC-8 of the L2 frame u16 BE,
 * sequence u16 BE) and an L2 frame (cmd, version, key, length u16 BE, payload). Whatever carries
 * the radio (a {@link Radio}) hands the band the bytes the app writes and sends its notifications.
 */
public class BandStandIn {

    /** Sends one notification of the band's to the app. */
    public interface Radio {
        void notify(BluetoothGattCharacteristic characteristic, byte[] value);
    }

    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final String BASE = "-0000-1000-8000-00805f9b34fb";

    private final String name;
    private final int watchType;
    private final byte magic;
    private final BluetoothGattService service;
    private final BluetoothGattCharacteristic commands;
    private final BluetoothGattCharacteristic replies;
    private Radio radio;

    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();
    private final List<byte[]> received = new ArrayList<>();
    private int badFrames;
    private int sequence;
    private boolean ringing;

    // records, keyed by day (yy * 10000 + month * 100 + day)
    private final Map<Integer, int[]> hourlySteps = new HashMap<>();
    private final Map<Integer, byte[]> sleep = new HashMap<>();
    private final Map<Integer, ByteArrayOutputStream> heart = new HashMap<>();
    private byte[] battery;
    private byte[] alarms;
    private byte[] version;
    private final ByteArrayOutputStream dial = new ByteArrayOutputStream();

    /** @param watchType 1 (FEA0 service), 3 (C1A0) or 7 (506EF92C) */
    public BandStandIn(String name, int watchType) {
        this.name = name;
        this.watchType = watchType;
        this.magic = (byte) (watchType == 1 ? 0xBA : 0x55);
        if (watchType == 1 || watchType == 3) {
            String id = watchType == 1 ? "FEA" : "C1A";
            service = new BluetoothGattService(uuid("C3E6" + id + "0-E966-1000-8000-BE99C223DF6A"),
                    BluetoothGattService.SERVICE_TYPE_PRIMARY);
            commands = writable("C3E6" + id + "1-E966-1000-8000-BE99C223DF6A");
            replies = notifying("C3E6" + id + "2-E966-1000-8000-BE99C223DF6A");
        } else if (watchType == 7) {
            service = new BluetoothGattService(uuid("506EF92C-BECB-4D82-9E0F-6097A2AD2C33"),
                    BluetoothGattService.SERVICE_TYPE_PRIMARY);
            commands = writable("506EF922-BECB-4D82-9E0F-6097A2AD2C33");
            replies = notifying("506EF921-BECB-4D82-9E0F-6097A2AD2C33");
            notifying("506EF923-BECB-4D82-9E0F-6097A2AD2C33");   // dial upgrade replies
            writable("506EF924-BECB-4D82-9E0F-6097A2AD2C33");    // dial upgrade data
        } else {
            throw new IllegalArgumentException("watch type " + watchType);
        }
    }

    private static UUID uuid(String s) {
        return UUID.fromString(s);
    }

    private BluetoothGattCharacteristic writable(String id) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid(id),
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        c.setValue(new byte[]{0});   // the app reads it once when it sets up the link
        service.addCharacteristic(c);
        return c;
    }

    private BluetoothGattCharacteristic notifying(String id) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid(id),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        c.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(c);
        return c;
    }

    public String getName() {
        return name;
    }

    public BluetoothGattService getService() {
        return service;
    }

    public BluetoothGattCharacteristic getReplyCharacteristic() {
        return replies;
    }

    public void setRadio(Radio radio) {
        this.radio = radio;
    }

    /** Advertising data: flags, the 16-bit service UUID of its type, complete local name. */
    public byte[] advertisement() {
        int id = watchType == 1 ? 0xFEA0 : watchType == 3 ? 0xC1A0 : 0xF92C;
        byte[] n = name.getBytes();
        byte[] adv = new byte[3 + 4 + 2 + n.length];
        adv[0] = 2;
        adv[1] = 0x01;
        adv[2] = 0x06;
        adv[3] = 3;
        adv[4] = 0x03;
        adv[5] = (byte) id;
        adv[6] = (byte) (id >> 8);
        adv[7] = (byte) (n.length + 1);
        adv[8] = 0x09;
        System.arraycopy(n, 0, adv, 9, n.length);
        return adv;
    }

    // ------------------------------------------------------------------ records it is handed

    private static int day(int year, int month, int day) {
        return (year % 100) * 10000 + month * 100 + day;
    }

    /** Steps walked in each hour 0..23 of a day; the band counts them up as running totals. */
    public void putSteps(int year, int month, int day, int[] stepsPerHour) {
        hourlySteps.put(day(year, month, day), stepsPerHour.clone());
    }

    /**
     * A night that starts on the given day: each mark is {mode (0 awake, 1 light, 2 deep), hour,
     * minute}, the last mark being the wake-up.
     */
    public void putSleep(int year, int month, int day, int[][] marks) {
        byte[] b = new byte[3 + marks.length * 3];
        b[0] = (byte) (year % 100);
        b[1] = (byte) month;
        b[2] = (byte) day;
        for (int i = 0; i < marks.length; i++) {
            for (int j = 0; j < 3; j++) {
                b[3 + i * 3 + j] = (byte) marks[i][j];
            }
        }
        sleep.put(day(year, month, day), b);
    }

    /** One heart-rate reading. */
    public void putHeart(int year, int month, int day, int hour, int minute, int second, int bpm) {
        ByteArrayOutputStream records = heart.get(day(year, month, day));
        if (records == null) {
            records = new ByteArrayOutputStream();
            heart.put(day(year, month, day), records);
        }
        records.write(new byte[]{(byte) (year % 100), (byte) month, (byte) day, (byte) hour,
                (byte) minute, (byte) second, (byte) bpm}, 0, 7);
    }

    public void setBattery(int level, int state) {
        battery = new byte[]{(byte) level, (byte) state};
    }

    /**
     * Up to five alarms, each {hour, minute, repeat bits, label (1 = set), switch}; the band keeps
     * five slots and sends them as the alarm block at the head of its settings reply (02/2F).
     */
    public void setAlarms(int[][] list) {
        alarms = new byte[5 * 5];
        for (int i = 0; i < list.length && i < 5; i++) {
            for (int j = 0; j < 5; j++) {
                alarms[i * 5 + j] = (byte) list[i][j];
            }
        }
    }

    /**
     * The firmware version and the band's number: the band answers the version request (01/12)
     * with major, minor, patch, its upgrade platform and the number (u24 BE).
     */
    public void setVersion(int major, int minor, int patch, int platform, int number) {
        version = new byte[]{(byte) major, (byte) minor, (byte) patch, (byte) platform,
                (byte) (number >> 16), (byte) (number >> 8), (byte) number};
    }

    // ------------------------------------------------------------------ what it has seen

    /** The L2 frames received whole with a good CRC, in order. */
    public List<byte[]> getReceived() {
        return received;
    }

    /** Frames dropped for a wrong magic byte or CRC. */
    public int getBadFrames() {
        return badFrames;
    }

    /** The watch face received since the last 16/05 announcement, blocks in order. */
    public byte[] getDial() {
        return dial.toByteArray();
    }

    /** True while the band rings on a find-band command. */
    public boolean isRinging() {
        return ringing;
    }

    // ------------------------------------------------------------------ protocol

    /** The app wrote value (one MTU-sized piece of a frame, or a whole one) into characteristic. */
    public void onWritten(BluetoothGattCharacteristic characteristic, byte[] value) {
        if (characteristic != commands || value == null) {
            return;
        }
        incoming.write(value, 0, value.length);
        byte[] buf = incoming.toByteArray();
        while (buf.length > 0) {
            if (buf[0] != magic) {
                badFrames++;
                buf = new byte[0];
                break;
            }
            if (buf.length < 8) {
                break;
            }
            int len = ((buf[2] & 0xFF) << 8) | (buf[3] & 0xFF);
            if (buf.length < 8 + len) {
                break;
            }
            byte[] l2 = Arrays.copyOfRange(buf, 8, 8 + len);
            int crc = ((buf[4] & 0xFF) << 8) | (buf[5] & 0xFF);
            if (crc != crc8(l2)) {
                badFrames++;
            } else {
                int seq = ((buf[6] & 0xFF) << 8) | (buf[7] & 0xFF);
                received.add(l2);
                answer(l2, seq);
            }
            buf = Arrays.copyOfRange(buf, 8 + len, buf.length);
        }
        incoming.reset();
        incoming.write(buf, 0, buf.length);
    }

    private void answer(byte[] l2, int seq) {
        int cmd = l2[0] & 0xFF;
        int key = l2[2] & 0xFF;
        byte[] payload = l2.length > 5 ? Arrays.copyOfRange(l2, 5, l2.length) : new byte[0];
        if (cmd == 0x01 && key == 0x12 && version != null) {
            send(0x01, 0x13, version, seq);
        } else if (cmd == 0x70 && (key == 0x71 || key == 0x74)) {
            // each contact (70/71) and each piece of a QR code (70/74) is acknowledged
            send(0x70, key, null, seq);
        } else if (cmd == 0x02 && key == 0x2E && alarms != null) {
            send(0x02, 0x2F, alarms, seq);
        } else if (cmd == 0x04 && key == 0x40 && battery != null) {
            send(0x04, 0x41, battery, seq);
        } else if (cmd == 0x05 && key == 0x50) {
            ringing = true;
            send(0x05, 0x50, null, seq);
        } else if (cmd == 0x0A && key == 0xA0 && payload.length >= 4) {
            int date = day(payload[1] & 0xFF, payload[2], payload[3]);
            if (payload[0] == 0x01) {
                send(0x0A, 0xA2, sleep.get(date), seq);
            } else if (payload[0] == 0x02) {
                ByteArrayOutputStream records = heart.get(date);
                send(0x0A, 0xA4, records == null ? null : records.toByteArray(), seq);
            } else if (payload[0] == 0x03) {
                send(0x0A, 0xA3, stepRecord(payload, hourlySteps.get(date)), seq);
            }
        } else if (cmd == 0x16 && key == 0x05) {
            // a watch face is announced (kind, number, size u32 LE): ready for its blocks
            dial.reset();
            send(0x16, 0x06, null, seq);
        } else if (cmd == 0x14 && key == 0x03 && payload.length >= 8) {
            // one block of it: total, index, length, kind (u16 LE each), then the bytes
            int length = (payload[4] & 0xFF) | (payload[5] & 0xFF) << 8;
            dial.write(payload, 8, Math.min(length, payload.length - 8));
            send(0x14, 0x04, null, seq);
        }
    }

    /** yy, month, day, first hour, then 24 running totals (u32 BE). */
    private static byte[] stepRecord(byte[] request, int[] perHour) {
        if (perHour == null) {
            return null;
        }
        byte[] b = new byte[4 + 24 * 4];
        System.arraycopy(request, 1, b, 0, 3);
        int total = 0;
        for (int h = 0; h < 24; h++) {
            total += h < perHour.length ? perHour[h] : 0;
            b[4 + h * 4] = (byte) (total >> 24);
            b[5 + h * 4] = (byte) (total >> 16);
            b[6 + h * 4] = (byte) (total >> 8);
            b[7 + h * 4] = (byte) total;
        }
        return b;
    }

    /** The band pushes today's live totals (0A/AB): steps (u32 BE), then calories and km (floats). */
    public void pushSteps(int steps, float calories, float distanceKm) {
        send(0x0A, 0xAB, ByteBuffer.allocate(12).putInt(steps).putFloat(calories).putFloat(distanceKm).array(),
                sequence++);
    }

    /** The band asks the phone to ring (05/51); sent again, it asks it to stop. */
    public void findPhone() {
        send(0x05, 0x51, null, sequence++);
    }

    /** Sends a reply frame: header (ack flag set) and L2 frame, as one notification. */
    private void send(int cmd, int key, byte[] payload, int seq) {
        int n = payload == null ? 0 : payload.length;
        byte[] frame = new byte[8 + 5 + n];
        frame[8] = (byte) cmd;
        frame[10] = (byte) key;
        frame[11] = (byte) (n >> 8);
        frame[12] = (byte) n;
        if (n > 0) {
            System.arraycopy(payload, 0, frame, 13, n);
        }
        int crc = crc8(Arrays.copyOfRange(frame, 8, frame.length));
        frame[0] = magic;
        frame[1] = 0x10;
        frame[2] = (byte) ((5 + n) >> 8);
        frame[3] = (byte) (5 + n);
        frame[4] = 0;
        frame[5] = (byte) crc;
        frame[6] = (byte) (seq >> 8);
        frame[7] = (byte) seq;
        byte[] cccd = replies.getDescriptor(CCCD).getValue();
        if (radio != null && Arrays.equals(cccd, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
            radio.notify(replies, frame);
        }
    }

    /** CRC-8, polynomial 0x1D reflected (0xB8), initial 0xFF, no final XOR. */
    private static int crc8(byte[] data) {
        int crc = 0xFF;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xB8 : crc >> 1;
            }
        }
        return crc;
    }
}
