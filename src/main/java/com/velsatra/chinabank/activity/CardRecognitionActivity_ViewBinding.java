/*
 * Binding for the card recognition page: after the base binding runs, this looks up tv_title again
 * as a required field and requires the two card images and the info text. It sets click listeners
 * on four views that all forward to the page's onViewClicked(View), so the page tells them apart
 * by id. Because the constructor runs after the base one, its rl_back listener replaces the base
 * listener that finishes directly, leaving the back arrow to the page's own handling.
 */
package com.velsatra.chinabank.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.chinabank.R;

/**
 * Binds the fields and click targets of CardRecognitionActivity (tv_title and rl_back are the base title bar's).
 */
public class CardRecognitionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CardRecognitionActivity target;

  /**
   * A separate private field from the base class's field of the same name; both end up pointing at
   * the same rl_back view.
   */
  private View viewRlBack;

  private View viewTvRecognize;

  private View viewLlIdcardFront;

  private View viewLlIdcardOppo;

  @UiThread
  public CardRecognitionActivity_ViewBinding(CardRecognitionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardRecognitionActivity_ViewBinding(final CardRecognitionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // This is the same view the base binding stored in tvTitleBase, now required, so the page
    // layout must include the title bar.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivFront = Utils.findRequiredViewAsType(source, R.id.iv_front, "field 'ivFront'", ImageView.class);
    target.ivOppo = Utils.findRequiredViewAsType(source, R.id.iv_oppo, "field 'ivOppo'", ImageView.class);
    target.infoTextView = Utils.findRequiredViewAsType(source, R.id.info_text_view, "field 'infoTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    viewRlBack = view;
    // setOnClickListener replaces the listener set by the base binding, so back clicks now go
    // through onViewClicked instead of finishing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the base lookup, these use findRequiredView, so a missing id throws while binding.
    view = Utils.findRequiredView(source, R.id.tv_recognize, "method 'onViewClicked'");
    viewTvRecognize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_idcard_front, "method 'onViewClicked'");
    viewLlIdcardFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_idcard_oppo, "method 'onViewClicked'");
    viewLlIdcardOppo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CardRecognitionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivFront = null;
    target.ivOppo = null;
    target.infoTextView = null;

    // Listeners are cleared before super.unbind, which then sets a null listener on rl_back a
    // second time through its own field.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewTvRecognize.setOnClickListener(null);
    viewTvRecognize = null;
    viewLlIdcardFront.setOnClickListener(null);
    viewLlIdcardFront = null;
    viewLlIdcardOppo.setOnClickListener(null);
    viewLlIdcardOppo = null;

    super.unbind();
  }
}
