/*
 * Binds SecurityInformationActivity's search box, ViewPager, two tab titles and indicator image
 * from a root view. It sends clicks on tv_query through a debouncing listener to the activity's
 * onViewClicked, whose tv_query case posts the search. unbind detaches that listener and nulls
 * every field this binding set.
 */
package com.velsatra.chinabank.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.chinabank.R;

public class SecurityInformationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SecurityInformationActivity target;

  /**
   * tv_query has no field on the activity, so this reference is kept only to remove its listener
   * in unbind.
   */
  private View queryView;

  @UiThread
  public SecurityInformationActivity_ViewBinding(SecurityInformationActivity target) {
    // Without an explicit root the decor view is used, so the content layout must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityInformationActivity_ViewBinding(final SecurityInformationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etCountry = Utils.findRequiredViewAsType(source, R.id.et_country, "field 'etCountry'", EditText.class);
    target.easyVp = Utils.findRequiredViewAsType(source, R.id.easy_vp, "field 'easyVp'", ViewPager.class);
    target.titleTvRecomend = Utils.findRequiredViewAsType(source, R.id.title_tv_recomend, "field 'titleTvRecomend'", TextView.class);
    target.titleTvNew = Utils.findRequiredViewAsType(source, R.id.title_tv_new, "field 'titleTvNew'", TextView.class);
    target.imIndex = Utils.findRequiredViewAsType(source, R.id.im_index, "field 'imIndex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_query, "method 'onViewClicked'");
    queryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SecurityInformationActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCountry = null;
    target.easyVp = null;
    target.titleTvRecomend = null;
    target.titleTvNew = null;
    target.imIndex = null;

    // The listener is removed before the reference is dropped, so later clicks cannot reach the
    // released activity.
    queryView.setOnClickListener(null);
    queryView = null;

    super.unbind();
  }
}
