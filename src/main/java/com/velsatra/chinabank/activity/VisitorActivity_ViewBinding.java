/*
 * Connects VisitorActivity's @BindView fields and click handler to views found under a source
 * view, and releases them in unbind. The constructor first lets the BaseActivity binding run, then
 * looks up twenty views by id and expected class. It attaches debouncing listeners to four
 * clickable views, all forwarding to onViewClicked, and keeps those views so unbind can detach the
 * listeners. unbind releases this class's bindings before the superclass's.
 */
package com.velsatra.chinabank.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.chinabank.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VisitorActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private VisitorActivity target;

  /**
   * These four views are kept only so unbind can remove their click listeners.
   */
  private View tvCloseLv1View;
  private View ivCloseView;
  private View tvJujueView;
  private View tvFangxingView;

  @UiThread
  public VisitorActivity_ViewBinding(VisitorActivity target) {
    // Uses the window's decor view as the lookup root, so the content layout must already be set,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorActivity_ViewBinding(final VisitorActivity target, View source) {
    // The superclass binds the BaseActivity fields first.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field if the id is absent or the
    // view is not of the given class; ed_mark is expected only to be a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.llChangPhone = Utils.findRequiredViewAsType(source, R.id.ll_changPhone, "field 'llChangPhone'", LinearLayout.class);
    target.tvHouseAddress = Utils.findRequiredViewAsType(source, R.id.tv_house_address, "field 'tvHouseAddress'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llPosition = Utils.findRequiredViewAsType(source, R.id.ll_position, "field 'llPosition'", LinearLayout.class);
    target.tvNumberPeople = Utils.findRequiredViewAsType(source, R.id.tv_number_people, "field 'tvNumberPeople'", TextView.class);
    target.tvVisitTime = Utils.findRequiredViewAsType(source, R.id.tv_visit_time, "field 'tvVisitTime'", TextView.class);
    target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tvDeadline'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_shixiao = Utils.findRequiredViewAsType(source, R.id.tv_shixiao, "field 'tv_shixiao'", TextView.class);
    target.ed_mark = Utils.findRequiredViewAsType(source, R.id.ed_mark, "field 'ed_mark'", TextView.class);
    target.ll_infos = Utils.findRequiredViewAsType(source, R.id.ll_infos, "field 'll_infos'", LinearLayout.class);
    target.ivQRcode = Utils.findRequiredViewAsType(source, R.id.iv_QRcode, "field 'ivQRcode'", ImageView.class);
    target.lv1 = Utils.findRequiredViewAsType(source, R.id.lv1, "field 'lv1'", LinearLayout.class);
    target.lv2 = Utils.findRequiredViewAsType(source, R.id.lv2, "field 'lv2'", LinearLayout.class);
    target.tvJieguo = Utils.findRequiredViewAsType(source, R.id.tv_jieguo, "field 'tvJieguo'", TextView.class);
    target.llJieguo = Utils.findRequiredViewAsType(source, R.id.ll_jieguo, "field 'llJieguo'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // DebouncingOnClickListener drops further clicks until the main thread runs its reset, so a
    // quick double tap results in one onViewClicked call.
    view = Utils.findRequiredView(source, R.id.tv_close_lv1, "method 'onViewClicked'");
    tvCloseLv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jujue, "method 'onViewClicked'");
    tvJujueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fangxing, "method 'onViewClicked'");
    tvFangxingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Works on a local copy and throws if unbind is called a second time.
    VisitorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeated call is detected by the check
    // above.
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.llChangPhone = null;
    target.tvHouseAddress = null;
    target.tvAddress = null;
    target.llPosition = null;
    target.tvNumberPeople = null;
    target.tvVisitTime = null;
    target.tvDeadline = null;
    target.tv_number = null;
    target.tv_shixiao = null;
    target.ed_mark = null;
    target.ll_infos = null;
    target.ivQRcode = null;
    target.lv1 = null;
    target.lv2 = null;
    target.tvJieguo = null;
    target.llJieguo = null;
    target.recyclerview = null;
    target.refreshLayout = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // listener objects.
    tvCloseLv1View.setOnClickListener(null);
    tvCloseLv1View = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvJujueView.setOnClickListener(null);
    tvJujueView = null;
    tvFangxingView.setOnClickListener(null);
    tvFangxingView = null;

    // The superclass is unbound last, after this class's fields and listeners.
    super.unbind();
  }
}
