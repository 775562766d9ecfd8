/*
 * Shows one user's sign-in records as a paged, pull-to-refresh list and opens a map screen for a
 * record that has coordinates. onCreate reads the user's name and id from the intent extras, wires
 * the refresh and load-more listeners, fires the first page request and attaches the adapter. Each
 * request goes through the presenter, which answers with success or failed. success appends the
 * page to mlist and stores the total page count, which the load-more listener checks before asking
 * for more. pageNum, pages and mlist are shared by the listeners, the callbacks and the adapter.
 */
package com.velsatra.chinabank.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.mvp.Bean.PersonnelInfoBean;
import com.velsatra.chinabank.mvp.Bean.UserBean;
import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.presenter.PersonnelInfoPresenter;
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

public class SingeRecordActivity extends BaseActivity implements IView {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    SingeAdapter mAdapter;
    PersonnelInfoPresenter mPresenter=new PersonnelInfoPresenter(this);
    /**
     * Next page to request, counted from 1; refresh sets it back to 1, load-more raises it and
     * failed lowers it again.
     */
    int pageNum = 1;
    int pageSize = 20;
    /**
     * Total page count from the last successful response. It stays 0 until the first page arrives,
     * so a load-more before then turns pageNum 1 into 2, finds 2 > 0 and only shows the last-page
     * toast.
     */
    int pages=0;
    /**
     * Rows backing SingeAdapter; each success appends to it and only refresh empties it.
     */
    List<PersonnelInfoBean.Info> mlist=new ArrayList<>();
    String userId="";
    String name="";

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_list_news);
        // Both extras are read without a null check, so the starting intent must carry a Bundle
        // with userName and userId; userId is used in every request and is passed on to the map
        // screen.
        name=getIntent().getExtras().getString("userName");
        userId=getIntent().getExtras().getString("userId");
        setTvTitle(name+"签到记录");
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        // 创建ItemDecoration，设置间距
        recyclerview.addItemDecoration(new SpaceItemDecoration(30));
        //设置 Header 为 经典 样式
        refreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.background, R.color.gray1);//全局设置主题颜色
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
        //设置 Footer 为 经典 样式
        refreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts again from page 1 and empties the list first, so the answer
                // replaces the old rows instead of being appended after them.
                pageNum=1;
                mlist.clear();
                mAdapter.notifyDataSetChanged();
                // Closes the refresh animation after 1000 ms whether or not the request has
                // answered yet.
                refreshLayout.finishRefresh(1000);
                mPresenter.getUserSignRecords("2",userId,pageNum+"",pageSize+"");
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // pageNum is raised before the check. With pages = 3 and pageNum = 3, the next
                // pull makes it 4, which is past the last page, so only the toast is shown.
                pageNum++;
                refreshLayout.finishLoadmore(1000);
                if (pageNum > pages) {
                    showToast("已最后一页");
                } else {
                    mPresenter.getUserSignRecords("2",userId,pageNum+"",pageSize+"");
                }
            }
        });

        mPresenter.getUserSignRecords("2",userId,pageNum+"",pageSize+"");
        mAdapter=new SingeAdapter();
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    public void success(Object o) {
        // The cast expects the presenter to pass a PersonnelInfoBean. pages is read again from
        // each response, so the next load-more uses the newest total.
        PersonnelInfoBean bean=(PersonnelInfoBean) o;
        pages=bean.getData().getPages();
        // Pages are appended in the order they arrive, so the rows of page 2 follow those of page
        // 1.
        mlist.addAll(bean.getData().getList());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void failed(String str) {
        // A failed load-more gives its page back, so the next pull asks for it again.
        if (pageNum > 1) pageNum--;
        showToast(str);
    }

    /**
     * Binds mlist rows to item_sign_record views. It reads mlist directly, so any change to the
     * list must be followed by notifyDataSetChanged.
     */
    class SingeAdapter extends RecyclerView.Adapter<SingeAdapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 创建ViewHolder
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_record, parent, false);
            return new ViewHolder(view);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_time;
            TextView tv_times;
            LinearLayout ll_item;
            TextView tv_address;
            TextView tv_name;
            public ViewHolder(View itemView) {
                super(itemView);
                ll_item=itemView.findViewById(R.id.ll_item);
                tv_time=itemView.findViewById(R.id.tv_time);
                tv_times=itemView.findViewById(R.id.tv_times);
                tv_address=itemView.findViewById(R.id.tv_address);
                tv_name=itemView.findViewById(R.id.tv_name);
            }
        }

        @Override
        public void onBindViewHolder(SingeAdapter.ViewHolder holder, int position) {

            // 绑定数据
            PersonnelInfoBean.Info record = mlist.get(position);
            // timeParts[0] is the text before the first space, or the whole time string if it has none.
            // The full time is shown in tv_times.
            String[] timeParts=record.getTime().split(" ");
            holder.tv_name.setText(record.getUserName());
            holder.tv_time.setText(timeParts[0]);
            holder.tv_times.setText(record.getTime());
            holder.tv_address.setText(record.getAddress());
            holder.ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A record counts as having no position when either coordinate is empty or is
                    // the literal text "undefined"; in that case a toast is shown instead of the
                    // map.
                    if(TextUtils.isEmpty(record.getLatitude())||TextUtils.isEmpty(record.getLongitude())||record.getLatitude().equals("undefined")||record.getLongitude().equals("undefined")){
                        showToast("没有位置信息");
                    }else {
                        // Packs the activity's userId with the record's address, coordinates and
                        // name into a UserBean.Data, sent as the "userBean" extra; "from" is set
                        // to 3 for the target screen.
                        UserBean.Data data=new UserBean.Data();
                        data.setUserId(userId);
                        data.setAddress(record.getAddress());
                        data.setLongitude(record.getLongitude());
                        data.setLatitude(record.getLatitude());
                        data.setName(record.getUserName());
                        Intent intent=new Intent(SingeRecordActivity.this,EmployeePositionActivity.class);
                        intent.putExtra("userBean",data);
                        intent.putExtra("from",3);
                        startActivity(intent);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return mlist == null ? 0 : mlist.size();
        }
    }
}
