/*
 * A minimal activity whose window is shrunk to a single pixel at the top-left corner, and which
 * finishes itself whenever it resumes while the screen is on. While it is alive it is registered
 * on the default EventBus, from onCreate until onDestroy. It reacts to named EventMessage events
 * only when it is the top activity in ActivityStack.
 */
package com.pelrara.smartime2.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.pelrara.smartime2.base.ActivityStack;
import com.pelrara.smartime2.device.EventMessage;
import com.pelrara.smartime2.util.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 一像素 Activity
 *
 */
public class OnePixelActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, OnePixelActivity.class);
        // SINGLE_TOP reuses an instance already at the top instead of stacking a new one. NEW_TASK
        // is needed when the given context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.logError(OnePixelActivity.class.getSimpleName(), "OnePixelActivity onCreate");
        EventBus.getDefault().register(this);
        Window window = getWindow();
        // Top-left gravity with x and y set to 0 pins the window to the corner, and the 1 by 1
        // size below makes it a single pixel.
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.x = 0;
        attributes.y = 0;
        attributes.height = 1;
        attributes.width = 1;
        window.setAttributes(attributes);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so starting activities and calling finish from here is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        // Events are ignored unless this instance is the top of ActivityStack, so a hidden
        // instance does not act on them.
        if (event != null && ActivityStack.getInstance().hasActivities()
                && ActivityStack.getInstance().getTopActivity().equals(this)) {
            String message = event.getName();
            if (message.equals("receive_find_phone")) {
                FindPhoneActivity.start(this);
            } else if (message.equals("open_camera")) {
                CameraActivity.start(this);
            } else if (message.equals("close_onePixel")) {
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // A missing PowerManager is treated like a screen that is on, and the activity
            // finishes.
            PowerManager pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
            if (pm != null) {
                // The activity stays open only while the screen is off.
                boolean isScreenOn = pm.isScreenOn();
                if (isScreenOn) {
                    finish();
                }
            } else {
                finish();
            }
        } catch (Exception e) {
            // A failure is only printed, and the activity then stays open.
            e.printStackTrace();
        }
    }
}
