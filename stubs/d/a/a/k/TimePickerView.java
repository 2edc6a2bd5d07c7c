// Stand-in for the picker-view library (not served): the date/time picker, one NumberPicker per shown field (year, month, day, hour, minute, second) in a bottom dialog.
package d.a.a.k;

import android.widget.NumberPicker;

import d.a.a.i.OnTimeSelectListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {0, 1, 1, 0, 0, 0};
    private static final int[] MAX = {0, 12, 31, 23, 59, 59};

    private final PickerDialog frame;
    private final OnTimeSelectListener listener;
    private final Calendar date;
    private final Calendar start;
    private final Calendar end;
    private final NumberPicker[] wheels = new NumberPicker[6];

    /** type[i] tells whether field i (year ... second) gets a wheel; labels[i] follows its numbers. */
    public TimePickerView(PickerDialog frame, OnTimeSelectListener listener, Calendar date,
                          Calendar start, Calendar end, String[] labels, boolean[] type) {
        this.frame = frame;
        this.listener = listener;
        this.date = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        this.start = start;
        this.end = end;
        for (int i = 0; i < 6; i++) {
            if (type[i]) {
                NumberPicker wheel = frame.newWheel();
                wheel.setMinValue(i == 0 ? (start != null ? start.get(Calendar.YEAR) : 1900) : MIN[i]);
                wheel.setMaxValue(i == 0 ? (end != null ? end.get(Calendar.YEAR) : 2100) : MAX[i]);
                String label = labels != null ? labels[i] : "";
                if (label != null && !label.isEmpty()) {
                    wheel.setFormatter(value -> value + label);
                }
                wheel.setValue(this.date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
                wheel.setOnValueChangedListener((picker, oldValue, newValue) -> fitDays());
                wheels[i] = wheel;
            }
        }
        fitDays();
    }

    /** The day wheel ends at the length of the chosen month. */
    private void fitDays() {
        if (wheels[2] == null) {
            return;
        }
        Calendar month = (Calendar) date.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        if (wheels[0] != null) {
            month.set(Calendar.YEAR, wheels[0].getValue());
        }
        if (wheels[1] != null) {
            month.set(Calendar.MONTH, wheels[1].getValue() - 1);
        }
        wheels[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** show(): confirm hands the chosen date, kept within the range, to the listener. */
    public void j() {
        List<NumberPicker> shown = new ArrayList<>();
        for (NumberPicker wheel : wheels) {
            if (wheel != null) {
                shown.add(wheel);
            }
        }
        frame.show(v -> {
            Calendar chosen = (Calendar) date.clone();
            if (wheels[2] != null) {
                chosen.set(Calendar.DAY_OF_MONTH, 1);
            }
            for (int i = 0; i < 6; i++) {
                if (wheels[i] != null) {
                    chosen.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
                }
            }
            if (start != null && chosen.before(start)) {
                chosen = (Calendar) start.clone();
            } else if (end != null && chosen.after(end)) {
                chosen = (Calendar) end.clone();
            }
            listener.onTimeSelect(chosen.getTime(), v);
        }, shown.toArray(new NumberPicker[0]));
    }
}
