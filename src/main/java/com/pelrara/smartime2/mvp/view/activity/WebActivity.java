/*
 * Shows one of four web pages chosen by an int "type" extra. start() sets the extra, and initData
 * maps it to a string-resource URL and a title, then loads the URL into the WebView with
 * JavaScript enabled.
 */
package com.pelrara.smartime2.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.base.BaseActivity;
import com.pelrara.smartime2.base.PresenterLifecycle;

/**
 * @描述: web
 */
public class WebActivity extends BaseActivity {
    private WebView webView;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected PresenterLifecycle createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.web_view);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing intent or extra gives 0, the service agreement. 1 is the privacy policy, 2 is
        // the help center, and any other value shows the manual.
        int type = 0;
        Intent intent = getIntent();
        if (null != intent) {
            type = getIntent().getIntExtra("type", 0);
        }
        String url = null;
        if (1 == type) {
            url = getString(R.string.string_html_privacy_uri);
            setTitle(getString(R.string.privacy_policy));
        } else if (0 == type) {
            url = getString(R.string.string_html_agreement_uri);
            setTitle(getString(R.string.service_agreement));
        } else if (2 == type) {
            url = getString(R.string.string_html_help_center_uri);
            setTitle(getString(R.string.string_user_guide));
        } else {
            url = getString(R.string.string_html_manual_uri);
            setTitle(getString(R.string.string_manual));
        }
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }
}
