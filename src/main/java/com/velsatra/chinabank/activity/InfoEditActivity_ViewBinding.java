/*
 * Connects InfoEditActivity's view fields and clicks to its layout. The constructor finds each
 * required view under the source view, stores it in the matching activity field, and gives each
 * clickable view a debouncing listener that calls the activity's single onViewClicked handler. The
 * clickable views are also held in this object's own View fields so that unbind can later remove
 * their listeners. Bind before the activity reads any of these fields; unbind clears the fields
 * and listeners, then the base binding's, and throws if it is called a second time.
 */
package com.velsatra.chinabank.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.view.LastInputEditText;

public class InfoEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InfoEditActivity target;

  /**
   * Each View field here holds one clickable view, kept only so unbind can detach its listener;
   * view7f0900f5 holds ll_head, which has a listener but no activity field.
   */
  private View view7f090117;

  private View view7f090113;

  private View view7f09010f;

  private View view7f090182;

  private View view7f090156;

  private View view7f090157;

  private View view7f090131;

  private View view7f0900f5;

  @UiThread
  public InfoEditActivity_ViewBinding(InfoEditActivity target) {
    // Uses the window's decor view as the root, so the search covers the whole activity window;
    // the content layout must already be set or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoEditActivity_ViewBinding(final InfoEditActivity target, View source) {
    // The base binding fills the BaseActivity fields before this class binds its own.
    super(target, source);

    this.target = target;

    // This local is reused for each clickable view: it is found as a plain View, cast into the
    // activity field, stored for unbind, then given its listener.
    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", LastInputEditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_idCard, "field 'tvIdCard'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    // The description string is only used in the exception message when the id is missing or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.ll_position, "field 'llPosition' and method 'onViewClicked'");
    target.llPosition = Utils.castView(view, R.id.ll_position, "field 'llPosition'", LinearLayout.class);
    view7f090117 = view;
    // A DebouncingOnClickListener ignores further clicks until its re-enable, posted to the main
    // thread, has run, so a quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same handler, so onViewClicked has to tell them apart by
        // view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_security_header, "field 'llSecurityHeader' and method 'onViewClicked'");
    target.llSecurityHeader = Utils.castView(view, R.id.ll_security_header, "field 'llSecurityHeader'", LinearLayout.class);
    view7f090113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_project, "field 'llProject' and method 'onViewClicked'");
    target.llProject = Utils.castView(view, R.id.ll_project, "field 'llProject'", LinearLayout.class);
    view7f09010f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", Button.class);
    view7f090182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivBankCard2 is bound without a click listener, unlike the other three PhotoViews.
    target.ivBankCard2 = Utils.findRequiredViewAsType(source, R.id.iv_bankCard2, "field 'ivBankCard2'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.iv_idCard1, "field 'ivIdCard1' and method 'onViewClicked'");
    target.ivIdCard1 = Utils.castView(view, R.id.iv_idCard1, "field 'ivIdCard1'", PhotoView.class);
    view7f090156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idCard2, "field 'ivIdCard2' and method 'onViewClicked'");
    target.ivIdCard2 = Utils.castView(view, R.id.iv_idCard2, "field 'ivIdCard2'", PhotoView.class);
    view7f090157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bankCard, "field 'ivBankCard' and method 'onViewClicked'");
    target.ivBankCard = Utils.castView(view, R.id.iv_bankCard, "field 'ivBankCard'", PhotoView.class);
    view7f090131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSecurityHeader = Utils.findRequiredViewAsType(source, R.id.tv_security_header, "field 'tvSecurityHeader'", TextView.class);
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.ivProjectRight = Utils.findRequiredViewAsType(source, R.id.iv_project_right, "field 'ivProjectRight'", ImageView.class);
    // ll_head only gets a click listener; there is no activity field to fill.
    view = Utils.findRequiredView(source, R.id.ll_head, "method 'onViewClicked'");
    view7f0900f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InfoEditActivity target = this.target;
    // target is set to null on the first unbind, so a second call fails here before anything is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops it from holding on to the views after the bindings are
    // released.
    target.ivHead = null;
    target.etName = null;
    target.tvPhone = null;
    target.tvIdCard = null;
    target.tvPosition = null;
    target.llPosition = null;
    target.llSecurityHeader = null;
    target.llProject = null;
    target.tvSubmit = null;
    target.ivBankCard2 = null;
    target.ivIdCard1 = null;
    target.ivIdCard2 = null;
    target.ivBankCard = null;
    target.tvSecurityHeader = null;
    target.tvProject = null;
    target.ivProjectRight = null;

    // Each listener captures the activity, so removing it here stops the views from referring to
    // the activity after unbind.
    view7f090117.setOnClickListener(null);
    view7f090117 = null;
    view7f090113.setOnClickListener(null);
    view7f090113 = null;
    view7f09010f.setOnClickListener(null);
    view7f09010f = null;
    view7f090182.setOnClickListener(null);
    view7f090182 = null;
    view7f090156.setOnClickListener(null);
    view7f090156 = null;
    view7f090157.setOnClickListener(null);
    view7f090157 = null;
    view7f090131.setOnClickListener(null);
    view7f090131 = null;
    view7f0900f5.setOnClickListener(null);
    view7f0900f5 = null;

    // The base class is unbound last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
