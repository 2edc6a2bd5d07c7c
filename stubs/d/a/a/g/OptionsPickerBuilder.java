// Stand-in for the picker-view library (not served): builder of the options picker, collecting texts, colours and the first selection.
package d.a.a.g;

import android.content.Context;
import android.graphics.Typeface;

import d.a.a.i.OnOptionsSelectListener;
import d.a.a.k.OptionsPickerView;
import d.a.a.k.PickerDialog;

public class OptionsPickerBuilder {

    protected final PickerDialog frame;
    protected final OnOptionsSelectListener listener;
    protected int selected;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.frame = new PickerDialog(context);
        this.listener = listener;
    }

    /** Cancel button text. */
    public OptionsPickerBuilder a(String text) {
        frame.cancelText = text;
        return this;
    }

    /** Confirm button text. */
    public OptionsPickerBuilder b(String text) {
        frame.confirmText = text;
        return this;
    }

    /** Title text. */
    public OptionsPickerBuilder c(String text) {
        frame.titleText = text;
        return this;
    }

    /** Wheel text size (sp). */
    public OptionsPickerBuilder c(int sp) {
        frame.contentSize = sp;
        return this;
    }

    /** Title text size (sp). */
    public OptionsPickerBuilder k(int sp) {
        frame.titleSize = sp;
        return this;
    }

    /** Colour of the line under the title bar. */
    public OptionsPickerBuilder d(int color) {
        frame.dividerColor = color;
        return this;
    }

    /** Index selected when the items are set. */
    public OptionsPickerBuilder f(int index) {
        selected = index;
        return this;
    }

    /** Title bar background colour. */
    public OptionsPickerBuilder a(int color) {
        frame.titleBgColor = color;
        return this;
    }

    /** Wheel background colour. */
    public OptionsPickerBuilder i(int color) {
        frame.bgColor = color;
        return this;
    }

    /** Text colour of the rows around the selected one. */
    public OptionsPickerBuilder j(int color) {
        frame.outColor = color;
        return this;
    }

    /** Cancel button colour. */
    public OptionsPickerBuilder b(int color) {
        frame.cancelColor = color;
        return this;
    }

    /** Confirm button colour. */
    public OptionsPickerBuilder g(int color) {
        frame.confirmColor = color;
        return this;
    }

    /** Text colour of the selected row and the title. */
    public OptionsPickerBuilder h(int color) {
        frame.centerColor = color;
        return this;
    }

    /** Whether a touch outside the dialog closes it. */
    public OptionsPickerBuilder b(boolean cancelable) {
        frame.outsideCancelable = cancelable;
        return this;
    }

    /** Whether the wheel wraps around. */
    public OptionsPickerBuilder a(boolean cyclic) {
        frame.cyclic = cyclic;
        return this;
    }

    /** Colour over the screen behind the dialog (callers pass 0: none; meaning read from that value). */
    public OptionsPickerBuilder e(int color) {
        frame.outsideColor = color;
        return this;
    }

    /** Typeface of the selected row. */
    public OptionsPickerBuilder a(Typeface typeface) {
        frame.typeface = typeface;
        return this;
    }

    /** build(). */
    public <T> OptionsPickerView<T> a() {
        return new OptionsPickerView<>(frame, listener, selected);
    }
}
