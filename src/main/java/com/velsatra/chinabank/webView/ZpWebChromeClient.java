/*
 * Sends a page's file-picker requests from a WebView to whatever OpenFileChooserCallBack is set.
 * The overridden method handles newer WebViews, and the public openFileChooser serves older ones
 * that look it up by name. Nothing happens until setOpenFileChooserCallBack is called.
 */
package com.velsatra.chinabank.webView;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 把网页里 &lt;input type="file"&gt; 的选择文件请求交给页面（WebActivity）处理
 */
public class ZpWebChromeClient extends WebChromeClient {

    /**
     * The implementer gets the WebView's ValueCallback and must deliver the chosen file or files
     * through it.
     */
    public interface OpenFileChooserCallBack {
        /**
         * 5.0 以下
         */
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        /**
         * 5.0 及以上
         */
        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
    }

    /**
     * Null until set; while null, both entry points do nothing.
     */
    private OpenFileChooserCallBack mOpenFileChooserCallBack;

    /**
     * Passing null turns forwarding off again.
     */
    public void setOpenFileChooserCallBack(OpenFileChooserCallBack callBack) {
        mOpenFileChooserCallBack = callBack;
    }

    /**
     * 4.1 ~ 4.4 的 WebView 调用的隐藏方法
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if (mOpenFileChooserCallBack != null) {
            mOpenFileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (mOpenFileChooserCallBack == null) {
            // Returning false tells the WebView the app is not handling the request, so it cancels
            // it.
            return false;
        }
        mOpenFileChooserCallBack.showFileChooserCallBack(filePathCallback, fileChooserParams);
        // Returning true means the app now owns filePathCallback and must call onReceiveValue on
        // it, with null if the user cancels, or the page's next file request may not work.
        return true;
    }
}
