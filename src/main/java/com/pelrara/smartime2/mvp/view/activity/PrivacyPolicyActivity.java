/*
 * Shows a full-screen privacy-policy prompt with no toolbar and two buttons. initData turns two
 * phrases in the policy text into red links that open WebActivity with 0 or 1. Accept stores
 * init_privacy_policy as true, then opens the main screen or the login screen depending on the
 * saved user_info JSON. Cancel finishes the top activity.
 */
package com.pelrara.smartime2.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.pelrara.smartime2.R;
import com.pelrara.smartime2.base.ActivityStack;
import com.pelrara.smartime2.base.BaseActivity;
import com.pelrara.smartime2.base.PresenterLifecycle;
import com.pelrara.smartime2.http.bean.ServerUserInfo;
import com.pelrara.smartime2.util.SpUtils;

import d.d.a.i;

public class PrivacyPolicyActivity extends BaseActivity {

    private TextView contentText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        i localImmersionBar = i.c(this);
        localImmersionBar.a(d.d.a.b_2.FLAG_HIDE_BAR);
        localImmersionBar.i();
    }

    @Override
    protected void initView() {
        contentText = findViewById(R.id.privacy_policy_content);
        findViewById(R.id.privacy_policy_cancel).setOnClickListener(this);
        findViewById(R.id.privacy_policy_sure).setOnClickListener(this);
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public void onClickView(View view) {
        super.onClickView(view);
        switch (view.getId()) {
            case R.id.privacy_policy_cancel:
                // Cancel closes the top of ActivityStack instead of calling finish on this
                // instance directly.
                ActivityStack.getInstance().finishTopActivity();
                break;
            case R.id.privacy_policy_sure:
                // The consent flag is written under the key init_privacy_policy before any
                // navigation happens.
                SpUtils.put(context, "init_privacy_policy", true);
                String userInfoJson = (String) SpUtils.get(context, "user_info", "");
                // With no saved user_info JSON, the user goes to login.
                if (TextUtils.isEmpty(userInfoJson)) {
                    LoginActivity.start(context);
                } else {
                    ServerUserInfo serverUserInfo = new Gson().fromJson(userInfoJson, ServerUserInfo.class);
                    // MainActivity opens only when the JSON parses to a user with a non-empty
                    // email and password. For example, a saved user with an email but an empty
                    // password goes to LoginActivity.
                    if (serverUserInfo == null || TextUtils.isEmpty(serverUserInfo.getEmail())
                            || TextUtils.isEmpty(serverUserInfo.getPassword())) {
                        LoginActivity.start(context);
                    } else {
                        MainActivity.start(context);
                    }
                }
                // Runs after either route, so this screen leaves the back stack.
                finish();
                break;
        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, PrivacyPolicyActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String content = getString(R.string.privacy_policy_content);
        String desc1 = getString(R.string.privacy_policy_service_agreement);
        String desc2 = getString(R.string.privacy_policy_click_desc);
        SpannableString spannableString = new SpannableString(content);
        // Both phrases must occur in the content string; the ranges use the first match of each.
        // For example, a 6-character desc1 found at index 20 gives a span from 20 to 26.
        int end1 = content.indexOf(desc1) + desc1.length();
        int end2 = content.indexOf(desc2) + desc2.length();
        // The first phrase opens WebActivity with 0, and the second with 1.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebActivity.start(context, 0);
            }
        }, content.indexOf(desc1), end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ED3131));
        spannableString.setSpan(colorSpan1, content.indexOf(desc1), end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebActivity.start(context, 1);
            }
        }, content.indexOf(desc2), end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ED3131));
        spannableString.setSpan(colorSpan2, content.indexOf(desc2), end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.setText(spannableString);
        // Without LinkMovementMethod the two ClickableSpans would not receive taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Returns null, so this screen has no presenter.
     */
    @Override
    protected PresenterLifecycle createPresenter() {
        return null;
    }
}
