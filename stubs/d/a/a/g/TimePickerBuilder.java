// Stand-in for the picker-view library (not served): builder of the date/time picker, collecting texts, colours, date, range and shown fields.
package d.a.a.g;

import android.content.Context;

import d.a.a.i.OnTimeSelectListener;
import d.a.a.k.PickerDialog;
import d.a.a.k.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {

    protected final PickerDialog frame;
    protected final OnTimeSelectListener listener;
    protected Calendar date;
    protected Calendar start;
    protected Calendar end;
    protected String[] labels;
    protected boolean[] type = {true, true, true, false, false, false};

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.frame = new PickerDialog(context);
        this.listener = listener;
    }

    /** Cancel button text. */
    public TimePickerBuilder a(String text) {
        frame.cancelText = text;
        return this;
    }

    /** Confirm button text. */
    public TimePickerBuilder b(String text) {
        frame.confirmText = text;
        return this;
    }

    /** Title text. */
    public TimePickerBuilder c(String text) {
        frame.titleText = text;
        return this;
    }

    /** Wheel text size (sp). */
    public TimePickerBuilder c(int sp) {
        frame.contentSize = sp;
        return this;
    }

    /** Title text size (sp). */
    public TimePickerBuilder h(int sp) {
        frame.titleSize = sp;
        return this;
    }

    /** Whether a touch outside the dialog closes it. */
    public TimePickerBuilder b(boolean cancelable) {
        frame.outsideCancelable = cancelable;
        return this;
    }

    /** Cancel button colour. */
    public TimePickerBuilder b(int color) {
        frame.cancelColor = color;
        return this;
    }

    /** Confirm button colour. */
    public TimePickerBuilder d(int color) {
        frame.confirmColor = color;
        return this;
    }

    /** Text colour of the selected rows and the title. */
    public TimePickerBuilder e(int color) {
        frame.centerColor = color;
        return this;
    }

    /** Text colour of the rows around the selected ones. */
    public TimePickerBuilder g(int color) {
        frame.outColor = color;
        return this;
    }

    /** Wheel background colour. */
    public TimePickerBuilder f(int color) {
        frame.bgColor = color;
        return this;
    }

    /** Title bar background colour. */
    public TimePickerBuilder a(int color) {
        frame.titleBgColor = color;
        return this;
    }

    /** setDate: the date the wheels start at. */
    public TimePickerBuilder a(Calendar date) {
        this.date = date;
        return this;
    }

    /** setRangDate: the earliest and latest date that can be chosen. */
    public TimePickerBuilder a(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    /** setLabel: text after the year, month, day, hour, minute and second numbers. */
    public TimePickerBuilder a(String year, String month, String day, String hours, String mins, String seconds) {
        labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    /** setType: which of year, month, day, hour, minute, second get a wheel. */
    public TimePickerBuilder a(boolean[] type) {
        this.type = type;
        return this;
    }

    /** Whether the wheels wrap around. */
    public TimePickerBuilder a(boolean cyclic) {
        frame.cyclic = cyclic;
        return this;
    }

    /** build(). */
    public TimePickerView a() {
        return new TimePickerView(frame, listener, date, start, end, labels, type);
    }
}
