/*
 * Login screen offering email and password, anonymous and Google sign-in, each handed to a
 * HistoryPresenter through the ILoginPresenter interface. initView wires the inputs and buttons,
 * and afterTextChanged keeps the login button enabled only while both fields hold text. initData
 * starts two background services, asks the MDID SDK for an OAID that the anonymous path turns into
 * an id, and then sets up the Google client and its button. Each login request is preceded by
 * attach(). showOffline detaches, reports success and switches to MainActivity, while
 * showUpdateTime and Google failures only detach. The register and forgot-password screens are
 * opened with request code 1010, and an OK result from them also leads to MainActivity.
 */
package com.pelrara.smartime2.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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

import com.bun.miitmdid.core.MdidSdkHelper;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.pelrara.smartime2.R;
import com.pelrara.smartime2.base.BaseBluetoothDataActivity;
import com.pelrara.smartime2.module.contract.ILoginPresenter;
import com.pelrara.smartime2.module.contract.ILoginView;
import com.pelrara.smartime2.health.presenter.HistoryPresenter;
import com.pelrara.smartime2.mvp.view.service.JobHandlerService;
import com.pelrara.smartime2.mvp.view.service.LotusService;
import com.pelrara.smartime2.util.AnonymousIdUtils;
import com.pelrara.smartime2.util.LogUtils;
import com.pelrara.smartime2.util.Md5Utils;
import com.pelrara.smartime2.util.NetworkUtils;

import d.d.a.i;

public class LoginActivity extends BaseBluetoothDataActivity<ILoginPresenter> implements ILoginView, TextWatcher {

    private static final String TAG = LoginActivity.class.getName();

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    private EditText usernameEdit, passwordEdit;
    private ImageView passwordToggleImage;
    private Button loginButton;
    private TextView anonymousLoginText;
    /**
     * False at start, matching a masked password; flipped only by the eye-icon branch of
     * onClickView.
     */
    private boolean passwordVisible;

    private GoogleSignInClient googleSignInClient;

    /**
     * Set later by the MDID callback in initOaid and stays null if the SDK never reports a
     * supported id; anonymous login uses whatever value it holds at click time.
     */
    private String oaid;

    @Override
    public boolean useImmersionBar() {
        return true;
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    protected void initImmersionBar() {
        i immersionBar = i.c(this);
        immersionBar.a(R.color.color_F8FAFF);
        immersionBar.d(true);
        immersionBar.b(true);
        immersionBar.i();
    }

    @Override
    protected void initView() {
        super.initView();

        usernameEdit = findViewById(R.id.login_edt_username);
        passwordEdit = findViewById(R.id.login_edt_password);
        loginButton = findViewById(R.id.login_button);
        anonymousLoginText = findViewById(R.id.login_anonymously_tv);
        passwordToggleImage = findViewById(R.id.login_see_password_iv);

        // The Google button is not wired here; initGoogleSignIn does that once its client exists.
        findViewById(R.id.login_to_register).setOnClickListener(this);
        findViewById(R.id.login_to_forget).setOnClickListener(this);
        findViewById(R.id.login_button).setOnClickListener(this);
        anonymousLoginText.setOnClickListener(this);
        passwordToggleImage.setOnClickListener(this);

        usernameEdit.addTextChangedListener(this);
        passwordEdit.addTextChangedListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1011 is the Google sign-in request started in onClickView; its result is handled before
        // the base class sees the call.
        if (requestCode == 1011) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignInResult(task);
        }

        super.onActivityResult(requestCode, resultCode, data);

        // 1010 comes back from the register and forgot-password screens; only RESULT_OK moves on
        // to MainActivity, and any other result leaves the user here.
        if (requestCode == 1010) {
            if (resultCode == RESULT_OK) {
                MainActivity.start(context);
                finish();
            }
        }
    }

    @Override
    public void onClickView(View view) {
        super.onClickView(view);
        switch (view.getId()) {
            case R.id.login_anonymously_tv:
                // Builds the id from the OAID collected in initOaid; an empty id stops with a
                // login-failure toast ending in 401, before attach() is reached.
                String id = AnonymousIdUtils.getAnonymousId(this, context, oaid);
                if (TextUtils.isEmpty(id)) {
                    showToast(getString(R.string.string_login_fail) + ",401");
                    return;
                }

                attach();
                // The network is checked only after attach(); with no connection just a toast is
                // shown.
                if (NetworkUtils.isNetworkConnected(context))
                    presenter.loginAnonymously(id);
                else
                    showToast(getString(R.string.string_connect_net));
                break;
            case R.id.login_button:
                if (TextUtils.isEmpty(usernameEdit.getText().toString())) {
                    showToast(getString(R.string.string_email_is_not_empty));
                    return;
                }

                if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
                    showToast(getString(R.string.string_password_is_not_empty));
                    return;
                }

                // Empty fields are rejected first, each with its own toast; the presenter receives
                // the MD5 hash from Md5Utils, not the typed password.
                attach();
                if (NetworkUtils.isNetworkConnected(context))
                    presenter.login(usernameEdit.getText().toString(), Md5Utils.md5(passwordEdit.getText().toString()));
                else
                    showToast(getString(R.string.string_connect_net));
                break;
            case R.id.login_google:
                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);  //获取上一次的登录账号
                // A cached account skips the sign-in screen and goes straight to
                // handleGoogleAccount; otherwise the result arrives in onActivityResult under
                // 1011.
                attach();
                if (account != null) {
                    LogUtils.logInfo(TAG, "google already sign in = " + account.getId());
                    handleGoogleAccount(account);
                } else
                    startActivityForResult(googleSignInClient.getSignInIntent(), 1011);
                break;
            case R.id.login_see_password_iv:

