/*
 * Screen that only puts the activity_alarm_position layout inside the base activity's frame; it
 * binds no views and has no logic.
 */
package com.velsatra.chinabank.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.velsatra.chinabank.R;

public class AlarmPositionActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_alarm_position);
    }
}
