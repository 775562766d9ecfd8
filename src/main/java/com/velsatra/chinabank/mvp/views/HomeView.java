/*
 * Five success callbacks share IView's single failed, so the page cannot tell from the callback
 * which request failed.
 */
package com.velsatra.chinabank.mvp.views;

import com.velsatra.chinabank.mvp.IView;

/**
 * 首页：success 最近报警，success2 签到时间，success3 安全资讯，success5 地图事件/下次打卡，successLocation 位置上传
 */
public interface HomeView extends IView {
    void success2(Object object);

    void success3(Object object);

    void success5(Object object);

    void successLocation(Object object);
}
