/*
 * Lists AlarmReceptionBean.ListUser rows in a RecyclerView, optionally framed by one header view
 * and one footer view. The header shows an OutSideUserModel and has edit and delete actions.
 * getItemViewType maps adapter positions onto these three kinds, and getItemCount adds one slot
 * for each extra view that is set. onCreateViewHolder returns holders that wrap the exact header
 * and footer views, so addHeadView and addFootView must be called before the rows are laid out,
 * and each of those views can sit in only one holder. A row bind fills in the text, loads the
 * avatar with Glide and applies a selected look when isSetUp is true.
 */
package com.velsatra.chinabank.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.mvp.Bean.AlarmReceptionBean;
import com.velsatra.chinabank.view.GlideCircleTransform;

import java.util.List;

public class AlarmReceptionAdapter extends RecyclerView.Adapter<AlarmReceptionAdapter.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int HEAD = 1;
    public static final int NORMAL = 2;
    public static final int FOOT = 3;
    Context mcontext;
    public List<AlarmReceptionBean.ListUser> mlist;
    private View headView;
    private View footView;

    private OnItemClickListener onItemClickListener;
    private OnHeadClickListener onHeadClickListener;
    /**
     * Scratch field that each row bind overwrites with that row's user; it carries nothing from
     * one bind to the next.
     */
    AlarmReceptionBean.ListUser mBean=null;
    AlarmReceptionBean.OutSideUserModel mUserModel;


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public interface OnHeadClickListener {
        void onHeadClickEdit(View view);
        void onHeadClickDelete(View view);
    }

    /**
     * Stores the header view and the model that supplies its name, phone and description. When the
     * model is null, the header texts are left as they are.
     */
    public void addHeadView(View headView,AlarmReceptionBean.OutSideUserModel userModel) {
        this.headView = headView;
        this.mUserModel=userModel;
    }

    public int getHeadViewCount() {
        return headView == null ? 0 : 1;
    }

    public void addFootView(View footView) {
        this.footView = footView;
    }

    public int getFootViewCount() {
        return footView == null ? 0 : 1;
    }

    /**
     * The list is kept as given, so changes to it, or to the public mlist field, appear only after
     * the caller notifies the adapter.
     */
    public AlarmReceptionAdapter(Context context, List<AlarmReceptionBean.ListUser> list) {
        this.mcontext = context;
        this.mlist = list;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        System.out.print("" + viewType);
        // getItemViewType gives HEAD and FOOT only for slots that getItemCount counted for a view
        // that is set, so neither branch wraps null.
        if (viewType == HEAD) {
            return new ViewHolder(headView);
        }
        if (viewType == FOOT) {
            return new ViewHolder(footView);
        }
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alarm_information_receiver, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (getItemViewType(position) == HEAD) {
             if(mUserModel!=null){
                 holder.tv_name_phone.setText(mUserModel.getName()+"（"+mUserModel.getPhone()+"）");
                 holder.tv_remark.setText(mUserModel.getDesc());
             }
            //headView初始化点击事件等
            if (onHeadClickListener != null) {
                // Header listeners are attached only if setHeadClickListener was called before
                // this bind; a listener set later works once the header is bound again.
                holder.tv_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onHeadClickListener.onHeadClickEdit(view);
                    }
                });
            }

            if (onHeadClickListener != null) {
                holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onHeadClickListener.onHeadClickDelete(view);
                    }
                });
            }
            return;
        }
        // The footer is the caller's own view and has no row fields to fill.
        if (getItemViewType(position) == FOOT) {
            return;
        }
        // The list offset follows headView. With a header, adapter position 3 reads mlist index 2.
        if (headView!=null){
            mBean=mlist.get(position - 1);
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(v, position - 1);
                    }
                });
            }
        }else {
            mBean=mlist.get(position);
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(v, position);
                    }
                });
            }
        }

        // Name and phone are joined with full-width parentheses, so name A with phone 123 shows as
        // A（123）.
        holder.tv_name_phone.setText(mBean.getName()+"（"+mBean.getPhone()+"）");//获得列表数据
        holder.tv_account.setText("工号："+mBean.getEmployeeNo());
        holder.tv_address.setText("工作地："+mBean.getCountry());
        // The options are rebuilt on every bind. DiskCacheStrategy.NONE makes Glide skip its disk
        // cache, and icon_head shows until the image arrives.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_head)
                .transform(new GlideCircleTransform(mcontext,2,mcontext.getResources().getColor(R.color.white)))
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mcontext)
                .load(mBean.getHead())
                .apply(options)
                .into(holder.iv_head);
        // Selected rows get the alternate background and the check icon. Other rows get the white
        // background, and INVISIBLE rather than GONE keeps the icon's space so the row layout does
        // not shift.
        if (mBean.isSetUp()){
            holder.ll_item.setBackgroundDrawable(mcontext.getResources().getDrawable(R.drawable.btn_selector_normal2));
            holder.iv_select.setVisibility(View.VISIBLE);
        }else {
            holder.ll_item.setBackgroundDrawable(mcontext.getResources().getDrawable(R.drawable.btn_white));
            holder.iv_select.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A null list counts as 0 even when a header or footer is set. Otherwise the count is the list
     * size plus the extra views, so 5 users with both extra views give 7.
     */
    @Override
    public int getItemCount() {
        //数据原有数量加上头部和底部
        return mlist == null ? 0 : mlist.size() + getHeadViewCount() + getFootViewCount();
    }

    /**
     * With a header and 3 users, position 0 is HEAD, positions 1 to 3 are NORMAL and position 4 is
     * FOOT. Position 4 exists only when a footer is set, because getItemCount stops before it
     * otherwise.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < getHeadViewCount()) {
            return HEAD;
        } else if (position >= mlist.size() + getHeadViewCount()) {
            return FOOT;
        } else {
            return NORMAL;
        }
    }

    /**
     * Only the lookups that fit the wrapped view are made, and the other fields stay null. Binding
     * must therefore touch the header fields only for the header and the row fields only for rows.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name_phone,  tv_account, tv_address,tv_remark,tv_edit,tv_delete;
        ImageView iv_head;
        public LinearLayout ll_item;
        public ImageView iv_select;
        public ViewHolder(View itemView) {
            super(itemView);
            // The header is recognised by identity with headView. The footer falls through to the
            // row lookups below, which find nothing in it; onBindViewHolder leaves it as it is.
            if (itemView == headView) {
                // 如果是headView，则做一些初始化的工作
                tv_name_phone = itemView.findViewById(R.id.tv_name_phone);
                tv_remark = itemView.findViewById(R.id.tv_remark);
                tv_edit = itemView.findViewById(R.id.tv_edit);
                tv_delete = itemView.findViewById(R.id.tv_delete);
            } else {
                ll_item=itemView.findViewById(R.id.ll_item);
                iv_head=itemView.findViewById(R.id.iv_head);
                iv_select=itemView.findViewById(R.id.iv_select);
                tv_name_phone=itemView.findViewById(R.id.tv_name_phone);
                tv_account=itemView.findViewById(R.id.tv_account);
                tv_address=itemView.findViewById(R.id.tv_address);
            }
        }
    }

    /**
     * Handlers are attached in onBindViewHolder only when the matching listener is non-null at
     * bind time, so a listener set afterwards reaches rows only once they are bound again.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public void setHeadClickListener(OnHeadClickListener onHeadClickListener) {
        this.onHeadClickListener = onHeadClickListener;
    }



}
