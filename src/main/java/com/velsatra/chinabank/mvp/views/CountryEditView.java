/*
 * Three success callbacks share one failed, so an error does not show which request it came from.
 */
package com.velsatra.chinabank.mvp.views;

import com.velsatra.chinabank.mvp.IView;

/**
 * 订阅国家编辑：success 国家列表，success2 订阅，success3 取消订阅
 */
public interface CountryEditView extends IView {
    void success2(Object object);

    void success3(Object object);
}
