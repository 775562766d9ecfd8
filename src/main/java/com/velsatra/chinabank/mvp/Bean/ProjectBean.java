/*
 * Serializable id and name pair; id is a boxed Integer, so it can be null and unboxing it then
 * throws NullPointerException.
 */
package com.velsatra.chinabank.mvp.Bean;

import java.io.Serializable;

/**
 * 项目
 */
public class ProjectBean implements Serializable {
    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
