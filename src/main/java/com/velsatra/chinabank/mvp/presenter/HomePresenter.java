/*
 * Drives a home view through five requests: submitting a report, loading home information, a paged
 * home list, a fixed information list and a next request for a user id. Each method sets flag
 * before enqueueing, and parserData maps it to one of four view callbacks. Failures from all of
 * them go to failed.
 */
package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;
import com.velsatra.chinabank.mvp.views.HomeView;

public class HomePresenter extends BasePresenter {
    /**
     * Read only when a result is parsed, so starting a second request before the first returns
     * sends both results to the second request's callback.
     */
    public int flag = 0;
    HomeView activity;

    public HomePresenter(HomeView activity) {
        this.activity = activity;
    }

    @Override
    protected void parserData(BaseBean bean) {
        // 1 from information goes to success; 5 from informationList and 6 from next share
        // success5. Values 0 and 4 forward nothing.
        if (flag == 1) {
            activity.success(bean);
        } else if (flag == 2) {
            // Result of sign, which sets 2.
            activity.success2(bean);
        } else if (flag == 3) {
            // Result of the paged list from information2, which sets 3.
            activity.success3(bean);
        }  else if (flag == 5 || flag == 6) {
            activity.success5(bean);
        }
    }

    @Override
    protected void failed(String message) {
        activity.failed(message);

    }

    /**
     * 报警
     *
     * @param cause
     * @param max_lat
     * @param max_lng
     * @param start
     * @param warn_id
     * @param latitude
     */

    public void sign(String cause, String max_lat, String max_lng, String start, String warn_id, String latitude) {
        flag = 2;
        responseInfoAPI.report(cause, max_lat, max_lng, start, warn_id, latitude).enqueue(new RetrofitCallback<>());
    }

    /**
     * 个人报警信息
     */
    public void information(String cause, String max_lat, String max_lng, String start, String warn_id, String latitude) {
        // Sends the same six parameters as sign, but to a different endpoint; only the flag tells
        // parserData which one answered.
        flag = 1;
        responseInfoAPI.getHomeInformation(cause, max_lat, max_lng, start, warn_id, latitude).enqueue(new RetrofitCallback<>());
    }

    /**
     * 列表
     *
     * @param type
     * @param pageNum
     * @param pageSize
     */
    public void information2(String type, String pageNum, String pageSize) {
        flag = 3;
        responseInfoAPI.getHomeInformationList(type, pageNum, pageSize).enqueue(new RetrofitCallback<>());
    }

    /**
     * 安全列表
     */
    public void informationList() {
        flag = 5;
        responseInfoAPI.informationList().enqueue(new RetrofitCallback<>());
    }

    /**
     * 下次打卡
     * @param userId
     */
    public void next(String userId) {
        flag = 6;
        responseInfoAPI.next(userId).enqueue(new RetrofitCallback<>());
    }
}
