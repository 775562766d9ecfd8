/*
 * Binds SignManagerActivity's annotated fields for Butter Knife. The constructor finds each view
 * by id in the source view and casts it into the activity's field. For the four clickable ids it
 * attaches a debouncing listener that forwards to onViewClicked. Those clickable views are also
 * kept in fields of their own, so unbind can detach their listeners after nulling every bound
 * field of the activity.
 */
package com.velsatra.chinabank.activity.sign;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.clander.custom.MyGridView;
import com.example.clander.custom.ScrollableLayout;
import com.github.mikephil.charting.charts.PieChart;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.BaseActivity_ViewBinding;
import com.velsatra.chinabank.view.NoScrollListview;

public class SignManagerActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SignManagerActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the other three view fields do the same
   * for the other clickable views.
   */
  private View view2131296605;

  private View view2131297193;

  private View view2131297059;

  private View view2131297061;

  @UiThread
  public SignManagerActivity_ViewBinding(SignManagerActivity target) {
    // Uses the window's decor view as the source, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignManagerActivity_ViewBinding(final SignManagerActivity target, View source) {
    // The base class binds its own fields before this class binds the activity's.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException when the id is missing or the view is
    // of another type.
    target.sl_asm = Utils.findRequiredViewAsType(source, R.id.sl_asm, "field 'sl_asm'", ScrollableLayout.class);
    target.rl_asm_head = Utils.findRequiredViewAsType(source, R.id.rl_asm_head, "field 'rl_asm_head'", RelativeLayout.class);
    target.mgv_asm = Utils.findRequiredViewAsType(source, R.id.mgv_asm, "field 'mgv_asm'", MyGridView.class);
    // The view is looked up once and then cast, because the same view is needed both for the field
    // and for the listener.
    view = Utils.findRequiredView(source, R.id.ll_asm_clander, "field 'll_asm_clander' and method 'onViewClicked'");
    target.ll_asm_clander = Utils.castView(view, R.id.ll_asm_clander, "field 'll_asm_clander'", LinearLayout.class);
    view2131296605 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pv_asm_late = Utils.findRequiredViewAsType(source, R.id.pv_asm_late, "field 'pv_asm_late'", PieChart.class);
    target.tv_asm_late = Utils.findRequiredViewAsType(source, R.id.tv_asm_late, "field 'tv_asm_late'", TextView.class);
    target.pv_asm_early = Utils.findRequiredViewAsType(source, R.id.pv_asm_early, "field 'pv_asm_early'", PieChart.class);
    target.tv_asm_early = Utils.findRequiredViewAsType(source, R.id.tv_asm_early, "field 'tv_asm_early'", TextView.class);
    target.pv_asm_card = Utils.findRequiredViewAsType(source, R.id.pv_asm_card, "field 'pv_asm_card'", PieChart.class);
    target.tv_asm_card = Utils.findRequiredViewAsType(source, R.id.tv_asm_card, "field 'tv_asm_card'", TextView.class);
    target.pv_asm_miners = Utils.findRequiredViewAsType(source, R.id.pv_asm_miners, "field 'pv_asm_miners'", PieChart.class);
    target.tv_asm_miners = Utils.findRequiredViewAsType(source, R.id.tv_asm_miners, "field 'tv_asm_miners'", TextView.class);
    target.lv_asm = Utils.findRequiredViewAsType(source, R.id.lv_asm, "field 'lv_asm'", NoScrollListview.class);
    target.sv_asm = Utils.findRequiredViewAsType(source, R.id.sv_asm, "field 'sv_asm'", ScrollView.class);
    target.tv_asm_allMain = Utils.findRequiredViewAsType(source, R.id.tv_asm_allMain, "field 'tv_asm_allMain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_asm_address, "field 'tv_asm_address' and method 'onViewClicked'");
    target.tv_asm_address = Utils.castView(view, R.id.tv_asm_address, "field 'tv_asm_address'", TextView.class);
    view2131297193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back and search views get a listener but no activity field.
    view = Utils.findRequiredView(source, R.id.rl_asm_back, "method 'onViewClicked'");
    view2131297059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_asm_search, "method 'onViewClicked'");
    view2131297061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SignManagerActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sl_asm = null;
    target.rl_asm_head = null;
    target.mgv_asm = null;
    target.ll_asm_clander = null;
    target.pv_asm_late = null;
    target.tv_asm_late = null;
    target.pv_asm_early = null;
    target.tv_asm_early = null;
    target.pv_asm_card = null;
    target.tv_asm_card = null;
    target.pv_asm_miners = null;
    target.tv_asm_miners = null;
    target.lv_asm = null;
    target.sv_asm = null;
    target.tv_asm_allMain = null;
    target.tv_asm_address = null;

    // Removing the listeners drops their references to the activity once the fields are cleared.
    view2131296605.setOnClickListener(null);
    view2131296605 = null;
    view2131297193.setOnClickListener(null);
    view2131297193 = null;
    view2131297059.setOnClickListener(null);
    view2131297059 = null;
    view2131297061.setOnClickListener(null);
    view2131297061 = null;

    // The base class unbinds last, after this class's fields and listeners are cleared.
    super.unbind();
  }
}
