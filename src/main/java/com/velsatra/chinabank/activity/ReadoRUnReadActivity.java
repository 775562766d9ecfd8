/*
 * Hosts a ReadFragment under the title 已读, handing it this activity's intent extras unchanged as
 * its arguments.
 */
package com.velsatra.chinabank.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.fragment.ReadFragment;

/**
 * 一条消息的已读人员（WebActivity 的 webToNative("1", id)）；extras id、flag "1"
 */
public class ReadoRUnReadActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_read_unread);
        setTvTitle("已读");
        // The null check keeps a recreated activity from stacking a second ReadFragment on the one
        // the FragmentManager already restored.
        if (savedInstanceState == null) {
            ReadFragment fragment = new ReadFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_read_unread, fragment)
                    .commit();
        }
    }
}
