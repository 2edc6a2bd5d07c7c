// Stand-in under the shrunk name the code calls, for the wheel-view library's array adapter (not served): the list of items a WheelView shows.
package d.k.a.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class a_2<T> {

    private List<T> data = new ArrayList<>();

    /** The context is not needed: rows are drawn by the WheelView itself. */
    public a_2(Context context) {
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** The text a row shows for its item. */
    public String getText(int position) {
        return String.valueOf(data.get(position));
    }
}
