/*
 * Shows a paged list of alarm records in a pull-to-refresh RecyclerView and lets the user open,
 * call about or act on each record. Requests go through AlarmHistoryPresenter with page number and
 * page size, and results arrive in success, success2 or failed. The fields mlist, pageNum and
 * pages are shared by the refresh and load-more listeners, the result handlers and the adapter. A
 * refresh or a successful alarm action clears mlist and restarts at page 1, while load-more asks
 * for the next page only while it does not pass pages. Each change to mlist is followed by
 * notifyDataSetChanged because the adapter reads the list directly.
 */
package com.velsatra.chinabank.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.HandleProgressActivity;
import com.velsatra.chinabank.mvp.Bean.AlarmHistoryBean;
import com.velsatra.chinabank.mvp.Bean.UserBean;
import com.velsatra.chinabank.mvp.presenter.AlarmHistoryPresenter;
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

public class FragmentAlarmHistory extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_gone)
    LinearLayout llGone;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    AlarmHistoryAdapter mAdapter;

    /**
     * Built in the field initializer with this fragment, before any view is bound, so it exists
     * for the first request made in initView.
     */
    AlarmHistoryPresenter mPresenter = new AlarmHistoryPresenter(this);
    /**
     * Current page, counted from 1; it is sent as a string with each request.
     */
    int pageNum = 1;
    int pageSize = 10;
    /**
     * Total page count from the last successful response. It is 0 until one arrives, so an early
     * load-more computes page 2 > 0 and only shows the toast.
     */
    int pages = 0;
    /**
     * Holds the rows of every page loaded so far; success appends to it and never replaces it.
     */
    List<AlarmHistoryBean.UserList> mlist = new ArrayList<>();


    @Override
    public int getLayoutRes() {
        return R.layout.fragmen_alarm_history;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        // Adds spacing of 30 between rows through the project's SpaceItemDecoration.
        recyclerview.addItemDecoration(new SpaceItemDecoration(30));
        refreshLayout.setDefaultRefreshHeaderCreater(
                new DefaultRefreshHeaderCreater() {
                    @Override
                    public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                        layout.setPrimaryColorsId(R.color.background, R.color.gray1);//全局设置主题颜色
                        return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
                    }
                });
        refreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 and an empty list are set before the request, so the rows from the reply
                // are not appended after stale ones. The header closes after 1000 ms whatever the
                // reply is.
                pageNum = 1;
                mlist.clear();
                mAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh(1000);
                mPresenter.information("1", "" + pageNum, "" + pageSize);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is incremented before the check. For example, with pages = 3 and
                // pageNum = 3, the next page is 4 > 3, so only the toast is shown, no request
                // is sent and pageNum goes back to 3.
                pageNum = pageNum + 1;
                // Closing the footer before the check ends the load-more animation in both
                // branches.
                refreshLayout.finishLoadmore(1000);
                if (pageNum > pages) {
                    pageNum--;
                    showTost("已最后一页");
                } else {
                    mPresenter.information("1", "" + pageNum, "" + pageSize);
                }

            }
        });


        // The listeners above use mAdapter but only run on a user gesture, which happens after
        // this assignment.
        mAdapter = new AlarmHistoryAdapter();
        recyclerview.setAdapter(mAdapter);
        pageNum = 1;
        initData();
    }

    private void initData() {
        // The loading indicator shown here is closed in success or failed.
        showLonding();
        mPresenter.information("1", "" + pageNum, "" + pageSize);

    }

    /**
     * Appends the page's rows and takes the page count from the reply. For example, after page 1
     * of a 3-page result, mlist holds 10 rows and pages is 3, so two more load-more gestures send
     * requests.
     */
    public void success(Object data) {
        closeLonding();
        AlarmHistoryBean bean = ((AlarmHistoryBean) data);

        mlist.addAll(bean.getData().getList());
        pages = bean.getData().getPages();
        mAdapter.notifyDataSetChanged();
        // The empty-state layout is shown only when no rows have been loaded at all, and the tip
        // text is set to the same value in both branches.
        if (mlist != null && mlist.size() > 0) {
            llGone.setVisibility(View.GONE);
            tvTip.setText("暂无报警信息");
        } else {
            llGone.setVisibility(View.VISIBLE);
            tvTip.setText("暂无报警信息");
        }

    }

    //接处报警
    public void success2(Object data) {
        // Runs after an alarm action, which carries the same label as the button handler below.
        closeLonding();
        showTost("操作成功");
        // Reloads from page 1 into an empty mlist, as the refresh listener does, so the refreshed
        // status replaces the old rows instead of being appended after them.
        pageNum = 1;
        mlist.clear();
        mAdapter.notifyDataSetChanged();
        initData();


    }

    /**
     * Only hides the loading indicator and shows the message, so mlist and the current rows stay
     * as they were.
     */
    public void failed(String message) {
        closeLonding();
        showTost(message);
    }


    /**
     * Inner class, so it reads mlist and mPresenter and calls the fragment's methods such as
     * startActivity and getResources directly.
     */
    class AlarmHistoryAdapter extends RecyclerView.Adapter<AlarmHistoryAdapter.ViewHolder> {

        @Override
        public FragmentAlarmHistory.AlarmHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_history, viewGroup,
                    false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(FragmentAlarmHistory.AlarmHistoryAdapter.ViewHolder holder, final int position) {
            final AlarmHistoryBean.UserList mBean = mlist.get(position);
            holder.tv_name_phone.setText("处理人:" + mBean.getName());
            holder.tv_phone.setText("(" + mBean.getPhone() + ")");
            holder.tv_time.setText(mBean.getTime());
            // An empty address hides both the pin icon and the address text for this row.
            if (mBean.getAddress().equals("")) {
                holder.iv_address.setVisibility(View.GONE);
                holder.tv_address.setVisibility(View.GONE);
            } else {
                holder.iv_address.setVisibility(View.VISIBLE);
                holder.tv_address.setVisibility(View.VISIBLE);
            }
            holder.tv_address.setText(mBean.getAddress());
            // Status "0" and "1" show the action button in red text, and "3" hides the button and
            // uses gray.
            if (mBean.getStatus().equals("0")) {
                holder.tv_status.setText("待处理");
                holder.tv_jiechu.setVisibility(View.VISIBLE);
                holder.tv_status.setTextColor(getResources().getColor(R.color.red1));
            } else if (mBean.getStatus().equals("1")) {
                holder.tv_status.setText("已处理");
                holder.tv_jiechu.setVisibility(View.VISIBLE);
                holder.tv_status.setTextColor(getResources().getColor(R.color.red1));
            } else if (mBean.getStatus().equals("3")) {
                holder.tv_status.setText("已解除");
                holder.tv_jiechu.setVisibility(View.GONE);
                holder.tv_status.setTextColor(getResources().getColor(R.color.gray3));
            }
            // Listeners are set again on every bind, so a recycled holder acts on the record
            // captured in mBean for its current position.
            holder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //进入处理报警的页面
                    if (!TextUtils.isEmpty(mBean.getLatitude()) && !TextUtils.isEmpty(mBean.getLongitude()) && !mBean.getLatitude().equals("undefined") && !mBean.getLongitude().equals("undefined")) {
                        UserBean.Data data = new UserBean.Data();
                        data.setUserId(mBean.getUserId());
                        data.setReportId(mBean.getReportId());
                        data.setName(mBean.getName());
                        data.setPhone(mBean.getPhone());
                        data.setAddress(mBean.getAddress());
                        data.setLatitude(mBean.getLatitude());
                        data.setLongitude(mBean.getLongitude());
                        data.setTime(mBean.getTime());
                        Intent intent = new Intent(getActivity(), HandleProgressActivity.class);
                        intent.putExtra("userBean", data);
                        intent.putExtra("from", 2);
                        startActivity(intent);
                    } else {
                        showTost("没有位置信息");
                    }

                }
            });
            holder.rl_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    call(mBean.getPhone());
                }
            });

            holder.tv_jiechu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //接处报警
                    mPresenter.reportReceive(mBean.getReportId());

                }
            });

        }

        /**
         * Asks for CALL_PHONE through the base class's checkoutPermissions. ACTION_CALL places the
         * call at once instead of opening the dialer, and a denied permission does nothing.
         */
        private void call(final String telNumber) {
            String[] permissions = {Manifest.permission.CALL_PHONE};
            checkoutPermissions(permissions, new MyPermissionsCallBack() {
                @Override
                public void success() {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);   //设置action
                    intent.setData(Uri.parse("tel:" + telNumber));
                    startActivity(intent);
                }

                @Override
                public void fail() {

                }
            });

        }

        @Override
        public int getItemCount() {
            // The null check returns 0 items, although mlist is created with the fragment and
            // never set to null.
            return mlist == null ? 0 : mlist.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            RelativeLayout ll_item;
            TextView tv_jiechu;
            ImageView iv_address;
            TextView tv_name_phone;
            LinearLayout rl_phone;
            TextView tv_phone;
            TextView tv_time;
            TextView tv_address;
            TextView tv_status;

            /**
             * Each row's views are looked up once here and reused when RecyclerView recycles the
             * holder.
             */
            public ViewHolder(View view) {
                super(view);
                ll_item = view.findViewById(R.id.ll_item);
                tv_name_phone = view.findViewById(R.id.tv_name_phone);
                tv_phone = view.findViewById(R.id.tv_phone);
                tv_time = view.findViewById(R.id.tv_time);
                tv_address = view.findViewById(R.id.tv_address);
                tv_status = view.findViewById(R.id.tv_status);
                tv_jiechu = view.findViewById(R.id.tv_jiechu);
                iv_address = view.findViewById(R.id.iv_address);
                rl_phone = view.findViewById(R.id.rl_phone);

            }
        }
    }


    /**
     * Holds the binding from the latest onCreateView so that onDestroyView can clear it.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class binds the views before initView on the first call. Binding again here
        // refills them when the cached view comes back after onDestroyView unbound them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check covers a destroyed view for which onCreateView never stored a binding.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
