/*
 * A standalone interface, not an IView, so it cannot be passed where an IView is expected.
 */
package com.velsatra.chinabank.mvp.views;

/**
 * 安全资讯（回调名为 successSiv1）
 */
public interface SecurityInfoView1 {
    void successSiv1(Object object);

    void failed(String error);
}
