/*
 * Response whose data is a plain list of SecurityHeaderBean, each with its own nested project
 * list, and no page count.
 */
package com.velsatra.chinabank.mvp.Bean;

import com.velsatra.chinabank.mvp.base.BaseBean;

import java.util.List;

/**
 * 队长列表（searchTeamLeader）
 */
public class SecurityHeaderListBean extends BaseBean {
    private List<SecurityHeaderBean> data;

    public List<SecurityHeaderBean> getData() {
        return data;
    }
}
