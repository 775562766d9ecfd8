/*
 * Shows a paged, searchable list of managed employees in a pull-to-refresh RecyclerView, and from
 * it opens an employee's detail page, a phone call or a map of the list. The paging state is held
 * in pageNum, pages and searchText. UserInfoAdapter reads each row from mlist by position. Refresh
 * and the first load ask the presenter for page one with no filter, load-more asks for the next
 * page of searchText, and the search button asks for page one of the typed text. Replies land in
 * success, which appends to mlist, or success1, which replaces it, while failed steps a load-more
 * page back.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.EmployeeManagementMapActivity;
import com.velsatra.chinabank.activity.MessageListActivity;
import com.velsatra.chinabank.activity.ProjectManagementActivity;
import com.velsatra.chinabank.activity.UsersInfoActivity;
import com.velsatra.chinabank.mvp.Bean.EmployeeManagementBean;
import com.velsatra.chinabank.mvp.Bean.MessageEvent;
import com.velsatra.chinabank.mvp.Bean.UserBean;
import com.velsatra.chinabank.mvp.presenter.EmployeeManagementPresenter;
import com.velsatra.chinabank.mvp.views.EmployeesManageView;
import com.velsatra.chinabank.view.GlideCircleTransform;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 员工管理
 */
public class FragmentEmployeeManagement extends BaseFragment implements EmployeesManageView {

