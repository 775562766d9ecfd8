/*
 * Inflates its layout under the base activity's title bar and sets the title, with no further
 * behaviour of its own.
 */
package com.velsatra.chinabank.activity.sign;

import android.os.Bundle;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.BaseActivity;

public class NoSignManagerActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_no_sign_manager);
        setTvTitle("考勤巡更管理");
    }
}
