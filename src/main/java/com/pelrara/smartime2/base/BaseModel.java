/*
 * Base model holding a Context, the Api from the ApiRetrofit singleton and a disposable container.
 * onDestroy clears and disposes that container. getDatabase asks AppDatabase.getInstance on every
 * call.
 */
package com.pelrara.smartime2.base;

import android.content.Context;

import com.pelrara.smartime2.bean.dao.room.AppDatabase;
import com.pelrara.smartime2.http.Api;
import com.pelrara.smartime2.http.ApiRetrofit;

import io.reactivex.disposables.CompositeDisposable;

public class BaseModel implements ModelLifecycle {

    protected Context context;
    private CompositeDisposable disposables;
    private Api api;

    public BaseModel(Context context) {
        this.context = context;
        disposables = new CompositeDisposable();
        api = ApiRetrofit.getInstance().getApi();
        ApiRetrofit.getInstance().getMapApi();
    }

    @Override
    public void onDestroy() {
        if (disposables != null) {
            // clear drops current subscriptions; dispose then stops the container from accepting
            // new ones.
            disposables.clear();
            disposables.dispose();
        }
    }

    protected Api getApi2() {
        return api;
    }

    protected AppDatabase getDatabase() {
        return AppDatabase.getInstance(context);
    }

}
