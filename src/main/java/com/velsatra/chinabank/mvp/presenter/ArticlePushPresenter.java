/*
 * Loads a paged admin message list for a news fragment and deletes messages by id. flag records
 * which request was started last: 0 sends the result to success and anything else sends it to
 * success1.
 */
package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.fragment.NewFragment;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;

public class ArticlePushPresenter extends BasePresenter {

    public int flag = 0;
    NewFragment activity;

    public ArticlePushPresenter(NewFragment activity) {
        this.activity = activity;
    }

    @Override
    protected void parserData(BaseBean bean) {
        if (flag == 0){
            activity.success(bean);
        }else {
            // deleteMessage sets 2, not 1, and this else catches it whatever the exact non-zero
            // value is.
            activity.success1(bean);
        }
    }

    @Override
    protected void failed(String message) {
        activity.failed(message);
    }

    /**
     * 管理员信息列表
     * @param page
     * @param pageSize
     */
    public void information(String page,String pageSize) {
        flag = 0;
        responseInfoAPI.manageListInformation(page,pageSize).enqueue(new RetrofitCallback<>());
    }

    /**
     * 删除消息
     * @param id
     */
    public void deleteMessage(String id) {
        flag = 2;
        responseInfoAPI.deleteMessage(id).enqueue(new RetrofitCallback<>());
    }

}
