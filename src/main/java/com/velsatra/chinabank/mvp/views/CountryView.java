package com.velsatra.chinabank.mvp.views;

import com.velsatra.chinabank.mvp.IView;

/**
 * 订阅国家
 */
public interface CountryView extends IView {
}
