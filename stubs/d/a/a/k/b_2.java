// Stand-in for the picker-view library (not served): OptionsPickerView under its shrunk name.
package d.a.a.k;

import d.a.a.i.OnOptionsSelectListener;

public class b_2<T> extends OptionsPickerView<T> {

    public b_2(PickerDialog frame, OnOptionsSelectListener listener, int firstSelected) {
        super(frame, listener, firstSelected);
    }
}
