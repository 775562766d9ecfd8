/*
 * Hosts the message list fragment under the title 消息列表 and opens a publishing web page in
 * WebActivity from the right-hand 发布 button.
 */
package com.velsatra.chinabank.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.fragment.NewFragment;
import com.velsatra.chinabank.utils.Manager;
import com.velsatra.chinabank.utils.UrlUtil;

/**
 * 消息列表（员工管理页进入）；右上角“发布”打开发布文章的网页
 */
public class MessageListActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_message_list);
        setTvTitle("消息列表");
        setRightText("发布");
        tvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The page URL is BASE_URL3 with the user's token appended directly, no separator
                // added here.
                bundle.putString("H5Url", UrlUtil.BASE_URL3 + Manager.getUserToken());
                bundle.putString("title", "发布文章");
                startActivity(MessageListActivity.this, WebActivity.class, bundle, false);
            }
        });
        // Added only on a fresh start; after recreation the FragmentManager restores the fragment
        // already added, so adding again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_message_list, new NewFragment())
                    .commit();
        }
    }
}
