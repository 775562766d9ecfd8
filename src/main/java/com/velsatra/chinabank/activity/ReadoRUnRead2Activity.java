/*
 * Hosts an UnreadFragment under the title 未读, giving it this activity's own intent extras as its
 * arguments.
 */
package com.velsatra.chinabank.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.fragment.UnreadFragment;

/**
 * 一条消息的未读人员（WebActivity 的 webToNative("0", id)）；extras id、flag "2"
 */
public class ReadoRUnRead2Activity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_read_unread);
        setTvTitle("未读");
        // Added only on first creation; after recreation the FragmentManager restores the fragment
        // with its arguments, so adding again would duplicate it.
        if (savedInstanceState == null) {
            UnreadFragment fragment = new UnreadFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_read_unread, fragment)
                    .commit();
        }
    }
}
