/*
 * Nordic DFU service subclass whose only customization is the activity that its progress
 * notification opens, DfuNotificationActivity.
 */
package com.pelrara.smartime2.mvp.view.service;

import android.app.Activity;

import com.pelrara.smartime2.mvp.view.activity.DfuNotificationActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

public class DfuService extends DfuBaseService {

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return DfuNotificationActivity.class;
    }
}
