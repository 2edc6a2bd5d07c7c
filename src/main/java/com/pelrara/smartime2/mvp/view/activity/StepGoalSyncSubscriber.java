package com.pelrara.smartime2.mvp.view.activity;

import android.content.Context;
import android.widget.Toast;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.util.LogUtils;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/**
 * Result of the step goal written to a type-4 band from the goal screen: a failed write is logged
 * and told to the user; the goal stays saved on the phone either way.
 */
public class StepGoalSyncSubscriber implements CompletableObserver {

    private final Context context;

    public StepGoalSyncSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * Success needs no message: the goal is already saved on the phone.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        LogUtils.logWarning(StepGoalSyncSubscriber.class.getSimpleName(), "set step goal error = " + e.getMessage());
        // A Toast needs a Context, hence the one kept from the constructor.
        Toast.makeText(context, R.string.save_fail, Toast.LENGTH_SHORT).show();
    }
}
