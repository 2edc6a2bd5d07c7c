/*
 * Shows and edits the user's name, sex, birth date, height and weight, then saves them to the
 * server and pushes them to a connected watch. initData reads the "metric" preference once and
 * asks the presenter to load user info, and updateViews fills the fields from preferences or the
 * user session. The height and weight fields always hold values in the unit chosen at that moment
 * (cm and kg, or inches and pounds), and the pickers write their selection into them. Tapping the
 * right toolbar text checks the network and calls saveUserInfo, which stores both unit variants
 * and asks the presenter to update. clearData then reports success, sends the values to the watch
 * and closes the screen; hideTip reports failure.
 */
package com.pelrara.smartime2.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.base.BaseBluetoothDataActivity;
import com.pelrara.smartime2.ble.WatchBleManager;
import com.pelrara.smartime2.device.EventMessage;
import com.pelrara.smartime2.device.PedometerCommands;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.health.contract.IUserInfoPresenter;
import com.pelrara.smartime2.health.contract.IUserInfoView;
import com.pelrara.smartime2.health.presenter.SettingsPresenter;
import com.pelrara.smartime2.http.bean.ServerUserInfo;
import com.pelrara.smartime2.util.ByteUtils;
import com.pelrara.smartime2.util.DateUtils;
import com.pelrara.smartime2.util.NetworkUtils;
import com.pelrara.smartime2.util.SpUtils;
import com.pelrara.smartime2.widgets.InputDialog;

import d.a.a.g.a_2;
import d.a.a.k.c_2;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 个人信息
 */
public class UserInfoActivity extends BaseBluetoothDataActivity<IUserInfoPresenter> implements IUserInfoView {

    private TextView nameView;

    private TextView sexView;

    private TextView birthView;

    private TextView heightView;

    private TextView weightView;

    private TextView heightTitleView;
    private TextView weightTitleView;

    /**
     * The pickers and the name dialog are built on first use and then reused. Their value lists,
     * units and starting positions come from the state at that first open.
     */
    private d.a.a.k.b_2<String> sexPicker;

    private InputDialog nameDialog;

    private d.a.a.k.b_2<Integer> weightPicker;

    private d.a.a.k.b_2<Integer> heightPicker;

    private c_2 birthPicker;

    /**
     * height and weight are in the unit given by isMetric. The server and the watch get cm and kg,
     * converted when the values are sent.
     */
    private boolean isMale, isMetric;
    private double height, weight;
    private String birthday;
    /**
     * age counts whole years from the birth year only; it is recomputed in updateViews and
     * whenever a birth date is picked.
     */
    private int age;
    private int stepGoal;

    public static void start(Context context) {
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected IUserInfoPresenter createPresenter() {
        return new SettingsPresenter(this);
    }

    @Override
    protected void initView() {
        nameView = findViewById(R.id.user_info_name);
        sexView = findViewById(R.id.user_info_sex);
        birthView = findViewById(R.id.user_info_birth);
        heightView = findViewById(R.id.user_info_height);
        weightView = findViewById(R.id.user_info_weight);
        heightTitleView = findViewById(R.id.user_info_height_title);
        weightTitleView = findViewById(R.id.user_info_weight_title);

        // The right toolbar text is the save action, handled in onClick under toolbar_right.
        rightTextView.setVisibility(View.VISIBLE);
        findViewById(R.id.user_info_name_layout).setOnClickListener(this);
        findViewById(R.id.user_info_sex_layout).setOnClickListener(this);
        findViewById(R.id.user_info_height_layout).setOnClickListener(this);
        findViewById(R.id.user_info_weight_layout).setOnClickListener(this);
        findViewById(R.id.user_info_birth_layout).setOnClickListener(this);
        rightTextView.setOnClickListener(this);

        // 连续点击 5 次（1 秒内）时显示用户 id
        toolbar.setOnClickListener((v) -> {
            if (clickTimes == null) {
                clickTimes = new long[5];
            }
            //将clickTimes数组中的数字往左边移一位
            System.arraycopy(clickTimes, 1, clickTimes, 0, (clickTimes.length - 1));
            //获得当前开机时间
            clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
            // The toast appears when the oldest of the five taps is at most 1000 ms old; taps at
            // 0, 200, 400, 600 and 800 ms give 800 − 0 = 800. Setting the array to null makes the
            // next tap start a new window of five.
            if (SystemClock.uptimeMillis() - clickTimes[0] <= (1000)) {
                showToast(String.valueOf(UserSession.getInstance().getUid()));
                clickTimes = null;
            }
        });

    }

    /**
     * Tap-time window for the toolbar gesture set up in initView; it is created on the first tap.
     */
    private long[] clickTimes;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(getString(R.string.string_mine_info));
        // Read only here, so a unit change made elsewhere reaches this screen only when initData
        // runs again.
        isMetric = (boolean) SpUtils.get(context, "metric", true);
        if (null != presenter) {
            // updateViews runs at once with whatever is stored now, and runs again if
            // onUserInfoChanged or onServiceUserInfo is called later.
            presenter.loadUserInfo();
        }
        updateViews();
    }

