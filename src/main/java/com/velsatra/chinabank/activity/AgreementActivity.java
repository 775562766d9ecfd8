/*
 * Shows one of two bundled HTML documents from the app's assets in a WebView, chosen by the
 * "agreementType" intent extra, and sets the title to match.
 */
package com.velsatra.chinabank.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.velsatra.chinabank.R;

public class AgreementActivity extends BaseActivity {
    @BindView(R.id.wv_aa)
    WebView wv_aa;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_agreement);
        initData();
    }

    public void initData() {


        // A plain WebViewClient keeps links opening inside this WebView rather than handing them
        // to a browser.
        wv_aa.setWebViewClient(new WebViewClient());
        wv_aa.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings settings = wv_aa.getSettings();
        settings.setJavaScriptEnabled(true);
        // 设置编码格式
        settings.setDefaultTextEncodingName("UTF-8");
        //缩放操作
        settings.setSupportZoom(false);     //支持缩放，默认为true。是下面那个的前提。
        settings.setBuiltInZoomControls(false); //设置内置的缩放控件。若为false，则该WebView不可缩放
        //自适应屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Text is drawn at 140% of its normal size.
        settings.setTextZoom(140);
        wv_aa.setVerticalScrollBarEnabled(false);
        String url = "file:///android_asset/";
        int type = getIntent().getIntExtra("agreementType", 0);
        // A missing extra reads as 0. Any value other than 0 or 1 leaves the URL pointing at the
        // asset folder itself and leaves the title unset.
        if (type == 0) {
            setTvTitle("服务协议");
            url += "agreement_service.html";
        } else if (1 == type) {
            setTvTitle("隐私政策");
            url += "agreement_locksmith.html";
        }
        wv_aa.loadUrl(url);
    }
}
