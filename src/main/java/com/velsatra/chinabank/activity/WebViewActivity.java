/*
 * Shows a screen built from the fragmen_alarm_history layout through the base class, with no
 * further setup.
 */
package com.velsatra.chinabank.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.velsatra.chinabank.R;

public class WebViewActivity extends BaseActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.fragmen_alarm_history);

    }



}
