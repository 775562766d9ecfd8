/*
 * Drives an admin alarm-history fragment through three requests: a paged history list, a confirm
 * by id and a keyword search. Each request method sets the string flag before enqueueing, and
 * parserData reads it to pick the fragment callback. Failures from all three go to failed.
 */
package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.fragment.FragmentAdminAlarmHistory;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;

public class AlarmAdminHistoryPresenter extends BasePresenter {

    /**
     * Read when a result is parsed, not when it is sent, so a request started before an earlier
     * result arrives changes where that earlier result goes.
     */
    public String flag = "0";
    FragmentAdminAlarmHistory activity;

    public AlarmAdminHistoryPresenter(FragmentAdminAlarmHistory activity) {
        this.activity = activity;
    }

    @Override
    protected void parserData(BaseBean bean) {
        // List "0" and search "2" both reach success, so the fragment receives them alike; confirm
        // "1" reaches success1, and any other value such as "3" forwards nothing.
        if (flag.equals("0")) {
            activity.success(bean);
        } else if (flag.equals("1")) {
            activity.success1(bean);
        } else if (flag.equals("2")) {
            activity.success(bean);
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
     * 搜索
     * @param keyword
     * @param type
     * @param pageNum
     * @param pageSize
     */
    public void informationSearch(String keyword, String type, String pageNum, String pageSize) {
        flag = "2";
        responseInfoAPI.searchHistory(keyword, type, pageNum, pageSize).enqueue(new RetrofitCallback<>());
    }
}
