/*
 * Binds the shared title bar of BaseActivity: every view is looked up optionally, because pages
 * without the title bar lack them. The back area, when present, gets a listener that finishes the
 * page. Subclass bindings call this constructor first and this unbind last, so a subclass may
 * replace the back listener after it is set here.
 */
package com.velsatra.chinabank.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.chinabank.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  /**
   * Kept only so unbind can detach the listener; it stays null when the layout has no rl_back.
   */
  private View viewRlBack;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    // Pages laid out without the title bar have none of these views, so they are optional.
    target.llTitle = source.findViewById(R.id.ll_title);
    // findOptionalViewAsType returns null when the id is absent but still throws if the view is
    // present with the wrong type.
    target.ivBack = Utils.findOptionalViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitleBase = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tvTitleBase'", TextView.class);
    target.tvRightText = Utils.findOptionalViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.viRightIcon = source.findViewById(R.id.vi_right_icon);
    View view = source.findViewById(R.id.rl_back);
    if (view != null) {
      viewRlBack = view;
      // ButterKnife's DebouncingOnClickListener ignores a click that arrives right after another
      // one, so a double tap does not finish twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Subclasses override onViewClicked for their own views, so the back arrow finishes directly.
          target.finish();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitle = null;
    target.ivBack = null;
    target.tvTitleBase = null;
    target.tvRightText = null;
    target.viRightIcon = null;

    // Needs the null check because rl_back is optional; unlike subclass bindings, this unbind
    // calls no super.
    if (viewRlBack != null) {
      viewRlBack.setOnClickListener(null);
      viewRlBack = null;
    }
  }
}
