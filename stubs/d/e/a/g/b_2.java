// Stand-in for the type-4 wristband SDK's record parsers (not available): the SDK's block format is its own; these read the records of the band stand-in (com.pelrara.smartime2.band.WristbandStandIn: per record its time in ms, 8 bytes big-endian, then 4-byte values) for steps, heart rate, SpO2 and blood pressure; the other kinds read as no records.
package d.e.a.g;

import com.garmetor.wristband2.bean.e_2;
import com.garmetor.wristband2.bean.j.c_2;
import com.garmetor.wristband2.bean.j.d_2;
import com.garmetor.wristband2.bean.j.f_2;
import com.garmetor.wristband2.bean.j.h;
import com.garmetor.wristband2.bean.j.j;
import com.garmetor.wristband2.bean.j.l;
import com.garmetor.wristband2.bean.j.m;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class b_2 {

    /** Day totals. */
    public static m h(List<byte[]> data) {
        return new m();
    }

    /** Step records. */
    public static List<l> c(List<byte[]> data, e_2 info) {
        List<l> records = new ArrayList<>();
        for (byte[] record : data) {
            ByteBuffer in = ByteBuffer.wrap(record);
            long time = in.getLong();
            int step = in.getInt();
            records.add(new l(time, in.getFloat(), in.getFloat(), step));
        }
        return records;
    }

    /** Sleep records. */
    public static List<h> a(List<byte[]> data, e_2 info) {
        return new ArrayList<>();
    }

    /** Heart-rate records. */
    public static List<d_2> e(List<byte[]> data) {
        List<d_2> records = new ArrayList<>();
        for (byte[] record : data) {
            ByteBuffer in = ByteBuffer.wrap(record);
            records.add(new d_2(in.getLong(), in.getInt()));
        }
        return records;
    }

    /** SpO2 records. */
    public static List<f_2> f(List<byte[]> data) {
        List<f_2> records = new ArrayList<>();
        for (byte[] record : data) {
            ByteBuffer in = ByteBuffer.wrap(record);
            records.add(new f_2(in.getLong(), in.getInt()));
        }
        return records;
    }

    /** Blood-pressure records. */
    public static List<com.garmetor.wristband2.bean.j.b_2> c(List<byte[]> data) {
        List<com.garmetor.wristband2.bean.j.b_2> records = new ArrayList<>();
        for (byte[] record : data) {
            ByteBuffer in = ByteBuffer.wrap(record);
            records.add(new com.garmetor.wristband2.bean.j.b_2(in.getLong(), in.getInt(), in.getInt()));
        }
        return records;
    }

    /** Block kind 6, read and dropped by the app. */
    public static void g(List<byte[]> data) {
    }

    /** Version record. */
    public static c_2 d(List<byte[]> data) {
        return new c_2();
    }

    /** Sport records. */
    public static List<j> b(List<byte[]> data, e_2 info) {
        return new ArrayList<>();
    }
}
