/*
 * Drives a personal alarm-history fragment with three requests: a paged history list, a confirm by
 * id and a receive by id. Each request method sets flag first, and parserData picks the callback
 * from it; failures go to failed.
 */
package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.fragment.FragmentAlarmHistory;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;

public class AlarmHistoryPresenter extends BasePresenter {

    String flag = "0";
    FragmentAlarmHistory activity;

    public AlarmHistoryPresenter(FragmentAlarmHistory activity) {
        this.activity = activity;
    }

    @Override
    protected void parserData(BaseBean bean) {
        // List "0" goes to success and receive "2" goes to success2. Confirm sets "1", which
        // matches neither branch, so a confirm result is not forwarded and only its failure
        // reaches the fragment.
        if (flag.equals("0")) {
            activity.success(bean);
        } else if (flag.equals("2")) {
            activity.success2(bean);
        }
    }

    @Override
    protected void failed(String message) {
        activity.failed(message);
    }

    /**
     * 个人报警信息
     *
     * @param type
     * @param pageNum
     * @param pageSize
     */
    public void information(String type, String pageNum, String pageSize) {
        flag = "0";
        responseInfoAPI.reportHistory(type, pageNum, pageSize).enqueue(new RetrofitCallback<>());
    }

    /**
     * 个人报警情况
     *
     * @param id
     */
    public void reportConfirm(String id) {
        flag = "1";
        responseInfoAPI.reportConfirm(id).enqueue(new RetrofitCallback<>());
    }

    /**
     * 接收报警
     *
     * @param id
     */
    public void reportReceive(String id) {
        flag = "2";
        responseInfoAPI.reportReceive(id).enqueue(new RetrofitCallback<>());
    }

}
