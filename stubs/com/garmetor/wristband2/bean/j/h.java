// Stand-in for the type-4 wristband SDK's sleep record (not available): one night and its segments; times are milliseconds.
package com.garmetor.wristband2.bean.j;

import java.util.ArrayList;
import java.util.List;

public class h {
    private long time;
    private List<com.garmetor.wristband2.bean.j.i> items = new ArrayList<>();

    /** getTime() */
    public long a() {
        return time;
    }

    /** getItems() */
    public List<com.garmetor.wristband2.bean.j.i> b() {
        return items;
    }
}
