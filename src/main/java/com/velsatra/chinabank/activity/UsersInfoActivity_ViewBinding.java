/*
 * Connects UsersInfoActivity's annotated fields to views found under a source view, and sends
 * clicks on eight views to its onViewClicked. Views that are both a field and clickable are looked
 * up once, cast for the field, and kept in a viewXxx member so unbind can detach their listener
 * later. unbind clears the fields and listeners, then hands off to the base binding. A second
 * unbind throws because target has already been cleared.
 */
package com.velsatra.chinabank.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.chinabank.R;

public class UsersInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UsersInfoActivity target;

  private View viewTvPhone1;

  private View viewTvPhone2;

  private View viewTvJobAddress;

  private View viewLlLatestAddress;

  private View viewTvSignRecord;

  private View viewLlMessage;

  private View viewLlAudio;

  private View viewLlVideo;

  @UiThread
  public UsersInfoActivity_ViewBinding(UsersInfoActivity target) {
    // Uses the activity window's decor view as the search root, so the whole content hierarchy is
    // covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsersInfoActivity_ViewBinding(final UsersInfoActivity target, View source) {
    // The base binding fills the fields inherited from BaseActivity before this class binds its
    // own.
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type. The quoted text names the field
    // in that error.
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Looked up untyped first so the same view can both be cast into the field and keep the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_phone1, "field 'tvPhone1' and method 'onViewClicked'");
    target.tvPhone1 = Utils.castView(view, R.id.tv_phone1, "field 'tvPhone1'", TextView.class);
    viewTvPhone1 = view;
    // A debouncing listener ignores clicks that arrive while a previous click from the same
    // binding is still pending, so a double tap produces one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone2, "field 'tvPhone2' and method 'onViewClicked'");
    target.tvPhone2 = Utils.castView(view, R.id.tv_phone2, "field 'tvPhone2'", TextView.class);
    viewTvPhone2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvJobNo = Utils.findRequiredViewAsType(source, R.id.tv_jobNo, "field 'tvJobNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jobAddress, "field 'tvJobAddress' and method 'onViewClicked'");
    target.tvJobAddress = Utils.castView(view, R.id.tv_jobAddress, "field 'tvJobAddress'", TextView.class);
    viewTvJobAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_latest_location = Utils.findRequiredViewAsType(source, R.id.tv_latest_location, "field 'tv_latest_location'", TextView.class);
    target.ivIconAddress = Utils.findRequiredViewAsType(source, R.id.iv_icon_address, "field 'ivIconAddress'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_signRecord, "field 'tvSignRecord' and method 'onViewClicked'");
    target.tvSignRecord = Utils.castView(view, R.id.tv_signRecord, "field 'tvSignRecord'", TextView.class);
    viewTvSignRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view has a click binding but no field, so only the viewLlLatestAddress reference keeps
    // it for unbind.
    view = Utils.findRequiredView(source, R.id.ll_latest_address, "method 'onViewClicked'");
    viewLlLatestAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "method 'onViewClicked'");
    viewLlMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audio, "method 'onViewClicked'");
    viewLlAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video, "method 'onViewClicked'");
    viewLlVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UsersInfoActivity target = this.target;
    // target is cleared on the next line, which is why a repeated unbind reaches this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHead = null;
    target.tvName = null;
    target.tvPhone1 = null;
    target.tvPhone2 = null;
    target.tvJobNo = null;
    target.tvJobAddress = null;
    target.tv_latest_location = null;
    target.ivIconAddress = null;
    target.tvSignRecord = null;

    // Removing the listeners stops these views from calling onViewClicked on an activity whose
    // fields are now null.
    viewTvPhone1.setOnClickListener(null);
    viewTvPhone1 = null;
    viewTvPhone2.setOnClickListener(null);
    viewTvPhone2 = null;
    viewTvJobAddress.setOnClickListener(null);
    viewTvJobAddress = null;
    viewTvSignRecord.setOnClickListener(null);
    viewTvSignRecord = null;
    viewLlLatestAddress.setOnClickListener(null);
    viewLlLatestAddress = null;
    viewLlMessage.setOnClickListener(null);
    viewLlMessage = null;
    viewLlAudio.setOnClickListener(null);
    viewLlAudio = null;
    viewLlVideo.setOnClickListener(null);
    viewLlVideo = null;

    // The base binding is released last, after this class's fields and listeners have been
    // cleared.
    super.unbind();
  }
}
