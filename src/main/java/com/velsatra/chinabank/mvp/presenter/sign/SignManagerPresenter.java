package com.velsatra.chinabank.mvp.presenter.sign;

import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;

public class SignManagerPresenter extends BasePresenter {

    IView activity;
    public int falg = 0;

    public SignManagerPresenter(IView activity) {
        this.activity = activity;
    }

    @Override
    protected void parserData(BaseBean bean) {
        activity.success(bean);
    }


    @Override
    protected void failed(String error) {
        activity.failed(error);
    }

    /**
     * 申请记录
     */
    public void signManager(String startDate, String endDate) {
        // The dates are passed through unchanged; the result reaches activity.success.
        responseInfoAPI.signManager(startDate, endDate).enqueue(new RetrofitCallback<BaseBean>());
    }
}
