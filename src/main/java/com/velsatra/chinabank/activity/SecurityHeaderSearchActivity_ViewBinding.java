/*
 * Binds SecurityHeaderSearchActivity's recyclerView, ivSearch and etInput fields and routes clicks
 * on the search icon and the back icon to the activity's single onViewClicked. That method
 * receives the clicked view, so it can tell the two apart by id. The clicked views are also kept
 * in fields of this binding, so unbind can detach their listeners before clearing everything.
 */
package com.velsatra.chinabank.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.chinabank.R;

public class SecurityHeaderSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SecurityHeaderSearchActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's ivSearch field is nulled
   * separately.
   */
  private View ivSearchView;

  /**
   * iv_back_pre has no field on the activity, so this reference is the only handle for removing
   * its listener.
   */
  private View ivBackPreView;

  @UiThread
  public SecurityHeaderSearchActivity_ViewBinding(SecurityHeaderSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityHeaderSearchActivity_ViewBinding(final SecurityHeaderSearchActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back_pre, "method 'onViewClicked'");
    ivBackPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SecurityHeaderSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivSearch = null;
    target.etInput = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivBackPreView.setOnClickListener(null);
    ivBackPreView = null;

    super.unbind();
  }
}
