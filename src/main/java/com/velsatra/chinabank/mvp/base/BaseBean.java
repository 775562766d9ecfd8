/*
 * Code and msg stay strings, so BasePresenter matches codes as text; the setters let a bean be
 * built by hand.
 */
package com.velsatra.chinabank.mvp.base;

/**
 * 接口返回的外层：{code, msg, data}。data 由各个子类按自己的类型声明。
 */
public class BaseBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
