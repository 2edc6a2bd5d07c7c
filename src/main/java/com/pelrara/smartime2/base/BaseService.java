/*
 * Minimal MVP base for services. onCreate creates the presenter through createPresenter() and
 * attaches it when it is not null. onDestroy detaches and clears the presenter, then disposes the
 * subscriptions collected with addDisposable. attach() and detach() are empty, and onBind returns
 * null, so bindService clients get no binder.
 */
package com.pelrara.smartime2.base;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The Base Service Class of MVP.
 *
 * @param <P> The Presenter.
 */
public abstract class BaseService<P extends PresenterLifecycle> extends Service implements BaseView {

    /**
     * The Service's Presenter.
     */
    protected P presenter;
    /**
     * The Service's Disposable.
     */
    protected CompositeDisposable compositeDisposable;

    @Override
    public void attach() {

    }

    @Override
    public void detach() {

    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Context provideContext() {
        return this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Do here for service init.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        presenter = createPresenter();
        if (presenter != null) {
            presenter.attach();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
        presenter = null;

        if (compositeDisposable != null) {
            compositeDisposable.clear();
            compositeDisposable.dispose();
        }
    }

    /**
     * The composite is created on first use. After onDestroy has disposed it, anything added is
     * disposed immediately.
     */
    protected void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /**
     * Create the Presenter.
     *
     * @return The presenter of the service.
     */
    protected abstract P createPresenter();
}
