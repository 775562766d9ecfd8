/*
 * Binds the activity's views and click handlers by resource id, on top of the base activity
 * binding. The constructor looks up each required view, stores it in the target's fields, and
 * routes clicks on five views to target.onViewClicked through debouncing listeners, keeping those
 * views so unbind can detach them. unbind clears the fields and listeners, then calls the base
 * unbind; it can run only once, since a second call throws.
 */
package com.velsatra.chinabank.activity.sign;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.BaseActivity_ViewBinding;
import com.velsatra.chinabank.view.MyGridView;

public class AdditionalInformationActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private AdditionalInformationActivity target;

  /**
   * Views that got click listeners, kept only so unbind can remove those listeners.
   */
  private View view2131558662;

  private View view2131558666;

  private View view2131558667;

  private View view2131558669;

  private View view2131558672;

  @UiThread
  public AdditionalInformationActivity_ViewBinding(AdditionalInformationActivity target) {
    // Uses the window's decor view as the root that all lookups search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdditionalInformationActivity_ViewBinding(final AdditionalInformationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the
    // description string names the field in that error.
    target.tv_aai_signTime = Utils.findRequiredViewAsType(source, R.id.tv_aai_signTime, "field 'tv_aai_signTime'", TextView.class);
    target.tv_aai_address = Utils.findRequiredViewAsType(source, R.id.tv_aai_address, "field 'tv_aai_address'", TextView.class);
    target.gv_aai = Utils.findRequiredViewAsType(source, R.id.gv_aai, "field 'gv_aai'", MyGridView.class);
    target.iv_aai_move = Utils.findRequiredViewAsType(source, R.id.iv_aai_move, "field 'iv_aai_move'", ImageView.class);
    // Views that are both fields and click targets are found once, cast for the field, then given
    // a listener.
    view = Utils.findRequiredView(source, R.id.iv_aai_addMove, "field 'iv_aai_addMove' and method 'onViewClicked'");
    target.iv_aai_addMove = Utils.castView(view, R.id.iv_aai_addMove, "field 'iv_aai_addMove'", ImageView.class);
    view2131558662 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onViewClicked,
    // where the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_aai_move, "field 'rl_aai_move' and method 'onViewClicked'");
    target.rl_aai_move = Utils.castView(view, R.id.rl_aai_move, "field 'rl_aai_move'", RelativeLayout.class);
    view2131558666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aai_hasData, "field 'tv_aai_hasData' and method 'onViewClicked'");
    target.tv_aai_hasData = Utils.castView(view, R.id.tv_aai_hasData, "field 'tv_aai_hasData'", TextView.class);
    view2131558672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_Thewatermark = Utils.findRequiredViewAsType(source, R.id.ll_Thewatermark, "field 'll_Thewatermark'", LinearLayout.class);
    target.tv_Thewatermark_time = Utils.findRequiredViewAsType(source, R.id.tv_Thewatermark_time, "field 'tv_Thewatermark_time'", TextView.class);
    target.tv_Thewatermark_address = Utils.findRequiredViewAsType(source, R.id.tv_Thewatermark_address, "field 'tv_Thewatermark_address'", TextView.class);
    // iv_aai_delect and tv_aai_reAddress have no field, only the click handler.
    view = Utils.findRequiredView(source, R.id.iv_aai_delect, "method 'onViewClicked'");
    view2131558667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aai_reAddress, "method 'onViewClicked'");
    view2131558669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdditionalInformationActivity target = this.target;
    // Guards against a second unbind after the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_aai_signTime = null;
    target.tv_aai_address = null;
    target.gv_aai = null;
    target.iv_aai_move = null;
    target.iv_aai_addMove = null;
    target.rl_aai_move = null;
    target.tv_aai_hasData = null;
    target.ll_Thewatermark = null;
    target.tv_Thewatermark_time = null;
    target.tv_Thewatermark_address = null;

    // Listeners are removed so the views no longer call back into the activity.
    view2131558662.setOnClickListener(null);
    view2131558662 = null;
    view2131558666.setOnClickListener(null);
    view2131558666 = null;
    view2131558672.setOnClickListener(null);
    view2131558672 = null;
    view2131558667.setOnClickListener(null);
    view2131558667 = null;
    view2131558669.setOnClickListener(null);
    view2131558669 = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
