/*
 * Looks up the sign screen's views in a source view hierarchy, stores them in SignActivity's
 * fields, and sends clicks on six views to the activity's one onViewClicked method. Each lookup
 * uses ButterKnife's Utils, which throws if a required id is missing or has the wrong type; the
 * quoted description goes into that error message. The constructor fills everything, and unbind
 * undoes it once: it clears the activity's fields, removes each click listener, and then hands off
 * to the base binding.
 */
package com.velsatra.chinabank.activity.sign;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.BaseActivity_ViewBinding;
import com.velsatra.chinabank.view.MyGridView;

public class SignActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings are already gone.
   */
  private SignActivity target;

  /**
   * This field and the five like it keep the views that got click listeners, so unbind can detach
   * them.
   */
  private View view2131296509;

  private View view2131297057;

  private View view2131297188;

  private View view2131297187;

  private View view2131296510;

  private View view2131297189;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set.
   */
  @UiThread
  public SignActivity_ViewBinding(SignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignActivity_ViewBinding(final SignActivity target, View source) {
    // The base binding runs first and binds the parent class's views before this class adds its
    // own.
    super(target, source);

    this.target = target;

    target.sv_as_main = Utils.findRequiredViewAsType(source, R.id.sv_as_main, "field 'sv_as_main'", ScrollView.class);
    target.ll_as_main = Utils.findRequiredViewAsType(source, R.id.ll_as_main, "field 'll_as_main'", LinearLayout.class);
    target.tv_as_signTime = Utils.findRequiredViewAsType(source, R.id.tv_as_signTime, "field 'tv_as_signTime'", TextView.class);
    View view;
    // The view is fetched raw and cast separately so the same object can take both the field and
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_as_addMove, "field 'iv_as_addMove' and method 'onViewClicked'");
    target.iv_as_addMove = Utils.castView(view, R.id.iv_as_addMove, "field 'iv_as_addMove'", ImageView.class);
    view2131296509 = view;
    // The debouncing listener filters rapid repeat clicks. Every handler here calls onViewClicked,
    // so that method must use the id of p0 to tell the clicked views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_as_move = Utils.findRequiredViewAsType(source, R.id.iv_as_move, "field 'iv_as_move'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_as_move, "field 'rl_as_move' and method 'onViewClicked'");
    target.rl_as_move = Utils.castView(view, R.id.rl_as_move, "field 'rl_as_move'", RelativeLayout.class);
    view2131297057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gv_as = Utils.findRequiredViewAsType(source, R.id.gv_as, "field 'gv_as'", MyGridView.class);
    target.tv_as_address = Utils.findRequiredViewAsType(source, R.id.tv_as_address, "field 'tv_as_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_as_noData, "field 'tv_as_noData' and method 'onViewClicked'");
    target.tv_as_noData = Utils.castView(view, R.id.tv_as_noData, "field 'tv_as_noData'", TextView.class);
    view2131297188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_as_hasData, "field 'tv_as_hasData' and method 'onViewClicked'");
    target.tv_as_hasData = Utils.castView(view, R.id.tv_as_hasData, "field 'tv_as_hasData'", TextView.class);
    view2131297187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_Thewatermark = Utils.findRequiredViewAsType(source, R.id.ll_Thewatermark, "field 'll_Thewatermark'", LinearLayout.class);
    target.tv_Thewatermark_time = Utils.findRequiredViewAsType(source, R.id.tv_Thewatermark_time, "field 'tv_Thewatermark_time'", TextView.class);
    target.tv_Thewatermark_address = Utils.findRequiredViewAsType(source, R.id.tv_Thewatermark_address, "field 'tv_Thewatermark_address'", TextView.class);
    // This view and tv_as_reAddress get only a click handler and no activity field.
    view = Utils.findRequiredView(source, R.id.iv_as_delect, "method 'onViewClicked'");
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_as_reAddress, "method 'onViewClicked'");
    view2131297189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignActivity target = this.target;
    // A second unbind fails here instead of dereferencing the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_as_main = null;
    target.ll_as_main = null;
    target.tv_as_signTime = null;
    target.iv_as_addMove = null;
    target.iv_as_move = null;
    target.rl_as_move = null;
    target.gv_as = null;
    target.tv_as_address = null;
    target.tv_as_noData = null;
    target.tv_as_hasData = null;
    target.ll_Thewatermark = null;
    target.tv_Thewatermark_time = null;
    target.tv_Thewatermark_address = null;

    // Removing the listeners stops the views from holding the anonymous listeners, and through
    // them the activity.
    view2131296509.setOnClickListener(null);
    view2131296509 = null;
    view2131297057.setOnClickListener(null);
    view2131297057 = null;
    view2131297188.setOnClickListener(null);
    view2131297188 = null;
    view2131297187.setOnClickListener(null);
    view2131297187 = null;
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
    view2131297189.setOnClickListener(null);
    view2131297189 = null;

    // The base bindings are released last, after this class's own.
    super.unbind();
  }
}
