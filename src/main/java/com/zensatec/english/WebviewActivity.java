/*
 * Shows a web page whose address and heading come from the launching intent's "url" and "title"
 * extras. The address goes through HttpUtil.url, so a configured server override applies here too.
 */
package com.zensatec.english;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zensatec.english.base.BaseActivity;
import com.zensatec.english.http.HttpUtil;

/**
 * 显示网页（用户协议、隐私政策）：extra "url"、"title"
 */
public class WebviewActivity extends BaseActivity {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.backImg)
    ImageView backImg;
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.webview)
    WebView mWebView;

    @Override
    protected void initRootView() {
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleTv.setText(getIntent().getStringExtra("title"));
        // Without a WebViewClient, link taps would leave this WebView for another app; the default
        // client keeps the navigation inside it.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(HttpUtil.url(getIntent().getStringExtra("url")));
    }

    @OnClick(R.id.backIv)
    public void onClick(View view) {
        finish();
    }
}
