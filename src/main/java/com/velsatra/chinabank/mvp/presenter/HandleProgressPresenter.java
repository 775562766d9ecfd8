/*
 * Requests the handling progress for one id and forwards each parsed result to the view's success
 * and each failure message to failed. Only one request exists, so no flag is needed.
 */
package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;

public class HandleProgressPresenter extends BasePresenter {
    IView activity;

    public HandleProgressPresenter(IView activity) {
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
     * 处置进度
     * @param id
     */
    public void getHandleProgress(String id) {
        responseInfoAPI.getHandleProgress(id).enqueue(new RetrofitCallback<>());
    }
}
