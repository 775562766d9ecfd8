/*
 * Lists the contacts that can receive alarms, page by page, and lets the user pick one. success
 * takes each AlarmReceptionBean, appends its rows to mlist, records the page count and updates the
 * single outside contact shown as the adapter's header. The list is emptied and reloaded from page
 * 1 on resume, on pull-to-refresh, on search and in success2, while load-more appends the next
 * page. Confirm sends the chosen row through addInside, and the header's delete sends a JSON body
 * through addRecipientent.
 */
package com.velsatra.chinabank.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.adapter.AlarmReceptionAdapter;
import com.velsatra.chinabank.mvp.Bean.AlarmReceptionBean;
import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.presenter.AlarmReceptionPresenter;
import com.velsatra.chinabank.view.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报警接收人
 */
public class AlarmReceptionActivity extends BaseActivity implements IView {
    @BindView(R.id.ed_input)
    EditText edInput;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    AlarmReceptionPresenter mPresenter = new AlarmReceptionPresenter(this);
    /**
     * pageNum is the 1-based page last requested and pageSize the number of rows per request.
     * pages is the page count from the latest response and starts at 0, so a load-more pull before
     * any response moves pageNum from 1 to 2, finds 2 > 0 and is refused.
     */
    int pageNum = 1;
    int pageSize = 20;
    int pages = 0;
    AlarmReceptionAdapter mAdapter;
    /**
     * Holds the outside contact from the latest response. success replaces it, with null when the
     * response has none, and the header's edit and delete actions read it.
     */
    AlarmReceptionBean.OutSideUserModel mUserModel = new AlarmReceptionBean.OutSideUserModel();
    List<AlarmReceptionBean.ListUser> mlist = new ArrayList<>();
    /**
     * Index into mlist of the row the user last tapped. It is 0, the first row, until a choice
     * is made, and goes back to 0 whenever mlist is cleared.
     */
    int itemPosition = 0;

