/*
 * Fetches the attendance statistics of one work group for one date, handing the response to the
 * view's success and errors to failed.
 */
package com.velsatra.chinabank.mvp.presenter.sign;

import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;

public class SignManagerPresenter extends BasePresenter {

    IView activity;
    public int flag = 0;

    public SignManagerPresenter(IView activity) {
        this.activity = activity;
    }

    @Override
    protected void parserData(BaseBean bean) {
        // There is no flag check because this presenter makes only one kind of request, so every
        // response is a statistics result.
        activity.success(bean);
    }


    @Override
    protected void failed(String error) {
        activity.failed(error);
    }

    /**
     * 考勤组某天的统计
     */
    public void signManager(String workgroupId, String date) {
        // The group id and date are passed through unchanged; the result reaches activity.success.
        responseInfoAPI.signManager(workgroupId, date).enqueue(new RetrofitCallback<BaseBean>());
    }
}
