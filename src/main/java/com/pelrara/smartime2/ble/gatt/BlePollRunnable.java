/*
 * Retries until a connection is ready: each run, if the ReadThread state is not ready, it calls
 * send(false) on the WriteThread and reposts itself on the Handler.
 */
package com.pelrara.smartime2.ble.gatt;

import android.os.Handler;

public class BlePollRunnable implements Runnable {

    private WriteThread callback;
    private ReadThread connection;
    private Handler handler;

    public BlePollRunnable(WriteThread callback, ReadThread connection,  Handler handler) {
        this.callback = callback;
        this.connection = connection;
        this.handler = handler;
    }

    @Override
    public void run() {
        // 未就绪时每3秒重试一次
        if(callback!=null && !connection.getState().ready) {
            callback.send(false);
            // Once the state is ready nothing reposts, so the loop ends.
            handler.postDelayed(this, 3000);
        }

    }
}
