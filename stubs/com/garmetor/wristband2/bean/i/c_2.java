// Stand-in for the type-4 wristband SDK's function flags (not available): one bit per function: 2 = 12-hour clock, 3 = imperial distance, 4 = Fahrenheit.
package com.garmetor.wristband2.bean.i;

public class c_2 {

    private int flags;

    /** isFlagEnabled(bit) */
    public boolean b(int bit) {
        return (flags & (1 << bit)) != 0;
    }

    /** setFlagEnabled(bit, enabled) */
    public void b(int bit, boolean enabled) {
        if (enabled) {
            flags |= 1 << bit;
        } else {
            flags &= ~(1 << bit);
        }
    }
}