                // Toggles between masked and plain text and swaps the eye icon to match.
                if (passwordVisible) {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordToggleImage.setImageResource(R.mipmap.icon_cannotsee);
                    passwordVisible = false;
                } else {
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordToggleImage.setImageResource(R.mipmap.icon_cansee);
                    passwordVisible = true;
                }
                // Changing the transformation method moves the cursor, so it is put back after the
                // last character.
                passwordEdit.setSelection(passwordEdit.getText().toString().length());
                break;
            case R.id.login_to_forget:
                // Started for result with 1010, so the outcome comes back through
                // onActivityResult.
                RegisterOrForgetEmailActivity.start(this, RegisterOrForgetEmailActivity.TYPE_FORGET_PASSWORD,
                        1010);
                break;
            case R.id.login_to_register:
                RegisterOrForgetEmailActivity.start(this, RegisterOrForgetEmailActivity.TYPE_REGISTER,
                        1010);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // On API 26 and above both services start as foreground services; below that LotusService
        // uses startService, while JobHandlerService uses it only from API 21, so on API 20 and
        // below it is not started.
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundService(new Intent(this, LotusService.class));
        } else {
            startService(new Intent(this, LotusService.class));
        }
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundService(new Intent(this, JobHandlerService.class));
        } else if (Build.VERSION.SDK_INT >= 21) {
            startService(new Intent(this, JobHandlerService.class));
        }

        // Any Throwable from the OAID SDK is only logged, so initGoogleSignIn below still runs.
        try {
            initOaid();
        } catch (Throwable throwable) {
            LogUtils.logWarning("init OAID error", throwable.getMessage());
        }

        initGoogleSignIn();
    }

    @Override
    protected ILoginPresenter createPresenter() {
        // HistoryPresenter gets this activity as its ILoginView.
        return new HistoryPresenter(this);
    }

    /**
     * Back presses are ignored because the base behaviour is never called, so this screen cannot
     * be left with the back key.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void showOffline() {
        super.showOffline();
        detach();
        showToast(context.getString(R.string.string_login_success));
        MainActivity.start(context);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void showUpdateTime(String result) {
        super.showUpdateTime(result);
        detach();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 处理google登录返回的结果
     */
    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in did not succeed, which sends control to
            // the catch with its status code.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            handleGoogleAccount(account);
        } catch (ApiException e) {
            detach();
            LogUtils.logInfo(TAG, "google sign failed code=" + e.getStatusCode());
            // SIGN_IN_FAILED gets its own message; any other status, such as a cancelled sign-in,
            // is shown through showUpdateTime as a login failure carrying that code.
            if (e.getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_FAILED) {
                showToast(getString(R.string.string_google_service_not_permitted));
            } else {
                showUpdateTime(getString(R.string.string_login_fail_with_code, String.valueOf(e.getStatusCode())));
            }
        }
    }

    /**
     * 处理账户信息
     */
    private void handleGoogleAccount(GoogleSignInAccount account) {
        // Does nothing without a presenter or an account, so a null account never reaches the
        // presenter.
        if (presenter != null && account != null) {
            LogUtils.logInfo(TAG, "account id = " + account.getId());
            // An ID token, when present, is sent on its own; otherwise the account id, display
            // name and photo are sent.
            if (!TextUtils.isEmpty(account.getIdToken())) {
                presenter.loginWithGoogleToken(account.getIdToken());
            } else {
                String iconUrl = null;
                Uri icon = account.getPhotoUrl();
                if (icon != null) {
                    // Only the path part of the photo Uri is kept, without scheme or host; with no
                    // photo the value stays null.
                    iconUrl = icon.getPath();
                }
                presenter.loginWithGoogleAccount(account.getId(),
                        account.getDisplayName(),
                        iconUrl);
            }
        }
    }

    /*EditText输入发生改变的回调*/
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields share this watcher, so s is ignored and both are read again. The button is
        // enabled only when neither field is empty, and the isEnabled checks skip calls that would
        // not change the state.
        if (TextUtils.isEmpty(usernameEdit.getText().toString()) || TextUtils.isEmpty(passwordEdit.getText().toString())) {
            if (loginButton.isEnabled()) {
                loginButton.setEnabled(false);
                loginButton.setTextColor(ContextCompat.getColor(context, R.color.lotus_btn_text_disable));
            }
        } else {
            if (!loginButton.isEnabled()) {
                loginButton.setEnabled(true);
                loginButton.setTextColor(ContextCompat.getColor(context, R.color.lotus_btn_text));
            }
        }
    }

    private void initOaid() {
        //The oaid is used to generate anonymous id
        int errorCode = MdidSdkHelper.InitSdk(context, true, (isSupported, idSupplier) -> {
            if (idSupplier == null) {
                return;
            }
            if (isSupported) {
                oaid = idSupplier.getOAID();
            }
        });
        // The return code is only logged; it never stops the screen from loading.
        LogUtils.logInfo(TAG, "initOAID errorCode:" + errorCode);
    }

    private void initGoogleSignIn() {
        // These options ask for the account id but not for an ID token, so accounts from this
        // client normally take the id, name and photo branch of handleGoogleAccount.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestId().build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
        // The listener is set only after googleSignInClient exists, so the login_google branch
        // never meets a null client.
        findViewById(R.id.login_google).setOnClickListener(this);
    }
}
