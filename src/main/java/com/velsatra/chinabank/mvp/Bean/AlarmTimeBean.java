package com.velsatra.chinabank.mvp.Bean;

import com.velsatra.chinabank.mvp.base.BaseBean;

/**
 * 报警（签到）时间
 */
public class AlarmTimeBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