    private void showWeightPicker() {
        if (null == weightPicker) {
            // Metric offers whole kilograms from 20 to 250. Imperial offers whole pounds from the
            // truncated conversion of 20 kg up to just below the conversion of 251 kg.
            List<Integer> weightValues = new ArrayList<>();
            if (isMetric) {
                for (int i = 20; i < 251; i++) {
                    weightValues.add(i);
                }
            } else {
                for (int i = (int) ByteUtils.kgToLb(20); i < ByteUtils.kgToLb(251); i++) {
                    weightValues.add(i);
                }
            }

            a_2 optionsPickerBuilder = new a_2(this, (options1, option2, options3, v) -> {
                // options1 is an index into weightValues, so the chosen value is stored in weight
                // in the current unit.
                weight = weightValues.get(options1);
                weightView.setText(String.valueOf((int) weight));
            });
            optionsPickerBuilder.c(isMetric ? getString(R.string.string_set_weight) : getString(R.string.string_set_weight_lb));
            optionsPickerBuilder.a(getString(R.string.cancel));
            optionsPickerBuilder.b(getString(R.string.sure));
            optionsPickerBuilder.c(20);
            optionsPickerBuilder.d(getResources().getColor(R.color.color_EBEBEB));
            // The value passed is the current weight's offset in weightValues: 70 kg gives 70 − 20
            // = 50, which is the index of 70. Imperial subtracts the list's first pound value in
            // the same way.
            optionsPickerBuilder.f((int) weight - (isMetric ? 20 : (int) ByteUtils.kgToLb(20)));
            optionsPickerBuilder.a(0xFFFFFFFF);
            optionsPickerBuilder.i(0xFFFFFFFF);
            optionsPickerBuilder.j(getResources().getColor(R.color.color_888888));
            optionsPickerBuilder.b(getResources().getColor(R.color.color_ED3131));
            optionsPickerBuilder.g(getResources().getColor(R.color.color_2C7AFF));
            optionsPickerBuilder.h(getResources().getColor(R.color.color_2A2A2A));
            optionsPickerBuilder.b(true);
            optionsPickerBuilder.a(false);
            optionsPickerBuilder.e(0);

            weightPicker = optionsPickerBuilder.a();
            weightPicker.a(weightValues);
        }
        weightPicker.j();
    }

