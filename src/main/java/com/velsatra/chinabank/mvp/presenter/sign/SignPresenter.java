/*
 * Posts a sign-in record as JSON, fetches the server's attendance times, and builds multipart file
 * maps for upload. Responses from both requests go to the view's success, and errors go to failed.
 * addFilesByUri only builds the map; it sends nothing.
 */
package com.velsatra.chinabank.mvp.presenter.sign;

import com.google.gson.Gson;
import com.velsatra.chinabank.mvp.Bean.sign.SignInfoModel;
import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;
import com.velsatra.chinabank.utils.LogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SignPresenter extends BasePresenter {

    IView activity;
    public int flag = 0;

    public SignPresenter(IView activity) {
        this.activity = activity;
    }

    /**
     * Results of sign and getServiceTime both go to success whatever flag holds.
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
     * 签到
     */
    public void sign(SignInfoModel.Data data) {
        flag = 0;
        Gson gson = new Gson();
        // Data is serialised once for the log and again for the body; both calls give the same
        // JSON.
        LogUtil.i("Sign body : " + gson.toJson(data));
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                gson.toJson(data));
        responseInfoAPI.sign(body).enqueue(new RetrofitCallback<BaseBean>());
    }


    /**
     * 应用考勤时间
     */
    public void getServiceTime() {
        flag = 1;
        responseInfoAPI.getServiceTime().enqueue(new RetrofitCallback<BaseBean>());
    }


    public Map<String, RequestBody> addFilesByUri(String filesName, List<String> imageUrl) {
        Map<String, RequestBody> params = new HashMap<>();

        // Each path becomes one part, and an empty list gives an empty map. Files with the same
        // name share a key, so the later one replaces the earlier.
        for (String temp : imageUrl) {
            File file = new File(temp);
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data;charset=UTF-8"), file);
            // The key carries the file name into the part header. With filesName files and path
            // /sdcard/a.jpg, the key is files"; filename="a.jpg, so a header written as name="key"
            // reads name="files"; filename="a.jpg".
            params.put(filesName + "\"; filename=\"" + file.getName(), body);
        }
        return params;
    }
}
