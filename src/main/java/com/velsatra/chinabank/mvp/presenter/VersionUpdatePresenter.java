/*
 * Checks for a newer app version for a given version and device string. It reports through the
 * VersionCallBack passed in rather than through an activity. parserData forwards a response only
 * while flag is 0, which checkVersion sets.
 */
package com.velsatra.chinabank.mvp.presenter;

import android.content.Context;

import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;

public class VersionUpdatePresenter extends BasePresenter {

    Context mContext;
    private VersionCallBack mCallBack;
    public int flag = 0;

    public VersionUpdatePresenter(Context mContext, VersionCallBack callBack) {
        this.mContext = mContext;
        this.mCallBack = callBack;
    }

    public interface VersionCallBack {
        void success(Object object);

        void failed(String error);
    }

    @Override
    protected void parserData(BaseBean bean) {
        if (flag == 0) {
            // A null callback is allowed; responses and errors are then dropped without notice.
            if(mCallBack!=null)
                mCallBack.success(bean);
        }
    }

    @Override
    protected void failed(String error) {
        if(mCallBack!=null)
            mCallBack.failed(error);
    }

    /**
     * 版本更新
     */
    public void checkVersion(String version, String device) {
        flag = 0;
        responseInfoAPI.checkVersion(version, device)
                .enqueue(new RetrofitCallback<BaseBean>());
    }

}
