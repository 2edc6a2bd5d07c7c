/*
 * Glide target that turns a bitmap load into an RxJava Single. A finished load emits the bitmap as
 * the single's success value, and a failed load ends it with a DfuException after logging a
 * warning.
 */
package com.pelrara.smartime2.mvp.view.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelrara.smartime2.util.LogUtils;

import io.reactivex.SingleEmitter;

class DialXkyBitmapTarget extends SimpleTarget<Bitmap> {
    final SingleEmitter emitter;

    DialXkyBitmapTarget(DialXkyCustomActivity activity, SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        LogUtils.logWarning(DialXkyCustomActivity.TAG, "onLoadFailed");
        // tryOnError returns false when the subscriber has already disposed, instead of passing
        // the error to the global RxJava error handler.
        emitter.tryOnError(new DialXkyCustomActivity.DfuException());
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        LogUtils.logInfo(DialXkyCustomActivity.TAG, "onResourceReady");
        emitter.onSuccess(resource);
    }
}
