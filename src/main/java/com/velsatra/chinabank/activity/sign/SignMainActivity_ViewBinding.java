/*
 * Binds the views of SignMainActivity into its annotated fields by resource id and routes clicks
 * on ll_asm_clander to onViewClicked through a debouncing listener. unbind reverses this: it nulls
 * every bound field and detaches the click listener, and it may be called only once.
 */
package com.velsatra.chinabank.activity.sign;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.clander.custom.MyGridView;
import com.example.clander.custom.ScrollableLayout;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.BaseActivity_ViewBinding;

public class SignMainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SignMainActivity target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View clanderView;

  @UiThread
  public SignMainActivity_ViewBinding(SignMainActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignMainActivity_ViewBinding(SignMainActivity target, View source) {
    // The base binding runs first, so views bound by the base class are set before these fields.
    super(target, source);
    this.target = target;

    target.sl_asm = Utils.findRequiredViewAsType(source, R.id.sl_asm, "field 'sl_asm'", ScrollableLayout.class);
    target.rl_asm_head = Utils.findRequiredViewAsType(source, R.id.rl_asm_head, "field 'rl_asm_head'", RelativeLayout.class);
    target.mgv_asm = Utils.findRequiredViewAsType(source, R.id.mgv_asm, "field 'mgv_asm'", MyGridView.class);
    View view;
    // The view is looked up once and then cast, so the same instance serves both as the field and
    // as the click source.
    view = Utils.findRequiredView(source, R.id.ll_asm_clander, "field 'll_asm_clander' and method 'onViewClicked'");
    target.ll_asm_clander = Utils.castView(view, R.id.ll_asm_clander, "field 'll_asm_clander'", LinearLayout.class);
    clanderView = view;
    // DebouncingOnClickListener passes a click to onViewClicked and ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lv_asm = Utils.findRequiredViewAsType(source, R.id.lv_asm, "field 'lv_asm'", ListView.class);
    target.sv_asm = Utils.findRequiredViewAsType(source, R.id.sv_asm, "field 'sv_asm'", ScrollView.class);
    target.iv_asm_userHead = Utils.findRequiredViewAsType(source, R.id.iv_asm_userHead, "field 'iv_asm_userHead'", ImageView.class);
    target.tv_asm_userName = Utils.findRequiredViewAsType(source, R.id.tv_asm_userName, "field 'tv_asm_userName'", TextView.class);
    target.tv_asm_userPhone = Utils.findRequiredViewAsType(source, R.id.tv_asm_userPhone, "field 'tv_asm_userPhone'", TextView.class);
    target.ll_asm_no_value = Utils.findRequiredViewAsType(source, R.id.ll_asm_no_value, "field 'll_asm_no_value'", LinearLayout.class);
    target.ll_asm_no_value1 = Utils.findRequiredViewAsType(source, R.id.ll_asm_no_value1, "field 'll_asm_no_value1'", LinearLayout.class);
    target.ll_asm_no_shign = Utils.findRequiredViewAsType(source, R.id.ll_asm_no_shign, "field 'll_asm_no_shign'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SignMainActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sl_asm = null;
    target.rl_asm_head = null;
    target.mgv_asm = null;
    target.ll_asm_clander = null;
    target.lv_asm = null;
    target.sv_asm = null;
    target.iv_asm_userHead = null;
    target.tv_asm_userName = null;
    target.tv_asm_userPhone = null;
    target.ll_asm_no_value = null;
    target.ll_asm_no_value1 = null;
    target.ll_asm_no_shign = null;

    // Detaching the listener releases the reference that the click handler holds to the activity.
    clanderView.setOnClickListener(null);
    clanderView = null;

    // The base class's bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
