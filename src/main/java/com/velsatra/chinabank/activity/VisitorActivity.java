/*
 * Shows one visitor invitation, selected by the intent's "id" extra. VisitorPresenter fetches it,
 * and success() fills the owner and visit fields, loads a QR image and switches the visible
 * sections by the response flag. A RecyclerView lists the entry's friends from mList, which
 * NormalAdapter shares by reference, so every change to mList must be followed by
 * notifyDataSetChanged. Pull-to-refresh clears the list and fetches again, and tapping a row asks
 * the presenter to delete that friend. The reject and pass buttons submit an audit with the user
 * extras; success2 and success3 handle other results by closing the screen or refetching.
 */
package com.velsatra.chinabank.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.mvp.Bean.VisitorInfoBean;
import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.presenter.VisitorPresenter;
import com.velsatra.chinabank.utils.UrlUtil;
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
 * 来访信息
 */
public class VisitorActivity extends BaseActivity implements IView {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_changPhone)
    LinearLayout llChangPhone;
    @BindView(R.id.tv_house_address)
    TextView tvHouseAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_position)
    LinearLayout llPosition;
    @BindView(R.id.tv_number_people)
    TextView tvNumberPeople;
    @BindView(R.id.tv_visit_time)
    TextView tvVisitTime;
    @BindView(R.id.tv_deadline)
    TextView tvDeadline;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_shixiao)
    TextView tv_shixiao;
    @BindView(R.id.ed_mark)
    TextView ed_mark;
    @BindView(R.id.ll_infos)
    LinearLayout ll_infos;
    @BindView(R.id.iv_QRcode)
    ImageView ivQRcode;
    @BindView(R.id.lv1)
    LinearLayout lv1;
    @BindView(R.id.lv2)
    LinearLayout lv2;
    @BindView(R.id.tv_jieguo)
    TextView tvJieguo;
    @BindView(R.id.ll_jieguo)
    LinearLayout llJieguo;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Built in initRc after the refresh listeners are registered; those listeners call
     * notifyDataSetChanged on it, so it must exist before any refresh fires.
     */
    NormalAdapter recycleAdapter;

    /**
     * The presenter receives this activity as its IView; fetch results come back through success()
     * and errors through failed().
     */
    VisitorPresenter mPresenter=new VisitorPresenter(this);
    /**
     * True while lv2 is hidden as far as the toggle knows; the iv_close click sets it back to
     * true.
     */
    boolean isGone=true;
    /**
     * Empty until onCreate reads the extra; every fetch, the QR URL and every audit submission use
     * it.
     */
    String id="";
    String userId="";
    String userName="";
    String userPhone="";
    /**
     * pageNum is reset to 1 on refresh and raised on load-more, then compared with pages;
     * getVisitor(id) is not given either value.
     */
    int pageNum=1;
    int pageSize=10;
    int pages=0;
    /**
     * The same list instance is handed to NormalAdapter, so clear/addAll here change what the
     * adapter shows.
     */
    List<VisitorInfoBean.Data.FriendsBean> mList=new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_visiting_information);
        setTvTitle("来访信息");

        // These extras are passed unchanged to submitAudit; getStringExtra yields null for an
        // extra that is absent.
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        userPhone = getIntent().getStringExtra("userPhone");

        // The right title icon always hides lv1 and flips lv2: with isGone true, the first tap
        // shows lv2 and sets isGone false, and the next tap hides it again.
        viRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lv1.setVisibility(View.GONE);
                if(isGone){
                    lv2.setVisibility(View.VISIBLE);
                }else {
                    lv2.setVisibility(View.GONE);
                }
                isGone=!isGone;
            }
        });
        // Must be read before initRc, because initRc issues the first fetch with this id.
        id=getIntent().getStringExtra("id");
        initRc();
    }

    private void initRc(){
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));//创建默认的线性LayoutManager
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.addItemDecoration(new SpaceItemDecoration(30));

        // Supplies the pull-down header with the layout's primary colours and a spinner that
        // translates with the content.
        refreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.background, R.color.gray1);//设置主题颜色
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);//指定为平移
            }
        });
        refreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
        //设置刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Resets paging, then empties the list and notifies the adapter so no stale rows
                // remain while the fetch runs; finishRefresh(1000) ends the spinner after 1000 ms
                // whether or not the response has arrived.
                pageNum=1;
                mList.clear();
                recycleAdapter.notifyDataSetChanged();
                refreshLayout.finishRefresh(1000);
                mPresenter.getVisitor(id);
            }
        });
        //设置加载更多监听
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                // The page number is raised before the check. With pages = 3, pulls move pageNum
                // to 2 and 3 and fetch; the next pull makes it 4 and only shows the last-page
                // toast, and pageNum stays above pages until a refresh resets it.
                pageNum=pageNum+1;
                refreshLayout.finishLoadmore(1000);
                if (pageNum>pages){
                    showToast("已最后一页");
                }else {
                    mPresenter.getVisitor(id);
                }
            }
        });
        // Load-more is switched off here, so the listener above stays inactive unless it is
        // enabled again.
        refreshLayout.setEnableLoadmore(false);

        recycleAdapter = new NormalAdapter(mList);
        recyclerview.setAdapter(recycleAdapter);
        // First fetch; its result arrives in success().
        mPresenter.getVisitor(id);
    }
    @Override
    public void success(Object o) {
        // Assumes the presenter passes a VisitorInfoBean here; any other type throws
        // ClassCastException.
        VisitorInfoBean bean=(VisitorInfoBean) o;
        // The QR image URL is built from BASE_URL2 and the invitation id and is reloaded on every
        // successful fetch.
        Glide.with(this).load(UrlUtil.BASE_URL2+"web/visitor/addFriendQR/?id="+id)
                .into(ivQRcode);
        // Flag 2 hides the icon, lv1, the result row and the info block, and shows only the
        // tv_shixiao message. A flag other than 1, 2 or 3 leaves all visibility as it was and only
        // updates the text fields below.
        if (bean.getData().getFlag()==2){
            viRightIcon.setVisibility(View.GONE);
            viRightIcon.setBackground(getResources().getDrawable(R.drawable.icon_qr_code));
            lv1.setVisibility(View.GONE);
            llJieguo.setVisibility(View.GONE);
            tv_shixiao.setText("该链接已失效");
            tv_shixiao.setVisibility(View.VISIBLE);
            ll_infos.setVisibility(View.GONE);
        }else if (bean.getData().getFlag()==3){
            viRightIcon.setVisibility(View.VISIBLE);
            viRightIcon.setBackground(getResources().getDrawable(R.drawable.icon_qr_code));
            tv_shixiao.setVisibility(View.GONE);
            ll_infos.setVisibility(View.VISIBLE);
            llJieguo.setVisibility(View.GONE);
            mList.clear();
            mList.addAll(bean.getData().getFriends());
            recycleAdapter.notifyDataSetChanged();
        }else if (bean.getData().getFlag()==1){
            viRightIcon.setVisibility(View.GONE);
            viRightIcon.setBackground(getResources().getDrawable(R.drawable.icon_qr_code));
            lv1.setVisibility(View.GONE);
            tv_shixiao.setText("该来访信息已审核，请联系业主重新邀请");
            llJieguo.setVisibility(View.VISIBLE);
            tv_shixiao.setVisibility(View.VISIBLE);
            ll_infos.setVisibility(View.GONE);
            if (bean.getData().getStatus().equals("1")){
                tvJieguo.setText("放行");
            }else {
                tvJieguo.setText("拒绝");
            }
        }

        // These fields are filled for every flag; the +"" concatenations turn a null value into
        // the text "null".
        tvName.setText(bean.getData().getOwnerName());
        tvPhone.setText(bean.getData().getOwnerPhone());
        tvHouseAddress.setText(bean.getData().getHouse()+"");
        tvAddress.setText(bean.getData().getAddress()+"");
        tvNumberPeople.setText(bean.getData().getNum()+"");
        tvVisitTime.setText(bean.getData().getVisitTime()+"");
        tvDeadline.setText(bean.getData().getEndTime()+"");
        // The header text embeds the access count in parentheses.
        tv_number.setText("来访登记信息（"+bean.getData().getAccessNum()+"）");
    }
    /**
     * Code "90001" shows the server message and keeps the screen open; any other code closes it.
     * getCode() must not return null.
     */
    public void success2(Object o) {
        BaseBean bean=(BaseBean) o;
        if(bean.getCode().equals("90001")){
            showToast(bean.getMsg());
        }else {
            finish();
        }
    }
    /**
     * Ignores its payload and reloads the invitation, so the flag-dependent sections are rebuilt.
     */
    public void success3(Object o){
        mPresenter.getVisitor(id);
    }
    @Override
    public void failed(String s) {
        showToast(s);
    }
    @Override
    @OnClick({R.id.tv_close_lv1, R.id.iv_close,R.id.tv_jujue,R.id.tv_fangxing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_close_lv1:
                lv1.setVisibility(View.GONE);
                break;
            case R.id.iv_close:
                // Resets isGone along with hiding lv2, so the next icon tap shows lv2 instead of
                // toggling it off.
                isGone=true;
                lv2.setVisibility(View.GONE);
                break;
            case R.id.tv_jujue:
                // Reject requires a non-blank trimmed remark and then submits audit status "2".
                if (ed_mark.getText().toString().trim().equals("")){
                    showToast("请输入拒绝备注说明");
                }else {
                    mPresenter.submitAudit(id,userId,userName,userPhone,"2",ed_mark.getText().toString().trim());
                }
                break;
            case R.id.tv_fangxing:
                // Pass submits audit status "1" and sends the trimmed remark even when it is
                // empty.
                mPresenter.submitAudit(id,userId,userName,userPhone,"1",ed_mark.getText().toString().trim());
                break;
        }
    }

    /**
     * An inner class, so it can reach mPresenter; it reads the activity's mList through mDatas.
     */
    public class NormalAdapter extends RecyclerView.Adapter<NormalAdapter.VH> {
        private List<VisitorInfoBean.Data.FriendsBean> mDatas;

        public NormalAdapter(List<VisitorInfoBean.Data.FriendsBean> datas) {
            mDatas = datas;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_visiting_info, parent, false);
            return new VH(v);
        }

        @Override
        public void onBindViewHolder(final VH holder, final int position) {
            holder.tv_name.setText(mDatas.get(position).getName());
            holder.tv_phone.setText(mDatas.get(position).getPhone());
            holder.tv_idCard.setText(mDatas.get(position).getIdcard());
            // The listener keeps the position from bind time and reads mDatas only when clicked,
            // then asks the presenter to delete the friend with that row's id.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.deleteFriend(mDatas.get(position).getId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        // 创建ViewHolder
        public class VH extends RecyclerView.ViewHolder {
            public TextView tv_name, tv_phone, tv_idCard;
            public ImageView iv_delect;

            public VH(View itemView) {
                super(itemView);
                tv_name = itemView.findViewById(R.id.tv_name);
                iv_delect = itemView.findViewById(R.id.iv_delect);
                tv_phone = itemView.findViewById(R.id.tv_phone);
                tv_idCard = itemView.findViewById(R.id.tv_idCard);
            }
        }
    }
}
