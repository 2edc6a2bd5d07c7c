/*
 * Parses a device-information byte packet built from tag-length records into typed parts. The
 * constructor reads nine mandatory records in a fixed order. Each record is a tag byte, an
 * unsigned length byte and a body; the constructor checks the tag and a minimum length, then
 * passes the body to a packet class. After that it walks any optional trailing records, and
 * handlePacket dispatches those by tag. parse is the public entry point and turns every failure
 * into null, while the getters return the parts kept from parsing.
 */
package com.garmetor.wristband2.bean;

import com.garmetor.wristband2.bean.packet.ActivityInfo;
import com.garmetor.wristband2.bean.packet.AlarmInfo;
import com.garmetor.wristband2.bean.packet.BatteryStatus;
import com.garmetor.wristband2.bean.packet.ChipInfo;
import com.garmetor.wristband2.bean.packet.ErrorInfo;
import com.garmetor.wristband2.bean.packet.FeatureInfo;
import com.garmetor.wristband2.bean.packet.MacInfo;
import com.garmetor.wristband2.bean.packet.NoDisturbSetting;
import com.garmetor.wristband2.bean.packet.ProfileInfo;
import com.garmetor.wristband2.bean.packet.ScreenInfo;
import com.garmetor.wristband2.bean.packet.SettingsInfo;
import com.garmetor.wristband2.bean.packet.SleepData2;
import com.garmetor.wristband2.bean.packet.StepInfo;
import com.garmetor.wristband2.bean.packet.TimeInfo;

public class DeviceInfo2 implements BaseBean{
    private DeviceHeader header ;

    private ChipInfo chip ;

    private BatteryStatus battery ;

    private FeatureInfo feature ;

    private MacInfo mac ;

    private AlarmInfo alarm ;

    private ActivityInfo activity ;

    /**
     * Set only by an optional record with tag 78 that is at least six bytes long, so it is null
     * when no such record is present.
     */
    private NoDisturbSetting version ;

