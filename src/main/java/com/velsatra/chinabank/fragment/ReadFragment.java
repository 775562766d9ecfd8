package com.velsatra.chinabank.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.mvp.Bean.ReadUnreadBean;
import com.velsatra.chinabank.mvp.presenter.UnreadReadPresenter;
import com.velsatra.chinabank.view.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条消息的已读人员。参数 id（消息 id）、flag（"1" 已读）；
 * 接口的 userId、projectId 两个位置传的就是这两个值。
 */
public class ReadFragment extends BaseFragment {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    UnreadReadPresenter mPresenter = new UnreadReadPresenter(this);
    String id = "";
    String flag = "1";
    /**
     * 非空时刷新、加载更多都按这个关键字搜索
     */
    String keyword = "";
    int pageNum = 1;
    int pageSize = 10;
    int pages = 0;
    List<ReadUnreadBean.Item> mList = new ArrayList<>();
    ReadUnreadAdapter mAdapter;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_read_unread;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            id = getArguments().getString("id", "");
            flag = getArguments().getString("flag", flag);
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.addItemDecoration(new SpaceItemDecoration(30));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                refreshLayout.finishRefresh(1000);
                pageNum = 1;
                load();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                refreshLayout.finishLoadmore(1000);
                if (pageNum >= pages) {
                    showTost("已最后一页");
                } else {
                    pageNum = pageNum + 1;
                    load();
                }
            }
        });
        mAdapter = new ReadUnreadAdapter(mList);
        recyclerview.setAdapter(mAdapter);
        load();
    }

    protected void load() {
        if (keyword.isEmpty()) {
            mPresenter.UnreadRead(id, flag, "" + pageNum, "" + pageSize);
        } else {
            mPresenter.SearchUnreadRead(id, flag, keyword, "" + pageNum, "" + pageSize);
        }
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked(View view) {
        keyword = etSearch.getText().toString().trim();
        pageNum = 1;
        load();
    }

    public void success(Object o) {
        show((ReadUnreadBean) o);
    }

    /**
     * 搜索结果
     */
    public void succes2(Object o) {
        show((ReadUnreadBean) o);
    }

    private void show(ReadUnreadBean bean) {
        pages = bean.getData().getPages();
        if (pageNum == 1) {
            mList.clear();
        }
        mList.addAll(bean.getData().getList());
        mAdapter.notifyDataSetChanged();
        tvNoData.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void failed(String s) {
        showTost(s);
    }

    public static class ReadUnreadAdapter extends RecyclerView.Adapter<ReadUnreadAdapter.VH> {
        private List<ReadUnreadBean.Item> mDatas;

        public ReadUnreadAdapter(List<ReadUnreadBean.Item> datas) {
            mDatas = datas;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_read_unread, parent, false);
            return new VH(v);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            ReadUnreadBean.Item item = mDatas.get(position);
            holder.tv_name.setText(item.getName());
            holder.tv_phone.setText(item.getPhone());
            holder.tv_time.setText(item.getTime());
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        public static class VH extends RecyclerView.ViewHolder {
            public TextView tv_name, tv_phone, tv_time;

            public VH(View itemView) {
                super(itemView);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_phone = itemView.findViewById(R.id.tv_phone);
                tv_time = itemView.findViewById(R.id.tv_time);
            }
        }
    }
}
