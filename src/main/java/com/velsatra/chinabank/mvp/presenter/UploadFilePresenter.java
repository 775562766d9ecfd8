/*
 * Uploads one file as the multipart part "file", together with a type and the stored user token,
 * and passes the reply to IView.success. A path containing ".jpg" is first decoded to an RGB_565
 * bitmap and replaced by the file that ImageUtil.getFile returns. Other paths are sent as they
 * are. Any exception while preparing the body goes to failed, and then no request is made.
 */
package com.velsatra.chinabank.mvp.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;
import com.velsatra.chinabank.utils.ImageUtil;
import com.velsatra.chinabank.utils.LogUtil;
import com.velsatra.chinabank.utils.Manager;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadFilePresenter extends BasePresenter {
    IView activity;
    public int flag = 0;

    public UploadFilePresenter(IView activity) {
        this.activity = activity;
    }

    @Override
    protected void parserData(BaseBean baseBean) {
        activity.success(baseBean);
    }

    @Override
    protected void failed(String msg) {
        activity.failed(msg);
    }

    /**
     * 上传
     *
     * @param path
     * @param type
     */
    public void upload(String path, String type) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        File file;
        MultipartBody body;
        try {
            if (!StringUtil.isEmpty(path)) {
                file = new File(path);
                // This is a substring match, so "a.jpg.png" takes this branch while "a.JPG" or
                // "a.jpeg" do not.
                if (path.contains(".jpg")) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // RGB_565 uses two bytes per pixel, so a 1000 by 800 image decodes to
                    // 1,600,000 bytes instead of the 3,200,000 bytes that ARGB_8888 would need.
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                    // decodeFile returns null when the file cannot be decoded. In that case the
                    // original file is sent unchanged.
                    if (bitmap != null) {
                        LogUtil.i("图片大小对比----  压缩图片大小" + bitmap.getByteCount() + " 宽度为: " + bitmap.getWidth() + " 高度为: " + bitmap.getHeight());
                        // The part's file name comes from this returned file, so it can differ
                        // from the name in path.
                        file = ImageUtil.getFile(bitmap, path);
                    }
                }
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("file", file.getName(), requestFile);
            }
            // With an empty path there is no part, and build throws.
            body = builder.build();
        } catch (Exception e) {
            // Any exception while decoding, writing or building is reported through failed, and
            // the method returns before any request is made.
            failed("文件处理异常");
            return;
        }
        // This line is reached only after the body was built. The token is read from Manager at
        // the moment of sending.
        responseInfoAPI.upload(body, type, Manager.getUserToken()).enqueue(new RetrofitCallback());
    }
}
