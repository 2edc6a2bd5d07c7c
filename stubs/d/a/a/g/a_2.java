// Stand-in for the picker-view library (not served): OptionsPickerBuilder under its shrunk name, building the shrunk-named view.
package d.a.a.g;

import android.content.Context;

import d.a.a.i.OnOptionsSelectListener;
import d.a.a.k.b_2;

public class a_2 extends OptionsPickerBuilder {

    public a_2(Context context, OnOptionsSelectListener listener) {
        super(context, listener);
    }

    @Override
    public <T> b_2<T> a() {
        return new b_2<>(frame, listener, selected);
    }
}
