/*
 * Serializable record of an id, a name and a list of ProjectBean entries. id is a boxed Integer,
 * so a check for a particular value should compare with equals or unbox only after a null check.
 */
package com.velsatra.chinabank.mvp.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * 队长（id 为 -1 表示待定）和他的项目
 */
public class SecurityHeaderBean implements Serializable {
    private Integer id;
    private String name;
    private List<ProjectBean> list;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ProjectBean> getList() {
        return list;
    }
}
