package com.velsatra.chinabank.mvp.views;

import com.velsatra.chinabank.mvp.IView;

/**
 * 一键报警
 */
public interface AlarmView extends IView {
}