    private void updateViews() {
        nameView.setText(UserSession.getInstance().getNickName());

        isMale = UserSession.getInstance().getGender() == 1;
        // Height and weight are stored for each unit system; each is 0 if never saved.
        double userHeight = (double) SpUtils.get(context, "user_height", 0d);
        double userWeight = (double) SpUtils.get(context, "user_weight", 0d);
        double userHeightIn = (double) SpUtils.get(context, "user_height_in", 0d);
        double userWeightLb = (double) SpUtils.get(context, "user_weight_lb", 0d);
        // Saved values for the current unit are used only when both are positive. Otherwise the
        // session's height and weight are used, treated as cm and kg and converted when imperial
        // is active.
        if (isMetric && userHeight > 0 && userWeight > 0) {
            height = userHeight;
            weight = userWeight;
        } else if (!isMetric && userHeightIn > 0 && userWeightLb > 0) {
            height = userHeightIn;
            weight = userWeightLb;
        } else {
            height = UserSession.getInstance().getHeight();
            weight = UserSession.getInstance().getWeight();
            if (!isMetric) {
                height = ByteUtils.cmToInch(height);
                weight = ByteUtils.kgToLb(weight);
            }
        }

        long curTime = System.currentTimeMillis() / 1000;
        int curTimeYear = DateUtils.getYear(curTime);
        // The birthday must start with a "-"-separated year; if that first part is not an integer,
        // NumberFormatException is thrown. Age is the difference in years, or 0 when the birth
        // year is not before the current year, and month and day are ignored.
        int birthYear = Integer.parseInt(UserSession.getInstance().getBirthday().split("-")[0]);
        birthday = UserSession.getInstance().getBirthday();
        age = curTimeYear > birthYear ? curTimeYear - birthYear : 0;

        stepGoal = (int) SpUtils.get(context, "step_goal", 10000);

        sexView.setText(isMale ? getString(R.string.male) : getString(R.string.Female));
        // Values are truncated to int for display, so 170.9 shows as 170.
        heightView.setText(String.valueOf((int) height));
        weightView.setText(String.valueOf((int) weight));
        birthView.setText(birthday);
        if (isMetric) {
            weightTitleView.setText(getString(R.string.string_set_weight));
            heightTitleView.setText(getString(R.string.string_set_height));
        } else {
            weightTitleView.setText(getString(R.string.string_set_weight_lb));
            heightTitleView.setText(getString(R.string.string_set_height_inch));
        }
    }

