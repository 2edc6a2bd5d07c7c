// Stand-in under the shrunk name the code calls: hands on to EventBus's default bus.
package org.greenrobot.eventbus;

public final class c_2 {

    private static final c_2 DEFAULT = new c_2();

    private c_2() {
    }

    /** getDefault(): posts through this go to EventBus.getDefault(). */
    public static c_2 c() {
        return DEFAULT;
    }

    /** post(event). */
    public void b(Object event) {
        EventBus.getDefault().post(event);
    }
}
