/*
 * Shows a paged list of destination risk items inside a pull-to-refresh layout, either unfiltered
 * or filtered by a typed or tapped country name. Every query goes through the presenter, which
 * answers on this view's success or failed callbacks. Success appends one page to mlist, stores
 * the total page count in pages, and rebuilds the country chips from the same response. The
 * vertical list reads mlist directly through the inner adapter, so each change to mlist is
 * followed by notifyDataSetChanged. Pull-to-refresh, the query button and chip taps each clear the
 * list and restart at page 1, while load-more advances pageNum and reuses the current countryName.
 */
package com.velsatra.chinabank.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.MessageItemWebActivity;
import com.velsatra.chinabank.adapter.DestinationCountrylAdapter;
import com.velsatra.chinabank.mvp.Bean.Country;
import com.velsatra.chinabank.mvp.Bean.InformationResponseBean;
import com.velsatra.chinabank.mvp.presenter.DestinationRiskPresenter;
import com.velsatra.chinabank.mvp.views.DestinationView;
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

/**
 * 目的地查询
 */
public class FragmentDestinationRiskSearch extends BaseFragment implements DestinationView {

    /**
     * Holds the ButterKnife binding made in onCreateView so that onDestroyView can release it.
     */
    Unbinder unbinder;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_country)
    EditText etCountry;
    @BindView(R.id.rv_horizontal)
    RecyclerView rvHorizontal;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.ll_gone)
    LinearLayout llGone;
    private Context mContext;

    /**
     * The presenter is given this fragment as its DestinationView, so its results come back
     * through success and failed.
     */
    DestinationRiskPresenter presenter = new DestinationRiskPresenter(this);
    InformationAdapter mAdapter;
    /**
     * Rows shown by the vertical list; each loaded page is appended here, and the list is cleared
     * before each fresh query.
     */
    List<InformationResponseBean.Lists> mlist = new ArrayList<>();
    /**
     * 1-based page number sent with the next unfiltered or load-more request.
     */
    int pageNum = 1;
    int pageSize = 10;
    /**
     * Total page count from the last successful response; it is 0 until one arrives, and load-more
     * stops once pageNum passes it.
     */
    int pages = 0;

    /**
     * Backing list shared with the chip adapter; setCountryChips refills it in place so the
     * adapter keeps the same reference.
     */
    List<Country> countryList = new ArrayList<>();
    private DestinationCountrylAdapter countryAdapter;

    /**
     * Null until a search or chip tap; initData sends an empty string in that case.
     */
    private String countryName;

    private long preTime;
    private int delaySecond = 500;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_destination_risk_query;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        this.mContext = getActivity();

        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        //add ItemDecoration
        recyclerview.addItemDecoration(new SpaceItemDecoration(30));
        // These creators are set through static calls, so they apply to SmartRefreshLayout as a
        // whole and not only to this fragment's instance.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.background, R.color.gray1);//全局设置主题颜色
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);//指定为经典Header
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh drops any country filter and reloads page 1 unfiltered; the spinner
                // closes after 1000 ms whenever the response arrives.
                pageNum = 1;
                mlist.clear();
                mAdapter.notifyDataSetChanged();
                FragmentDestinationRiskSearch.this.refreshLayout.finishRefresh(1000);
                etCountry.setText("");
                countryName = "";
                initData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is advanced before the bound check: with pages 3 and pageNum 3, the
                // next swipe makes pageNum 4, shows the last-page toast and sends no request. The
                // footer is finished first, so it closes on both paths.
                pageNum++;
                FragmentDestinationRiskSearch.this.refreshLayout.finishLoadmore(1000);
                if (pageNum > pages) {
                    showTost("已最后一页");
                    return;
                }
                initData();
            }
        });

        // The adapter must exist before the first initData, because success notifies it.
        mAdapter = new InformationAdapter();
        recyclerview.setAdapter(mAdapter);

        initHorizonTalRecylerView();
        mlist.clear();
        // Initial load of page 1 without a country filter.
        initData();
    }

    private void initHorizonTalRecylerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHorizontal.setLayoutManager(linearLayoutManager);
        countryAdapter = new DestinationCountrylAdapter(mContext, countryList);
        rvHorizontal.setAdapter(countryAdapter);
        countryAdapter.setOnItemClickListener(new DestinationCountrylAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A chip tap uses that country's name as the filter and restarts from page 1.
                countryName = countryList.get(position).getName();
                mlist.clear();
                mAdapter.notifyDataSetChanged();
                queryRiskByCountry();
            }
        });
    }

    /**
     * An empty country name asks for results without a country filter, one pageSize page at
     * pageNum; after a country search, load-more keeps that country.
     */
    private void initData() {
        showLonding();
        presenter.destinationQuery(countryName == null ? "" : countryName, "0", pageNum + "", pageSize + "");
    }

    @Override
    public void success(Object object) {
        closeLonding();
        // Bound views are nulled by unbind in onDestroyView, so a response that arrives after the
        // view is gone stops here instead of touching them.
        if (llGone == null) return;
        InformationResponseBean bean = (InformationResponseBean) object;
        // New rows are appended, so after a load-more mlist holds every page loaded since the last
        // reset.
        pages = bean.getData().getPage().getPages();
        mlist.addAll(bean.getData().getPage().getList());

        // An empty result keeps llGone visible as the empty state, and any rows hide it.
        if (!(mlist==null) && mlist.size() > 0) {
            llGone.setVisibility(View.GONE);
            tvTip.setText("随时掌握全球安全风险");
        } else {
            llGone.setVisibility(View.VISIBLE);
            tvTip.setText("随时掌握全球安全风险");
        }
        mAdapter.notifyDataSetChanged();
        // Chips are rebuilt from each successful response, load-more ones included.
        setCountryChips(bean.getData().getCountryModels());
    }

    @Override
    public void failed(String msg) {
        closeLonding();
        if (llGone == null) return;
        showTost(msg);
        // A failed load-more gives its page back, and an emptied list shows the empty state.
        if (pageNum > 1) pageNum = pageNum - 1;
        if (mlist.isEmpty()) llGone.setVisibility(View.VISIBLE);
    }

    public class InformationAdapter extends RecyclerView.Adapter<InformationAdapter.ViewHolder> {

        @Override
        public InformationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_destination_risk_query, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(InformationAdapter.ViewHolder holder, int position) {
            // Rows read mlist directly, so it must not change without a matching notify.
            final InformationResponseBean.Lists mBean = mlist.get(position);
            holder.tv_title.setText(mBean.getTitle());
            holder.tv_time.setText(mBean.getTime());
            // Level strings "1" to "4" pick the matching icon; any other value sets no background
            // in this bind.
            if (mBean.getLevel().equals("1")) {
                holder.iv_level.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_level1));
            }
            if (mBean.getLevel().equals("2")) {
                holder.iv_level.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_level2));
            }
            if (mBean.getLevel().equals("3")) {
                holder.iv_level.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_level3));
            }
            if (mBean.getLevel().equals("4")) {
                holder.iv_level.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_level4));
            }

            holder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a row opens its detail link in the web activity under the "H5Url"
                    // key.
                    Bundle bundle = new Bundle();
                    bundle.putString("H5Url", mBean.getDetail());
                    startActivity(getActivity(), MessageItemWebActivity.class, bundle, false);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mlist == null ? 0 : mlist.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            LinearLayout ll_item;
            TextView tv_title, tv_time;
            ImageView iv_level;

            public ViewHolder(View itemView) {
                super(itemView);
                // Views are looked up once per holder, so binding a row does not repeat
                // findViewById.
                ll_item = itemView.findViewById(R.id.ll_item);
                tv_title = itemView.findViewById(R.id.tv_title);
                tv_time = itemView.findViewById(R.id.tv_time);
                iv_level = itemView.findViewById(R.id.iv_level);
            }
        }
    }

    /**
     * Shows at most the first four countries. For example, six countries give four chips and two
     * give two. A null or empty list clears the chips.
     */
    private void setCountryChips(List<Country> countryModels) {
        countryList.clear();
        if (countryModels != null && countryModels.size() > 0) {
            if (countryModels.size() > 3) {
                for (int i = 0; i < 4; i++) {
                    countryList.add(countryModels.get(i));
                }
            } else {
                for (int i = 0; i < countryModels.size(); i++) {
                    countryList.add(countryModels.get(i));
                }
            }
        }
        countryAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and the tv_query click to the inflated view; the returned
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, and the llGone checks in the callbacks rely on that.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_query)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_query) {
            // The trimmed text becomes the filter that later load-more requests keep; an empty
            // entry shows a toast and sends nothing.
            countryName = etCountry.getText().toString().trim();
            if (TextUtils.isEmpty(countryName)) {
                showTost("请输入国家名称");
                return;
            }
            // The button stays disabled for 2000 ms after a query to block repeated submissions;
            // the Handler posts the re-enable back on the main thread that handled the click.
            view.setClickable(false);
            mlist.clear();
            mAdapter.notifyDataSetChanged();
            queryRiskByCountry();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setClickable(true);
                }
            }, 2000);
        }
    }

    /**
     * This always asks for page 1 with 10 rows, and paging starts over from it.
     */
    private void queryRiskByCountry() {
        pageNum = 1;
        showLonding();
        presenter.destinationQuery(countryName, "0", "1", "10");
    }
}
