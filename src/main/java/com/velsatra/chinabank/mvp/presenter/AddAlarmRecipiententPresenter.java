/*
 * Sends an add-alarm-recipient request body and forwards every parsed result to the view's success
 * and every failure message to its failed, with no routing between callbacks.
 */
package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;

import okhttp3.RequestBody;

public class AddAlarmRecipiententPresenter extends BasePresenter {

    /**
     * flag is never read here, so results are not routed by it.
     */
    public int flag = 0;
    IView activity;

    public AddAlarmRecipiententPresenter(IView activity) {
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
     * 添加报警接收人
     * @param requestBody
     */
    public void addRecipientent(RequestBody requestBody) {
        // The request body goes out exactly as the caller built it, and the outcome returns only
        // through parserData or failed.
        responseInfoAPI.alarmRecipient(requestBody).enqueue(new RetrofitCallback<>());
    }
}