    private void saveUserInfo() {
        // The name is taken from the text view, so a name entered through the dialog is also sent
        // here.
        String name = nameView.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.username_is_not_null));
            return;
        }
        ServerUserInfo userInfo = UserSession.getInstance().getUserInfo();

        // attach() here is paired with detach() in both clearData and hideTip.
        attach();

        // Both unit variants are written so that updateViews finds positive values in either
        // system after a unit switch. For example, a metric 180 cm also stores its inch equivalent
        // under "user_height_in".
        if (isMetric) {
            SpUtils.put(context, "user_height", height);
            SpUtils.put(context, "user_height_in", ByteUtils.cmToInch(height));
            SpUtils.put(context, "user_weight", weight);
            SpUtils.put(context, "user_weight_lb", ByteUtils.kgToLb(weight));
        } else {
            SpUtils.put(context, "user_height", ByteUtils.inchToCm(height));
            SpUtils.put(context, "user_height_in", height);
            SpUtils.put(context, "user_weight", ByteUtils.lbToKg(weight));
            SpUtils.put(context, "user_weight_lb", weight);
        }

        userInfo.setGender(isMale ? 1 : 0);
        // The server gets whole cm and kg: imperial values are converted first, then the int cast
        // truncates them.
        userInfo.setHeight((int) (isMetric ? height : ByteUtils.inchToCm(height)));
        userInfo.setWeight((int) (isMetric ? weight : ByteUtils.lbToKg(weight)));
        userInfo.setBirthday(birthday);
        userInfo.setName(name);
        presenter.updateUserInfo();
    }

    private void showNameDialog() {
        // A dialog that is already showing is dismissed before it is shown again.
        if (null != nameDialog && nameDialog.isShowing()) {
            nameDialog.dismiss();
        }
        if (null == nameDialog) {
            // A new name is saved to the "username" preference and announced by event right away,
            // before any toolbar save. An empty name is rejected with a toast and changes nothing.
            nameDialog = new InputDialog(this, name -> {
                if (TextUtils.isEmpty(name)) {
                    showToast(getString(R.string.username_is_not_null));
                    return;
                }
                SpUtils.put(context, "username", name);
                nameView.setText(name);
                EventBus.getDefault().post(new EventMessage("receive_change_user_name"));
            });
            // The starting text and title are set only when the dialog is first created.
            nameDialog.setInputText(nameView.getText().toString());
            nameDialog.setDialogTitle(getString(R.string.revise_name));
        }
        nameDialog.show();
    }

    private void showBirthPicker() {
        if (null == birthPicker) {
            Calendar selectedDate = Calendar.getInstance();
            // The birth view text must be "year-month-day" with integer parts. Calendar months
            // start at 0, so the month is reduced by one; "05" becomes 4.
            selectedDate.set(Integer.parseInt(birthView.getText().toString().split("-")[0]), Integer.parseInt(birthView.getText().toString().split("-")[1]) - 1, Integer.parseInt(birthView.getText().toString().split("-")[2]));
            Calendar startDate = Calendar.getInstance();
            startDate.set(1900, 1, 1);
            Calendar endDate = Calendar.getInstance();
            endDate.set(2200, 12, 30);

            d.a.a.g.b_2 timePickerBuilder = new d.a.a.g.b_2(this, (date, v) -> {
                // The picked date is stored as "yyyy-MM-dd", the same format that the parse above
                // and updateViews split on "-".
                String birth = DateUtils.formatTimestamp(date.getTime() / 1000, "yyyy-MM-dd");
                int year = DateUtils.getYear(date.getTime() / 1000);
                int currentYear = DateUtils.getYear(System.currentTimeMillis() / 1000);
                // Same rule as updateViews: whole years from the year alone, never negative.
                age = currentYear > year ? currentYear - year : 0;
                birthday = birth;
                birthView.setText(birth);
            });
            timePickerBuilder.a(getString(R.string.cancel));
            timePickerBuilder.b(getString(R.string.sure));
            timePickerBuilder.c(18);
            timePickerBuilder.h(20);
            timePickerBuilder.c(getString(R.string.string_set_birth_year));
            timePickerBuilder.b(true);
            timePickerBuilder.b(getResources().getColor(R.color.color_ED3131));
            timePickerBuilder.d(getResources().getColor(R.color.color_2C7AFF));
            timePickerBuilder.e(getResources().getColor(R.color.color_2A2A2A));
            timePickerBuilder.g(getResources().getColor(R.color.color_888888));
            timePickerBuilder.f(0xFFFFFFFF);
            timePickerBuilder.a(0xFFFFFFFF);

            timePickerBuilder.a(selectedDate);

            timePickerBuilder.a(startDate, endDate);
            timePickerBuilder.a("", "", "", "", "", "");
            timePickerBuilder.a(new boolean[]{true, true, true, false, false, false});
            timePickerBuilder.a(false);
            birthPicker = timePickerBuilder.a();
        }
        birthPicker.j();
    }

    private void showHeightPicker() {
        if (null == heightPicker) {
            List<Integer> heightValues = new ArrayList<>();
            if (isMetric) {
                // Metric offers whole centimetres from 50 to 250. Imperial offers whole inches
                // from the truncated conversion of 50 cm up to just below the conversion of 251
                // cm.
                for (int i = 50; i < 251; i++) {
                    heightValues.add(i);
                }
            } else {
                for (int i = (int) ByteUtils.cmToInch(50d); i < ByteUtils.cmToInch(251d); i++) {
                    heightValues.add(i);
                }
            }

            a_2 optionsPickerBuilder = new a_2(this, (options1, option2, options3, v) -> {
                height = heightValues.get(options1);
                heightView.setText(String.valueOf((int) height));
            });
            optionsPickerBuilder.c(isMetric ? getString(R.string.string_set_height) : getString(R.string.string_set_height_inch));
            optionsPickerBuilder.a(getString(R.string.cancel));
            optionsPickerBuilder.b(getString(R.string.sure));
            optionsPickerBuilder.c(20);
            optionsPickerBuilder.d(getResources().getColor(R.color.color_EBEBEB));
            // The value passed is the current height's offset in heightValues: 175 cm gives 175 −
            // 50 = 125.
            optionsPickerBuilder.f((int) height - (isMetric ? 50 : ((int) ByteUtils.cmToInch(50d))));
            optionsPickerBuilder.a(0xFFFFFFFF);
            optionsPickerBuilder.i(0xFFFFFFFF);
            optionsPickerBuilder.j(getResources().getColor(R.color.color_888888));
            optionsPickerBuilder.b(getResources().getColor(R.color.color_ED3131));
            optionsPickerBuilder.g(getResources().getColor(R.color.color_2C7AFF));
            optionsPickerBuilder.h(getResources().getColor(R.color.color_2A2A2A));
            optionsPickerBuilder.b(true);
            optionsPickerBuilder.a(false);
            optionsPickerBuilder.e(0);

            heightPicker = optionsPickerBuilder.a();
            heightPicker.a(heightValues);
        }
        heightPicker.j();
    }

    private void showSexPicker() {
        if (null == sexPicker) {
            // Index 0 is male and 1 is female; both the listener and the starting value (0 when
            // isMale) depend on this order.
            List<String> sexList = new ArrayList<>(2);
            sexList.add(getString(R.string.male));
            sexList.add(getString(R.string.Female));

            a_2 optionsPickerBuilder = new a_2(this, (options1, options2, options3, view) -> {
                // Only the view and isMale change here; nothing is saved until the toolbar save.
                sexView.setText(getString((options1 == 0) ? (R.string.male) : (R.string.Female)));
                isMale = (options1 == 0);
            });
            optionsPickerBuilder.a(getString(R.string.cancel));
            optionsPickerBuilder.b(getString(R.string.sure));
            optionsPickerBuilder.c(getString(R.string.string_set_sex));
            optionsPickerBuilder.k(20);
            optionsPickerBuilder.c(20);
            optionsPickerBuilder.d(getResources().getColor(R.color.color_EBEBEB));
            optionsPickerBuilder.f((isMale) ? 0 : 1);
            optionsPickerBuilder.a(0xFFFFFFFF);
            optionsPickerBuilder.i(0xFFFFFFFF);
            optionsPickerBuilder.j(getResources().getColor(R.color.color_888888));
            optionsPickerBuilder.b(getResources().getColor(R.color.color_ED3131));
            optionsPickerBuilder.g(getResources().getColor(R.color.color_2C7AFF));
            optionsPickerBuilder.h(getResources().getColor(R.color.color_2A2A2A));
            optionsPickerBuilder.b(true);
            optionsPickerBuilder.a(false);
            optionsPickerBuilder.e(0);
            optionsPickerBuilder.a(Typeface.DEFAULT);

            sexPicker = optionsPickerBuilder.a();
            sexPicker.a(sexList);
        }
        sexPicker.j();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.user_info_name_layout:
                showNameDialog();
                break;
            case R.id.user_info_sex_layout:
                showSexPicker();
                break;
            case R.id.user_info_height_layout:
                showHeightPicker();
                break;
            case R.id.user_info_weight_layout:
                showWeightPicker();
                break;
            case R.id.user_info_birth_layout:
                showBirthPicker();
                break;
            case R.id.toolbar_right:
                // With no network the save is refused with a toast, and nothing is written locally
                // either.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    showToast(getString(R.string.string_connect_net));
                    return;
                }
                saveUserInfo();
                break;
        }
    }

    @Override
    public void onUserInfoChanged() {
        // updateViews reloads every field from stored values and replaces any picker edits not yet
        // saved.
        super.onUserInfoChanged();
        updateViews();
    }

    @Override
    public void onServiceUserInfo() {
        super.onServiceUserInfo();
        updateViews();
    }

    @Override
    public void onLoginTokenFail() {
        super.onLoginTokenFail();
        finish();
    }

    @Override
    public void clearData() {
        // Success path: shows the success message, posts receive_change_user_info, sends the
        // values to the watch, then closes the screen.
        super.clearData();
        detach();
        showToast(getString(R.string.string_update_user_success));
        EventBus.getDefault().post(new EventMessage("receive_change_user_info"));

        // Watch commands take whole cm and kg, so imperial fields are converted back first; a
        // weight in pounds goes through lbToKg and is then truncated.
        int heightUnit = (int) height;
        int weightUnit = (int) weight;
        if (!isMetric) {
            heightUnit = (int) ByteUtils.inchToCm(height);
            weightUnit = (int) ByteUtils.lbToKg(weight);
        }

        // The watch is updated only when the connection state is 2; finish() runs either way.
        if (WatchBleManager.getInstance().getConnectionState() == 2) {
            if (WatchBleManager.getInstance().getWatchType() == 2) {
                PedometerCommands.getInstance().setUserInfo(stepGoal, isMale, heightUnit, weightUnit);
            } else if (WatchBleManager.getInstance().getWatchType() == 4) {
                // Type 4 gets !isMale as its first argument, together with age. Type 2 gets the
                // step goal but no age. The final branch gets both.
                d.e.a.b_2.d().a(!isMale, age, heightUnit, weightUnit)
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
            } else {
                WatchBleManager.getInstance().getWatchConfig().setUserInfo(isMale, age, heightUnit, weightUnit, stepGoal);
            }
        }
        finish();
    }

    @Override
    public void hideTip() {
        // Failure path: the screen stays open with the edited values, so the user can save again.
        super.hideTip();
        detach();
        showToast(getString(R.string.string_update_user_fail));
    }
}
