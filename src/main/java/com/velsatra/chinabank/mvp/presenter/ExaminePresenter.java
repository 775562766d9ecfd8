/*
 * Requests registration details for a phone number and area code, passing each parsed result to
 * the activity's success and each failure to failed.
 */
package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.activity.ExamineActivity;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;

public class ExaminePresenter extends BasePresenter {

    /**
     * Not read in this class; parserData forwards every result.
     */
    public int flag = 0;
    ExamineActivity activity;

    public ExaminePresenter(ExamineActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void parserData(BaseBean bean) {
        activity.success(bean);
    }

    @Override
    protected void failed(String message) {
        activity.failed(message);
    }

    /**
     * 审核详情
     *
     * @param phone
     * @param areaCode
     */
    public void getRegisterInfo(String phone, String areaCode) {
        responseInfoAPI.getRegisterInfo(phone, areaCode).enqueue(new RetrofitCallback<>());
    }

}
