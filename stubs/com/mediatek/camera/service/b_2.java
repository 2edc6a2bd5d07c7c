// Stand-in for the MTK wearable SDK's remote-camera controller (not available): one command channel the service adds to and removes from the WearableManager.
package com.mediatek.camera.service;

import com.mediatek.wearable.d_2;

public class b_2 extends d_2 {

    private static b_2 instance;

    private b_2() {
        super("RemoteCameraController", 9);
    }

    /** getInstance() */
    public static synchronized b_2 f() {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }
}
