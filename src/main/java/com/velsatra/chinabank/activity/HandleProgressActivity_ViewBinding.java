/*
 * Connects HandleProgressActivity's annotated fields to the views under a given root and routes
 * ten clickable views to its onViewClicked. The constructor first lets BaseActivity_ViewBinding
 * bind its part, then finds each view by id, checks its type and stores it in the activity; for
 * clickable ones it also keeps the view in a private field and sets a DebouncingOnClickListener.
 * unbind reverses this: it clears the activity fields, detaches each stored listener and finally
 * hands over to the base unbind. A binding can be unbound once; a second call throws.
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

public class HandleProgressActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared at the start of unbind and used as the marker that the bindings are already gone.
   */
  private HandleProgressActivity target;

  /**
   * Kept only so unbind can remove the listeners set here; ll_report3 has no activity field, so
   * viewLlReport3 is its sole reference.
   */
  private View viewTvPhone1;
  private View viewTvPhone2;
  private View viewTvPhone3;
  private View viewTvPhone4;
  private View viewTvPhone5;
  private View viewLlAddress;
  private View viewLlAddress2;
  private View viewLlReport;
  private View viewLlReport2;
  private View viewLlReport3;

  @UiThread
  public HandleProgressActivity_ViewBinding(HandleProgressActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandleProgressActivity_ViewBinding(final HandleProgressActivity target, View source) {
    // Base bindings run first, before any field of this class is set.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.ivRun = Utils.findRequiredViewAsType(source, R.id.iv_run, "field 'ivRun'", ImageView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    View view;
    // Clickable views are found untyped first so the same view can be cast for the field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.tv_phone1, "field 'tvPhone1' and method 'onViewClicked'");
    target.tvPhone1 = Utils.castView(view, R.id.tv_phone1, "field 'tvPhone1'", TextView.class);
    viewTvPhone1 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a double tap does not run onViewClicked twice; the clicked view is
    // passed on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone2, "field 'tvPhone2' and method 'onViewClicked'");
    target.tvPhone2 = Utils.castView(view, R.id.tv_phone2, "field 'tvPhone2'", TextView.class);
    viewTvPhone2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress1 = Utils.findRequiredViewAsType(source, R.id.tv_address1, "field 'tvAddress1'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.rclRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcl_recyclerView, "field 'rclRecyclerView'", RecyclerView.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
    target.tvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'tvTime3'", TextView.class);
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tvName3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone3, "field 'tvPhone3' and method 'onViewClicked'");
    target.tvPhone3 = Utils.castView(view, R.id.tv_phone3, "field 'tvPhone3'", TextView.class);
    viewTvPhone3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll3'", LinearLayout.class);
    target.tvTime4 = Utils.findRequiredViewAsType(source, R.id.tv_time4, "field 'tvTime4'", TextView.class);
    target.tvName4 = Utils.findRequiredViewAsType(source, R.id.tv_name4, "field 'tvName4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone4, "field 'tvPhone4' and method 'onViewClicked'");
    target.tvPhone4 = Utils.castView(view, R.id.tv_phone4, "field 'tvPhone4'", TextView.class);
    viewTvPhone4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description uses tv_phone5, the field's name as declared, so an error here reports that
    // name.
    view = Utils.findRequiredView(source, R.id.tv_phone5, "field 'tv_phone5' and method 'onViewClicked'");
    target.tv_phone5 = Utils.castView(view, R.id.tv_phone5, "field 'tv_phone5'", TextView.class);
    viewTvPhone5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress4 = Utils.findRequiredViewAsType(source, R.id.tv_address4, "field 'tvAddress4'", TextView.class);
    target.ll4 = Utils.findRequiredViewAsType(source, R.id.ll_4, "field 'll4'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'll_address' and method 'onViewClicked'");
    target.ll_address = Utils.castView(view, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    viewLlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address2, "field 'll_address2' and method 'onViewClicked'");
    target.ll_address2 = Utils.castView(view, R.id.ll_address2, "field 'll_address2'", LinearLayout.class);
    viewLlAddress2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_over = Utils.findRequiredViewAsType(source, R.id.ll_over, "field 'll_over'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_report, "field 'll_report' and method 'onViewClicked'");
    target.ll_report = Utils.castView(view, R.id.ll_report, "field 'll_report'", LinearLayout.class);
    viewLlReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_report2, "field 'll_report2' and method 'onViewClicked'");
    target.ll_report2 = Utils.castView(view, R.id.ll_report2, "field 'll_report2'", LinearLayout.class);
    viewLlReport2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its click only; with no field to assign there is no castView step.
    view = Utils.findRequiredView(source, R.id.ll_report3, "method 'onViewClicked'");
    viewLlReport3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HandleProgressActivity target = this.target;
    // Checked before anything else so a second unbind fails at once instead of touching views
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the check above trips on any later call even if a step below
    // throws.
    this.target = null;

    // After unbind, code reading these activity fields gets null rather than the old views.
    target.ivRun = null;
    target.tvTime1 = null;
    target.tvName1 = null;
    target.tvPhone1 = null;
    target.tvPhone2 = null;
    target.tvAddress1 = null;
    target.ll1 = null;
    target.tvTime2 = null;
    target.rclRecyclerView = null;
    target.ll2 = null;
    target.tvTime3 = null;
    target.tvName3 = null;
    target.tvPhone3 = null;
    target.ll3 = null;
    target.tvTime4 = null;
    target.tvName4 = null;
    target.tvPhone4 = null;
    target.tv_phone5 = null;
    target.tvAddress4 = null;
    target.ll4 = null;
    target.ll_address = null;
    target.ll_address2 = null;
    target.ll_over = null;
    target.ll_report = null;
    target.ll_report2 = null;

    // Each listener is removed before its stored view is forgotten; the listeners hold target, so
    // leaving them would keep the activity reachable from those views.
    viewTvPhone1.setOnClickListener(null);
    viewTvPhone1 = null;
    viewTvPhone2.setOnClickListener(null);
    viewTvPhone2 = null;
    viewTvPhone3.setOnClickListener(null);
    viewTvPhone3 = null;
    viewTvPhone4.setOnClickListener(null);
    viewTvPhone4 = null;
    viewTvPhone5.setOnClickListener(null);
    viewTvPhone5 = null;
    viewLlAddress.setOnClickListener(null);
    viewLlAddress = null;
    viewLlAddress2.setOnClickListener(null);
    viewLlAddress2 = null;
    viewLlReport.setOnClickListener(null);
    viewLlReport = null;
    viewLlReport2.setOnClickListener(null);
    viewLlReport2 = null;
    viewLlReport3.setOnClickListener(null);
    viewLlReport3 = null;

    // The base class unbinds last, mirroring the constructor where it bound first.
    super.unbind();
  }
}
