/*
 * Response whose data is a bare list of ProjectBean rather than a paged object, so it has no page
 * count.
 */
package com.velsatra.chinabank.mvp.Bean;

import com.velsatra.chinabank.mvp.base.BaseBean;

import java.util.List;

/**
 * 队长的项目列表（getProjectListById、searchUser）
 */
public class ProjectListBean extends BaseBean {
    private List<ProjectBean> data;

    public List<ProjectBean> getData() {
        return data;
    }
}
