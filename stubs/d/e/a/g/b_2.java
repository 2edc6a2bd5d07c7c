// Stand-in for the type-4 wristband SDK's record parsers (not available): the block format is the SDK's own and no band sends one here, so every block reads as no records.
package d.e.a.g;

import com.garmetor.wristband2.bean.e_2;
import com.garmetor.wristband2.bean.j.c_2;
import com.garmetor.wristband2.bean.j.d_2;
import com.garmetor.wristband2.bean.j.f_2;
import com.garmetor.wristband2.bean.j.h;
import com.garmetor.wristband2.bean.j.j;
import com.garmetor.wristband2.bean.j.l;
import com.garmetor.wristband2.bean.j.m;

import java.util.ArrayList;
import java.util.List;

public class b_2 {

    /** Day totals. */
    public static m h(List<byte[]> data) {
        return new m();
    }

    /** Step records. */
    public static List<l> c(List<byte[]> data, e_2 info) {
        return new ArrayList<>();
    }

    /** Sleep records. */
    public static List<h> a(List<byte[]> data, e_2 info) {
        return new ArrayList<>();
    }

    /** Heart-rate records. */
    public static List<d_2> e(List<byte[]> data) {
        return new ArrayList<>();
    }

    /** SpO2 records. */
    public static List<f_2> f(List<byte[]> data) {
        return new ArrayList<>();
    }

    /** Blood-pressure records. */
    public static List<com.garmetor.wristband2.bean.j.b_2> c(List<byte[]> data) {
        return new ArrayList<>();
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
