// Stand-in for the picker-view library (not served): the callback of the time picker, given the chosen date.
package d.a.a.i;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
