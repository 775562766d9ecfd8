/*
 * Shows an administrator's paged list of alarm reports, with pull-to-refresh, load-more and a
 * keyword search. Requests go through AlarmAdminHistoryPresenter, which reports back to this
 * fragment through success, success1 or failed. success appends each returned page to mlist, and
 * the inner adapter reads mlist directly by position. pageNum, pages and mlist are shared by the
 * listeners and callbacks. Refresh and success1 go back to page 1 and clear the list before
 * requesting again. Load-more asks for the next page only while the search box is empty and the
 * next page number is not above pages.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.HandleProgressActivity;
import com.velsatra.chinabank.mvp.Bean.AlarmHistoryBean;
import com.velsatra.chinabank.mvp.Bean.UserBean;
import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.presenter.AlarmAdminHistoryPresenter;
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
 * 管理员端的报警记录历史列表的界面
 */

public class FragmentAdminAlarmHistory extends BaseFragment implements IView{

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ed_input)
    EditText edInput;
    Unbinder unbinder;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.ll_gone)
    LinearLayout llGone;

    /**
     * pageNum is the 1-based page last requested and pageSize is the row count asked for per page.
     */
    int pageNum = 1;
    int pageSize = 10;
    /**
     * pages is the total page count from the latest success; it stays 0 until the first response,
     * so any load-more before then is refused.
     */
    int pages = 0;

    /**
     * Holds every row on screen, accumulated across pages; after each change notifyDataSetChanged
     * must be called, because the adapter has no copy of its own.
     */
    List<AlarmHistoryBean.UserList> mlist = new ArrayList<>();

    AlarmAdminHistoryAdapter mAdapter ;

    /**
     * The presenter gets this fragment as its IView, so results come back through success,
     * success1 and failed.
     */
    AlarmAdminHistoryPresenter mPresenter = new AlarmAdminHistoryPresenter(this);

    /**
     * Shows the loading indicator, then requests the current page; pageNum and pageSize are sent
     * as strings.
     */
    private void initData() {

        showLonding();
        mPresenter.information("2",pageNum+"",pageSize+"");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so that onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragmen_alarm_management_history;
    }
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.addItemDecoration(new SpaceItemDecoration(30));
//        设置个性化的 header
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //框头布局属性
                layout.setPrimaryColorsId(R.color.background, R.color.gray1);//全局设置主题颜色
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
//        设置个性化的 footer
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
//设置下拉刷新的监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh starts over: it goes back to page 1, empties the search box and clears
                // the list before requesting.
                pageNum = 1;
                edInput.setText("");
                mlist.clear();
                mAdapter.notifyDataSetChanged();
                // The spinner closes after a fixed 1000 ms delay, whether or not the response has
                // arrived.
                refreshLayout.finishRefresh(1000);
                mPresenter.information("2",pageNum+"",pageSize+"");
            }
        });
