/*
 * Lets the user pick a distance system (metric or imperial) and a temperature scale (Celsius or
 * Fahrenheit), each shown as a pair of check-mark images where one image per pair is visible.
 * initData reads two boolean preferences and sets the marks. When the user taps an unselected
 * option, onClickView flips the marks, saves the preference, sends the change to the watch if the
 * connection state is 2, and posts a receive_change_metric event. When that event reaches
 * onMessageEvent, initData runs again and rebuilds the marks from the saved preferences. The
 * visible marks also act as the current selection: the watch command strings are built by reading
 * them.
 */
package com.pelrara.smartime2.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.garmetor.wristband2.bean.i.c_2;
import com.pelrara.smartime2.R;
import com.pelrara.smartime2.base.BaseActivity;
import com.pelrara.smartime2.base.PresenterLifecycle;
import com.pelrara.smartime2.ble.WatchBleManager;
import com.pelrara.smartime2.device.EventMessage;
import com.pelrara.smartime2.device.PedometerCommands;
import com.pelrara.smartime2.util.SpUtils;

import d.e.a.b_2;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置-单位设置
 */
public class UnitSettingActivity extends BaseActivity {
    /**
     * Check marks for the four options. Whichever of metricIv/imperialIv and of
     * celsiusIv/fahrenheitIv is VISIBLE is read as the selected value when the command strings
     * below are built.
     */
    private ImageView metricIv;
    private ImageView imperialIv;
    private ImageView celsiusIv;
    private ImageView fahrenheitIv;

