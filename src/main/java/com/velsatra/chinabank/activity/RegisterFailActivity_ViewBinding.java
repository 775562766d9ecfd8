/*
 * Wires the views of RegisterFailActivity, found by id under a root view, into the activity's
 * fields and routes taps on ten of them to its single onViewClicked handler. The constructor first
 * lets BaseActivity_ViewBinding bind the shared views. It then looks up each id, casts the view to
 * the field's type and, for clickable views, keeps the view in a private field so unbind can
 * detach its listener. unbind may run only once: it nulls every field it set, clears the
 * listeners, then hands over to the base class.
 */
package com.velsatra.chinabank.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.velsatra.chinabank.view.LastInputEditText;
import com.velsatra.chinabank.R;

/**
 * Binds the fields and click targets of RegisterFailActivity.
 */
public class RegisterFailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; unbind sets this to null, which is how a second unbind is detected.
   */
  private RegisterFailActivity target;

  /**
   * Each view* field holds a clicked view only so unbind can remove its listener; the activity's
   * own field for the same view is nulled separately.
   */
  private View viewLlAuditResult;

  private View viewTvRegister;

  private View viewIvOcr;

  private View viewIvPersonPhoto;

  private View viewIvIdCard1;

  private View viewIvIdCard2;

  private View viewIvBankCard;

  private View viewLlPosition;

  private View viewLlSecurityCaptain;

  private View viewLlProject;

  @UiThread
  public RegisterFailActivity_ViewBinding(RegisterFailActivity target) {
    // Uses the window's decor view as the search root, so each id can be anywhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterFailActivity_ViewBinding(final RegisterFailActivity target, View source) {
    // Base bindings go first, so the shared views are bound before this class's fields.
    super(target, source);

    this.target = target;

    // Reused for every clickable view: it is looked up once with findRequiredView, then both cast
    // into the activity field and given a listener.
    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has the wrong type, rather than leaving the field null.
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_audit_result, "field 'llAuditResult' and method 'onViewClicked'");
    target.llAuditResult = Utils.castView(view, R.id.ll_audit_result, "field 'llAuditResult'", LinearLayout.class);
    viewLlAuditResult = view;
    // All ten clickable views share target.onViewClicked, which must tell them apart by view id;
    // the debouncing listener drops repeat taps that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ocr, "field 'ivOcr' and method 'onViewClicked'");
    target.ivOcr = Utils.castView(view, R.id.iv_ocr, "field 'ivOcr'", ImageView.class);
    viewIvOcr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both text fields are cast to the app's LastInputEditText, so the layout must declare that
    // class for these ids or binding fails.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", LastInputEditText.class);
    target.etIdcardNum = Utils.findRequiredViewAsType(source, R.id.et_idcard_num, "field 'etIdcardNum'", LastInputEditText.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvSecurityCaptain = Utils.findRequiredViewAsType(source, R.id.tv_security_captain, "field 'tvSecurityCaptain'", TextView.class);
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_person_photo, "field 'ivPersonPhoto' and method 'onViewClicked'");
    // The four photo slots are cast to PhotoView, so each of these image ids must be a PhotoView
    // in the layout, not a plain ImageView.
    target.ivPersonPhoto = Utils.castView(view, R.id.iv_person_photo, "field 'ivPersonPhoto'", PhotoView.class);
    viewIvPersonPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idCard1, "field 'ivIdCard1' and method 'onViewClicked'");
    target.ivIdCard1 = Utils.castView(view, R.id.iv_idCard1, "field 'ivIdCard1'", PhotoView.class);
    viewIvIdCard1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idCard2, "field 'ivIdCard2' and method 'onViewClicked'");
    target.ivIdCard2 = Utils.castView(view, R.id.iv_idCard2, "field 'ivIdCard2'", PhotoView.class);
    viewIvIdCard2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bankCard, "field 'ivBankCard' and method 'onViewClicked'");
    target.ivBankCard = Utils.castView(view, R.id.iv_bankCard, "field 'ivBankCard'", PhotoView.class);
    viewIvBankCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The arrow icons are bound only as fields and get no click listener.
    target.ivRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'ivRightArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_position, "field 'llPosition' and method 'onViewClicked'");
    target.llPosition = Utils.castView(view, R.id.ll_position, "field 'llPosition'", LinearLayout.class);
    viewLlPosition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_security_captain, "field 'llSecurityCaptain' and method 'onViewClicked'");
    target.llSecurityCaptain = Utils.castView(view, R.id.ll_security_captain, "field 'llSecurityCaptain'", LinearLayout.class);
    viewLlSecurityCaptain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivProjectRight = Utils.findRequiredViewAsType(source, R.id.iv_project_right, "field 'ivProjectRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_project, "field 'llProject' and method 'onViewClicked'");
    target.llProject = Utils.castView(view, R.id.ll_project, "field 'llProject'", LinearLayout.class);
    viewLlProject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the method null the field first, so any later call hits the state check
    // below.
    RegisterFailActivity target = this.target;
    // A second call finds target null and throws instead of touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops the activity from holding on to the view tree after
    // unbinding.
    target.tvResult = null;
    target.tvReason = null;
    target.llAuditResult = null;
    target.tvRegister = null;
    target.ivOcr = null;
    target.etName = null;
    target.etIdcardNum = null;
    target.tvPosition = null;
    target.tvSecurityCaptain = null;
    target.tvProject = null;
    target.ivPersonPhoto = null;
    target.ivIdCard1 = null;
    target.ivIdCard2 = null;
    target.ivBankCard = null;
    target.ivRightArrow = null;
    target.llPosition = null;
    target.llSecurityCaptain = null;
    target.ivProjectRight = null;
    target.llProject = null;

    // Removing each listener drops the anonymous listener's reference to target; these fields are
    // non-null here because the target check above rules out a second pass.
    viewLlAuditResult.setOnClickListener(null);
    viewLlAuditResult = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewIvOcr.setOnClickListener(null);
    viewIvOcr = null;
    viewIvPersonPhoto.setOnClickListener(null);
    viewIvPersonPhoto = null;
    viewIvIdCard1.setOnClickListener(null);
    viewIvIdCard1 = null;
    viewIvIdCard2.setOnClickListener(null);
    viewIvIdCard2 = null;
    viewIvBankCard.setOnClickListener(null);
    viewIvBankCard = null;
    viewLlPosition.setOnClickListener(null);
    viewLlPosition = null;
    viewLlSecurityCaptain.setOnClickListener(null);
    viewLlSecurityCaptain = null;
    viewLlProject.setOnClickListener(null);
    viewLlProject = null;

    // The base class clears its own bindings last, mirroring the order of the constructor.
    super.unbind();
  }
}
