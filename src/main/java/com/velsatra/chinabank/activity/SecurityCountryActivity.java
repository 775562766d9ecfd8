/*
 * Shows the user's subscribed countries and all countries as two tag flows, and opens
 * SecurityCountryEditActivity from the title bar's right text. Countries are fetched in onResume,
 * so the tags are rebuilt each time the screen returns to the foreground, including after editing.
 */
package com.velsatra.chinabank.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.mvp.Bean.Country;
import com.velsatra.chinabank.mvp.Bean.CountryBean;
import com.velsatra.chinabank.mvp.presenter.CountryPresenter;
import com.velsatra.chinabank.mvp.views.CountryView;
import com.velsatra.chinabank.utils.Manager;
import com.velsatra.chinabank.view.FlowLayout;

import java.util.List;

/**
 * 订阅国家：已订阅的国家和全部国家；“编辑”进入订阅管理
 */
public class SecurityCountryActivity extends BaseActivity implements CountryView {
    @BindView(R.id.tag_layout1)
    FlowLayout tagLayout1;
    @BindView(R.id.tag_layout2)
    FlowLayout tagLayout2;

    /**
     * The presenter reports back through the CountryView methods success and failed.
     */
    CountryPresenter presenter = new CountryPresenter(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_security_country);
        setTvTitle("订阅国家");
        setRightText("编辑");
        tvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SecurityCountryActivity.this, SecurityCountryEditActivity.class, false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从订阅管理回来时列表随之更新
        presenter.getCountries(Manager.getUserToken());
    }

    @Override
    public void success(Object object) {
        CountryBean bean = (CountryBean) object;
        // Both flows are refilled from one response: subscribed countries use one item layout and
        // all countries another.
        setTags(tagLayout1, bean.getData().getReceivedCountries(), R.layout.layout_item_country1);
        setTags(tagLayout2, bean.getData().getAllCountries(), R.layout.layout_item_country2);
    }

    @Override
    public void failed(String msg) {
        showToast(msg);
    }

    /**
     * Clears the layout first, so repeated results never add duplicate tags; a null list leaves
     * the layout empty.
     */
    private void setTags(FlowLayout layout, List<Country> list, int itemLayout) {
        layout.removeAllViews();
        if (list == null) {
            return;
        }
        for (Country country : list) {
            // Passing the parent with attachToRoot false applies the FlowLayout's layout params to
            // the item, while addView below does the actual adding.
            View view = LayoutInflater.from(this).inflate(itemLayout, layout, false);
            ((TextView) view.findViewById(R.id.tv_name)).setText(country.getName());
            layout.addView(view);
        }
    }
}
