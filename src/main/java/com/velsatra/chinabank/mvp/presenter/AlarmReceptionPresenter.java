/*
 * Drives the alarm reception activity with three requests: a paged receiver list filtered by
 * keyword, adding a recipient from a request body, and adding a recipient by user and team id.
 * Each method sets flag before enqueueing, and parserData uses it to choose among three activity
 * callbacks. Failures go to failed.
 */
package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.activity.AlarmReceptionActivity;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;

import okhttp3.RequestBody;

public class AlarmReceptionPresenter extends BasePresenter {

    String flag = "0";
    AlarmReceptionActivity activity;

    public AlarmReceptionPresenter(AlarmReceptionActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void parserData(BaseBean bean) {
        // The final else catches "2" from addInside and any other value, so every parsed result is
        // forwarded to one of the three callbacks.
        if (flag.equals("0")) {
            activity.success(bean);
        } else if (flag.equals("1")) {
            activity.success2(bean);
        } else {
            activity.success3(bean);
        }
    }

    @Override
    protected void failed(String message) {
        activity.failed(message);
    }

    /**
     * 报警接收管理列表
     *
     * @param keyword
     * @param pageNum
     * @param pageSize
     */
    public void alarmReception(String keyword, String pageNum, String pageSize) {
        flag = "0";
        responseInfoAPI.alarmReceptionList(keyword, pageNum, pageSize).enqueue(new RetrofitCallback<>());
    }

    /**
     * 添加报警接收人
     *
     * @param requestBody
     */
    public void addRecipientent(RequestBody requestBody) {
        flag = "1";
        responseInfoAPI.alarmRecipient(requestBody).enqueue(new RetrofitCallback<>());
    }

    public void addInside(String userId, String teamId) {
        flag = "2";
        responseInfoAPI.receiveRecipient(userId, teamId).enqueue(new RetrofitCallback<>());
    }
}
