/*
 * Shows the page named by the linkUrl extra in a WebView with JavaScript enabled, under a title
 * bar whose back action closes the activity.
 */
package com.zallavio.pinzi.ui.main;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zallavio.pinzi.R;
import com.zallavio.pinzi.base.BaseActivity;

/**
 * 网页：加载linkUrl
 */
public class WebViewActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void createViewModel() {

    }

    @Override
    public int intiLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        setNormalTitle("详情", v -> finish());
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps clicked links loading in this WebView instead of opening a
        // browser app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        webView.loadUrl(getIntent().getStringExtra("linkUrl"));
    }

    @Override
    public void initListener() {

    }
}
