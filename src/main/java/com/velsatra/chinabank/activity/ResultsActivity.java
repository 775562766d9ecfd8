/*
 * Static confirmation screen shown after a registration is submitted: it only sets the results
 * layout and its title.
 */
package com.velsatra.chinabank.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.velsatra.chinabank.R;

/**
 * 注册提交后的结果页：申请已收到，等待审核
 */
public class ResultsActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_results);
        setTvTitle("注册结果");
    }
}
