/*
 * Displays the handling progress of one report as four step sections plus a list of parent
 * contacts, and lets the user dial the shown numbers or open EmployeePositionActivity for a
 * location. onCreate reads the report bean from the intent and asks HandleProgressPresenter, which
 * holds this activity as its IView, for the progress; the outcome arrives in success or failed.
 * success stores the ProcessBean in mBean, fills the texts, appends the parents to mList for the
 * inner adapter and hides later steps by status. Click handling reads mBean, so it does nothing
 * until a result has arrived.
 */
package com.velsatra.chinabank.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.mvp.Bean.ProcessBean;
import com.velsatra.chinabank.mvp.Bean.UserBean;
import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.presenter.HandleProgressPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理进度
 */
public class HandleProgressActivity extends BaseActivity implements IView {
    @BindView(R.id.iv_run)
    ImageView ivRun;
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_phone1)
    TextView tvPhone1;
    @BindView(R.id.tv_phone2)
    TextView tvPhone2;
    @BindView(R.id.tv_address1)
    TextView tvAddress1;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.rcl_recyclerView)
    RecyclerView rclRecyclerView;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.tv_time3)
    TextView tvTime3;
    @BindView(R.id.tv_name3)
    TextView tvName3;
    @BindView(R.id.tv_phone3)
    TextView tvPhone3;
    @BindView(R.id.ll_3)
    LinearLayout ll3;
    @BindView(R.id.tv_time4)
    TextView tvTime4;
    @BindView(R.id.tv_name4)
    TextView tvName4;
    @BindView(R.id.tv_phone4)
    TextView tvPhone4;
    @BindView(R.id.tv_phone5)
    TextView tv_phone5;
    @BindView(R.id.tv_address4)
    TextView tvAddress4;
    @BindView(R.id.ll_4)
    LinearLayout ll4;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.ll_address2)
    LinearLayout ll_address2;
    @BindView(R.id.ll_over)
    LinearLayout ll_over;
    @BindView(R.id.ll_report)
    LinearLayout ll_report;
    @BindView(R.id.ll_report2)
    LinearLayout ll_report2;
    /**
     * Built during field initialization, before onCreate runs, so it already exists when onCreate
     * issues the request.
     */
    HandleProgressPresenter mPresenter = new HandleProgressPresenter(this);

    /**
     * Starts as an empty Data, but onCreate replaces it with the serializable "userBean" extra;
     * its report id drives the request and its identity fields feed the second position screen.
     */
    UserBean.Data userBean = new UserBean.Data();
    /**
     * Filled by success from the response; every click that sends it comes after that, because
     * onViewClicked returns while mBean is null.
     */
    UserBean.Data userBeanAddress = new UserBean.Data();
    /**
     * Last progress result; stays null after failed.
     */
    ProcessBean mBean;
    NormalRecyclerViewAdapter mAdapter;
    /**
     * Backing list shared with the adapter; success appends with addAll, so a second successful
     * result would add its parents after the first set rather than replace them.
     */
    List<ProcessBean.Data.ParentsBean> mList = new ArrayList<>();

    /**
     * Forwarded unchanged as the "from" extra of both position screens opened from onViewClicked.
     */
    int from = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_handle_progress);
        setTvTitle("处理进度");
        // getInt falls back to 1 when the extras bundle has no "from" key.
        from = getIntent().getExtras().getInt("from", 1);
        userBean = (UserBean.Data) getIntent().getSerializableExtra("userBean");
        // The report id comes from the intent bean; the showLonding call below is matched by
        // closeLonding in both success and failed.
        mPresenter.getHandleProgress(userBean.getReportId());
        showLonding();
        //初始化recyclerView
        LinearLayoutManager manager = new LinearLayoutManager(HandleProgressActivity.this);
        rclRecyclerView.setLayoutManager(manager);
        // With nested scrolling off, the list's scroll movement is left to its scrolling parent
        // instead of the list itself.
        rclRecyclerView.setNestedScrollingEnabled(false);
        // The adapter reads mList directly, so it starts with zero rows and only shows data after
        // success appends and notifies.
        mAdapter = new NormalRecyclerViewAdapter();
        rclRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void success(Object bean) {
        // The cast expects the presenter to report a ProcessBean; any other type would throw
        // ClassCastException here.
        closeLonding();
        mBean = (ProcessBean) bean;
        // Ids and name are turned into strings by appending "", so a null name becomes the text
        // "null"; the report id comes from the intent bean rather than the response.
        userBeanAddress.setUserId(mBean.getData().getUserId() + "");
        userBeanAddress.setReportId(userBean.getReportId() + "");
        userBeanAddress.setName(mBean.getData().getUserName() + "");
        userBeanAddress.setLongitude(mBean.getData().getLongitude());
        userBeanAddress.setLatitude(mBean.getData().getLatitude());
        userBeanAddress.setAddress(mBean.getData().getAddress());
        mList.addAll(mBean.getData().getParents());
        // Without this notify the list would keep showing its old row count after the append.
        mAdapter.notifyDataSetChanged();


        // Steps 1 and 2 both show the report time; step 3 shows the confirmation and receiver,
        // step 4 the relieve time and address with the user's phones again.
        tvTime1.setText(mBean.getData().getTime());
        tvName1.setText(mBean.getData().getUserName());
        tvPhone1.setText(mBean.getData().getUserPhone());
        tvPhone2.setText(mBean.getData().getUserPhoneUrgent());
        tvAddress1.setText(mBean.getData().getAddress());

        tvTime2.setText(mBean.getData().getTime());

        tvTime3.setText(mBean.getData().getConfirmTime());
        tvName3.setText(mBean.getData().getReceiveName());
        tvPhone3.setText(mBean.getData().getReceivePhone());


        // Appending "" makes the relieve time and name show "null" when absent, where the other
        // fields pass the value straight to setText.
        tvTime4.setText(mBean.getData().getRelieveTime() + "");
        tvName4.setText(mBean.getData().getUserName() + "");
        tvPhone4.setText(mBean.getData().getUserPhone());
        tv_phone5.setText(mBean.getData().getUserPhoneUrgent());
        tvAddress4.setText(mBean.getData().getRelieveAddress());

        // 状态0：隐藏第3、4步；状态1：隐藏第4步
        if (mBean.getData().getStatus() == 0) {
            // Any status other than 0 or 1 leaves all four sections visible; sections 1 and 2 are
            // never hidden here.
            ll3.setVisibility(View.GONE);
            ll4.setVisibility(View.GONE);
        } else if (mBean.getData().getStatus() == 1) {
            ll4.setVisibility(View.GONE);
        }
    }

    @Override
    public void failed(String msg) {
        // mBean stays null, so no texts are filled and later clicks stop at the guard in
        // onViewClicked; msg is not shown.
        closeLonding();
    }

    /**
     * ll_report3 has no field in this activity and is listed only for clicks; the three report
     * cases just break.
     */
    @OnClick({R.id.ll_report3, R.id.ll_report, R.id.ll_report2, R.id.tv_phone1, R.id.tv_phone2, R.id.tv_phone3, R.id.tv_phone4, R.id.tv_phone5, R.id.ll_address, R.id.ll_address2})
    public void onViewClicked(View view) {
        // Until the progress arrives (or when it failed) there is nothing to call or show.
        if (mBean == null) return;
        switch (view.getId()) {
            case R.id.ll_report3:
                break;
            case R.id.ll_report:
            case R.id.ll_report2:
                break;
            // tv_phone4 and tv_phone5 below dial the same user and urgent numbers as tv_phone1 and
            // tv_phone2, matching the texts set in success.
            case R.id.tv_phone1:
                call(mBean.getData().getUserPhone());
                break;
            case R.id.tv_phone2:
                call(mBean.getData().getUserPhoneUrgent());
                break;
            case R.id.tv_phone3:
                call(mBean.getData().getReceivePhone());

                break;
            case R.id.tv_phone4:
                call(mBean.getData().getUserPhone());
                break;
            case R.id.tv_phone5:
                call(mBean.getData().getUserPhoneUrgent());
                break;
            case R.id.ll_address:
                //事发位置
                Intent intent = new Intent(HandleProgressActivity.this, EmployeePositionActivity.class);
                // Opens the position screen with the incident data built in success.
                intent.putExtra("userBean", userBeanAddress);
                intent.putExtra("from", from);
                startActivity(intent);
                break;
            case R.id.ll_address2:
                //处理位置
                UserBean.Data data = new UserBean.Data();
                // Unlike userBeanAddress, this bean keeps the identity, phone and time of the
                // intent bean and takes the relieve address from the response, while its
                // coordinates are the same latitude and longitude as the incident.
                data.setUserId(userBean.getUserId());
                data.setReportId(userBean.getReportId());
                data.setName(userBean.getName());
                data.setPhone(userBean.getPhone());
                data.setAddress(mBean.getData().getRelieveAddress());
                data.setLatitude(mBean.getData().getLatitude());
                data.setLongitude(mBean.getData().getLongitude());
                data.setTime(userBean.getTime());
                intent = new Intent(HandleProgressActivity.this, EmployeePositionActivity.class);
                intent.putExtra("userBean", data);
                intent.putExtra("from", from);
                startActivity(intent);
                break;
        }
    }

    /**
     * ACTION_CALL starts the call without a confirmation screen and needs CALL_PHONE, so the
     * intent is only sent from the granted callback; a denial does nothing.
     */
    private void call(String telNumber) {
        checkoutPermissions(new String[]{Manifest.permission.CALL_PHONE}, new MyPermissionsCallBack() {
            @Override
            public void success() {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                // The number is appended raw to "tel:", so a null number yields the URI tel:null.
                intent.setData(Uri.parse("tel:" + telNumber));
                startActivity(intent);
            }

            @Override
            public void fail() {
            }
        });
    }

    /**
     * 家长列表
     */

    public class NormalRecyclerViewAdapter extends RecyclerView.Adapter<NormalRecyclerViewAdapter.NormalTextViewHolder> {

        @Override
        public NormalTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without attaching to parent, leaving the RecyclerView to add the row
            // itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_handle_progress, parent, false);
            return new NormalTextViewHolder(view);
        }

        @Override
        public void onBindViewHolder(NormalTextViewHolder holder, final int position) {

            final UserBean.Data data = new UserBean.Data();
            data.setUserId(mList.get(position).getUserId() + "");
            data.setName(mList.get(position).getName());
            data.setHeadUrl(mList.get(position).getHead());

            holder.tv_name.setText(mList.get(position).getName());
            holder.tv_phone.setText(mList.get(position).getPhone());
            // The click reads mList at the bound position when tapped, so it dials whatever entry
            // sits at that index at click time.
            holder.tv_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //拨打家长电话
                    call(mList.get(position).getPhone());
                }
            });
            holder.ll_report_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }

        @Override
        public int getItemCount() {
            // mList is assigned once at construction and never set to null in this class, so the
            // size branch is the one taken.
            return mList == null ? 0 : mList.size();
        }

        public class NormalTextViewHolder extends RecyclerView.ViewHolder {

            TextView tv_name;
            TextView tv_phone;
            LinearLayout ll_item;
            LinearLayout ll_report_name;

            /**
             * Looks the row views up once per holder so binding does not search the row again.
             */
            NormalTextViewHolder(View view) {
                super(view);
                tv_name = view.findViewById(R.id.tv_name);
                tv_phone = view.findViewById(R.id.tv_phone);
                ll_item = view.findViewById(R.id.ll_item);
                ll_report_name = view.findViewById(R.id.ll_report_name);

            }
        }
    }
}
