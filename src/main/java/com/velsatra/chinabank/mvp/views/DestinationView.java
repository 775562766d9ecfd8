package com.velsatra.chinabank.mvp.views;

import com.velsatra.chinabank.mvp.IView;

/**
 * 出行目的地风险
 */
public interface DestinationView extends IView {
}
