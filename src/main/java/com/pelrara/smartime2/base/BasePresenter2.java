/*
 * Links a view to a model. The constructor takes the Context from the view and calls createModel.
 * detach destroys the model and nulls view, model and the disposable container, so subclass code
 * running after detach must expect nulls.
 */
package com.pelrara.smartime2.base;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/*
Presenter层， Model层和View层交互的桥梁
*/
public abstract class BasePresenter2<M extends ModelLifecycle, V extends BaseView>
        implements PresenterLifecycle {

    protected V view;
    private Reference<V> viewRef;
    protected M model;
    protected Context context;
    private CompositeDisposable disposables;

    public BasePresenter2(V view) {
        this.view = view;
        this.context = this.view.provideContext();
        // createModel runs inside this superclass constructor, before a subclass constructor body,
        // so subclass fields are still unset when it runs.
        this.model = createModel();
        this.disposables = new CompositeDisposable();
    }

    /**
     * After detach, disposables is null and new disposables are silently ignored.
     */
    public void addDisposable(Disposable disposable) {
        if (disposables != null)
            disposables.add(disposable);
    }

    @Override
    public void attach() {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void detach() {
        if (viewRef != null) viewRef.clear();
        if (model != null)  model.onDestroy();
        if (disposables != null) disposables.clear();

        disposables = null;
        viewRef = null;
        model = null;
        view = null;
    }

    protected abstract M createModel();

}
