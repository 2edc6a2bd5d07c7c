// Stand-in for the type-4 wristband SDK's notification flags (not available): one bit per source: 0 calls, 1 SMS, then apps; bit 31 is always set.
package com.garmetor.wristband2.bean.i;

public class g_2 {

    private int flags;

    /** setFlagEnabled(bit, enabled) */
    public void b(int bit, boolean enabled) {
        if (enabled) {
            flags |= 1 << bit;
        } else {
            flags &= ~(1 << bit);
        }
    }
}
