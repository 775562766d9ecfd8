package com.velsatra.chinabank.fragment;

import com.velsatra.chinabank.mvp.presenter.UnreadReadPresenter2;

/**
 * 一条消息的未读人员。参数 id（消息 id）、flag（"2" 未读）；列表、搜索和分页与 ReadFragment 相同，
 * 只是请求走 UnreadReadPresenter2。
 */
public class UnreadFragment extends ReadFragment {
    UnreadReadPresenter2 mPresenter2 = new UnreadReadPresenter2(this);

    {
        flag = "2";
    }

    @Override
    protected void load() {
        if (keyword.isEmpty()) {
            mPresenter2.UnreadRead(id, flag, "" + pageNum, "" + pageSize);
        } else {
            mPresenter2.SearchUnreadRead(id, flag, keyword, "" + pageNum, "" + pageSize);
        }
    }
}
