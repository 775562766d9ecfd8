/*
 * Backs RegisterFailActivity with four requests: loading the user's profile, resubmitting updated
 * user info, uploading an avatar with the stored token, and uploading photos by type. Each request
 * method sets flag first. parserData then maps flag 0, 1 and 3 to success, success1 and success3,
 * and maps 4 to 6 to the shared success4. No method here sets flag to 2, and a reply under 2
 * reaches no callback.
 */
package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.activity.RegisterFailActivity;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;
import com.velsatra.chinabank.utils.Manager;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ReisterFailPresenter extends BasePresenter {
    RegisterFailActivity activity;
    public int flag = 0;

    public ReisterFailPresenter(RegisterFailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void parserData(BaseBean baseBean) {
        if (flag == 0) {
            activity.success(baseBean);
        } else if (flag == 1) {
            activity.success1(baseBean);
        } else if (flag == 3) {
            activity.success3(baseBean);
        } else if (flag == 4) {
            activity.success4(baseBean);
        } else if (flag == 5) {
            activity.success4(baseBean);
        } else if (flag == 6) {
            activity.success4(baseBean);
        }
    }

    @Override
    protected void failed(String msg) {
        activity.failed(msg);
    }

    /**
     * 最新接口获取用户资料
     */
    public void getUserInfo() {
        flag = 0;
        responseInfoAPI.getUserInfoNew().enqueue(new RetrofitCallback());
    }

    /**
     * 更新用户信息，type "2" 为重新提交
     */
    public void updateUserInfo(RequestBody requestBody, String type) {
        // flag 1 routes the reply to success1. Both the request body and type go to updateUserInfo
        // unchanged.
        flag = 1;
        responseInfoAPI.updateUserInfo(requestBody, type).enqueue(new RetrofitCallback());
    }

    /**
     * 头像上传
     *
     * @param imagePath
     */
    public void uploadImg(String imagePath) {
        flag = 3;
        //通过imagePath获取文件
        File imageFile = new File(imagePath);
        // imagePath must not be null, because new File throws on a null path. Unlike inputImage,
        // this method has no null check.
        RequestBody imageRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
        //通过imageRequestBody创建part
        MultipartBody.Part imageBody = MultipartBody.Part.createFormData("image", imageFile.getName(), imageRequestBody);
        // Sends the stored user token with the part. inputImage sends no token, only the area code
        // and phone from the caller.
        responseInfoAPI.uploadImg(Manager.getUserToken(), imageBody).enqueue(new RetrofitCallback());
    }

    /**
     * 照片上传接口
     *
     * @param imgUrl
     */
    public void inputImage(String imgUrl, String areaCode, String phone, String imgType) {
        // imgType must not be null, because equals is called on it. A value outside "1" to "3"
        // keeps the flag from the previous request, so the reply goes to that request's callback.
        if (imgType.equals("1")) {
            flag = 4;
        } else if (imgType.equals("2")) {
            flag = 5;
        } else if (imgType.equals("3")) {
            flag = 6;
        }
        // body is a local variable, so each call builds its own part. A null imgUrl sends the
        // request with no image part.
        MultipartBody.Part body = null;
        if (imgUrl != null) {
            File file = new File(imgUrl);
            RequestBody requestImgUrl = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            body = MultipartBody.Part.createFormData("image", file.getName(), requestImgUrl);
        }
        responseInfoAPI.inputImage(body, areaCode, phone, imgType).enqueue(new RetrofitCallback());
    }
}
