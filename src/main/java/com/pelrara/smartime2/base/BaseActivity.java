/*
 * Base for the app's activities. onCreate sets a shared layout with a toolbar and a content frame,
 * and creates and attaches the presenter from createPresenter(). It then inflates the subclass
 * layout from getLayoutId() into the frame and calls handleIntent, initView and initData in that
 * order. attach() and detach() show and hide a loading dialog, which closes by itself after 15
 * seconds through a Handler callback. While registered on EventBus, only the activity on top of
 * ActivityStack reacts to find-phone, camera and one-pixel events. onDestroy releases the
 * presenter, the EventBus registration, both dialogs, the disposables, the pending callbacks and
 * any playing alarm.
 */
package com.pelrara.smartime2.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.ble.WatchBleManager;
import com.pelrara.smartime2.device.AlarmPlayer;
import com.pelrara.smartime2.device.EventMessage;
import com.pelrara.smartime2.device.PedometerCommands;
import com.pelrara.smartime2.mvp.view.activity.CameraActivity;
import com.pelrara.smartime2.mvp.view.activity.FindPhoneActivity;
import com.pelrara.smartime2.mvp.view.activity.OnePixelActivity;
import com.pelrara.smartime2.widgets.LoadingDialog;
import com.pelrara.smartime2.widgets.LoadingDialog2;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @param <P> The Presenter
 */

public abstract class BaseActivity<P extends PresenterLifecycle> extends FragmentActivity implements BaseView, View.OnClickListener {

    /** The activity's context. */
    protected Context context;
    /** The Activity's LoadingDialog. */
    private LoadingDialog2 loadingDialog;
    /** The activity's dialog. */
    private LoadingDialog tipDialog;
    /** The activity's Presenter. */
    protected P presenter;
    /** The activity's Disposable. */
    protected CompositeDisposable compositeDisposable;
    /** The activity's Handler. */
    private Handler handler = new Handler();
    /** The Runnable to handle timeout. */
    private Runnable timeoutRunnable = this::detach;
    /** The Activity's ImmersiveBar. */
    protected d.d.a.i immersionBar;

    /** The activity's InputMethodManager. */
    private InputMethodManager inputMethodManager;
    /** The activity's ConstraintLayout of Toolbar. */
    protected ConstraintLayout toolbar;
    /** The activity's FrameLayout of Content. */
    protected FrameLayout contentLayout;
    /** The activity's ImageView of Back. */
    protected ImageView backButton;
    /** The activity's ImageView of Share. */
    protected ImageView shareButton;
    /** The activity's TextView of Title. */
    protected TextView titleView;
    /** The activity's TextView of Right Text. */
    protected TextView rightTextView;
    /** The activity's TextView of Center Text. */
    protected TextView centerTitleView;

