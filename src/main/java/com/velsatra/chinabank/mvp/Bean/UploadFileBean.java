/*
 * Response whose data is a single string rather than a nested object.
 */
package com.velsatra.chinabank.mvp.Bean;

import com.velsatra.chinabank.mvp.base.BaseBean;

/**
 * 文件上传：data 是文件地址
 */
public class UploadFileBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
