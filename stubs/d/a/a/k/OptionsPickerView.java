// Stand-in for the picker-view library (not served): the one-wheel options picker, a NumberPicker over the items' text in a bottom dialog.
package d.a.a.k;

import android.widget.NumberPicker;

import d.a.a.i.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {

    private final PickerDialog frame;
    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel;
    private final int firstSelected;

    public OptionsPickerView(PickerDialog frame, OnOptionsSelectListener listener, int firstSelected) {
        this.frame = frame;
        this.listener = listener;
        this.firstSelected = firstSelected;
        wheel = frame.newWheel();
    }

    /** setPicker(items): the wheel shows each item's text and starts at the builder's index. */
    public void a(List<T> items) {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        b(firstSelected);
    }

    /** setSelectOptions(index); an index outside the list selects its nearest end. */
    public void b(int index) {
        wheel.setValue(Math.max(wheel.getMinValue(), Math.min(index, wheel.getMaxValue())));
    }

    /** show(): confirm hands the selected index to the listener. */
    public void j() {
        frame.show(v -> listener.onOptionsSelect(wheel.getValue(), 0, 0, v), wheel);
    }
}
