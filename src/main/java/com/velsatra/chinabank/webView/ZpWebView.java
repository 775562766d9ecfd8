/*
 * Sets up a WebView when it is built, whichever constructor is used: JavaScript and DOM storage
 * on, file access allowed, pages opening in this view, and a ZpWebChromeClient kept so a
 * file-chooser callback can be attached to it later.
 */
package com.velsatra.chinabank.webView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 打开 JS、在本页内跳转、网页可以选择文件的 WebView
 */
public class ZpWebView extends WebView {
    /**
     * Set in init during construction, so it is never null when setOpenFileChooserCallBack
     * forwards to it.
     */
    private ZpWebChromeClient webChromeClient;

    public ZpWebView(Context context) {
        super(context);
        init();
    }

    public ZpWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZpWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        // A default WebViewClient makes links load inside this view rather than being handed to
        // another app.
        setWebViewClient(new WebViewClient());
        webChromeClient = new ZpWebChromeClient();
        setWebChromeClient(webChromeClient);
    }

    public void setOpenFileChooserCallBack(ZpWebChromeClient.OpenFileChooserCallBack callBack) {
        webChromeClient.setOpenFileChooserCallBack(callBack);
    }
}
