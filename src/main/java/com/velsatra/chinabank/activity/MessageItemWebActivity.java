/*
 * Shows the page from the H5Url extra in a WebView with JavaScript enabled, and destroys the
 * WebView when the activity goes away.
 */
package com.velsatra.chinabank.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.velsatra.chinabank.R;

/**
 * 详情网页：打开 extra "H5Url"（安全讯息、风险事件的详情页）
 */
public class MessageItemWebActivity extends BaseActivity {
    @BindView(R.id.wv_message)
    WebView wvMessage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_message_item_web);
        setTvTitle("详情");
        WebSettings settings = wvMessage.getSettings();
        settings.setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        wvMessage.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("H5Url");
        // Without the extra nothing is loaded and the page stays blank.
        if (url != null) {
            wvMessage.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        wvMessage.destroy();
        super.onDestroy();
    }
}
