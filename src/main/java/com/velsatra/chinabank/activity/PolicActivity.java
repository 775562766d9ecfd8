/*
 * Hazard report screen: shows the address passed in by the caller, requires a description, and
 * sends it with the caller's coordinates through PoliceActivityPresenter, which answers through
 * the AlarmView callbacks success or failed. A loading indicator opens before the request and both
 * callbacks close it.
 */
package com.velsatra.chinabank.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.presenter.PoliceActivityPresenter;
import com.velsatra.chinabank.mvp.views.AlarmView;
import com.velsatra.chinabank.utils.Manager;

/**
 * 险情上报：首页带来的位置（extras lat、lng、address）加上描述，一键报警
 */
public class PolicActivity extends BaseActivity implements AlarmView {
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_desc)
    EditText etDesc;

    PoliceActivityPresenter presenter = new PoliceActivityPresenter(this);
    /**
     * Kept as the strings received in the extras; null when the caller omits one, and passed on
     * unchanged.
     */
    private String lat, lng, address;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_polic);
        setTvTitle("险情上报");
        lat = getIntent().getStringExtra("lat");
        lng = getIntent().getStringExtra("lng");
        address = getIntent().getStringExtra("address");
        tvAddress.setText(address);
    }

    @Override
    @OnClick(R.id.tv_send)
    public void onViewClicked(View view) {
        // The same handler serves BaseActivity's click targets: any view other than tv_send goes
        // to the superclass.
        if (view.getId() == R.id.tv_send) {
            String desc = etDesc.getText().toString().trim();
            // Checked after trim, so a description of only spaces is rejected before any request
            // is sent.
            if (TextUtils.isEmpty(desc)) {
                showToast("请描述险情");
                return;
            }
            showLonding();
            // 经度在纬度前面
            presenter.report("0", Manager.getUser_Id(), lng, lat, address, desc);
        } else {
            super.onViewClicked(view);
        }
    }

    @Override
    public void success(Object object) {
        closeLonding();
        showToast(((BaseBean) object).getMsg());
        // The screen closes only on success; on failure the typed description stays so the user
        // can retry.
        finish();
    }

    @Override
    public void failed(String msg) {
        closeLonding();
        showToast(msg);
    }
}
