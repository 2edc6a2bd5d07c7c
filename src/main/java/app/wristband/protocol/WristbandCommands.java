/*
 * Builds outgoing Command packets for a wristband and turns reply payloads back into values and
 * beans. Each builder pairs two fixed leading byte values with a payload. The payload is either
 * packed here (bit-packed timestamps and alarms, length-prefixed text, fixed-width fields cut to a
 * byte cap) or taken from a bean's toBytes(). Several builders take an isV2 flag that switches
 * between an older fixed-width layout and a length-prefixed one. Most parsers throw
 * ProtocolException on a short or malformed payload; parseUserInfo returns an empty UserInfo
 * instead. All methods are static and share no state, and encodeTimestamp serves both buildSetTime
 * and buildSetLocalSchedule.
 */
package app.wristband.protocol;

import android.text.TextUtils;

import com.garmetor.wristband2.bean.WristbandAlarm;
import com.garmetor.wristband2.bean.DeviceInfo2;
import com.garmetor.wristband2.bean.ProductInfo;
import com.garmetor.wristband2.bean.TextInfo;
import com.garmetor.wristband2.bean.config.AlarmInfo;
import com.garmetor.wristband2.bean.config.BatteryStatus;
import com.garmetor.wristband2.bean.config.FeatureInfo;
import com.garmetor.wristband2.bean.config.NoDisturbSetting;
import com.garmetor.wristband2.bean.config.SupportConfig;
import com.garmetor.wristband2.bean.config.MacInfo;
import com.garmetor.wristband2.bean.config.ActivityInfo;
import com.garmetor.wristband2.bean.config.ChipInfo;
import com.garmetor.wristband2.bean.user.UserInfo;
import com.garmetor.wristband2.bean.schedule.LocalSchedule;
import com.garmetor.wristband2.bean.schedule.ScheduleItem;

