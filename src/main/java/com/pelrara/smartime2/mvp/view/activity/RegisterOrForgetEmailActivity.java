/*
 * Screen for creating an account or resetting a password by email, where the launching Intent's
 * "type" extra picks the mode, the labels and which presenter calls the buttons make. Text changes
 * enable the submit button only when email, password and code are all filled. They enable the code
 * button when email and password are filled. The clearValue and showEmpty overrides each start a
 * 60-second countdown on the code button, driven by a Timer thread that posts ticks to a
 * main-thread Handler. Submitting resets that countdown, hashes the password with MD5 and calls
 * register or resetPassword. showOffline then reports success and finishes with RESULT_OK.
 */
package com.pelrara.smartime2.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.base.BaseBluetoothDataActivity;
import com.pelrara.smartime2.health.contract.IRegisterPresenter;
import com.pelrara.smartime2.health.contract.IRegisterView;
import com.pelrara.smartime2.health.presenter.SceneListPresenter;
import com.pelrara.smartime2.util.Md5Utils;
import com.pelrara.smartime2.util.NetworkUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 注册 忘记密码
 */
public class RegisterOrForgetEmailActivity extends BaseBluetoothDataActivity<IRegisterPresenter> implements TextWatcher, IRegisterView {
    /**
     * Mode values passed in the "type" extra by start and read in initData. initData and
     * showOffline treat any value other than TYPE_REGISTER as password reset, but onClickView acts
     * only on these two exact values.
     */
    public static int TYPE_REGISTER = 1001;
    public static int TYPE_FORGET_PASSWORD = 1004;

    //注册或者忘记密码
    private int type = TYPE_REGISTER;
    /**
     * Whether the password field currently shows plain text; starts false and is flipped by the
     * eye icon in onClickView.
     */
    private boolean passwordVisible;


    private EditText emailEdit;
    private EditText passwordEdit;
    private EditText codeEdit;
    private TextView passwordTitle;

    private Button nextButton;
    private Button captchaButton;
    private ImageView seePasswordView;

