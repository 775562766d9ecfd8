package com.velsatra.chinabank.mvp.Bean;

import com.velsatra.chinabank.mvp.base.BaseBean;

/**
 * 上传证件照片的返回：data 是图片地址
 */
public class AddCountryBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