    /**
     * onResume also runs right after onCreate, so this is the first load as well. It runs again on
     * return from the add or edit screen, so changes made there show up. mAdapter exists by now
     * because onCreate builds it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mlist.clear();
        mAdapter.notifyDataSetChanged();
        itemPosition = 0;
        pageNum = 1;
        mPresenter.alarmReception("", pageNum + "", pageSize + "");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_alarm_reception);
        setTvTitle("添加紧急联系人");
        // This first handler opens the add screen; success later replaces it depending on whether
        // an outside contact already exists.
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setText("添加联系人");
        tvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(AlarmReceptionActivity.this, AddAlarmRecipientActivity.class, false);
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.addItemDecoration(new SpaceItemDecoration(30));
        // These creators are static setters on SmartRefreshLayout, so they set the header and
        // footer defaults for the whole process, not only for refreshLayout.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.background, R.color.gray1);
                //全局设置主题颜色
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);//指定为经典Header，默认是 贝塞尔雷达Header
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);//指定为经典Footer，默认是 BallPulseFooter
            }
        });
        // Refresh clears the search box, so it reloads the unfiltered list from page 1. The
        // spinner closes after 1000 ms, not when the response arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                edInput.setText("");
                pageNum = 1;
                mlist.clear();
                mAdapter.notifyDataSetChanged();
                itemPosition = 0;
                refreshLayout.finishRefresh(1000);
                mPresenter.alarmReception("", pageNum + "", pageSize + "");
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more also clears the search box and asks with an empty keyword, so later
                // pages are never filtered by a search.
                edInput.setText("");
                // pageNum is advanced before the check and taken back when refused. With pages = 3,
                // a pull on page 3 sets it to 4, shows the toast, sends nothing and leaves it 3.
                pageNum = pageNum + 1;
                refreshLayout.finishLoadmore(1000);
                if (pageNum > pages) {
                    pageNum--;
                    showToast("已最后一页");
                    return;
                }
                mPresenter.alarmReception("", pageNum + "", pageSize + "");
            }
        });
        mAdapter = new AlarmReceptionAdapter(this, mlist);
        recyclerview.setAdapter(mAdapter);
        mAdapter.setHeadClickListener(new AlarmReceptionAdapter.OnHeadClickListener() {
            @Override
            public void onHeadClickEdit(View view) {
                Intent intent = new Intent(AlarmReceptionActivity.this, EditAlarmRecipientActivity.class);
                intent.putExtra("mbean", mUserModel);
                startActivity(intent);
            }

            // Deletion reuses addRecipientent with type "2"; AddAlarmRecipientActivity sends type
            // "0" through the same call for an add.
            @Override
            public void onHeadClickDelete(View view) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("outSideId", mUserModel.getOutSideId());
                    json.put("type", "2");
                    RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
                    mPresenter.addRecipientent(body);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The object is cast to AlarmReceptionBean. The listener for row clicks is set again on every
     * response.
     */
    @Override
    public void success(Object object) {
        AlarmReceptionBean bean = (AlarmReceptionBean) object;
        mUserModel = null;//重置上等级紧急联系人
        mUserModel = bean.getData().getOutSideUserModel();
        // Rows are appended rather than replaced, so a fresh list needs mlist cleared first, and
        // each page-1 request in this class does that.
        mlist.addAll(bean.getData().getPage().getList());
        pages = bean.getData().getPage().getPages();
        // With an outside contact, the header shows it, and the right-hand text turns grey and
        // only answers a second add with a toast. Without one, the text turns red and opens the
        // add screen, and the adapter gets a null header.
        if (mUserModel != null) {
            final View customHeaderView = LayoutInflater.from(this).inflate(R.layout.layout_header, recyclerview, false);
            mAdapter.addHeadView(customHeaderView, mUserModel);
            tvRightText.setTextColor(getResources().getColor(R.color.gray2));
            tvRightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showToast("外部接收人只允许存在一个，请不要重复添加！");
                }
            });
        } else {
            tvRightText.setTextColor(getResources().getColor(R.color.red1));
            tvRightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(AlarmReceptionActivity.this, AddAlarmRecipientActivity.class, false);
                }
            });
            LayoutInflater.from(this).inflate(R.layout.layout_header, recyclerview, false);
            mAdapter.addHeadView(null, mUserModel);
        }
        mAdapter.setOnItemClickListener(new AlarmReceptionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the tapped row stays marked: tapping position 2 of 5 sets rows 0, 1, 3 and
                // 4 to false, row 2 to true, and itemPosition to 2.
                for (int i = 0; i < mlist.size(); i++) {
                    if (i == position) {
                        itemPosition = position;
                        mlist.get(i).setSetUp(true);
                    } else {
                        mlist.get(i).setSetUp(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Reloads from page 1 after clearing, as the refresh listener does.
     */
    public void success2(Object object) {
        // The server's message is shown before the list is emptied and fetched again from page 1.
        showToast(((BaseBean) object).getMsg());
        pageNum = 1;
        mlist.clear();
        mAdapter.notifyDataSetChanged();
        itemPosition = 0;
        mPresenter.alarmReception("", pageNum + "", pageSize + "");
    }

    /**
     * Shows a confirmation toast and closes the screen.
     */
    public void success3(Object object) {
        showToast("选择成功");
        finish();
    }

    @Override
    public void failed(String str) {
        showToast(str);
    }

    @Override
    @OnClick({R.id.tv_search, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search://搜索
                // The trimmed keyword is sent as it is, so an empty box fetches the whole list, as
                // a refresh does.
                String content = edInput.getText().toString().trim();
                mlist.clear();
                mAdapter.notifyDataSetChanged();
                itemPosition = 0;
                // A search starts from page 1 of its results, as the refresh listener does.
                pageNum = 1;
                mPresenter.alarmReception(content, pageNum + "", pageSize + "");
                break;
            case R.id.tv_confirm://确定
                // An empty list stops here with a toast, since there is no row to choose.
                if (mlist.size() == 0 || mlist == null) {
                    showToast("暂无同级紧急联系人，请联系管理员");
                    return;
                }
                // If no row has been tapped since the last clear, itemPosition is still 0, so the
                // first row's user id is sent.
                mPresenter.addInside(mlist.get(itemPosition).getUserId(), "0");
                break;
        }
    }
}