    /**
     * Released in onDestroyView, after which every bound view field is null.
     */
    Unbinder unbinder;
    @BindView(R.id.ed_input)
    EditText edInput;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.ll_gone)
    LinearLayout llGone;
    @BindView(R.id.ll_message_list)
    LinearLayout ll_message_list;


    /**
     * Holds the trimmed search text. The search button sets it, refresh empties it and load-more
     * asks for the next page of it.
     */
    String searchText = "";

    /**
     * The 1-based page to request next. pages is the total page count from the last reply and
     * stays 0 until a reply arrives, so a load-more before that is refused as past the last page.
     */
    int pageNum = 1;
    int pageSize = 10;
    int pages = 0;

    UserInfoAdapter mAdapter;

    EmployeeManagementPresenter mPresenter = new EmployeeManagementPresenter(this);

    /**
     * Backing list for the adapter and for the map screen: refresh and success1 clear it, success
     * appends to it.
     */
    ArrayList<UserBean.Data> mlist = new ArrayList<>();


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_employee_management;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so Event receives goMapList events only
        // between those two points.
        EventBus.getDefault().register(this);

        ll_message_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(mContext, MessageListActivity.class, false);
            }
        });
        view.findViewById(R.id.ll_project_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(mContext, ProjectManagementActivity.class, false);
            }
        });

        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.addItemDecoration(new SpaceItemDecoration(30));

        //设置 Header 为 Classics样式
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            // These creators are static defaults on SmartRefreshLayout, so they apply to any
            // layout that builds a default header or footer, not only this one.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.background, R.color.gray1);//全局设置主题颜色
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
        //设置 Footer 为 Classics样式
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
        //刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {//刷新监听
            // Drops the filter and the rows, then reloads page one. Notifying the adapter before
            // the request means stale rows are not shown while it runs, and finishRefresh(1000)
            // hides the header after one second whether or not a reply has come.
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                edInput.setText("");
                pageNum = 1;
                searchText = "";
                mlist.clear();
                mAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh(1000);
                mPresenter.employeeManagement("", pageNum + "", pageSize + "");

            }
        });
        //上拉加载监听
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            // Keeps searchText, so paging continues through whichever list is shown. pageNum is
            // raised before the check: with pages = 3 and pageNum = 3 it becomes 4, 4 > 3, and a
            // last-page toast is shown with no request sent.
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                edInput.setText("");
                pageNum++;
                refreshLayout.finishLoadmore(1000);
                if (pageNum > pages) {
                    showTost("已最后一页");
                    return;
                }
                mPresenter.employeeManagement(searchText, pageNum + "", pageSize + "");

            }
        });

        // The adapter is attached before initData so the first reply has a list to fill.
        mAdapter = new UserInfoAdapter();
        recyclerview.setAdapter(mAdapter);
        pageNum = 1;
        mlist.clear();
        initData();
    }

    //搜索人员信息
    private void initData() {
        // The loading indicator shown here is hidden by closeLonding in success, success1 or
        // failed.
        showLonding();
        mPresenter.employeeManagement("", pageNum + "", pageSize + "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and the tv_search click, and keeps the Unbinder so
        // onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound views, which is why each presenter callback checks llGone before
        // touching the UI.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 反注册EventBus
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Restarts at page one of the trimmed text, and later load-more calls keep paging through that
     * same text.
     */
    @OnClick({R.id.tv_search})
    public void onViewClicked() {
        searchText = edInput.getText().toString().trim();
        pageNum = 1;
        showLonding();
        mPresenter.queryEmployee(searchText, pageNum + "", pageSize + "");
    }

    //获取员工信息接口返回
    @Override
    public void success(Object object) {
        // The indicator is hidden before the view check, so a late reply still clears it.
        closeLonding();
        // The reply can come after the view is destroyed and unbound.
        if (llGone == null) return;
        EmployeeManagementBean bean = (EmployeeManagementBean) object;
        // pages arrives as a string, and Integer.parseInt throws NumberFormatException if it is
        // not a number.
        pages = Integer.parseInt(bean.getData().getPages());
        // Appends this page's rows to what is already shown.
        mlist.addAll(bean.getData().getList());

        //根据mlist的长度确定展示
        if (mlist != null && mlist.size() > 0) {
            // llGone holds the empty-state tip. It is shown, with tvTip's message, only when mlist
            // is still empty after this page, as with a first page that has no rows.
            llGone.setVisibility(View.GONE);
        } else {
            llGone.setVisibility(View.VISIBLE);
            tvTip.setText("当前暂未有可管理的员工");
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void success1(Object object) {
        closeLonding();
        if (llGone == null) return;
        // Clearing before adding makes this result replace the shown list instead of extending it
        // as success does.
        mlist.clear();
        EmployeeManagementBean bean = (EmployeeManagementBean) object;
        pages = Integer.parseInt(bean.getData().getPages());
        mlist.addAll(bean.getData().getList());

        //根据mlist的长度确定展示
        if (mlist != null && mlist.size() > 0) {
            llGone.setVisibility(View.GONE);
        } else {
            llGone.setVisibility(View.VISIBLE);
            // An empty result here gets a no-match message, unlike the no-employees message in
            // success.
            tvTip.setText("未查询到相关的员工信息");
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void failed(String msg) {
        closeLonding();
        if (llGone == null) return;
        // A failed load-more gives its page back, so the next pull asks for it again.
        if (pageNum > 1) pageNum--;
        showTost(msg);
    }

    // 定义处理接收方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Acts only on code 100 carrying the message goMapList, and ignores every other event.
        if (event.getCode() == 100) {
            if (event.getMessage().equals("goMapList")) {
                if (mlist != null && mlist.size() > 0) {
                    // Passes the whole list as one Serializable extra, so every UserBean.Data in
                    // it must be serializable, as putSerializable in the adapter also requires.
                    Intent intent = new Intent(getActivity(), EmployeeManagementMapActivity.class);
                    intent.putExtra("listStr", mlist);
                    startActivity(intent);
                } else {
                    showTost("没有员工可以显示");
                }


            }
        }
    }


    /**
     * Renders one mlist entry per row: avatar, name, employee number and work region. Tapping the
     * row opens the detail page and tapping the phone area places a call.
     */
    class UserInfoAdapter extends RecyclerView.Adapter<UserInfoAdapter.ViewHolder> {


        public class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_item;
            ImageView iv_head;
            TextView tv_name_phone, tv_account, tv_address;
            RelativeLayout rl_phone;

            public ViewHolder(View itemView) {
                super(itemView);
                ll_item = itemView.findViewById(R.id.ll_item);
                iv_head = itemView.findViewById(R.id.iv_head);
                tv_name_phone = itemView.findViewById(R.id.tv_name_phone);
                tv_account = itemView.findViewById(R.id.tv_account);
                tv_address = itemView.findViewById(R.id.tv_address);

                rl_phone = itemView.findViewById(R.id.rl_phone);

            }
        }


        @Override
        public UserInfoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_employee_management, parent, false);

            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Reads straight from the fragment's mlist, so every change to mlist must be followed
            // by a notify call or rows and positions go out of step.
            final UserBean.Data mBean = mlist.get(position);

            // The placeholder shows until the image loads, and DiskCacheStrategy.NONE makes Glide
            // fetch the head image again instead of reading its disk cache.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.icon_head)
                    .transform(new GlideCircleTransform(getActivity(), 2, mContext.getResources().getColor(R.color.white)))//圆形自定义边框
                    .diskCacheStrategy(DiskCacheStrategy.NONE);//禁用掉Glide的缓存功能
            Glide.with(getActivity())
                    .load(mBean.getHeadUrl())
                    .apply(requestOptions)//圆形自定义边框
                    .into(holder.iv_head);

            holder.tv_name_phone.setText(mBean.getName());
            holder.tv_account.setText("工号：" + mBean.getEmployeeNo());
            holder.tv_address.setText("工作地区：" + mBean.getCountry());

            // Listeners are set again on every bind and capture this row's mBean, so a recycled
            // holder always acts on the item it now shows.
            holder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userBean", mBean);
                    startActivity(mContext, UsersInfoActivity.class, bundle, false);
                }
            });
            holder.rl_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    call(mBean.getPhone());
                }
            });
        }

        /**
         * Asks for CALL_PHONE first. On grant, ACTION_CALL dials the number straight away, and a
         * denial does nothing.
         */
        private void call(final String telNumber) {
            String[] permissions = {Manifest.permission.CALL_PHONE};
            checkoutPermissions(permissions, new MyPermissionsCallBack() {
                @Override
                public void success() {
                    Intent phoneIntent = new Intent();
                    phoneIntent.setAction(Intent.ACTION_CALL);
                    phoneIntent.setData(Uri.parse("tel:" + telNumber));
                    startActivity(phoneIntent);
                }

                @Override
                public void fail() {

                }
            });
        }


        @Override
        public int getItemCount() {
            // Guards against a null list by reporting zero rows.
            return mlist == null ? 0 : mlist.size();
        }
    }
}
