/*
 * Shows a paged, filterable list of security information items in a pull-to-refresh RecyclerView
 * and opens an item's detail page in a web activity. initView wires up the list and the refresh
 * layout, then requests page 1. SecurityPresenter2 answers through success or failed, which append
 * to mlist and toggle the empty-state view. The three condition tabs, pull-to-refresh and EventBus
 * search events all reset to page 1 and request again with the current type, while load-more
 * advances pageNum up to the server's page count. mlist, pageNum, pageSize, pages, type and
 * keyword are shared by all of these paths and by the adapter.
 */
package com.velsatra.chinabank.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.MessageItemWebActivity;
import com.velsatra.chinabank.mvp.Bean.InformationListBean;
import com.velsatra.chinabank.mvp.Bean.MessageEvent;
import com.velsatra.chinabank.mvp.presenter.SecurityPresenter2;
import com.velsatra.chinabank.mvp.views.SecurityInfoView2;
import com.velsatra.chinabank.utils.Manager;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全部
 */
public class AllFragment extends BaseFragment implements SecurityInfoView2 {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    /**
     * Built with this fragment as its view, so every information(...) request reports back to
     * success or failed.
     */
    SecurityPresenter2 mPresenter = new SecurityPresenter2(this);
    /**
     * The 1-based page last requested. clearList and pull-to-refresh reset it to 1, load-more
     * raises it, and a failed load lowers it again.
     */
    int pageNum = 1;
    int pageSize = 10;
    /**
     * Total page count from the last successful response. It is 0 until one arrives, so a
     * load-more before then (pageNum 2 > 0) only shows the last-page toast.
     */
    int pages = 0;
    /**
     * Backing list of the adapter. success appends to it, and every reset path clears it and calls
     * notifyDataSetChanged.
     */
    List<InformationListBean.Informations> mlist = new ArrayList<>();
    InformationAdapter mAdapter;
    @BindView(R.id.tv_condition1)
    TextView tvCondition1;
    private Context mContext;
    @BindView(R.id.tv_condition2)
    TextView tvCondition2;
    @BindView(R.id.tv_condition3)
    TextView tvCondition3;
    /**
     * Category filter sent with every request: "" for the first tab, "2" for the second and "1"
     * for the third.
     */
    String type = "";
    /**
     * 搜索词（安全讯息页的搜索框），只显示标题里含有它的讯息；"" 为不过滤
     */
    String keyword = "";
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.ll_gone)
    LinearLayout llGone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds again on each onCreateView, including when BaseFragment hands back its cached root
        // view, so unbinder belongs to the latest binding of that view.
        unbinder = ButterKnife.bind(this, view);
        // 安全讯息页的搜索（onDestroyView 里反注册）
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_all;
    }


    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mContext = getActivity();
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        //设置item之间的间隔
        SpaceItemDecoration decoration = new SpaceItemDecoration(30);
        recyclerview.addItemDecoration(decoration);

        //设置 Header 为 ClassicsHeader
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Runs as each header is created, so the colors are applied to whichever layout is
                // passed in at that moment.
                layout.setPrimaryColorsId(R.color.background, R.color.gray1);//全局设置主题颜色
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);//指定为经典Header
            }
        });
        //设置 Footer 为 ClassicsFooter
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
        // The header is closed after a fixed 1000 ms delay rather than when the response arrives,
        // and the new request keeps the current type.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset to page 1 and empty the list before requesting, so success() appends to an
                // empty list. The adapter is told of the emptied list at once.
                pageNum = 1;
                mlist.clear();
                mAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh(1000);

                mPresenter.information(type,"" + pageNum,"" + pageSize);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advanced before the bound check; failed() steps it back if the request for the
                // new page fails.
                pageNum = pageNum + 1;
                refreshLayout.finishLoadmore(1000);

                // Example: with pages = 3, pulling from page 2 sets pageNum to 3 and requests it.
                // The next pull sets 4, which is over pages, so only the toast shows and nothing
                // is requested.
                if(pageNum > pages){
                    showTost("已最后一页");
                } else {
                    mPresenter.information(type,"" + pageNum,"" + pageSize);
                }

            }
        });
        mAdapter = new InformationAdapter();
        recyclerview.setAdapter(mAdapter);
        mlist.clear();
        // Highlights the first tab and resets paging. This needs mAdapter, created just above,
        // because clearList notifies it.
        changeCondition(1);

        // Requests page 1 with an empty type, matching the first tab that changeCondition(1) just
        // highlighted.
        initData();
    }

    /**
     * 安全讯息页的搜索：MessageEvent(1|2, "country", 搜索词)，从第一页重新加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // Other codes are ignored. clearList resets pageNum to 1, so the new keyword applies from
        // the first page. keyword filters the response in success and is not sent with the
        // request.
        if (messageEvent.getCode() == 1 || messageEvent.getCode() == 2) {
            keyword = messageEvent.getMessage() == null ? "" : messageEvent.getMessage();
            clearList();
            mAdapter.notifyDataSetChanged();
            mPresenter.information(type, "" + pageNum, "" + pageSize);
        }
    }

    private void initData() {
        mPresenter.information("","" + pageNum,"" + pageSize);
    }

    @Override
    public void success(Object result) {
        // The binding nulls llGone on unbind, so a response arriving after onDestroyView is
        // dropped here before any view is touched.
        if (llGone == null) return;
        InformationListBean bean = (InformationListBean) result;
        // pages is taken from every response, so the load-more bound follows the latest server
        // count.
        pages = bean.getData().getPages();
        // Filtering happens on the client, one page at a time. With keyword "x" and a page of 10
        // items of which 2 titles contain "x", only 2 are appended. Items with a null title are
        // skipped whenever a keyword is set.
        for (InformationListBean.Informations item : bean.getData().getList()) {
            if (keyword.isEmpty() || (item.getTitle() != null && item.getTitle().contains(keyword))) {
                mlist.add(item);
            }
        }
        // The empty-state layout shows only when nothing has been appended, after filtering, since
        // the last reset.
        if(mlist != null && mlist.size() > 0){
            llGone.setVisibility(View.GONE);
            tvTip.setText("暂无相关信息");
        }else{
            llGone.setVisibility(View.VISIBLE);
            tvTip.setText("暂无相关信息");
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void failed(String msg) {
        // Same guard as in success: no view is touched once the binding has been cleared.
        if (llGone == null) return;
        showTost(msg);
        // A failed load-more gives its page back, and an emptied list shows the empty state.
        if (pageNum > 1) pageNum = pageNum - 1;
        if (mlist.isEmpty()) llGone.setVisibility(View.VISIBLE);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases this fragment's own binding. The EventBus unregister below pairs with the
        // registration in onCreateView.
        if (unbinder != null) unbinder.unbind();
        //反注册EventBus
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Inner class that reads mlist directly, so each notifyDataSetChanged in the fragment redraws
     * from the list's current contents.
     */
    class InformationAdapter extends RecyclerView.Adapter<InformationAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_security_information, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Final, so the click listener below opens the item that was bound at this position.
            final InformationListBean.Informations mBean = mlist.get(position);

            // The row layout's ll_gone section is always hidden in this list.
            holder.ll_gone.setVisibility(View.GONE);
            holder.tv_title.setText(mBean.getTitle());
            // A null publish time gives empty text, so a recycled row does not keep the previous
            // item's time.
            if(mBean.getPublishTime()!=null){
                holder.tv_time.setText(mBean.getPublishTime());
            } else {
                holder.tv_time.setText("");
            }
            // The level text view shows the creator's name in this list.
            holder.tv_security_level.setText(mBean.getCreatorName());
            holder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // The user token is appended directly to the detail URL, and the web activity
                    // receives the result under the "H5Url" key. false leaves the host activity
                    // open.
                    String url = mBean.getDetailUrl()+Manager.getUserToken();
                    bundle.putString("H5Url", url );
                    startActivity(getActivity(), MessageItemWebActivity.class, bundle,false);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mlist == null ? 0 : mlist.size();
        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_item;
            TextView tv_title;
            TextView tv_time;
            ImageView iv_level;
            TextView tv_evalue;
            TextView tv_security_level;
            LinearLayout ll_gone;

            /**
             * Looks up each row view once, when the holder is created, so binding only has to set
             * values.
             */
            public ViewHolder(View view) {
                super(view);
                ll_item = view.findViewById(R.id.ll_item);
                tv_title = view.findViewById(R.id.tv_title);
                tv_time = view.findViewById(R.id.tv_time);
                iv_level = view.findViewById(R.id.iv_level);
                tv_evalue = view.findViewById(R.id.tv_evalue);
                tv_security_level = view.findViewById(R.id.tv_security_level);
                ll_gone = view.findViewById(R.id.ll_gone);
            }
        }
    }

    /**
     * Each tab resets the list and paging through changeCondition before its request, so the new
     * type loads from page 1. changeCondition does not read type, so assigning type after it still
     * sends the new value.
     */
    @OnClick({R.id.tv_condition1, R.id.tv_condition2, R.id.tv_condition3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_condition1:
                changeCondition(1);
                type = "";
                mPresenter.information(type,"" + pageNum,"" + pageSize);
                break;
            case R.id.tv_condition2:
                changeCondition(2);
                 type = "2";
                mPresenter.information(type,"" + pageNum,"" + pageSize);
                break;
            case R.id.tv_condition3:
                changeCondition(3);
                type = "1";
                mPresenter.information(type,"" + pageNum,"" + pageSize);
                break;
        }
    }
    /**
     * Clears the list and paging, grays all three tabs, then marks one green. Index 1 and 2 select
     * the first and second tab; any other index selects the third.
     */
    private void changeCondition(int index) {
        clearList();
        tvCondition1.setTextColor(getResources().getColor(R.color.gray3));
        tvCondition2.setTextColor(getResources().getColor(R.color.gray3));
        tvCondition3.setTextColor(getResources().getColor(R.color.gray3));
        if (index == 1) {
            tvCondition1.setTextColor(getResources().getColor(R.color.green_7ED321));
        } else if (index == 2) {
            tvCondition2.setTextColor(getResources().getColor(R.color.green_7ED321));
        } else {
            tvCondition3.setTextColor(getResources().getColor(R.color.green_7ED321));
        }
    }
    /**
     * Shared reset used by tab changes and search events. It notifies the adapter, so mAdapter
     * must already be set.
     */
    private void clearList() {
        mlist.clear();
        mAdapter.notifyDataSetChanged();
        pageNum=1;
        pageSize=10;

    }
}
