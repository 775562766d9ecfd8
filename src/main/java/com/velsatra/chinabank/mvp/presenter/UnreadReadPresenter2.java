/*
 * Loads a page of unread and read entries for a user and project into UnreadFragment. UnreadRead
 * sends the plain query with flag 0, and SearchUnreadRead adds infoFilterKey with flag 1.
 */
package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.fragment.UnreadFragment;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;

public class UnreadReadPresenter2 extends BasePresenter {
    UnreadFragment activity;
    public int flag = 0;
    public UnreadReadPresenter2(UnreadFragment activity) {
        this.activity = activity;
    }

    @Override
    protected void parserData(BaseBean baseBean) {
        if(flag == 0){
            activity.success(baseBean);
        }else if(flag == 1){
            // The flag 1 branch and the fallback both call succes2, so the search result and any
            // unexpected flag are handled alike.
            activity.succes2(baseBean);
        }else{
            activity.succes2(baseBean);
        }
    }

    @Override
    protected void failed(String msg) {
        activity.failed(msg);
    }
    public void UnreadRead(String userId,String projectId,String pageNum,String pageSize){
        // Resetting flag to 0 sends the next reply to success, even if a search reply is still
        // pending.
        flag = 0;
        responseInfoAPI.unreadRead(userId,projectId,pageNum,pageSize).enqueue(new RetrofitCallback());
    }
    public void SearchUnreadRead(String userId, String projectId,String infoFilterKey,String pageNum,String pageSize){
        flag = 1;
        responseInfoAPI.unreadReadSearch(userId,projectId,infoFilterKey,pageNum,pageSize).enqueue(new RetrofitCallback());
    }
}
