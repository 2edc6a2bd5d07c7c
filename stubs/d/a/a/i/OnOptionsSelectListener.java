// Stand-in for the picker-view library (not served): the callback of the options picker, given the chosen indexes.
package d.a.a.i;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
