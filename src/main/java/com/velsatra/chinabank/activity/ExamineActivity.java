/*
 * Shows an employee's registration request. The phone, area code and area name come from the
 * intent extras, and the phone and area code are passed to ExaminePresenter. On success the
 * response fills the name, phone, work country and role, while the area name and code are shown
 * from the intent. Role codes "1", "2" and "3" map to employee, first-level management and
 * head-office management labels; any other code leaves the role text unchanged.
 */
package com.velsatra.chinabank.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.mvp.Bean.ExamineBean;
import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.presenter.ExaminePresenter;

/**
 * 注册审核页面
 */
public class ExamineActivity extends BaseActivity implements IView {

    @BindView(R.id.ed_name)
    TextView edName;
    @BindView(R.id.ed_phone)
    TextView edPhone;
    @BindView(R.id.tv_countWork)
    TextView tvCountWork;
    @BindView(R.id.tv_sole)
    TextView tvSole;
    @BindView(R.id.tv_countryCode)
    TextView tvCountryCode;
    @BindView(R.id.tv_country_name)
    TextView tvCountryName;
    /**
     * Calls back success with an ExamineBean, or failed with a message.
     */
    ExaminePresenter mPresenter = new ExaminePresenter(this);
    String phone;
    String areaCode;
    String areaName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_examine);
        setTvTitle("员工注册申请");
        // Needs an extras bundle on the intent; these values are read before the request that
        // depends on them.
        phone=this.getIntent().getExtras().getString("phone");
        areaCode=this.getIntent().getExtras().getString("areaCode");
        areaName=this.getIntent().getExtras().getString("areaName");
        mPresenter.getRegisterInfo(phone,areaCode);

    }

    @Override
    public void success(Object data) {
        // The cast assumes the presenter delivers an ExamineBean.
        ExamineBean bean= (ExamineBean) data;
        tvCountryName.setText(areaName);
        tvCountryCode.setText(areaCode);
        tvCountWork.setText(bean.getData().getJobCountry().getName());
        edName.setText(bean.getData().getName());
        edPhone.setText(bean.getData().getPhone());
        // A null role would throw here, since equals is called on the value returned from getRole.
        if (bean.getData().getRole().equals("1")){
            tvSole.setText("员工");
        }else if (bean.getData().getRole().equals("2")){
            tvSole.setText("一级管理");
        }else if (bean.getData().getRole().equals("3")){
            tvSole.setText("总行管理");
        }

    }

    @Override
    public void failed(String msg) {

        // Shows the failure message only; the fields keep their layout defaults.
        showToast(msg);
    }
}
