/*
 * Searches users by keyword for an IView, forwarding each response to success and each error to
 * failed.
 */
package com.velsatra.chinabank.mvp.presenter.sign;

import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;

public class SeekPresenter extends BasePresenter {

    IView activity;
    public int flag = 0;

    public SeekPresenter(IView activity) {
        this.activity = activity;
    }

    @Override
    protected void parserData(BaseBean bean) {
        // The bean is passed on unparsed, so the view reads the search results from it.
        activity.success(bean);
    }


    @Override
    protected void failed(String error) {
        activity.failed(error);
    }

    /**
     * 搜索
     */
    public void user(String keyword) {
        // flag is not changed here; every search result reaches activity.success.
        responseInfoAPI.user(keyword).enqueue(new RetrofitCallback<BaseBean>());
    }


}