    /**
     * Initialize toolbar components.
     */
    private void initToolbar() {
        // These lookups need onCreate to have called setContentView(R.layout.activity_base) first;
        // without it they return null and the setVisibility calls below throw.
        toolbar = findViewById(R.id.toolbar);
        contentLayout = findViewById(R.id.content);
        backButton = findViewById(R.id.back);
        titleView = findViewById(R.id.toolbar_title);
        shareButton = findViewById(R.id.toolbar_share);
        rightTextView = findViewById(R.id.toolbar_right);
        centerTitleView = findViewById(R.id.toolbar_center_title);

        toolbar.setVisibility(isToolbarVisible() ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the share button's space in the toolbar when it is
        // hidden.
        shareButton.setVisibility(isShareVisible() ? View.VISIBLE : View.INVISIBLE);

        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        // The subclass layout is attached inside the content frame, so its views already exist
        // when handleIntent and initView run.
        LayoutInflater.from(this).inflate(getLayoutId(), contentLayout, true);
        // handleIntent runs before initView, so values read from the launch intent are ready when
        // the views are set up.
        handleIntent(getIntent());
        initView();
    }

    /**
     * Get the layout for the activity.
     *
     * @return The layout of the activity.
     */
    protected abstract int getLayoutId();

    @Override
    public void detach() {
        // While the activity is finishing, this returns without touching the dialog or the
        // timeout, so onDestroy dismisses loadingDialog and clears all handler callbacks itself.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Removing the pending timeout keeps an earlier 15-second callback from closing a dialog
        // shown by a later attach().
        handler.removeCallbacks(timeoutRunnable);
    }

    @Override
    public void attach() {
        // Only a dialog that is not already showing is shown, so repeated attach() calls post a
        // single timeout. loadingDialog is null only before onCreate creates it.
        if (null != loadingDialog && !loadingDialog.isShowing()) {
            loadingDialog.show();
            // After 15 000 ms, timeoutRunnable calls detach(), so the dialog closes even if no
            // caller ever detaches.
            handler.postDelayed(timeoutRunnable, 15 * 1000);
        }
    }

    /**
     * Hide the SoftInput.
     */
    public void hideSoftInput() {
        //获取当前页面获得焦点的控件
        View view = getCurrentFocus();
        // The InputMethodManager is fetched once and then kept in the field.
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (view != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Initialize initImmersionBar.
     */
    protected void initImmersionBar() {
        // A subclass returning false from useImmersionBar() leaves immersionBar null.
        if (useImmersionBar()) {
            immersionBar = d.d.a.i.c(this);
            // This depends on toolbar, which is why onCreate calls this method only after
            // initToolbar.
            if (isToolbarVisible()) {
                immersionBar.a(toolbar);
                immersionBar.a(R.color.color_F8FAFF);
                immersionBar.d(true);
            }
            immersionBar.i();
        }
    }

    /**
     * Set the text of titleView.
     *
     * @param title The title you want to set.
     */
    protected void setTitle(String title) {
        // titleView is found in initToolbar, so a call before onCreate reaches that point throws a
        // NullPointerException.
        titleView.setText(title);
    }

    @Override
    public void onClick(View view) {
        // Back and share are handled here. Clicks from any other view that uses this activity as
        // its listener go to onClickView().
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.toolbar_share) {
            onShareClick();
        } else {
            onClickView(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        this.context = this;

        // The presenter is created and attached before initToolbar, so initView and initData can
        // already use it. createPresenter may return null.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attach();
        }
        // The isRegistered check prevents a second registration, which EventBus rejects with an
        // exception.
        if (useEventBus()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        // The dialog is created before initView and initData, so attach() called from either of
        // them can show it.
        loadingDialog = new LoadingDialog2(this);

        // initToolbar also calls handleIntent and initView. initData comes next, and the
        // immersionBar setup comes last because it needs the toolbar.
        initToolbar();
        initData(savedInstanceState);
        initImmersionBar();
        hideSoftInput();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When the activity is destroyed without finishing, for example on a configuration change,
        // this dismisses the dialog and cancels the timeout.
        detach();
        if (presenter != null) {
            presenter.detach();
        }
        if (useEventBus()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
        presenter = null;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (compositeDisposable != null) {
            // clear() disposes the held subscriptions. dispose() then marks the composite as
            // disposed, so anything added to it later is disposed at once.
            compositeDisposable.clear();
            compositeDisposable.dispose();
        }

        if (tipDialog != null) {
            tipDialog.dismiss();
            tipDialog = null;
        }

        AlarmPlayer.getInstance().stopAlarm();

        // Passing null removes every pending callback and message, timeoutRunnable included.
        handler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage eventMessage) {
        // Only the activity on top of ActivityStack acts, so one event opens one screen even when
        // several activities are registered.
        if (null != eventMessage && ActivityStack.getInstance().hasActivities()
                && ActivityStack.getInstance().getTopActivity().equals(this)) {
            String name = eventMessage.getName();
            if (name.equals("receive_find_phone")) {
                FindPhoneActivity.start(context);
            } else if (name.equals("open_camera_no_permission")) {
                // Camera and storage permissions are requested together. RxPermissions emits one
                // Boolean, which is true only when both are granted.
                new RxPermissions(this)
                        .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {//允许权限
                                    // The camera screen opens only when getConnectionState()
                                    // returns 2. The watch command sent afterwards depends on
                                    // whether getWatchType() returns 2, 4 or another value.
                                    if (WatchBleManager.getInstance().getConnectionState() == 2) {
                                        CameraActivity.start(context);
                                        if (WatchBleManager.getInstance().getWatchType() == 2) {
                                            PedometerCommands.getInstance().enableSetting14Set();
                                        } else if (WatchBleManager.getInstance().getWatchType() != 4) {
                                            WatchBleManager.getInstance().getWatchConfig().openCamera();
                                        } else if (WatchBleManager.getInstance().getWatchType() == 4) {
                                            d.e.a.b_2.d().a(true).subscribe(new CompletableObserver() {
                                                @Override
                                                public void onSubscribe(Disposable disposable) {

                                                }

                                                @Override
                                                public void onComplete() {

                                                }

                                                @Override
                                                public void onError(Throwable throwable) {

                                                }
                                            });
                                        }
                                    } else {
                                        // Any other connection state shows the
                                        // bluetooth_is_not_connect message instead of opening the
                                        // camera.
                                        showToast(getString(R.string.bluetooth_is_not_connect));
                                    }
                                } else {//拒绝权限
                                    showToast(getString(R.string.string_please_open_the_permission));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed permission request is reported the same way as a
                                // denial.
                                showToast(getString(R.string.string_please_open_the_permission));
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } else if (name.equals("open_camera")) {
                // Unlike open_camera_no_permission, this opens the camera screen without a
                // permission request or a connection check.
                CameraActivity.start(this);
            } else if (name.equals("open_onePixel")) {
                OnePixelActivity.start(this);
            }
        }
    }

    @Override
    public void showToast(final String message) {
        // runOnUiThread lets this be called from any thread. It uses context, which is set in
        // onCreate.
        runOnUiThread(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
    }

    @Override
    public Context provideContext() {
        return this;
    }

    /**
     * Handle the intent.
     */
    protected void handleIntent(Intent intent) {
    }

    /**
     * Initialize the views.
     */
    protected abstract void initView();

    /**
     * Initialize the activity's data.
     *
     * @param savedInstanceState
     */
    protected abstract void initData(@Nullable Bundle savedInstanceState);

    /**
     * Create the Presenter.
     *
     * @return The presenter of the activity.
     */
    protected abstract P createPresenter();

    /**
     * The hooks below are read in onCreate, onDestroy and onClick. By default immersionBar is set
     * up, the share button is hidden, the toolbar is shown and the activity is registered on
     * EventBus.
     */
    public boolean useImmersionBar() {
        return true;
    }

    public boolean isShareVisible() {
        return false;
    }

    public boolean isToolbarVisible() {
        return true;
    }

    public boolean useEventBus() {
        return true;
    }

    /**
     * Receives every click that onClick does not treat as back or share.
     */
    public void onClickView(View view) {
    }

    protected void onShareClick() {
    }
}
