/*
 * Connects a SeeKActivity to its layout with ButterKnife. The constructor finds the search field
 * and result list, assigns them to the activity, and forwards clicks on the back row to
 * onViewClicked. unbind clears those fields, removes the listener, and then lets the base binding
 * release its own views.
 */
package com.velsatra.chinabank.activity.sign;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.BaseActivity_ViewBinding;

public class SeeKActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The back row has no field on the activity, so this reference is the only way unbind can
     * reach it to detach the listener.
     */
    private View backView;
    private SeeKActivity target;

    @UiThread
    public SeeKActivity_ViewBinding(SeeKActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SeeKActivity_ViewBinding(final SeeKActivity target, View source) {
        super(target, source);
        this.target = target;
        target.et_ask = Utils.findRequiredViewAsType(source, R.id.et_ask, "field 'et_ask'", EditText.class);
        target.lv_ask = Utils.findRequiredViewAsType(source, R.id.lv_ask, "field 'lv_ask'", ListView.class);
        // Throws if the layout lacks the back row, since the click handler requires it.
        View view = Utils.findRequiredView(source, R.id.rl_ask_back, "method 'onViewClicked'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SeeKActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so calling unbind twice fails at the check above.
        this.target = null;
        target.et_ask = null;
        target.lv_ask = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        super.unbind();
    }
}
