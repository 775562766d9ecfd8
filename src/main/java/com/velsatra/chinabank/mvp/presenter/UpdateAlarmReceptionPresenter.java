/*
 * Fetches a keyword-filtered page of the alarm reception list and passes the reply to
 * AlarmReceptionActivity.
 */
package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.activity.AlarmReceptionActivity;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;

public class UpdateAlarmReceptionPresenter extends BasePresenter {
    AlarmReceptionActivity activity;
    /**
     * flag is a String compared with equals. Any value other than "0" sends the reply to success2,
     * but alarmReception only ever sets "0".
     */
    String flag= "0";

    public UpdateAlarmReceptionPresenter(AlarmReceptionActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void parserData(BaseBean baseBean) {
        if(flag.equals("0")){
            activity.success(baseBean);
        }else{
            activity.success2(baseBean);
        }

    }

    @Override
    protected void failed(String msg) {
        activity.failed(msg);
    }
    public void alarmReception(String keyword,String pageNum,String pageSize){
        // Setting "0" routes this reply to success rather than success2.
        flag = "0";
        responseInfoAPI.alarmReceptionList(keyword,pageNum,pageSize).enqueue(new RetrofitCallback());
    }
}
