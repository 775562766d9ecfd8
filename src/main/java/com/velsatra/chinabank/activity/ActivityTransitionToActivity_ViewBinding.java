/*
 * Connects ActivityTransitionToActivity to its layout. The constructor finds iv_photo, stores it
 * in the activity's ivPhoto field and routes its clicks to onViewClicked, and unbind undoes both.
 * The one-argument constructor searches the window's decor view.
 */
package com.velsatra.chinabank.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.velsatra.chinabank.R;

public class ActivityTransitionToActivity_ViewBinding implements Unbinder {
  private ActivityTransitionToActivity target;

  private View ivPhotoView;

  @UiThread
  public ActivityTransitionToActivity_ViewBinding(ActivityTransitionToActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityTransitionToActivity_ViewBinding(final ActivityTransitionToActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the layout has no iv_photo, and its message names
    // both the field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", PhotoView.class);
    ivPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityTransitionToActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws here instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;

    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
  }
}
