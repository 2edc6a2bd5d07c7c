// Stand-in under the shrunk name the code calls, for FlycoTabLayout's OnTabSelectListener (not served): b = onTabSelect, a = onTabReselect.
package com.flyco.tablayout.d;

import com.flyco.tablayout.listener.OnTabSelectListener;

public interface b_2 extends OnTabSelectListener {

    void b(int position);

    void a(int position);

    @Override
    default void onTabSelect(int position) {
        b(position);
    }

    @Override
    default void onTabReselect(int position) {
        a(position);
    }
}
