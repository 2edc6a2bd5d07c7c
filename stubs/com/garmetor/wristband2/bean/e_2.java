// Stand-in for the type-4 wristband SDK's device configuration (not available): the settings the band reports, one part per kind.
package com.garmetor.wristband2.bean;

public class e_2 {

    private final com.garmetor.wristband2.bean.i.b_2 drinkWater = new com.garmetor.wristband2.bean.i.b_2();
    private final com.garmetor.wristband2.bean.i.c_2 functions = new com.garmetor.wristband2.bean.i.c_2();
    private final com.garmetor.wristband2.bean.i.e_2 healthMonitor = new com.garmetor.wristband2.bean.i.e_2();
    private final com.garmetor.wristband2.bean.i.f_2 noDisturb = new com.garmetor.wristband2.bean.i.f_2();
    private final com.garmetor.wristband2.bean.i.g_2 notifications = new com.garmetor.wristband2.bean.i.g_2();
    private final com.garmetor.wristband2.bean.i.k sedentary = new com.garmetor.wristband2.bean.i.k();
    private final com.garmetor.wristband2.bean.i.l turnWrist = new com.garmetor.wristband2.bean.i.l();
    private final h version = new h();

    /** getDrinkWaterConfig() */
    public com.garmetor.wristband2.bean.i.b_2 a() {
        return drinkWater;
    }

    /** getFunctionConfig() */
    public com.garmetor.wristband2.bean.i.c_2 b() {
        return functions;
    }

    /** getHealthMonitorConfig() */
    public com.garmetor.wristband2.bean.i.e_2 c() {
        return healthMonitor;
    }

    /** getNoDisturbConfig() */
    public com.garmetor.wristband2.bean.i.f_2 d() {
        return noDisturb;
    }

    /** getNotificationConfig() */
    public com.garmetor.wristband2.bean.i.g_2 e() {
        return notifications;
    }

    /** getSedentaryConfig() */
    public com.garmetor.wristband2.bean.i.k f() {
        return sedentary;
    }

    /** getTurnWristLightingConfig() */
    public com.garmetor.wristband2.bean.i.l g() {
        return turnWrist;
    }

    /** getVersion() */
    public h h() {
        return version;
    }
}