    private Timer countDownTimer;
    private TimerTask countDownTask;
    /**
     * Countdown length in ticks of one second; countDownRemaining is put back to this value
     * whenever a countdown ends or is restarted.
     */
    private int countDownTotal = 60;
    private int countDownRemaining = 60;
    /**
     * Runs on the main thread so Timer ticks can change the captcha button. While remaining is 0
     * or more it keeps the button disabled and shows the seconds left. Once the timer thread has
     * taken the count to -1, it cancels the timer, restores the full count and re-enables the
     * button. Starting from 60, the ticks show 59 down to 0, and the 61st tick, about 60 seconds
     * after the first, ends the countdown.
     */
    private Handler countDownHandler = new Handler(Looper.getMainLooper()) {
        @Override

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (countDownRemaining >= 0) {
                    captchaButton.setEnabled(false);
                    captchaButton.setText(getString(R.string.string_verification_code_count_down, countDownRemaining));
                } else {
                    stopCountDown();
                    countDownRemaining = countDownTotal;
                    captchaButton.setEnabled(true);
                    captchaButton.setText(getString(R.string.string_obtain));
                }
            }
        }
    };

    /**
     * A cancelled Timer or TimerTask cannot be scheduled again, so both are dropped here and
     * startCountDown builds fresh ones next time.
     */
    private void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (countDownTask != null) {
            countDownTask.cancel();
        }
        countDownTask = null;
        countDownTimer = null;
    }

    /**
     * Only creates the Timer and task when they are absent and does not schedule them; callers
     * schedule with delay 0 and period 1000 ms. Each tick runs on the Timer's own thread,
     * decrements the count there and hands the display work to countDownHandler as message 1.
     */
    private void startCountDown() {
        if (countDownTimer == null) {
            countDownTimer = new Timer();
        }
        if (countDownTask == null) {
            countDownTask = new TimerTask() {
                @Override
                public void run() {
                    countDownRemaining--;
                    countDownHandler.sendEmptyMessage(1);
                }
            };
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        emailEdit = findViewById(R.id.register_edt);
        passwordEdit = findViewById(R.id.register_password_edt);
        codeEdit = findViewById(R.id.register_verification_code_edt);
        nextButton = findViewById(R.id.register_next_button);
        captchaButton = findViewById(R.id.register_verification_code_captcha);
        seePasswordView = findViewById(R.id.register_see_password_iv);
        passwordTitle = findViewById(R.id.register_password_title);

        captchaButton.setOnClickListener(this);
        seePasswordView.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        emailEdit.addTextChangedListener(this);
        passwordEdit.addTextChangedListener(this);
        codeEdit.addTextChangedListener(this);
    }

    /**
     * Restarts the countdown from the full count. The stop comes first because scheduling a
     * TimerTask that was already scheduled or cancelled throws IllegalStateException.
     */
    @Override
    public void clearValue() {
        super.clearValue();
        captchaButton.setEnabled(false);
        stopCountDown();
        countDownRemaining = countDownTotal;
        startCountDown();
        countDownTimer.schedule(countDownTask, 0, 1000);
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        switch (v.getId()) {
            case R.id.register_next_button:
                if (TextUtils.isEmpty(emailEdit.getText().toString())) {
                    showToast(getString(R.string.string_email_is_not_empty));
                    return;
                }
                if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
                    showToast(getString(R.string.string_password_is_not_empty));
                    return;
                }
                if (TextUtils.isEmpty(codeEdit.getText().toString())) {
                    showToast(getString(R.string.string_verification_code_is_not_empty));
                    return;
                }

                // Submitting ends any running countdown and restores the captcha button, even when
                // the network check below then fails.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                if (countDownTask != null) {
                    countDownTask.cancel();
                }
                // 已取消的计时器不能再次使用，清空以便重新创建
                countDownTask = null;
                countDownTimer = null;
                countDownRemaining = countDownTotal;
                captchaButton.setEnabled(true);
                captchaButton.setText(getString(R.string.string_obtain));

                if (!NetworkUtils.isNetworkAvailable(context)) {
                    showToast(getString(R.string.string_connect_net));
                    return;
                }
                // The password is sent only as its MD5 hash, while the email and code go as typed.
                // If the presenter is still null after attach, no request is made.
                if (type == TYPE_REGISTER) {
                    attach();
                    if (presenter != null)
                        presenter.register(emailEdit.getText().toString(), Md5Utils.md5(passwordEdit.getText().toString()), codeEdit.getText().toString());
                } else if (type == TYPE_FORGET_PASSWORD) {
                    attach();
                    if (presenter != null)
                        presenter.resetPassword(emailEdit.getText().toString(), Md5Utils.md5(passwordEdit.getText().toString()), codeEdit.getText().toString());
                }
                break;
            case R.id.register_see_password_iv:
                // HideReturnsTransformationMethod shows the password as plain text and
                // PasswordTransformationMethod masks it; the icon is swapped to match.
                if (passwordVisible) {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    seePasswordView.setImageResource(R.mipmap.icon_cannotsee);
                    passwordVisible = false;
                } else {
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    seePasswordView.setImageResource(R.mipmap.icon_cansee);
                    passwordVisible = true;
                }
                break;

            // Asking for a code needs only a non-empty email and a network. The countdown is not
            // started here but by the clearValue or showEmpty override.
            case R.id.register_verification_code_captcha:
                if (TextUtils.isEmpty(emailEdit.getText().toString())) {
                    showToast(getString(R.string.string_email_is_not_empty));
                    return;
                }

                if (!NetworkUtils.isNetworkAvailable(context)) {
                    showToast(getString(R.string.string_connect_net));
                    return;
                }
                if (type == TYPE_REGISTER) {
                    attach();
                    if (presenter != null)
                        presenter.sendRegisterCode(emailEdit.getText().toString());
                } else if (type == TYPE_FORGET_PASSWORD) {
                    attach();
                    if (presenter != null) {
                        presenter.sendResetCode(emailEdit.getText().toString());
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the Timer so no more ticks are posted after the screen is destroyed.
        stopCountDown();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs for edits in any of the three fields. The color is set only when the enabled state
        // actually flips, so repeated keystrokes don't reapply it.
        if (!TextUtils.isEmpty(emailEdit.getText().toString()) &&
                !TextUtils.isEmpty(passwordEdit.getText().toString()) &&
                !TextUtils.isEmpty(codeEdit.getText().toString())) {
            if (!nextButton.isEnabled()) {
                nextButton.setEnabled(true);
                nextButton.setTextColor(ContextCompat.getColor(context, R.color.lotus_btn_text));
            }
        } else {
            if (nextButton.isEnabled()) {
                nextButton.setEnabled(false);
                nextButton.setTextColor(ContextCompat.getColor(context, R.color.lotus_btn_text_disable));
            }
        }
        // The code button depends on email and password only, not on the code field.
        if (TextUtils.isEmpty(emailEdit.getText().toString()) ||
                TextUtils.isEmpty(passwordEdit.getText().toString())) {
            captchaButton.setEnabled(false);
        } else {
            captchaButton.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Reports success for the current mode, then finishes with RESULT_OK so the caller's
     * onActivityResult receives it.
     */
    @Override
    public void showOffline() {
        super.showOffline();
        detach();
        if (type == TYPE_REGISTER) {
            showToast(getString(R.string.string_register_success));
        } else {
            showToast(getString(R.string.string_update_password_success));
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected IRegisterPresenter createPresenter() {
        return new SceneListPresenter(this);
    }

    /**
     * Same countdown restart as clearValue.
     */
    @Override
    public void showEmpty() {
        super.showEmpty();
        captchaButton.setEnabled(false);
        stopCountDown();
        countDownRemaining = countDownTotal;
        startCountDown();
        countDownTimer.schedule(countDownTask, 0, 1000);
    }

    /**
     * 跳转
     */
    public static void start(Activity activity, int type, int requestCode) {
        // Launches for a result so the caller can receive the RESULT_OK set in showOffline; type
        // should be one of the TYPE_ constants.
        Intent intent = new Intent(activity, RegisterOrForgetEmailActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // Falls back to register mode when the extra is missing.
            type = intent.getIntExtra("type", TYPE_REGISTER);
        }
        if (type == TYPE_REGISTER) {
            setTitle(getString(R.string.string_register));
            nextButton.setText(getString(R.string.string_register));
            passwordTitle.setText(getString(R.string.string_input_password));
        } else {
            setTitle(getString(R.string.string_forget_password));
            nextButton.setText(getString(R.string.string_forget_password));
            passwordTitle.setText(getString(R.string.string_input_new_password));
        }
        // Only prepares a Timer and task without scheduling them, so no countdown runs until
        // clearValue or showEmpty.
        startCountDown();
    }
}
