/*
 * Connects CardInfoActivity's annotated fields and click handler to the views in its layout, and
 * undoes that on unbind. The constructor runs the base binding first, then looks up each view by
 * id, assigns the eight fields and attaches a debounced listener to five views, each of which
 * forwards to onViewClicked. The listener views are kept in fields so unbind can detach them, and
 * unbind may run only once.
 */
package com.velsatra.chinabank.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.chinabank.R;

public class CardInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private CardInfoActivity target;

  private View view2131297357;

  private View view2131297356;

  private View view2131296547;

  private View view2131297062;

  private View view2131297320;

  @UiThread
  public CardInfoActivity_ViewBinding(CardInfoActivity target) {
    // Without an explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardInfoActivity_ViewBinding(final CardInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", EditText.class);
    // tv_valid_start is both a field and a click target, so it is found once as a plain View, cast
    // to TextView for the field and kept for unbind. A missing view fails with the quoted
    // description.
    view = Utils.findRequiredView(source, R.id.tv_valid_start, "field 'tvValidStart' and method 'onViewClicked'");
    target.tvValidStart = Utils.castView(view, R.id.tv_valid_start, "field 'tvValidStart'", TextView.class);
    view2131297357 = view;
    // The debouncing listener ignores repeat clicks that arrive before its posted re-enable runs;
    // onViewClicked then tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_valid_end, "field 'tvValidEnd' and method 'onViewClicked'");
    target.tvValidEnd = Utils.castView(view, R.id.tv_valid_end, "field 'tvValidEnd'", TextView.class);
    view2131297356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", EditText.class);
    target.tvCertifyingAuthority = Utils.findRequiredViewAsType(source, R.id.tv_certifying_authority, "field 'tvCertifyingAuthority'", EditText.class);
    target.ivFront = Utils.findRequiredViewAsType(source, R.id.iv_front, "field 'ivFront'", ImageView.class);
    target.ivOppo = Utils.findRequiredViewAsType(source, R.id.iv_oppo, "field 'ivOppo'", ImageView.class);
    // rl_back, tv_recognize and iv_ocr_redo get only a listener, with no field.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    view2131297062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recognize, "method 'onViewClicked'");
    view2131297320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ocr_redo, "method 'onViewClicked'");
    view2131296547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CardInfoActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds these views after unbind.
    target.tvTitle = null;
    target.tvCode = null;
    target.tvValidStart = null;
    target.tvValidEnd = null;
    target.tvAddress = null;
    target.tvCertifyingAuthority = null;
    target.ivFront = null;
    target.ivOppo = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    view2131297357.setOnClickListener(null);
    view2131297357 = null;
    view2131297356.setOnClickListener(null);
    view2131297356 = null;
    view2131297062.setOnClickListener(null);
    view2131297062 = null;
    view2131297320.setOnClickListener(null);
    view2131297320 = null;
    view2131296547.setOnClickListener(null);
    view2131296547 = null;

    // The base bindings are released last.
    super.unbind();
  }
}
