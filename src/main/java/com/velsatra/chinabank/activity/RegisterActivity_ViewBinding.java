/*
 * Butter Knife binding for RegisterActivity: resolves the registration form's views by id under
 * the root view, stores them in the activity's fields, and sends clicks on thirteen views to the
 * single onViewClicked method. Each click target is also kept in a private field here so unbind
 * can remove its listener; unbind then clears every activity field and delegates to
 * BaseActivity_ViewBinding for the inherited views. Some views are both field and click target,
 * some only click targets, the rest only fields.
 */
package com.velsatra.chinabank.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.velsatra.chinabank.R;

/**
 * Binds the fields and click targets of RegisterActivity. Its @OnClick also holds the raw ids 2131296530 and 2131296531 (0x7f090112, 0x7f090113): values/public.xml pins iv_idCard1 and iv_idCard2 to them.
 */
public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind; that makes a second unbind throw.
   */
  private RegisterActivity target;

  /**
   * Each view field holds one click target and is kept only so unbind can detach its listener; the
   * constructor assigns them in the same order unbind clears them.
   */
  private View viewLlSecurityHead;

  private View viewLlProject;

  private View viewLlSelectRole;

  private View viewTvHead;

  private View viewTvGetCode;

  private View viewTvRegister;

  private View viewLlWorkingArea;

  private View viewTvJobType;

  private View viewLlBankCard;

  private View viewLlOcr;

  private View viewLlRegion;

  /**
   * Named after the raw integer id it was looked up with, not an R.id constant.
   */
  private View view2131296530;

  private View view2131296531;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    // The superclass binds BaseActivity's own views first.
    super(target, source);

    this.target = target;

    // Reused for each click target: a generic lookup first, then a typed cast into the field when
    // the view is also a field.
    View view;
    // findRequiredView throws if the id is absent and castView throws if the view is not a
    // LinearLayout, so a layout change fails when the activity binds rather than later.
    view = Utils.findRequiredView(source, R.id.ll_security_head, "field 'llSecurityHead' and method 'onViewClicked'");
    target.llSecurityHead = Utils.castView(view, R.id.ll_security_head, "field 'llSecurityHead'", LinearLayout.class);
    viewLlSecurityHead = view;
    // Every click target gets its own DebouncingOnClickListener, and all call the same
    // onViewClicked with the clicked view, so that method must tell them apart from the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A plain field with no listener; findRequiredViewAsType does the lookup and the type check in
    // one call.
    target.ec_shangjiName = Utils.findRequiredViewAsType(source, R.id.ec_shangjiName, "field 'ec_shangjiName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_project, "field 'llProject' and method 'onViewClicked'");
    target.llProject = Utils.castView(view, R.id.ll_project, "field 'llProject'", LinearLayout.class);
    viewLlProject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.ivProjectRight = Utils.findRequiredViewAsType(source, R.id.iv_project_right, "field 'ivProjectRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_selectRole, "field 'llSelectRole' and method 'onViewClicked'");
    target.llSelectRole = Utils.castView(view, R.id.ll_selectRole, "field 'llSelectRole'", LinearLayout.class);
    viewLlSelectRole = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_head, "field 'tv_head' and method 'onViewClicked'");
    // The cast is to ImageView, so the layout's tv_head element has to be an ImageView or a
    // subclass.
    target.tv_head = Utils.castView(view, R.id.tv_head, "field 'tv_head'", ImageView.class);
    viewTvHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    viewTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", EditText.class);
    target.edConfirmPassword = Utils.findRequiredViewAsType(source, R.id.ed_confirmPassword, "field 'edConfirmPassword'", EditText.class);
    // ll_ocr_idcard gets no listener; the separate ll_ocr view bound further down takes the
    // clicks.
    target.llOcrIdcard = Utils.findRequiredViewAsType(source, R.id.ll_ocr_idcard, "field 'llOcrIdcard'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_workingArea, "field 'llWorkingArea' and method 'onViewClicked'");
    target.llWorkingArea = Utils.castView(view, R.id.ll_workingArea, "field 'llWorkingArea'", LinearLayout.class);
    viewLlWorkingArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_countWork = Utils.findRequiredViewAsType(source, R.id.tv_countWork, "field 'tv_countWork'", TextView.class);
    target.tv_countryCode = Utils.findRequiredViewAsType(source, R.id.tv_countryCode, "field 'tv_countryCode'", TextView.class);
    target.tv_country_name = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'tv_country_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_job_type, "field 'tvJobType' and method 'onViewClicked'");
    target.tvJobType = Utils.castView(view, R.id.tv_job_type, "field 'tvJobType'", TextView.class);
    viewTvJobType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three card images are bound as PhotoView, an ImageView subclass, so the cast fails if
    // the layout uses a plain ImageView there.
    target.iv_idCard1 = Utils.findRequiredViewAsType(source, R.id.iv_idCard1, "field 'iv_idCard1'", PhotoView.class);
    target.iv_idCard2 = Utils.findRequiredViewAsType(source, R.id.iv_idCard2, "field 'iv_idCard2'", PhotoView.class);
    target.iv_bankCard = Utils.findRequiredViewAsType(source, R.id.iv_bankCard, "field 'iv_bankCard'", PhotoView.class);
    target.tv_sole = Utils.findRequiredViewAsType(source, R.id.tv_sole, "field 'tv_sole'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bank_card, "field 'llBankCard' and method 'onViewClicked'");
    target.llBankCard = Utils.castView(view, R.id.ll_bank_card, "field 'llBankCard'", LinearLayout.class);
    viewLlBankCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A field only, while ll_bank_card above is both a field and a click target.
    target.llBankCardShow = Utils.findRequiredViewAsType(source, R.id.ll_bank_card_show, "field 'llBankCardShow'", LinearLayout.class);
    target.ed_user_number = Utils.findRequiredViewAsType(source, R.id.ed_user_number, "field 'ed_user_number'", EditText.class);
    // ll_ocr and ll_region are click targets with no activity field; only this class keeps a
    // reference to them.
    view = Utils.findRequiredView(source, R.id.ll_ocr, "method 'onViewClicked'");
    viewLlOcr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_region, "method 'onViewClicked'");
    viewLlRegion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up by raw integer id instead of an R.id constant, so it resolves only while the
    // resource table gives a view that exact value; otherwise findRequiredView throws at bind
    // time.
    view = Utils.findRequiredView(source, 2131296530, "method 'onViewClicked'");
    view2131296530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same raw-id lookup for the second value, with its own debounced listener.
    view = Utils.findRequiredView(source, 2131296531, "method 'onViewClicked'");
    view2131296531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Clearing target first means any later unbind call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled, including those that are also click
    // targets, so the activity no longer holds the views.
    target.llSecurityHead = null;
    target.ec_shangjiName = null;
    target.llProject = null;
    target.tvProject = null;
    target.ivProjectRight = null;
    target.llSelectRole = null;
    target.tv_head = null;
    target.tvGetCode = null;
    target.edPhone = null;
    target.edCode = null;
    target.tvRegister = null;
    target.tvRole = null;
    target.edName = null;
    target.edPassword = null;
    target.edConfirmPassword = null;
    target.llOcrIdcard = null;
    target.llWorkingArea = null;
    target.tv_countWork = null;
    target.tv_countryCode = null;
    target.tv_country_name = null;
    target.tvJobType = null;
    target.iv_idCard1 = null;
    target.iv_idCard2 = null;
    target.iv_bankCard = null;
    target.tv_sole = null;
    target.llBankCard = null;
    target.llBankCardShow = null;
    target.ed_user_number = null;

    // Listeners are detached before the references are dropped; otherwise the views would keep
    // calling onViewClicked on the unbound activity.
    viewLlSecurityHead.setOnClickListener(null);
    viewLlSecurityHead = null;
    viewLlProject.setOnClickListener(null);
    viewLlProject = null;
    viewLlSelectRole.setOnClickListener(null);
    viewLlSelectRole = null;
    viewTvHead.setOnClickListener(null);
    viewTvHead = null;
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewLlWorkingArea.setOnClickListener(null);
    viewLlWorkingArea = null;
    viewTvJobType.setOnClickListener(null);
    viewTvJobType = null;
    viewLlBankCard.setOnClickListener(null);
    viewLlBankCard = null;
    viewLlOcr.setOnClickListener(null);
    viewLlOcr = null;
    viewLlRegion.setOnClickListener(null);
    viewLlRegion = null;
    // The two raw-id views are released the same way as the named ones.
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
    view2131296531.setOnClickListener(null);
    view2131296531 = null;

    // Runs last so BaseActivity's bindings are cleared after this class's own.
    super.unbind();
  }
}
