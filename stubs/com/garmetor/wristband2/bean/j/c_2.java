// Stand-in for the type-4 wristband SDK's ECG/version record (not available): a time and a list of samples; times are milliseconds.
package com.garmetor.wristband2.bean.j;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    private long time;
    private List<Integer> values = new ArrayList<>();

    /** getTime() */
    public long a() {
        return time;
    }

    /** getValues() */
    public List<Integer> b() {
        return values;
    }
}
