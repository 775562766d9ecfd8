/*
 * Response whose data is a single string, returned unchanged by getData.
 */
package com.velsatra.chinabank.mvp.Bean;

import com.velsatra.chinabank.mvp.base.BaseBean;

/**
 * 头像上传的返回（data 是头像地址）
 */
public class UserInfoBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