import app.wristband.sdk.exception.ProtocolException;
import app.wristband.sdk.packet.Command;
import app.wristband.sdk.util.PayloadCodec;
import app.wristband.sdk.util.WristbandLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WristbandCommands {

    public static Command buildSetTime() {
        // The clock is read when the command is built, not when it is sent, so any queueing delay
        // shows up as the band's time lagging behind.
        long s = System.currentTimeMillis();
        byte[] payload = encodeTimestamp(s);
        return new Command((byte) 0x02, (byte) 0x01, payload);
    }

    public static Command buildQueryCapabilities() {
        return new Command((byte) 0x05, (byte) 0x22);
    }

    public static Command buildQueryStatus() {
        return new Command((byte) 0x02, (byte) 0x20);
    }

    public static Command buildQueryRealtime() {
        return new Command((byte) 0x02, (byte) 0x21);
    }

    public static Command buildQueryStepDetail() {
        return new Command((byte) 0x02, (byte) 0x3D);
    }

    public static Command buildQueryHistory() {
        return new Command((byte) 0x02, (byte) 0x38);
    }

    public static Command buildQuerySyncStatus() {
        return new Command((byte) 0x01, (byte) 0x01);
    }

    public static Command buildQueryProfile() {
        return new Command((byte) 0x02, (byte) 0x37);
    }

    public static Command buildQueryDeviceStatus() {
        return new Command((byte) 0x01, (byte) 0x02);
    }

    public static Command buildSetTargets(int steps, int calories, int distance) {
        Command command = new Command((byte) 0x02, (byte) 0x06);
        // Each value goes through PayloadCodec with the same flag that the parse methods below
        // pass to bytesToInt. Exactly 4 bytes of each result are copied: steps go to offsets 0-3,
        // calories to 4-7 and distance to 8-11.
        byte[] stepBytes = PayloadCodec.intToBytes(steps, true);
        byte[] calBytes = PayloadCodec.intToBytes(calories, true);
        byte[] disBytes = PayloadCodec.intToBytes(distance, true);
        byte[] data = new byte[4 + 4 + 4];
        System.arraycopy(stepBytes, 0, data, 0, 4);
        System.arraycopy(calBytes, 0, data, 4, 4);
        System.arraycopy(disBytes, 0, data, 8, 4);
        command.setData(data);
        return command;
    }

    public static Command buildSetProfileName(int weight, int gender, int age, int height, String name) {
        // The payload is always 35 bytes: four one-byte numbers, a name length, then a 30-byte
        // name field whose unused tail stays zero. Each number keeps only its low 8 bits.
        byte[] data = new byte[1 + 1 + 1 + 1 + 1 + 30];
        int index = 0;
        data[index++] = (byte) weight;
        data[index++] = (byte) gender;
        data[index++] = (byte) age;
        data[index++] = (byte) height;
        // The length is counted in bytes of the platform default charset, not in characters, so
        // the 30-byte cap can cut a multi-byte character.
        int nameLen = TextUtils.isEmpty(name) ? 0 : name.getBytes().length;
        if (nameLen > 30) {
            nameLen = 30;
        }
        data[index++] = (byte) nameLen;
        if (nameLen > 0) {
            System.arraycopy(name.getBytes(), 0, data, index, nameLen);
        }
        return new Command((byte) 0x02, (byte) 0x36, data);
    }

    public static Command buildSetGeoFence(boolean enabled, int battery, float Latitude, float Longitude) {
        Command command = new Command((byte) 0x02, (byte) 0x05);
        byte[] pattern = new byte[1 + 2 + 1];
        // The coordinates are scaled to units of 0.5 degree. For example, latitude 31.3 gives 313
        // / 5 = 62 and longitude 121.5 gives 1215 / 5 = 243.
        int lati = (int) (Latitude * 10);
        int longi = (int) (Longitude * 10);
        lati = lati / 5;
        longi = longi / 5;
        // Bit 7 is the enabled flag and the battery value fills the low bits, so battery must stay
        // below 128 or it overwrites the flag.
        pattern[0] = (byte) (battery | (enabled ? 0x01 << 7 : 0x00));
        // Latitude takes 9 bits: its upper 8 go in byte 1 and its lowest bit goes in bit 7 of byte
        // 2. Longitude bits 3-9 fill the low 7 bits of byte 2, and its low 3 bits fill the top of
        // byte 3. With 62 and 243 the bytes are 31, 30 and 96.
        pattern[1] = (byte) (lati >> 1);
        pattern[2] = (byte) ((lati << 7) | ((longi >> 3) & 0x7f));
        pattern[3] = (byte) (longi << 5);
        command.setData(pattern);
        return command;
    }

    public static Command buildSetTimeFormat(boolean show12Hour) {
        // 12-hour display is sent as 0x00 and 24-hour as 0x01.
        return new Command((byte) 0x05, (byte) 0x20, show12Hour ? new byte[]{0x00} : new byte[]{0x01});
    }

    public static Command buildSetCallReminder(boolean hang, String str) {
        // The hang flag picks the second byte value. The payload is a fixed 32 bytes: up to 28
        // name bytes, then zeros through byte 31. str must be non-null because getBytes is called
        // on it directly.
        Command command = new Command((byte) 0x03, hang ? (byte) 0x11 : (byte) 0x13);
        byte[] contents = new byte[32];
        contents[31] = '\0';
        contents[30] = '\0';
        contents[29] = '\0';
        byte[] name = str.getBytes();
        System.arraycopy(name, 0, contents, 0, name.length > 28 ? 28 : name.length);
        command.setData(contents);
        return command;

    }

    public static Command buildSetMode(byte mode) {
        return new Command((byte) 0x05, (byte) 0x01, new byte[]{mode});
    }

    private static WristbandAlarm parseAlarm(byte[] data) {
        // This unpacks the 4-byte layout written by encodeAlarm (bytes 1-4). The masks undo sign
        // extension of Java bytes, so year gets 6 bits, month 4, day 5, hour 5, minute 6 and
        // repeat 3.
        int year = (data[0] >> 2) & 0x3f;
        int month = ((data[0] << 2) & 0xf) | ((data[1] >> 6) & 0x3);
        int day = (data[1] >> 1) & 0x1f;
        int hour = ((data[1] << 4) & 0x10) | ((data[2] >> 4) & 0xf);
        int minute = ((data[2] << 2) & 0x3f) | ((data[3] >> 6) & 0x3);
        int cycle = (data[3] >> 3) & 0x7;
        // Byte 4 carries the enable flag in bit 7 and the alarm id in the low 7 bits. Anything
        // after byte 4 is the label, decoded with the default charset.
        boolean on = ((data[4] >> 7) & 0x1) == 0x1;
        int id = data[4] & 0x7f;
        String label = data.length > 5 ? new String(data, 5, data.length - 5) : null;
        WristbandAlarm alarm = new WristbandAlarm();
        alarm.setRepeat(cycle);
        alarm.setAlarmId(id);
        alarm.setEnable(on);
        // The year is stored as an offset from 2000, and the month is shifted to the zero-based
        // Calendar convention. encodeAlarm undoes both shifts.
        alarm.setYear(2000 + year);
        alarm.setMonth(month - 1);
        alarm.setDay(day);
        alarm.setHour(hour);
        alarm.setMinute(minute);
        alarm.setLabel(label);
        return alarm;
    }

    public static List<WristbandAlarm> parseAlarmList(Command command) throws ProtocolException {
        // The payload is a run of entries, each a length byte followed by that many bytes. For
        // example, [6, b0..b5] yields one alarm with a one-byte label. A null or empty payload
        // returns an empty list.
        List<WristbandAlarm> result = new ArrayList<>(8);
        byte[] content = command.getData();
        if (content != null && content.length > 0) {
            int index = 0;
            while (index < content.length) {
                int len = content[index++];
                // An entry shorter than the 5 fixed bytes, or one running past the end, rejects
                // the whole reply. A length byte of 0x80 or more reads as negative, so it is
                // rejected too.
                if (len < 5 || index + len > content.length) {
                    throw new ProtocolException("parserResponseAlarmList", command);
                }
                byte[] data = new byte[len];
                System.arraycopy(content, index, data, 0, len);
                result.add(parseAlarm(data));
                index += len;
            }
        }
        return result;
    }

    public static Command buildSetMessage(ProductInfo info, boolean isV2) {
        // The message category from info.getType() becomes the second byte value. A null or empty
        // title or body is treated as absent.
        Command command = new Command((byte) 0x04, info.getType());
        byte[] title = TextUtils.isEmpty(info.getTitle()) ? null : info.getTitle().getBytes();
        byte[] body = TextUtils.isEmpty(info.getContent()) ? null : info.getContent().getBytes();
        int bodyLen = body == null ? 0 : body.length;
        byte[] contents;
        if (!isV2) {
            // The older layout is a 20-byte title field padded with spaces, a 2-byte big-endian
            // body length, then the body capped at 221 bytes. The cap keeps the payload at no more
            // than 243 bytes. With no title, the 20 bytes stay zero rather than spaces.
            int packetLen = bodyLen > 221 ? 221 : bodyLen;
            contents = new byte[20 + 2 + packetLen];
            if (title != null) {
                int titleLen = title.length > 20 ? 20 : title.length;
                System.arraycopy(title, 0, contents, 0, titleLen);
                for (int i = titleLen; i < 20; i++) {
                    contents[i] = ' ';
                }
            }
            contents[20] = (byte) ((packetLen >> 8) & 0xff);
            contents[21] = (byte) (packetLen & 0xff);
            if (body != null) {
                System.arraycopy(body, 0, contents, 22, packetLen);
            }
        } else {
            // The newer layout is a title length byte (title capped at 64), the title, a 2-byte
            // big-endian body length, then the body. The body cap of 242 - titleLen - 2 also
            // bounds the payload at 243 bytes. For example, a 10-byte title and a 300-byte body
            // give a body of 230 and a payload of 1 + 10 + 2 + 230 = 243.
            int titleLen = title == null ? 0 : title.length;
            if (titleLen > 64) {
                titleLen = 64;
            }
            int maxContent = 242 - titleLen - 2;
            int packetLen = bodyLen > maxContent ? maxContent : bodyLen;
            contents = new byte[1 + titleLen + 2 + packetLen];
            contents[0] = (byte) titleLen;
            if (title != null) {
                System.arraycopy(title, 0, contents, 1, titleLen);
            }
            contents[1 + titleLen] = (byte) ((packetLen >> 8) & 0xff);
            contents[1 + titleLen + 1] = (byte) (packetLen & 0xff);
            if (body != null) {
                System.arraycopy(body, 0, contents, 1 + titleLen + 2, packetLen);
            }
        }
        command.setData(contents);
        return command;
    }


    public static Command buildSetHeartRateConfig(AlarmInfo info) {
        return new Command((byte) 0x02, (byte) 0x28, info.toBytes());
    }

    public static Command buildSetSleepConfig(BatteryStatus info) {
        return new Command((byte) 0x02, (byte) 0x18, info.toBytes());
    }

    public static Command buildSetSpo2Config(MacInfo info, boolean isV2) {
        byte[] data;
        if (isV2) {
            data = info.toBytes();
        } else {
            data = new byte[5];
            System.arraycopy(info.toBytes(), 0, data, 0, 5);
        }
        return new Command((byte) 0x02, (byte) 0x25, data);
    }


    public static List<Command> buildSetContacts(List<TextInfo> list) {
        List<byte[]> dataList = new ArrayList<>(2);
        // contacts are split into several packets; byte 0 of each packet holds the total count
        byte[] contacts = new byte[277];
        // len is the write position in the current packet and starts at 1 to keep byte 0 free.
        // size counts the valid contacts written so far across all packets.
        int len = 1;
        int size = 0;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                TextInfo info = list.get(i);
                // A contact with an empty name or number is logged and skipped. It consumes no
                // index, so the indexes written to the band stay consecutive.
                if (TextUtils.isEmpty(info.getName()) || TextUtils.isEmpty(info.getNumber())) {
                    WristbandLog.d("WristbandContacts format error, name=%s ,number =%s", info.getName(), info.getNumber());
                } else {
                    byte[] number = info.getNumber().getBytes();
                    int numberLen = Math.min(number.length, 20);
                    byte[] name = info.getName().getBytes();
                    int nameLen = Math.min(name.length, 32);
                    // Each entry takes an index byte, a number-length byte, up to 20 number bytes,
                    // a name-length byte and up to 32 name bytes. That is at most 55 bytes; for
                    // example, an 11-byte number and a 5-byte name take 19.
                    int remainLen = 1 + 1 + 1 + nameLen + numberLen;
                    // If the entry would bring the packet to 277 bytes or more, the filled part is
                    // flushed as its own packet and a fresh buffer starts, again at position 1.
                    if (len + remainLen >= 277) {
                        byte[] data = new byte[len];
                        System.arraycopy(contacts, 0, data, 0, len);
                        dataList.add(data);
                        contacts = new byte[277];
                        len = 1;
                    }
                    contacts[len++] = (byte) size;
                    contacts[len++] = (byte) numberLen;
                    System.arraycopy(number, 0, contacts, len, numberLen);
                    len += numberLen;

                    contacts[len++] = (byte) nameLen;
                    System.arraycopy(name, 0, contacts, len, nameLen);
                    len += nameLen;
                    size++;
                    // The index is kept within byte range, so after 127 it wraps to -128.
                    size = (byte) size;
                }
                // The last packet is flushed on the final list index even when that contact was
                // skipped. So a non-empty list whose entries are all invalid still yields one
                // 1-byte packet.
                if (i == list.size() - 1) {
                    byte[] data = new byte[len];
                    System.arraycopy(contacts, 0, data, 0, len);
                    dataList.add(data);
                }
            }
        }
        List<Command> commands = new ArrayList<>(2);
        // A null or empty list still sends one command whose single byte is zero, which tells the
        // band there are no contacts.
        if (dataList.size() <= 0) {
            Command cmd = new Command((byte) 0x02, (byte) 0x54);
            byte[] data = new byte[1];
            cmd.setData(data);
            commands.add(cmd);
        } else {
            for (byte[] data : dataList) {
                Command cmd = new Command((byte) 0x02, (byte) 0x54);
                // The final count is stamped into byte 0 of every packet only now, once all
                // contacts have been counted.
                data[0] = (byte) size;
                cmd.setData(data);
                commands.add(cmd);
            }
        }
        return commands;
    }


    private static byte[] encodeTimestamp(long s) {
        // Calendar.getInstance() uses the default time zone and locale, so the band gets local
        // wall-clock time.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(s);
        int year = (cal.get(Calendar.YEAR) - 2000) & 0xfff;
        int month = (cal.get(Calendar.MONTH) + 1) & 0x1f;
        int day = cal.get(Calendar.DATE) & 0x1f;
        int hour = cal.get(Calendar.HOUR_OF_DAY) & 0x1f;
        int minute = cal.get(Calendar.MINUTE) & 0x3f;
        int second = cal.get(Calendar.SECOND) & 0x3f;
        byte[] result = new byte[4];
        //四个字节
        //bits 0-5: 6 bit year. 2000 is year 0
        //bits 6-9: 4 bit month starting January as 1.
        //bits 10-14: 5 bit day of month starting at 1.
        //bits 15-19: 5 bit hour in the day.
        //bits 20-25: 6 bit minute in the hour.
        //bits 26-31: 6 bit second in the minute.
        result[0] = (byte) ((year << 2) | ((month >> 2) & 0x3));
        // For example, year offset 24, month 3, day 15, hour 10, minute 42 and second 7 pack to
        // bytes 0x60, 0xDE, 0xAA and 0x87. Each field spans byte boundaries exactly as parseAlarm
        // unpacks them.
        result[1] = (byte) (((month & 0x3) << 6) | ((day & 0x1f) << 1) | ((hour >> 4) & 0x1));
        result[2] = (byte) (((hour & 0xf) << 4) | ((minute >> 2) & 0xf));
        result[3] = (byte) (((minute & 0x3) << 6) | (second & 0x3f));
        return result;
    }

    private static byte[] encodeAlarm(WristbandAlarm alarm) {
        int year = alarm.getYear();
        int month = alarm.getMonth();
        // The 2000 offset and the one-based month are applied only when the year is above 2000. A
        // smaller year is taken as already in wire form, with the month already one-based.
        if (year > 2000) {
            year -= 2000;
            month += 1;
        }
        int day = alarm.getDay();
        int hour = alarm.getHour();
        int minute = alarm.getMinute();
        byte[] content = null;
        int contentLen = 0;
        // The label is capped at 32 bytes of the default charset. With no label, the entry is just
        // the 6-byte header.
        if (!TextUtils.isEmpty(alarm.getLabel())) {
            content = alarm.getLabel().getBytes();
            contentLen = Math.min(content.length, 32);
        }
        byte[] result = new byte[1 + 4 + 1 + contentLen];
        // The leading length counts the 4 time bytes, the flag/id byte and the label, but not
        // itself. This matches what parseAlarmList reads back.
        result[0] = (byte) (1 + 4 + contentLen);
        // No field is masked, so each value must fit its width (year 6 bits, month 4, day 5, hour
        // 5, minute 6, repeat 3, id 7). A wider value spills into the neighbouring bits.
        result[1] = (byte) ((year << 2) | (month >> 2));
        result[2] = (byte) ((month << 6) | (day << 1) | (hour >> 4));
        result[3] = (byte) ((hour << 4) | (minute >> 2));
        result[4] = (byte) ((minute << 6) | (alarm.getRepeat() << 3));
        result[5] = (byte) ((alarm.isEnable() ? 0x01 << 7 : 0x00) | alarm.getAlarmId());
        if (content != null && contentLen > 0) {
            System.arraycopy(content, 0, result, 6, contentLen);
        }
        return result;
    }

    public static Command buildSetAlarms(List<WristbandAlarm> list) {
        Command command = new Command((byte) 0x02, (byte) 0x02);
        // A null or empty list sends the command with no payload set at all.
        if (list == null || list.size() == 0) {
            return command;
        }
        List<byte[]> dataList = new ArrayList<>(list.size());
        int totalLen = 0;
        // Each alarm is encoded first so that the total size is known. The entries are then
        // concatenated into one payload in list order.
        for (int i = 0; i < list.size(); i++) {
            byte[] data = encodeAlarm(list.get(i));
            totalLen += data.length;
            dataList.add(data);
        }
        byte[] contents = new byte[totalLen];
        int dstPos = 0;
        for (byte[] data : dataList) {
            System.arraycopy(data, 0, contents, dstPos, data.length);
            dstPos += data.length;
        }
        command.setData(contents);
        return command;
    }

    public static Command buildSetDeviceMode(boolean nightMode) {
        // Night mode is sent as 0x00 and any other mode as 0x01.
        return new Command((byte) 0x07, (byte) 0x02, nightMode ? new byte[]{0x00} : new byte[]{0x01});
    }

    public static Command buildSetNightMode(boolean open) {
        // The flag picks the second byte value, and the command has no payload.
        return new Command((byte) 0x03, open ? (byte) 0x12 : (byte) 0x14);
    }

    public static UserInfo parseUserInfo(byte[] data) {
        UserInfo info = new UserInfo();
        // Anything shorter than 30 bytes gives a UserInfo with default values instead of an
        // exception.
        if (data == null || data.length < 30) {
            return info;
        }
        int index = 0;
        // Six 4-byte fields at offsets 0-20 are followed by three 2-byte fields at 24, 26 and 28,
        // which accounts for the 30 required bytes.
        info.setInt32At0(PayloadCodec.bytesToInt(data, index, 4, true));
        index += 4;
        info.setInt32At4(PayloadCodec.bytesToInt(data, index, 4, true));
        index += 4;
        info.setInt32At8(PayloadCodec.bytesToInt(data, index, 4, true));
        index += 4;
        info.setInt32At12(PayloadCodec.bytesToInt(data, index, 4, true));
        index += 4;
        info.setInt32At16(PayloadCodec.bytesToInt(data, index, 4, true));
        index += 4;
        info.setInt32At20(PayloadCodec.bytesToInt(data, index, 4, true));
        index += 4;
        info.setInt16At24(PayloadCodec.bytesToInt(data, index, 2, true));
        index += 2;
        info.setInt16At26(PayloadCodec.bytesToInt(data, index, 2, true));
        index += 2;
        info.setInt16At28(PayloadCodec.bytesToInt(data, index, 2, true));
        return info;
    }

    public static byte parseEcgStatus(Command command) throws ProtocolException {
        byte[] data = command.getData();
        // At least 4 bytes are required, but only the first is returned.
        if ((data == null) || (data.length < 4)) {
            throw new ProtocolException("parserResponseEcgStatus", command);
        }
        return data[0];
    }

    public static int parseOtaResponse(Command command) throws ProtocolException {
        byte[] data = command.getData();
        if ((data == null) || (data.length < 2)) {
            throw new ProtocolException("parserResponseEnterOTA", command);
        }
        // A zero first byte means success and returns 0. Otherwise the second byte is returned as
        // a signed value, so codes of 0x80 or more come back negative.
        if (data[0] == 0) {
            return 0;
        } else {
            return data[1];
        }
    }

    public static boolean parseBindOrLoginResult(Command command) throws ProtocolException {
        byte[] data = command.getData();
        if (data == null || data.length < 1) {
            throw new ProtocolException("parserResponseBindOrLogin", command);
        }
        // Only a first byte of zero counts as success.
        return data[0] == 0;
    }

    public static int parseSyncSize(Command command) throws ProtocolException {
        byte[] data = command.getData();
        if (data == null || data.length < 4) {
            throw new ProtocolException("parserResponseSyncSize", command);
        }
        // Only the first 4 bytes are read, so any trailing bytes are ignored.
        return PayloadCodec.bytesToInt(data, 0, 4, true);
    }

    public static Command buildQueryDndConfig() {
        return new Command((byte) 0x02, (byte) 0x3B);
    }


    public static Command buildSetDrinkReminder(NoDisturbSetting info) {
        return new Command((byte) 0x02, (byte) 0x4C, info.toBytes());
    }

    public static Command buildSetLongSitReminder(ChipInfo info) {
        return new Command((byte) 0x02, (byte) 0x12, info.toBytes());
    }

    public static Command buildSetAutoMeasure(FeatureInfo info, boolean isV2) {
        byte[] data;
        if (isV2) {
            data = info.toBytes();
        } else {
            // This is the same 5-byte truncation as in buildSetSpo2Config, and it needs a bean
            // encoding of at least 5 bytes.
            data = new byte[5];
            System.arraycopy(info.toBytes(), 0, data, 0, 5);
        }
        return new Command((byte) 0x02, (byte) 0x22, data);
    }

    public static Command buildSetLocalSchedule(String name, long time, LocalSchedule info, List<ScheduleItem> items, boolean isV2) {
        if (!isV2) {
            // The older layout falls back to the fixed 35-byte profile payload, with the name cut
            // to 30 bytes; time and items are dropped. Both layouts use the same two leading byte
            // values.
            return buildSetProfileName(info.getWeight(), info.getGender(), info.getAge(), info.getHeight(), name);
        }
        int nameLen = 0;
        byte[] nameData = null;
        if (!TextUtils.isEmpty(name)) {
            nameData = name.getBytes();
            nameLen = nameData.length;
            if (nameLen > 64) {
                nameLen = 64;
            }
        }
        int itemSize = items == null ? 0 : items.size();
        int index = 0;
        // The layout is four profile bytes, a name length, the name (at most 64 bytes), a 4-byte
        // timestamp, an item count, then 3 bytes per item. For example, an 8-byte name and 2 items
        // give 5 + 8 + 4 + 1 + 6 = 24 bytes.
        byte[] data = new byte[1 + 1 + 1 + 1 + 1 + nameLen + 4 + 1 + itemSize * 3];
        data[index++] = (byte) info.getWeight();
        data[index++] = (byte) info.getGender();
        data[index++] = (byte) info.getAge();
        data[index++] = (byte) info.getHeight();
        data[index++] = (byte) nameLen;
        if (nameLen > 0) {
            System.arraycopy(nameData, 0, data, index, nameLen);
            index += nameLen;
        }
        byte[] timeData = encodeTimestamp(time);
        System.arraycopy(timeData, 0, data, index, timeData.length);
        index += timeData.length;
        // The item count is stored in one byte, so it keeps only its low 8 bits, while every item
        // is still written. Each item value is also cut to its low 8 bits.
        data[index++] = (byte) itemSize;
        if (itemSize > 0) {
            for (ScheduleItem item : items) {
                data[index++] = (byte) item.getFirstValue();
                data[index++] = (byte) item.getSecondValue();
                data[index++] = (byte) item.getThirdValue();
            }
        }
        return new Command((byte) 0x02, (byte) 0x36, data);
    }

    public static Command buildSetScreenConfig(ActivityInfo info) {
        return new Command((byte) 0x02, (byte) 0x2B, info.toBytes());
    }

    public static Command buildQueryPowerMode() {
        return new Command((byte) 0x05, (byte) 0x21);
    }

    public static Command buildSetSupportConfig() {
        // The payload is whatever a freshly constructed SupportConfig encodes to.
        SupportConfig config = new SupportConfig();
        return new Command((byte) 0x02, (byte) 0x50, config.toBytes());
    }

    public static Command buildQueryFunctionList() {
        return new Command((byte) 0x02, (byte) 0x04);
    }

    public static Command buildFactoryReset() {
        return new Command((byte) 0x05, (byte) 0x05);
    }

    public static Command buildQueryStepGoal() {
        return new Command((byte) 0x02, (byte) 0x03);
    }

    public static Command buildEnterOta() {
        return new Command((byte) 0x05, (byte) 0x06);
    }

    public static DeviceInfo2 parseWristbandConfig(Command command) throws ProtocolException {
        DeviceInfo2 deviceInfo = DeviceInfo2.parse(command.getData());
        // A null result from DeviceInfo2.parse is turned into a ProtocolException, so callers
        // never receive null.
        if (deviceInfo == null) {
            throw new ProtocolException("parserResponseWristbandConfig", command);
        }
        return deviceInfo;
    }

}