    /**
     * Reads records by advancing pos. Each fixed record copies only its minimum body size but
     * skips its full declared length, so extra body bytes are ignored. Example: a header length
     * byte of 40 copies 38 bytes and moves pos from 2 to 42.
     */
    private DeviceInfo2(byte[] data) throws IllegalArgumentException{
        int pos = 0 ;

        int head = data[pos++] ;
        // Masking with 0xFF reads the length as 0 to 255, so a byte of 0xC8 means 200 rather than
        // -56.
        int size = data[pos++] & 0xFF  ;

        if(head != 17 || size < 38){
            throw  new IllegalArgumentException() ;
        }
        byte[] chunk = new byte[38] ;
        System.arraycopy(data ,pos ,chunk ,0 ,chunk.length) ;
        pos += size ;
        header = DeviceHeader.parse(chunk) ;


        head = data[pos++] ;
        size = data[pos++] & 0xFF ;
        if(head != 20 || size < 4){
            throw  new IllegalArgumentException() ;
        }
        chunk = new byte[4] ;
        System.arraycopy(data, pos, chunk, 0, chunk.length);
        pos += size;
        chip = new ChipInfo(chunk) ;


        head = data[pos++] ;
        size = data[pos++] & 0xFF ;
        if(head != 23 || size < 2){
            throw  new IllegalArgumentException() ;
        }
        chunk = new byte[2] ;
        System.arraycopy(data, pos, chunk, 0, chunk.length);
        pos += size;
        ScreenInfo screen = new ScreenInfo(chunk) ;

        head = data[pos++] ;
        size = data[pos++] & 0xFF ;
        if(head != 26 || size < 2){
            throw  new IllegalArgumentException() ;
        }
        chunk = new byte[2] ;
        System.arraycopy(data, pos, chunk, 0, chunk.length);
        pos += size;
        battery = new BatteryStatus(chunk) ;

        head = data[pos++] ;
        size = data[pos++] & 0xFF ;
        // The feature and mac records have no minimum length, so their whole declared body goes to
        // the parser, even when it is zero bytes long.
        if(head != 36){
            throw  new IllegalArgumentException() ;
        }
        chunk = new byte[size];
        System.arraycopy(data, pos, chunk, 0, chunk.length);
        pos += size;
        feature = new FeatureInfo(chunk) ;

        head = data[pos++] ;
        size = data[pos++] & 0xFF ;
        if(head != 39){
            throw  new IllegalArgumentException() ;
        }
        chunk = new byte[size] ;
        System.arraycopy(data ,pos, chunk, 0, chunk.length);
        pos += size ;
        mac = new MacInfo(chunk) ;

        head = data[pos++] ;
        size = data[pos++] & 0xFF ;
        if(head != 42 || size < 9){
            throw  new IllegalArgumentException() ;
        }
        chunk = new byte[9] ;
        System.arraycopy(data ,pos ,chunk ,0 ,chunk.length) ;
        pos += size ;
        alarm  = new AlarmInfo(chunk) ;


        head = data[pos++] ;
        size = data[pos++] & 0xFF ;
        if(head != 48 || size < 10){
            throw  new IllegalArgumentException() ;
        }
        chunk = new byte[10] ;
        System.arraycopy(data ,pos ,chunk ,0 ,chunk.length) ;
        pos += size ;
        StepInfo step = new StepInfo(chunk) ;


        head = data[pos++] ;
        size = data[pos++] & 0xFF ;
        if(head != 45 || size < 9){
            throw  new IllegalArgumentException() ;
        }
        chunk = new byte[9] ;
        System.arraycopy(data ,pos ,chunk ,0 ,chunk.length) ;
        pos += size ;
        activity = new ActivityInfo(chunk) ;

        // optional type-length-value records follow; invalid ones are skipped
        while (data.length > pos + 1){
            // The loop runs while both a tag byte and a length byte fit. pos grows by the declared
            // length even when a record is skipped, so a record running past the end stops the
            // loop. Example: with a length of 100, a record starting at 98 declaring 5 bytes gives
            // pos 105, and the loop ends. A zero-length record is skipped, and reading resumes at
            // the next byte.
            byte type = data[pos++] ;
            int chunkSize = data[pos++] & 0xFF ;
            if(chunkSize > 0 && data.length >= pos + chunkSize){
                chunk = new byte[chunkSize] ;
                System.arraycopy(data, pos, chunk, 0, chunk.length);
                handlePacket(type ,chunk);
            }
            pos += chunkSize;
        }
    }

    /**
     * Returns null for null or for data under 56 bytes. A wrong tag, a too-small length or a body
     * running past the array makes the constructor throw; each case prints the stack trace and
     * returns null.
     */
    public static DeviceInfo2 parse(byte[] data){
        if(data == null || data.length < 56){
            return null ;
        }else {
            try {
                return new DeviceInfo2(data);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Each optional tag needs a minimum body length, and shorter bodies and unknown tags are
     * ignored. Only tag 78 stores its result, so a later tag 78 record replaces an earlier one.
     */
    private void handlePacket(byte type ,byte[] data){
            // type is a signed byte, but every case value is below 128, so each case matches the
            // raw tag byte directly.
            switch (type){
                case 72:
                    if(data.length >= 4){
                        new ProfileInfo(data) ;
                    }
                    break;
                case 75:
                    if(data.length >= 5){
                        new TimeInfo(data) ;
                    }
                    break;
                case 89:
                    if(data.length >= 10){
                        new SleepData2(data) ;
                    }
                    break;
                case 92:
                    if(data.length >= 7){
                        new SettingsInfo(data) ;
                    }
                    break;
                case 100:
                    if(data.length >= 7){
                        new ErrorInfo(data) ;
                    }
                    break;
                case 78:
                    if(data.length>=6){
                        version = new NoDisturbSetting(data);
                    }
                    break;
                default: break;
            }
    }

    public AlarmInfo getAlarm() {
        return alarm;
    }

    public BatteryStatus getBattery() {
        return battery;
    }

    public FeatureInfo getFeature() {
        return feature;
    }

    public NoDisturbSetting getVersion() {
        return version ;
    }

    public ChipInfo getChip() {
        return chip;
    }

    public MacInfo getMac() {
        return mac;
    }

    public ActivityInfo getActivity() {
        return activity;
    }

    public DeviceHeader getHeader() {
        return header;
    }
}
