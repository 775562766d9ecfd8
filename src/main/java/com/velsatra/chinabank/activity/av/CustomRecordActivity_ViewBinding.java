/*
 * Connects CustomRecordActivity's annotated fields to the views in its layout and routes clicks on
 * the start, stop and ok images to onViewClicked. The constructor looks up each view by id and
 * fails if a view is missing or of the wrong type. It keeps the three clickable views so that
 * unbind can detach their listeners. unbind must run at most once: it nulls the activity's view
 * fields, clears the listeners and then lets the base binding release its own views.
 */
package com.velsatra.chinabank.activity.av;

import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.BaseActivity_ViewBinding;

public class CustomRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * unbind sets this to null, and a null value is how a second unbind is detected.
     */
    private CustomRecordActivity target;

    private View startView;
    private View stopView;
    private View okView;

    @UiThread
    public CustomRecordActivity_ViewBinding(CustomRecordActivity target) {
        // Binding against the decor view lets the lookups reach every view in the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomRecordActivity_ViewBinding(final CustomRecordActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The description string appears in the exception message when the id is absent, naming
        // both the field and the click method that depend on it.
        view = Utils.findRequiredView(source, R.id.iv_acr_start, "field 'iv_acr_start' and method 'onViewClicked'");
        target.iv_acr_start = Utils.castView(view, R.id.iv_acr_start, "field 'iv_acr_start'", ImageView.class);
        startView = view;
        // DebouncingOnClickListener drops a click that follows another before the main thread has
        // moved on, so a quick double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_acr_stop, "field 'iv_acr_stop' and method 'onViewClicked'");
        target.iv_acr_stop = Utils.castView(view, R.id.iv_acr_stop, "field 'iv_acr_stop'", ImageView.class);
        stopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_acr_ok, "field 'iv_acr_ok' and method 'onViewClicked'");
        target.iv_acr_ok = Utils.castView(view, R.id.iv_acr_ok, "field 'iv_acr_ok'", ImageView.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // These two views have no click handlers, so only their typed lookups are needed.
        target.sv_acr = Utils.findRequiredViewAsType(source, R.id.sv_acr, "field 'sv_acr'", SurfaceView.class);
        target.tv_acr_time = Utils.findRequiredViewAsType(source, R.id.tv_acr_time, "field 'tv_acr_time'", TextView.class);
    }

    @Override
    public void unbind() {
        CustomRecordActivity target = this.target;
        if (null == target)
            throw new IllegalStateException("Bindings already cleared.");

        // target is cleared before anything else, so a repeated call fails at the check above
        // instead of nulling the fields again.
        this.target = null;

        target.iv_acr_start = null;
        target.iv_acr_stop = null;
        target.iv_acr_ok = null;
        target.sv_acr = null;
        target.tv_acr_time = null;

        // Removing the listeners breaks the references from the views back to the activity that
        // the anonymous listener classes hold.
        startView.setOnClickListener(null);
        startView = null;
        stopView.setOnClickListener(null);
        stopView = null;
        okView.setOnClickListener(null);
        okView = null;

        // The base binding is released last, after this class's own fields.
        super.unbind();
    }
}
