package com.velsatra.chinabank.mvp.views;

import com.velsatra.chinabank.mvp.IView;

/**
 * 安全资讯
 */
public interface SecurityInfoView2 extends IView {
}
