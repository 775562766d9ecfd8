/*
 * Connects InfoActivity's annotated fields to the views of its layout and sends taps on the head,
 * both ID-card, the bank-card and the right title text views to onViewClicked. The one-argument
 * constructor searches the window's decor view. The two-argument constructor first runs the
 * BaseActivity_ViewBinding constructor, then looks up each view by id and casts it to the field's
 * type. The clickable views are also kept in fields of their own so unbind can detach their
 * listeners. unbind clears the target's fields, removes those listeners and finally calls the base
 * unbind; a second call throws.
 */
package com.velsatra.chinabank.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.chinabank.R;

public class InfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private InfoActivity target;

  /**
   * These are kept only so unbind can remove the click listeners; tvRightTextView has no matching
   * field on the activity.
   */
  private View ivHeadView;
  private View ivIdCard1View;
  private View ivIdCard2View;
  private View ivBankCardView;
  private View tvRightTextView;

  @UiThread
  public InfoActivity_ViewBinding(InfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoActivity_ViewBinding(final InfoActivity target, View source) {
    // The superclass binding runs before any view of this class is looked up.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession, so a fast double tap
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idCard1, "field 'iv_idCard1' and method 'onViewClicked'");
    target.iv_idCard1 = Utils.castView(view, R.id.iv_idCard1, "field 'iv_idCard1'", ImageView.class);
    ivIdCard1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_idCard2, "field 'iv_idCard2' and method 'onViewClicked'");
    target.iv_idCard2 = Utils.castView(view, R.id.iv_idCard2, "field 'iv_idCard2'", ImageView.class);
    ivIdCard2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bankCard, "field 'iv_bankCard' and method 'onViewClicked'");
    target.iv_bankCard = Utils.castView(view, R.id.iv_bankCard, "field 'iv_bankCard'", ImageView.class);
    ivBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers need only a typed lookup.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_idCard, "field 'tvIdCard'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvSecurityHeader = Utils.findRequiredViewAsType(source, R.id.tv_security_header, "field 'tvSecurityHeader'", TextView.class);
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.ll_bankCard = Utils.findRequiredViewAsType(source, R.id.ll_bankCard, "field 'll_bankCard'", LinearLayout.class);
    target.ll_security_header = Utils.findRequiredViewAsType(source, R.id.ll_security_header, "field 'll_security_header'", LinearLayout.class);
    target.llProject = Utils.findRequiredViewAsType(source, R.id.ll_project, "field 'llProject'", LinearLayout.class);
    target.ll_changPhone = Utils.findRequiredViewAsType(source, R.id.ll_changPhone, "field 'll_changPhone'", LinearLayout.class);
    target.llCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    target.ll_tv_card = Utils.findRequiredViewAsType(source, R.id.ll_tv_card, "field 'll_tv_card'", LinearLayout.class);
    target.tvCard1 = Utils.findRequiredViewAsType(source, R.id.tv_card1, "field 'tvCard1'", TextView.class);
    target.tvCard2 = Utils.findRequiredViewAsType(source, R.id.tv_card2, "field 'tvCard2'", TextView.class);
    // tv_right_text gets only a click listener here; no field on InfoActivity is assigned from
    // this lookup.
    view = Utils.findRequiredView(source, R.id.tv_right_text, "method 'onViewClicked'");
    tvRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InfoActivity target = this.target;
    // A second unbind fails here instead of running on references that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the activity's references to its views.
    target.ivHead = null;
    target.iv_idCard1 = null;
    target.iv_idCard2 = null;
    target.iv_bankCard = null;
    target.tv_name = null;
    target.tvPhone = null;
    target.tvIdCard = null;
    target.tvPosition = null;
    target.tvSecurityHeader = null;
    target.tvProject = null;
    target.ll_bankCard = null;
    target.ll_security_header = null;
    target.llProject = null;
    target.ll_changPhone = null;
    target.llCard = null;
    target.ll_tv_card = null;
    target.tvCard1 = null;
    target.tvCard2 = null;

    // Each anonymous listener captures the target activity, so the listeners are detached before
    // the stored views are released.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    ivIdCard1View.setOnClickListener(null);
    ivIdCard1View = null;
    ivIdCard2View.setOnClickListener(null);
    ivIdCard2View = null;
    ivBankCardView.setOnClickListener(null);
    ivBankCardView = null;
    tvRightTextView.setOnClickListener(null);
    tvRightTextView = null;

    // The base unbind runs last, after this class has released its own fields.
    super.unbind();
  }
}