    public static void start(Context context) {
        context.startActivity(new Intent(context, UnitSettingActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unit_setting;
    }

    @Override
    protected PresenterLifecycle createPresenter() {
        // There is no presenter: this screen writes preferences and talks to the watch manager
        // directly.
        return null;
    }

    @Override
    protected void initView() {
        metricIv = findViewById(R.id.unit_setting_metric_iv);
        imperialIv = findViewById(R.id.unit_setting_imperial_iv);
        celsiusIv = findViewById(R.id.unit_setting_celsius_iv);
        fahrenheitIv = findViewById(R.id.unit_setting_fahrenheit_iv);

        // Taps land on the whole row layouts, not on the check images, and onClickView sorts them
        // by view id.
        findViewById(R.id.unit_setting_metric_layout).setOnClickListener(this);
        findViewById(R.id.unit_setting_imperial_layout).setOnClickListener(this);
        findViewById(R.id.unit_setting_celsius_layout).setOnClickListener(this);
        findViewById(R.id.unit_setting_fahrenheit_layout).setOnClickListener(this);
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        // Each case runs only when its own mark is GONE. Tapping the option that is already
        // selected therefore does nothing: no preference write, no watch command and no event.
        switch (v.getId()) {
            case R.id.unit_setting_metric_layout:
                if (metricIv.getVisibility() == View.GONE) {
                    metricIv.setVisibility(View.VISIBLE);
                    imperialIv.setVisibility(View.GONE);
                    // Saved under "metric" as true; initData reads the same key with true as the
                    // default.
                    SpUtils.put(context, "metric", true);
                    // The watch is updated only when getConnectionState() returns 2. In any other
                    // state the new unit is saved locally and the watch is not told.
                    if (WatchBleManager.getInstance().getConnectionState() == 2) {
                        if (WatchBleManager.getInstance().getWatchType() == 2) {
                            // Type 2 watches receive a two-field string, distance first and
                            // temperature second, with "0" for metric/Celsius and "1" for
                            // imperial/Fahrenheit. metricIv was just made visible, so the first
                            // field is always "0" here; with Fahrenheit selected the string is
                            // "0,1".
                            PedometerCommands.getInstance().setUnit((metricIv.getVisibility() == View.VISIBLE ? "0" : "1") + "," + (celsiusIv.getVisibility() == View.VISIBLE ? "0" : "1"));
                        } else if (WatchBleManager.getInstance().getWatchType() == 1 || WatchBleManager.getInstance().getWatchType() == 3 || WatchBleManager.getInstance().getWatchType() == 7) {

                            // Types 1, 3 and 7 are sent no value here; syncUnitSettings receives
                            // the activity and does the sending.
                            WatchBleManager.getInstance().getWatchConfig().syncUnitSettings(UnitSettingActivity.this);

                        } else if (WatchBleManager.getInstance().getWatchType() == 4) {
                            // Type 4 gets a c_2 with b(3, false) for metric. The imperial case
                            // passes b(3, true), and the temperature cases use 4 in place of 3.
                            c_2 unitConfig = new c_2();
                            unitConfig.b(3, false);
                            // The subscription only starts the send. All three callbacks are
                            // empty, so the result does not affect the screen.
                            b_2.d().a(unitConfig)
                                    .subscribe(new CompletableObserver() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onComplete() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }
                                    });
                        }
                    }
                    // Posted whichever pair changed and whether or not a watch was connected.
                    EventMessage message = new EventMessage("receive_change_metric");
                    EventBus.getDefault().post(message);
                }
                break;
            case R.id.unit_setting_imperial_layout:
                if (imperialIv.getVisibility() == View.GONE) {
                    metricIv.setVisibility(View.GONE);
                    imperialIv.setVisibility(View.VISIBLE);
                    SpUtils.put(context, "metric", false);
                    if (WatchBleManager.getInstance().getConnectionState() == 2) {
                        if (WatchBleManager.getInstance().getWatchType() == 2) {
                            // The distance field is fixed at "1" because imperial was just chosen.
                            // The temperature field still comes from the Celsius mark, so imperial
                            // with Celsius sends "1,0".
                            PedometerCommands.getInstance().setUnit("1" + "," + (celsiusIv.getVisibility() == View.VISIBLE ? "0" : "1"));
                        } else if (WatchBleManager.getInstance().getWatchType() == 1 || WatchBleManager.getInstance().getWatchType() == 3 || WatchBleManager.getInstance().getWatchType() == 7) {

                            WatchBleManager.getInstance().getWatchConfig().syncUnitSettings(UnitSettingActivity.this);

                        } else if (WatchBleManager.getInstance().getWatchType() == 4) {
                            c_2 unitConfig = new c_2();
                            unitConfig.b(3, true);
                            b_2.d().a(unitConfig)
                                    .subscribe(new CompletableObserver() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onComplete() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }
                                    });
                        }


                    }
                    EventMessage message = new EventMessage("receive_change_metric");
                    EventBus.getDefault().post(message);
                }
                break;
            case R.id.unit_setting_celsius_layout:
                if (celsiusIv.getVisibility() == View.GONE) {
                    celsiusIv.setVisibility(View.VISIBLE);
                    fahrenheitIv.setVisibility(View.GONE);
                    // The "temperature" key holds true for Celsius and false for Fahrenheit,
                    // matching isCelsius in initData.
                    SpUtils.put(context, "temperature", true);
                    if (WatchBleManager.getInstance().getConnectionState() == 2) {
                        if (WatchBleManager.getInstance().getWatchType() == 2) {
                            // Celsius fixes the second field at "0", and the first field follows
                            // the metric mark, so imperial with Celsius sends "1,0".
                            PedometerCommands.getInstance().setUnit((metricIv.getVisibility() == View.VISIBLE ? "0" : "1") + "," + "0");
                        } else if (WatchBleManager.getInstance().getWatchType() == 1 || WatchBleManager.getInstance().getWatchType() == 3 || WatchBleManager.getInstance().getWatchType() == 7) {
                            WatchBleManager.getInstance().getWatchConfig().syncUnitSettings(UnitSettingActivity.this);
                        } else if (WatchBleManager.getInstance().getWatchType() == 4) {
                            c_2 unitConfig = new c_2();
                            unitConfig.b(4, false);
                            b_2.d().a(unitConfig)
                                    .subscribe(new CompletableObserver() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onComplete() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }
                                    });
                        }
                    }
                    EventMessage message = new EventMessage("receive_change_metric");
                    EventBus.getDefault().post(message);
                }
                break;
            case R.id.unit_setting_fahrenheit_layout:
                if (fahrenheitIv.getVisibility() == View.GONE) {
                    celsiusIv.setVisibility(View.GONE);
                    fahrenheitIv.setVisibility(View.VISIBLE);
                    SpUtils.put(context, "temperature", false);
                    if (WatchBleManager.getInstance().getConnectionState() == 2) {
                        if (WatchBleManager.getInstance().getWatchType() == 2) {
                            // Fahrenheit fixes the second field at "1", so metric with Fahrenheit
                            // sends "0,1".
                            PedometerCommands.getInstance().setUnit((metricIv.getVisibility() == View.VISIBLE ? "0" : "1") + "," + "1");
                        } else if (WatchBleManager.getInstance().getWatchType() == 1 || WatchBleManager.getInstance().getWatchType() == 3 || WatchBleManager.getInstance().getWatchType() == 7) {
                            WatchBleManager.getInstance().getWatchConfig().syncUnitSettings(UnitSettingActivity.this);
                        } else if (WatchBleManager.getInstance().getWatchType() == 4) {
                            c_2 unitConfig = new c_2();
                            unitConfig.b(4, true);
                            b_2.d().a(unitConfig)
                                    .subscribe(new CompletableObserver() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onComplete() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }
                                    });
                        }
                    }
                    EventMessage message = new EventMessage("receive_change_metric");
                    EventBus.getDefault().post(message);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onMessageEvent(EventMessage event) {
        super.onMessageEvent(event);
        // The marks are reloaded from preferences rather than kept as they are, so they match what
        // was saved whichever screen posted the event.
        if ("receive_change_metric".equals(event.getName())) {
            initData(null);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(getString(R.string.string_unit_setting));
        // Both keys default to true, so a user who has never saved a choice sees metric and
        // Celsius selected.
        boolean isMetric = (boolean) SpUtils.get(context, "metric", true);
        boolean isCelsius = (boolean) SpUtils.get(context, "temperature", true);
        // Both images of a pair are set together, so exactly one mark per pair is visible after
        // this runs.
        if (isMetric) {
            metricIv.setVisibility(View.VISIBLE);
            imperialIv.setVisibility(View.GONE);
        } else {
            metricIv.setVisibility(View.GONE);
            imperialIv.setVisibility(View.VISIBLE);
        }

        if (isCelsius) {
            celsiusIv.setVisibility(View.VISIBLE);
            fahrenheitIv.setVisibility(View.GONE);
        } else {
            celsiusIv.setVisibility(View.GONE);
            fahrenheitIv.setVisibility(View.VISIBLE);
        }
    }
}