//设置上拉加载更多监听
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // pageNum is advanced before the checks; a refused load takes it back.
                pageNum++;
                refreshLayout.finishLoadmore(1000);

                // While the search box holds text, the list shows search results, so no plain list
                // page is appended to them.
                if(!edInput.getText().toString().trim().isEmpty()){
                    pageNum--;
                    showTost("已最后一页");
                    return;
                }
                // Example: with pages = 3, a pull from page 3 gives pageNum 4, which is greater
                // than 3, so nothing is requested and pageNum is 3 again.
                if(pageNum>pages){
                    pageNum--;
                    showTost("已最后一页");
                    return;
                }

                mPresenter.information("2",pageNum+"",pageSize+"");


            }
        });
        // The listeners reach mAdapter only when they fire, so creating it after they are
        // registered is enough, as long as it exists before initData.
        mAdapter = new AlarmAdminHistoryAdapter();
        recyclerview.setAdapter(mAdapter);

        pageNum = 1;
        initData();


    }

    /**
     * Casts the result to AlarmHistoryBean, appends its rows and stores its page count. The empty
     * hint llGone is shown only when mlist has no rows; the tip text depends on mPresenter.flag.
     * For example, flag "2" with 0 rows shows llGone with the "no matching staff" tip. A flag
     * other than "0" or "2" leaves both views as they were.
     */
    @Override
    public void success(Object data) {
        closeLonding();
        //加载的数据
        AlarmHistoryBean bean = (AlarmHistoryBean) data;

        // The page is appended rather than replacing the list, which is how load-more extends it;
        // any caller that wants a fresh list clears mlist first.
        mlist.addAll(bean.getData().getList());
        pages = bean.getData().getPages();

        mAdapter.notifyDataSetChanged();

        if(mPresenter.flag.equals("0")){
            if(mlist != null && mlist.size()>0){
                llGone.setVisibility(View.GONE);

                tvTip.setText("当前暂未有可管理的员工");
            }else{
                llGone.setVisibility(View.VISIBLE);
                tvTip.setText("当前暂未有可管理的员工");
            }
        }else if(mPresenter.flag.equals("2")){
            if(mlist != null && mlist.size()>0){
                llGone.setVisibility(View.GONE);
                tvTip.setText("未查询到相关的员工信息");
            }else{
                llGone.setVisibility(View.VISIBLE);
                tvTip.setText("未查询到相关的员工信息");
            }
        }
    }

    /**
     * Shows the server message if there is one, then rebuilds the list from page 1, as the refresh
     * listener does, or searches again when the search box holds a key.
     */
    public void success1(Object data) {
        closeLonding();
        BaseBean baseBean = (BaseBean) data;
        if(!baseBean.getMsg().isEmpty()){
            showTost(baseBean.getMsg());
        }
        pageNum = 1;
        mlist.clear();
        mAdapter.notifyDataSetChanged();
        // A non-empty search box means the list holds search results: they are searched again.
        if(!edInput.getText().toString().trim().isEmpty()){
            // onViewClicked clears the list again and sends the search; pageNum stays at 1.
            onViewClicked();
            return;
        }
        //加载的数据
        mPresenter.information("2",pageNum+"",pageSize+"");

    }

    /**
     * Hides the loading indicator and shows the message; the list and the paging fields are left
     * unchanged.
     */
    @Override
    public void failed(String msg) {
        closeLonding();
        showTost(msg);
    }

    /**
     * Renders mlist, the fragment's own list, so the row count always follows the fragment's
     * current data.
     */
    class AlarmAdminHistoryAdapter extends RecyclerView.Adapter<AlarmAdminHistoryAdapter.ViewHolder>{

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_history_admin, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Binds one report row. Status "0" shows a white pending button that calls reportConfirm
         * with the row's reportId. Status "3" shows "relieved" and any other value shows
         * "handled"; both of these are grey, have no background and cannot be clicked.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final AlarmHistoryBean.UserList mBean = mlist.get(position);
            holder.tv_name_phone.setText("报警人:"+mBean.getName());
            holder.tv_phone.setText(mBean.getPhone());
            holder.tv_phone2.setText(mBean.getPhoneUrgent());
            holder.tv_time.setText(mBean.getTime());
            // Both branches set the address icon and text explicitly, because a recycled holder
            // may still carry the previous row's visibility.
            if(mBean.getAddress().equals("")){
                holder.iv_address.setVisibility(View.GONE);
                holder.tv_address.setVisibility(View.GONE);
            }else{
                holder.iv_address.setVisibility(View.VISIBLE);
                holder.tv_address.setVisibility(View.VISIBLE);
            }
            holder.tv_address.setText(mBean.getAddress());
            // Each branch sets text, color, background and clickability for the same reason, since
            // holders are reused between rows.
            if(mBean.getStatus().equals("0")){
                holder.tv_status.setText("待处理");
                holder.tv_status.setTextColor(getResources().getColor(R.color.white));
                holder.tv_status.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_ok));
                holder.tv_status.setClickable(true);

                holder.tv_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.reportConfirm(mBean.getReportId());
                    }
                });
            }else if(mBean.getStatus().equals("3")){
                holder.tv_status.setText("已解除");
                holder.tv_status.setTextColor(getResources().getColor(R.color.gray3));
                holder.tv_status.setBackgroundDrawable(null);
                holder.tv_status.setClickable(false);
            }else{
                holder.tv_status.setText("已处理");
                holder.tv_status.setTextColor(getResources().getColor(R.color.gray3));
                holder.tv_status.setBackgroundDrawable(null);
                holder.tv_status.setClickable(false);
            }

            // Opening the detail screen needs a location. A row whose latitude or longitude is
            // empty only shows a toast; otherwise the row's fields are copied into a UserBean.Data
            // and passed to HandleProgressActivity.
            holder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(TextUtils.isEmpty(mBean.getLatitude()) || TextUtils.isEmpty(mBean.getLongitude())){
                        showTost("没有经纬度");
                        return;
                    }

                    UserBean.Data data = new UserBean.Data();
                    data.setUserId(mBean.getUserId());
                    data.setReportId(mBean.getReportId());
                    data.setName(mBean.getName());
                    data.setPhone(mBean.getPhone());
                    data.setAddress(mBean.getAddress());
                    data.setLatitude(mBean.getLatitude());
                    data.setLongitude(mBean.getLongitude());
                    data.setTime(mBean.getTime());
                    data.setReportId(mBean.getReportId());

                    Intent intent = new Intent(getActivity(),HandleProgressActivity.class);
                    intent.putExtra("userBean",data);
                    intent.putExtra("from",1);//表示从管理的详情进去
                    startActivity(intent);
                }
            });
            holder.tv_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    call(mBean.getPhone());
                }
            });
            holder.tv_phone2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    call(mBean.getPhoneUrgent());
                }
            });
        }

        /**
         * Requests CALL_PHONE through checkoutPermissions. Once it is granted, ACTION_CALL dials
         * the number built as "tel:" plus telNumber; a refusal does nothing.
         */
        private void call(final String telNumber){
            String[] permissions = new String[]{Manifest.permission.CALL_PHONE};
            checkoutPermissions(permissions, new MyPermissionsCallBack() {
                @Override
                public void success() {
                    Intent intent = new Intent(); //调用打电话功能
                    intent.setAction(Intent.ACTION_CALL);

                    intent.setData(Uri.parse("tel:"+telNumber));
                    FragmentAdminAlarmHistory.this.startActivity(intent);
                }

                @Override
                public void fail() {

                }

            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 when mlist is null, so the RecyclerView never reads a missing list.
            return mlist == null ? 0 : mlist.size();
        }

        /**
         * Looks up each row view once, when the holder is created, so binding a row does no view
         * searches.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            RelativeLayout ll_item;
            TextView tv_name_phone;
            TextView tv_phone;
            TextView tv_phone2;
            TextView tv_time;
            TextView tv_address;
            TextView tv_status;

            ImageView iv_address;

            public ViewHolder(View view) {
                super(view);

                ll_item = view.findViewById(R.id.ll_item);
                tv_name_phone = view.findViewById(R.id.tv_name_phone);
                tv_phone = view.findViewById(R.id.tv_phone);
                tv_phone2 = view.findViewById(R.id.tv_phone2);
                tv_time = view.findViewById(R.id.tv_time);

                tv_address = view.findViewById(R.id.tv_address);
                tv_status = view.findViewById(R.id.tv_status);
                iv_address = view.findViewById(R.id.iv_address);

            }
        }
    }

    /**
     * Clears the bound view fields; the presenter, mlist and the paging fields stay with the
     * fragment.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Searches by the trimmed key from the search box. It is bound to tv_search and is also called
     * by success1. An empty key only shows a prompt and leaves the list as it is. A non-empty key
     * clears the list and calls informationSearch, without changing pageNum.
     */
    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        String key = edInput.getText().toString().trim();

        if(key.isEmpty()){
            showTost("请输入搜索关键字");
            return;
        }
        mlist.clear();
        mAdapter.notifyDataSetChanged();
        mPresenter.informationSearch(key,"2","0","0");

    }

}
