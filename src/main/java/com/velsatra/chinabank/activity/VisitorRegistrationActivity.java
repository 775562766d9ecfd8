/*
 * Shows the visitor registration layout under a title; the only action, the iv_close click,
 * finishes the activity. Errors are shown as a toast.
 */
package com.velsatra.chinabank.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.OnClick;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.mvp.IView;

/**
 * 来访登记
 */
public class VisitorRegistrationActivity extends BaseActivity implements IView {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_visiting_registeration);
        setTvTitle("来访登记");
    }

    /**
     * Results passed here are ignored.
     */
    @Override
    public void success(Object o) {

    }

    @Override
    public void failed(String s) {
        showToast(s);
    }

    /**
     * Bound to iv_close; closes the screen.
     */
    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        finish();
    }
}
