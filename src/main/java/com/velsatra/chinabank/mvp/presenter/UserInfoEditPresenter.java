/*
 * Drives the profile edit screen: it uploads an avatar, loads and saves profile data, and submits
 * certificate and bank card images, handing each response to InfoEditActivity. Each request method
 * writes flag and then enqueues a RetrofitCallback. When a response arrives, parserData reads flag
 * to pick the activity callback, so the result is routed by whichever request set flag last.
 * Errors from every request go to activity.failed.
 */
package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.activity.InfoEditActivity;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;
import com.velsatra.chinabank.utils.Manager;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserInfoEditPresenter extends BasePresenter {
    InfoEditActivity activity;
    public int flag = 0;

    public UserInfoEditPresenter(InfoEditActivity activity) {
        this.activity = activity;
    }


    @Override
    protected void parserData(BaseBean bean) {
        // Flag 0 is the avatar upload, 1 the profile fetch and 2 the profile save; 4, 5 and 6 are
        // the three image types, and all three reach success4.
        if (flag == 0) {
            activity.success(bean);
        } else if (flag == 1) {
            activity.success1(bean);
        } else if (flag == 2) {
            activity.success2(bean);
        }else if (flag==4){
            activity.success4(bean);
        }else if (flag==5){
            activity.success4(bean);
        }
        else if (flag==6){
            activity.success4(bean);
        }
    }

    @Override
    protected void failed(String error) {
        activity.failed(error);
    }

    /**
     * 修改头像
     */
    public void uploadImg(String path) {
        flag = 0;
        File file = new File(path);
        // The file goes out as a multipart part named image, keeping the file's own name, and is
        // sent with the user's token.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        responseInfoAPI.uploadImg(Manager.getUserToken(), body)
                .enqueue(new RetrofitCallback<BaseBean>());
    }


    /**
     * 获取修改信息
     */
    public void getUserInfo(String userId) {
        flag = 1;
        responseInfoAPI.getUserInfoNew(userId)
                .enqueue(new RetrofitCallback<BaseBean>());
    }


    /**
     * 修改信息
     */
    public void updateUserInfo(RequestBody body) {
        flag = 2;
        responseInfoAPI.updateUserInfo(body).enqueue(new RetrofitCallback<BaseBean>());
    }

    /**
     * 提交证件，正面 flag=4，背面 flag=5，银行卡 flag=6
     */
    public void inputImage(String url, String areaCode, String phone, String type) {
        // Type 1, 2 or 3 maps to flag 4, 5 or 6; any other type leaves flag as the previous call
        // set it. A null type throws before any request is made.
        if (type.equals("1")) {
            flag = 4;

        }else if (type.equals("2")){
            flag = 5;

        }else if (type.equals("3")){
            flag = 6;

        }
        MultipartBody.Part body = null;
        // With a null url the part stays null, and the request is still sent with only the area
        // code, phone and type.
        if (url != null) {
            File file = new File(url);
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            body =
                    MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        }

        responseInfoAPI.inputImage(body, areaCode, phone, type)
                .enqueue(new RetrofitCallback<BaseBean>());
    }


}
