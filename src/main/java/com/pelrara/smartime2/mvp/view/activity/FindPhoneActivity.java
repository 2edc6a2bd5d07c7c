/*
 * Rings the phone with an alert dialog on top so the user can find it, until the user cancels or a
 * close message arrives over EventBus. onCreate registers for events. If the alarm is not already
 * playing, it also opens a dialog that can't be dismissed by back or outside taps and starts the
 * alarm. The dialog's cancel button also tells the watch to stop the search. onDestroy unregisters
 * and, if the dialog is still held, stops the alarm and dismisses it.
 */
package com.pelrara.smartime2.mvp.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.ble.WatchBleManager;
import com.pelrara.smartime2.device.AlarmPlayer;
import com.pelrara.smartime2.device.EventMessage;
import com.pelrara.smartime2.widgets.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindPhoneActivity extends AppCompatActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, FindPhoneActivity.class);
        // NEW_TASK is required when the given context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private LoadingDialog ringDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Registered before the alarm starts so a close message is handled while the dialog shows;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        // 播放铃声
        if (!AlarmPlayer.getInstance().isPlaying()) {
            if (ringDialog == null) {
                ringDialog = new LoadingDialog(this);
                ringDialog.init();
                ringDialog.setMessage(getString(R.string.cancel_the_bell_ring));
                ringDialog.setupLayout();
                ringDialog.setButton(getString(R.string.cancel), v -> {
                    // Cancel stops the search on the watch, the local alarm and the activity;
                    // clearing ringDialog keeps onDestroy from stopping and dismissing a second
                    // time.
                    WatchBleManager.getInstance().getWatchConfig().stopFindPhone();
                    AlarmPlayer.getInstance().stopAlarm();
                    finish();
                    ringDialog.dismiss();
                    ringDialog = null;
                });
                Dialog dialog = ringDialog.getDialog();
                if (dialog != null && dialog.getWindow() != null) {
                    // From Android O the dialog is raised above other apps only with overlay
                    // permission, otherwise it keeps its default window type; older versions use
                    // the legacy alert type (Android N, also only with that permission) or toast type.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (Settings.canDrawOverlays(this)) {
                            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        if (Settings.canDrawOverlays(this)) {
                            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                        }
                    } else {
                        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
                    }
                }
                // Not cancelable, so back or outside taps can't hide the dialog while the alarm
                // keeps ringing.
                ringDialog.setCancelable(false);
                ringDialog.show();
                AlarmPlayer.getInstance().startAlarm();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // ringDialog is still set only when the cancel button was not used, e.g. after the close
        // message or when the system destroys the screen.
        if (ringDialog != null) {
            AlarmPlayer.getInstance().stopAlarm();
            ringDialog.dismiss();
            ringDialog = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        // Runs on the main thread; finishing here leads to onDestroy, which dismisses the dialog.
        if ("receive_close_find_phone".equals(event.getName())) {
            AlarmPlayer.getInstance().stopAlarm();
            finish();
        }
    }
}
