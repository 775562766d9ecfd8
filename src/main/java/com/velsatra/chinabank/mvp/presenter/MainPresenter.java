/*
 * Uploads an image as a multipart "image" part along with position, department and user ids. A
 * result is forwarded to successUpload while flag is 0, and failures go to failed.
 */
package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.activity.MainActivity;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MainPresenter extends BasePresenter {

    public int flag = 0;
    /**
     * Kept across calls: when imgFile is null, the part from the previous upload is sent again, or
     * null if no image was ever set.
     */
    private MultipartBody.Part body;
    MainActivity activity;

    public MainPresenter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void parserData(BaseBean bean) {
        if (flag == 0){
            activity.successUpload(bean);
        }
    }

    @Override
    protected void failed(String message) {
        activity.failed(message);
    }

    public void uploadIdcardImage(String position, String bank_department_id, String user_id, String imgFile) {
        flag = 0;
        if (imgFile != null){
            File file = new File(imgFile);
            // The whole file is sent under the generic multipart/form-data media type, and its
            // name becomes the part's file name.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            body =  MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        }
        responseInfoAPI.uploadIdcardImage(position,bank_department_id,user_id,body).enqueue(new RetrofitCallback<>());
    }
}
