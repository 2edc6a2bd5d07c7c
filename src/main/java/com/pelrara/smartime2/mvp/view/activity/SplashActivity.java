/*
 * Splash screen that picks the next screen and opens it after a 2 second delay. Without the
 * "init_privacy_policy" flag it goes to the privacy policy screen; otherwise it parses the saved
 * "user_info" JSON with Gson and opens the main screen only when the stored login type has its
 * credential set, sending every other case to login. Each route posts to the one handler and
 * finishes the splash when it fires; onDestroy removes pending posts so no navigation runs after
 * the activity is gone, and back presses are ignored while waiting.
 */
package com.pelrara.smartime2.mvp.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelrara.smartime2.R;
import com.pelrara.smartime2.base.BaseActivity;
import com.pelrara.smartime2.base.BasePresenter2;
import com.pelrara.smartime2.util.SpUtils;
import com.pelrara.smartime2.http.bean.ServerUserInfo;

import d.d.a.b_2;
import d.d.a.i;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {
    /**
     * Created on the main thread, so the delayed navigation runs there.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Defaults to false, so a first launch goes to the privacy policy screen.
        boolean isInit = (boolean) SpUtils.get(context, "init_privacy_policy", false);
        // An empty default means no saved session, which goes to login.
        String userString = (String) SpUtils.get(context, "user_info", "");
        if (isInit) {
            if (TextUtils.isEmpty(userString)) {
                goToLogin();
            } else {
                Gson gson = new Gson();
                ServerUserInfo userInfo = gson.fromJson(userString, ServerUserInfo.class);
                // A null result from Gson also goes to login.
                if (userInfo != null) {
                    // Each login type is valid only if its own credential field is set; types 0
                    // email with password, 1 wx, 2 qq, 3 facebook, 4 twitter, 6 device id, 7
                    // google. Any other type logs in again.
                    int loginType = userInfo.getLoginType();
                    if (loginType == 0) {
                        if (!TextUtils.isEmpty(userInfo.getEmail()) && !TextUtils.isEmpty(userInfo.getPassword())) {
                            goToMain();
                        } else {
                            goToLogin();
                        }
                    } else if (loginType == 2) {
                        if (!TextUtils.isEmpty(userInfo.getQqOpenid())) {
                            goToMain();
                        } else {
                            goToLogin();
                        }
                    } else if (loginType == 1) {
                        if (!TextUtils.isEmpty(userInfo.getWxOpenid())) {
                            goToMain();
                        } else {
                            goToLogin();
                        }
                    } else if (loginType == 3) {
                        if (!TextUtils.isEmpty(userInfo.getFacebookId())) {
                            goToMain();
                        } else {
                            goToLogin();
                        }
                    } else if (loginType == 4) {
                        if (!TextUtils.isEmpty(userInfo.getTwitterId())) {
                            goToMain();
                        } else {
                            goToLogin();
                        }
                    } else if (loginType == 6) {
                        if (!TextUtils.isEmpty(userInfo.getDeviceUniqueId())) {
                            goToMain();
                        } else {
                            goToLogin();
                        }
                    } else if (loginType == 7) {
                        if (!TextUtils.isEmpty(userInfo.getGoogleId())) {
                            goToMain();
                        } else {
                            goToLogin();
                        }
                    } else {
                        goToLogin();
                    }
                } else {
                    goToLogin();
                }
            }
        } else {
            goToPrivacyPolicy();
        }
    }

    /**
     * goToPrivacyPolicy, goToLogin and goToMain share one shape: wait 2000 ms, start the target,
     * then finish the splash so back does not return to it.
     */
    private void goToPrivacyPolicy() {
        handler.postDelayed(() -> {
            PrivacyPolicyActivity.start(context);
            finish();
        }, 2000L);
    }

    @Override
    public boolean useImmersionBar() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        i.c(this).a(b_2.FLAG_HIDE_BAR).i();
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any navigation still waiting, so leaving during the delay opens nothing.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected BasePresenter2 createPresenter() {
        // No presenter is used on this screen.
        return null;
    }

    /**
     * Empty, so back cannot leave the splash before the navigation fires.
     */
    @Override
    public void onBackPressed() {

    }

    private void goToLogin() {
        handler.postDelayed(() -> {
            LoginActivity.start(context);
            finish();
        }, 2000L);
    }

    private void goToMain() {
        handler.postDelayed(() -> {
            MainActivity.start(context);
            finish();
        }, 2000L);
    }
}
