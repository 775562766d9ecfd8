package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.activity.RegisterActivity;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RegisterPresenter extends BasePresenter {
    RegisterActivity activity;
    public int flag = 0;

    public RegisterPresenter(RegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * flag selects the callback. 0 is register, 2 is the SMS code, 3 is registerNew, and 4 to 6
     * are inputImage types "1" to "3", which all share success4. No method here sets flag to 1.
     */
    @Override
    protected void parserData(BaseBean baseBean) {
        if (flag == 0) {
            activity.success(baseBean);
        } else if (flag == 2) {
            activity.success2(baseBean);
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
     * These parts are fields. Each call clears the ones it sends first, so a null path sends no
     * part rather than one built by an earlier call.
     */
    private MultipartBody.Part imageBody;
    private MultipartBody.Part idcardFrontBody;
    private MultipartBody.Part idcardBackBody;

    /**
     * 用户注册
     *
     * @param userName      用户名
     * @param password      密码
     * @param mobile        手机号
     * @param realName      姓名
     * @param idCard        身份证
     * @param smsCode       验证码
     * @param address       现居住住址
     * @param company       就职单位
     * @param job           现担任职务
     * @param email         电子邮件
     * @param recommendUser 推荐人
     * @param imgUrl        头像
     */
    public void register(String userName, String password, String mobile, String realName, String idCard, String smsCode,
                         String address, String company, String job, String email, String recommendUser, String imgUrl, String idcardFontUrl, String idcardBackUrl) {
        // Each non-null path is wrapped as a multipart file part. A null path sends no part.
        flag = 0;
        imageBody = null;
        idcardFrontBody = null;
        idcardBackBody = null;
        if (imgUrl != null) {
            File file = new File(imgUrl);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            imageBody = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        }
        if (idcardFontUrl != null) {
            File file = new File(idcardFontUrl);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            idcardFrontBody = MultipartBody.Part.createFormData("idcardFontUrl", file.getName(), requestFile);
        }
        if (idcardBackUrl != null) {
            File file = new File(idcardBackUrl);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            idcardBackBody = MultipartBody.Part.createFormData("idcardBackUrl", file.getName(), requestFile);
        }
        responseInfoAPI.register(userName, password, mobile, realName, idCard, smsCode, address, company, job, email, recommendUser, imageBody, idcardFrontBody, idcardBackBody).enqueue(new RetrofitCallback());
    }

    /**
     * 获取验证码
     *
     * @param requestBody
     */
    public void smsCode(RequestBody requestBody) {
        // flag 2 routes the SMS reply to success2. The request body is passed through unchanged.
        flag = 2;
        responseInfoAPI.sms(requestBody).enqueue(new RetrofitCallback());
    }

    /**
     * 最新注册实名接口
     */
    public void registerNew(String headImgFilePath, String areaCode, String smsCode, String phone,
                            String name, String password, String confirmPassword, Integer pmId,
                            Integer tlId, Integer projectId, String idcard,
                            String countryId, String role, String idcardFontUrl, String idcardBackUrl, String bankCardUrl) {
        // Only the head image is sent as a file part. The other image arguments are sent as plain
        // strings.
        flag = 3;
        imageBody = null;
        if (headImgFilePath != null) {
            File file = new File(headImgFilePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            imageBody = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        }

        responseInfoAPI.register_latest_new(imageBody, areaCode, smsCode, phone,
                name, password, confirmPassword, pmId,
                tlId, projectId, idcard,
                countryId, role, idcardFontUrl, idcardBackUrl, bankCardUrl).enqueue(new RetrofitCallback());
    }

    /**
     * 照片上传接口
     *
     * @param imgUrl
     */
    public void inputImage(String imgUrl, String areaCode, String phone, String imgType) {
        // imgType must not be null, because equals is called on it. Any value other than "1", "2"
        // or "3" leaves flag from the previous request.
        if (imgType.equals("1")) {
            flag = 4;
        } else if (imgType.equals("2")) {
            flag = 5;
        } else if (imgType.equals("3")) {
            flag = 6;
        }
        imageBody = null;
        if (imgUrl != null) {
            File file = new File(imgUrl);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // This overwrites imageBody, the same field that register and registerNew use for their
            // "image" part.
            imageBody = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        }
        responseInfoAPI.inputImage(imageBody, areaCode, phone, imgType).enqueue(new RetrofitCallback());
    }
}
