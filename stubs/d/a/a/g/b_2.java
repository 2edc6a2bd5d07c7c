// Stand-in for the picker-view library (not served): TimePickerBuilder under its shrunk name, building the shrunk-named view.
package d.a.a.g;

import android.content.Context;

import d.a.a.i.OnTimeSelectListener;
import d.a.a.k.c_2;

public class b_2 extends TimePickerBuilder {

    public b_2(Context context, OnTimeSelectListener listener) {
        super(context, listener);
    }

    @Override
    public c_2 a() {
        return new c_2(frame, listener, date, start, end, labels, type);
    }
}
