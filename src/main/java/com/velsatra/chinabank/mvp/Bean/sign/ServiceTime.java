/*
 * Response whose data is a primitive long, so an unset value reads as 0 rather than null.
 */
package com.velsatra.chinabank.mvp.Bean.sign;

import com.velsatra.chinabank.mvp.base.BaseBean;

/**
 * 服务器时间（毫秒）
 */
public class ServiceTime extends BaseBean {
    private long data;

    public long getData() {
        return data;
    }
}
