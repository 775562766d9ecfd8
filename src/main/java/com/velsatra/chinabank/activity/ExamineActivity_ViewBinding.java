/*
 * Butter Knife binding for ExamineActivity. The constructor looks up six TextViews by id under the
 * source view and assigns them to the activity's fields. unbind clears the same fields, then lets
 * the parent binding release its own views.
 */
package com.velsatra.chinabank.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velsatra.chinabank.R;

public class ExamineActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ExamineActivity target;

  @UiThread
  public ExamineActivity_ViewBinding(ExamineActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamineActivity_ViewBinding(ExamineActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so a
    // layout mismatch fails at bind time and not later.
    target.tvCountryName = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'tvCountryName'", TextView.class);
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_countryCode, "field 'tvCountryCode'", TextView.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", TextView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", TextView.class);
    target.tvCountWork = Utils.findRequiredViewAsType(source, R.id.tv_countWork, "field 'tvCountWork'", TextView.class);
    target.tvSole = Utils.findRequiredViewAsType(source, R.id.tv_sole, "field 'tvSole'", TextView.class);
  }

  @Override
  public void unbind() {
    ExamineActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountryName = null;
    target.tvCountryCode = null;
    target.edPhone = null;
    target.edName = null;
    target.tvCountWork = null;
    target.tvSole = null;

    // The parent is unbound after this class's fields are cleared.
    super.unbind();
  }
}
