/*
 * Gives fragments a presenter, a loading dialog, optional EventBus registration and one-time lazy
 * data loading. onCreateView inflates the layout, builds the dialog, creates and attaches the
 * presenter, calls initViews, and registers with EventBus if needsEventBus says so.
 * onActivityCreated then marks the fragment created and calls initView. loadData runs once, the
 * first time the fragment is both visible and created. onDestroyView detaches the presenter and
 * unregisters from EventBus.
 */
package com.pelrara.smartime2.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import d.d.a.v.a_2;

import com.pelrara.smartime2.widgets.LoadingDialog2;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

/**
 * 父类fragment,一般用于懒加载
 */
public abstract class BaseFragment<P extends PresenterLifecycle> extends a_2
        implements BaseView, View.OnClickListener {

    protected Context context;
    protected View rootView;
    protected P presenter;
    /**
     * fragment 是否可见 visibleToUser
     * fragment 是否完成创建 activityCreated
     */
    private boolean visibleToUser, activityCreated;
    /**
     * Cleared after the first loadData and never set back to true here, so a recreated view on the
     * same fragment object does not load again.
     */
    private boolean firstLoad = true;
    private CompositeDisposable disposables;
    private LoadingDialog2 loadingDialog;

    /**
     * Shows the loading dialog only if it is not already showing. Before onCreateView the dialog
     * is null and nothing happens.
     */
    @Override
    public void attach() {
        if (this.loadingDialog != null && !this.loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void detach() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public Context provideContext() {
        return getContext();
    }

    @Override
    public void T() {
        d.d.a.i bar = d.d.a.i.b(this);
        bar.c(true);
        bar.d(true);
        bar.i();
    }

    /**
     * Runs after onCreateView, so initView sees rootView and the presenter already in place.
     */
    @Override // Fragment的View加载完毕的时候调用
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        initView();
    }

    @Override
    public void onClick(View view) {
        onViewClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override // 创建视图(初始化View)
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        loadingDialog = new LoadingDialog2(getContext());
        // createPresenter may return null, and the lifecycle calls here and in onDestroyView then
        // skip it.
        presenter = createPresenter();
        if (presenter != null) presenter.attach();
        initViews(savedInstanceState);
        // Registering after initViews means subscriber methods never see uninitialized views.
        if (needsEventBus()) EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) presenter.detach();
        // Unregisters only when this fragment is registered, matching the conditional register in
        // onCreateView.
        if (needsEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        presenter = null;
        if (disposables != null) {
            disposables.clear();
            disposables.dispose();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // setUserVisibleHint(true) can arrive before onActivityCreated, when lazyLoad skips
        // because activityCreated is false. Repeating it here lets the load happen once both flags
        // hold.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super has stored it, rather than trusting the argument.
        if (getUserVisibleHint()) {
            visibleToUser = true;
            lazyLoad();
        } else {
            visibleToUser = false;
            onInvisible();
        }
    }

    @Override
    public void showToast(final String msg) {
        // Posting to the UI thread lets callers on background threads use this. The message is
        // dropped when the fragment has no activity.
        if (getActivity() != null) {
            getActivity().runOnUiThread(
                    () -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
            );
        }
    }

    // 返回一个布局资源
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     *
     * @param savedInstanceState onCreateView 中的参数
     */
    protected abstract void initViews(Bundle savedInstanceState);

    // 创建一个 Presenter
    protected abstract P createPresenter();

    public boolean needsEventBus() {
        return false;
    }

    public void onViewClick(View view) {
    }

    protected abstract void initView();

    // 可见且已创建时只加载一次数据
    protected void lazyLoad() {
        // Example: hint true before creation gives visible=true, created=false, so no load. A
        // later onResume finds all three flags true, calls loadData, and sets firstLoad to false.
        if (visibleToUser && activityCreated && firstLoad) {
            loadData();
            firstLoad = false;
        }
    }

    protected abstract void loadData();

    protected abstract void onInvisible();

}
