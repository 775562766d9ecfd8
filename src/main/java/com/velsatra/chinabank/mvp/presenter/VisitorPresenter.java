/*
 * Backs VisitorActivity: it loads a visitor record, submits an audit decision, and cancels an
 * audit through deleteFriend. Each method writes flag before enqueueing, and parserData reads flag
 * when the response arrives, so results are routed by the latest call.
 */
package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.activity.VisitorActivity;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;

public class VisitorPresenter extends BasePresenter {
    VisitorActivity activity;
    public int flag = 0;

    public VisitorPresenter(VisitorActivity activity) {
        this.activity = activity;
    }


    @Override
    protected void parserData(BaseBean bean) {
        // Flag 0 goes to success and 1 to success2. Any other value, including the 2 set by
        // deleteFriend, goes to success3.
        if (flag == 0) {
            activity.success(bean);
        } else if (flag == 1) {
            activity.success2(bean);
        } else {
            activity.success3(bean);
        }
    }

    @Override
    protected void failed(String error) {
        // Errors are not routed by flag; the activity gets the same failed call for all three
        // requests.
        activity.failed(error);
    }

    /**
     * 获取访客
     */
    public void getVisitor(String id) {
        flag = 0;
        responseInfoAPI.getVisitor(id)
                .enqueue(new RetrofitCallback<BaseBean>());
    }


    /**
     * 提交审核
     */
    public void submitAudit(String id, String userId,
                            String userName, String userPhone, String status
            , String remark) {
        flag = 1;
        responseInfoAPI.submitAudit(id, userId, userName, userPhone, status
                , remark).enqueue(new RetrofitCallback<BaseBean>());
    }


    /**
     * 取消审核
     */
    public void deleteFriend(String friendId) {
        flag = 2;
        responseInfoAPI.deleteFriend(friendId).enqueue(new RetrofitCallback<BaseBean>());
    }
}
