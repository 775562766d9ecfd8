/*
 * Shows the refusal reason, laying the page under the shared title bar with SetContentLayout; that
 * call also binds tvRefuseMsg, so the text can only be set after it.
 */
package com.velsatra.chinabank.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.velsatra.chinabank.R;

/**
 * 审核结果：显示 extra "refuseMsg"（拒绝原因）
 */
public class AuditResultsActivity extends BaseActivity {
    @BindView(R.id.tv_refuse_msg)
    TextView tvRefuseMsg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_audit_results);
        setTvTitle("审核结果");
        String refuseMsg = getIntent().getStringExtra("refuseMsg");
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string, and both show
        // the placeholder.
        tvRefuseMsg.setText(TextUtils.isEmpty(refuseMsg) ? "无" : refuseMsg);
    }
}
