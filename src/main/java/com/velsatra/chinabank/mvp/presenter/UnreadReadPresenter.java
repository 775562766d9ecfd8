/*
 * Loads a page of unread and read entries for a user and project into ReadFragment, either
 * unfiltered or filtered by infoFilterKey. Plain loads set flag 0 and reach success. Searches set
 * flag 1 and reach succes2.
 */
package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.fragment.ReadFragment;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;

public class UnreadReadPresenter extends BasePresenter {
    ReadFragment activity;
    public int flag = 0;
    public UnreadReadPresenter(ReadFragment activity) {
        this.activity = activity;
    }

    @Override
    protected void parserData(BaseBean baseBean) {
        if(flag == 0){
            activity.success(baseBean);
        }else if(flag == 1){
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
        flag = 0;
        responseInfoAPI.unreadRead(userId,projectId,pageNum,pageSize).enqueue(new RetrofitCallback());
    }
    /**
     * flag is shared, so setting it here also redirects the reply of an earlier plain load that is
     * still pending to succes2.
     */
    public void SearchUnreadRead(String userId, String projectId,String infoFilterKey,String pageNum,String pageSize){
        flag = 1;
        responseInfoAPI.unreadReadSearch(userId,projectId,infoFilterKey,pageNum,pageSize).enqueue(new RetrofitCallback());
    }
}
