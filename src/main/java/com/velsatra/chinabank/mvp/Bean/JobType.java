/*
 * Pairs a numeric id with a display name, both fixed by the constructor with no setters; being
 * Serializable, instances can be written with Java serialization.
 */
package com.velsatra.chinabank.mvp.Bean;

import java.io.Serializable;

/**
 * 职位（id 即 role：1 员工，2 一级管理，3 总行管理）
 */
public class JobType implements Serializable {
    private int id;
    private String name;

    public JobType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
