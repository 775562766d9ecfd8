/*
 * Handles the sign main screen. sign polls sign-in data for a user and date, and offSign posts the
 * day's sign data as JSON to sign off. Both share one success callback; flag records which call
 * ran last, but nothing in this class reads it.
 */
package com.velsatra.chinabank.mvp.presenter.sign;

import com.google.gson.Gson;
import com.velsatra.chinabank.mvp.Bean.sign.SignInfoModel;
import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SignMainPresenter extends BasePresenter {

    IView activity;
    public int flag = 0;

    public SignMainPresenter(IView activity) {
        this.activity = activity;
    }

    /**
     * Results from both sign and offSign arrive here regardless of flag.
     */
    @Override
    protected void parserData(BaseBean bean) {
        activity.success(bean);
    }


    @Override
    protected void failed(String error) {
        activity.failed(error);
    }

    /**
     * 签到接口轮询
     */
    public void sign(String userId, String date) {
        flag = 0;
        responseInfoAPI.sign(userId, date)
                .enqueue(new RetrofitCallback<BaseBean>());
    }


    /**
     * 下班
     */
    public void offSign(SignInfoModel.Data data) {
        flag = 1;
        Gson gson = new Gson();
        // The whole Data object goes out as a JSON body through Gson, so its field names set the
        // JSON keys.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                gson.toJson(data));
        responseInfoAPI.offSign(body).enqueue(new RetrofitCallback<BaseBean>());
    }
}
