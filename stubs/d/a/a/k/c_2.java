// Stand-in for the picker-view library (not served): TimePickerView under its shrunk name.
package d.a.a.k;

import d.a.a.i.OnTimeSelectListener;

import java.util.Calendar;

public class c_2 extends TimePickerView {

    public c_2(PickerDialog frame, OnTimeSelectListener listener, Calendar date,
               Calendar start, Calendar end, String[] labels, boolean[] type) {
        super(frame, listener, date, start, end, labels, type);
    }
}
