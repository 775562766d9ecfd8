/*
 * Re-uploads photo and video records for an existing sign-in. The list is serialised to JSON and
 * sent with the sign id and the user's token, and the response goes to the view's success.
 */
package com.velsatra.chinabank.mvp.presenter.sign;

import com.google.gson.Gson;
import com.velsatra.chinabank.mvp.Bean.sign.SignInfoModel;
import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;
import com.velsatra.chinabank.utils.Manager;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AdditionallnformationPresenter extends BasePresenter {

    IView activity;
    public int flag = 0;

    public AdditionallnformationPresenter(IView activity) {
        this.activity = activity;
    }

    @Override
    protected void parserData(BaseBean bean) {
        activity.success(bean);
    }


    @Override
    protected void failed(String error) {
        activity.failed(error);
    }

    /**
     * 补传
     */
    public void replenish(List<SignInfoModel.PhotoVideo> photoList,int signId) {

        Gson gson = new Gson();
        // Gson turns the list into a JSON array, so two PhotoVideo entries become [{...},{...}].
        // An empty list gives [] and a null list gives null, and the request is sent either way.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                gson.toJson(photoList));
        responseInfoAPI.replenish(body,signId,Manager.getUserToken()
                ).enqueue(new RetrofitCallback<BaseBean>());
    }
}
