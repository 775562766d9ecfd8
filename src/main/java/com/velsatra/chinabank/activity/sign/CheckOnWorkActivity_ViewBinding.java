/*
 * Wires a CheckOnWorkActivity to its layout with ButterKnife. The constructor finds the "more"
 * text view and two list views under the source view, assigns them to the activity's fields, and
 * routes clicks on the "more" view to onViewClicked. The one-argument constructor uses the
 * window's decor view as the source. unbind reverses every assignment and may be called only once.
 */
package com.velsatra.chinabank.activity.sign;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.BaseActivity_ViewBinding;

public class CheckOnWorkActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind, which makes it the flag that detects a second unbind.
     */
    private CheckOnWorkActivity target;
    private View moreView;

    @UiThread
    public CheckOnWorkActivity_ViewBinding(CheckOnWorkActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public CheckOnWorkActivity_ViewBinding(final CheckOnWorkActivity target, View source) {
        super(target, source);
        this.target = target;
        // A required lookup throws if the layout lacks this id rather than returning null.
        View view = Utils.findRequiredView(source, R.id.tv_acow_more, "field 'tv_acow_more' and method 'onViewClicked'");
        target.tv_acow_more = Utils.castView(view, R.id.tv_acow_more, "field 'tv_acow_more'", TextView.class);
        // Held separately so unbind can still remove the click listener after the activity's field
        // has been cleared.
        this.moreView = view;
        // The debouncing listener ignores clicks that follow an accepted click until the main
        // thread resets it, so onViewClicked does not fire twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lv_acow_countries = Utils.findRequiredViewAsType(source, R.id.lv_acow_countries, "field 'lv_acow_countries'", ListView.class);
        target.lv_acow = Utils.findRequiredViewAsType(source, R.id.lv_acow, "field 'lv_acow'", ListView.class);
    }

    @Override
    public void unbind() {
        CheckOnWorkActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else so that a repeated call hits the exception above.
        this.target = null;
        target.tv_acow_more = null;
        target.lv_acow_countries = null;
        target.lv_acow = null;
        this.moreView.setOnClickListener(null);
        this.moreView = null;
        super.unbind();
    }
}
