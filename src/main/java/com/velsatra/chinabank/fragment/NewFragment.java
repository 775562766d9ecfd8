package com.velsatra.chinabank.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.WebActivity;
import com.velsatra.chinabank.mvp.Bean.MessageListBean;
import com.velsatra.chinabank.mvp.presenter.ArticlePushPresenter;
import com.velsatra.chinabank.utils.Manager;
import com.velsatra.chinabank.view.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 已发布的消息（manageListInformation），可删除；点一条打开它的详情页
 */
public class NewFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    ArticlePushPresenter mPresenter = new ArticlePushPresenter(this);
    int pageNum = 1;
    int pageSize = 10;
    int pages = 0;
    List<MessageListBean.Item> mList = new ArrayList<>();
    NewsAdapter mAdapter;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_new;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.addItemDecoration(new SpaceItemDecoration(30));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                refreshLayout.finishRefresh(1000);
                loadFirstPage();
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
                    mPresenter.information("" + pageNum, "" + pageSize);
                }
            }
        });
        mAdapter = new NewsAdapter(mList);
        recyclerview.setAdapter(mAdapter);
    }

    /**
     * 每次回到本页（包括发布文章回来）都从第一页重新取
     */
    @Override
    public void onResume() {
        super.onResume();
        loadFirstPage();
    }

    private void loadFirstPage() {
        pageNum = 1;
        mPresenter.information("" + pageNum, "" + pageSize);
    }

    public void success(Object o) {
        MessageListBean bean = (MessageListBean) o;
        pages = bean.getData().getPages();
        if (pageNum == 1) {
            mList.clear();
        }
        mList.addAll(bean.getData().getList());
        mAdapter.notifyDataSetChanged();
        tvNoData.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 删除成功
     */
    public void success1(Object o) {
        showTost("删除成功");
        loadFirstPage();
    }

    public void failed(String s) {
        showTost(s);
    }

    public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.VH> {
        private List<MessageListBean.Item> mDatas;

        public NewsAdapter(List<MessageListBean.Item> datas) {
            mDatas = datas;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_list, parent, false);
            return new VH(v);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            final MessageListBean.Item item = mDatas.get(position);
            holder.tv_title.setText(item.getTitle());
            holder.tv_time.setText(item.getTime());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("H5Url", item.getDetailUrl() + Manager.getUserToken());
                    bundle.putString("title", item.getTitle());
                    startActivity(getActivity(), WebActivity.class, bundle, false);
                }
            });
            holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.deleteMessage(item.getId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        public class VH extends RecyclerView.ViewHolder {
            public TextView tv_title, tv_time, tv_delete;

            public VH(View itemView) {
                super(itemView);
                tv_title = itemView.findViewById(R.id.tv_title);
                tv_time = itemView.findViewById(R.id.tv_time);
                tv_delete = itemView.findViewById(R.id.tv_delete);
            }
        }
    }
}
