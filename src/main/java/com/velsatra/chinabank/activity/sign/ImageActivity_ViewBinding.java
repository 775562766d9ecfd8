/*
 * Binds the RecyclerView of an ImageActivity to its field when constructed and clears that field
 * on unbind. The one-argument constructor searches the activity's decor view. A missing view makes
 * construction throw.
 */
package com.velsatra.chinabank.activity.sign;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.BaseActivity_ViewBinding;

public class ImageActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind, so a second unbind throws IllegalStateException instead of clearing
     * fields twice.
     */
    private ImageActivity target;

    @UiThread
    public ImageActivity_ViewBinding(ImageActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ImageActivity_ViewBinding(ImageActivity target, View source) {
        super(target, source);
        this.target = target;
        target.rv_ai_preview = Utils.findRequiredViewAsType(source, R.id.rv_ai_preview, "field 'rv_ai_preview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ImageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rv_ai_preview = null;
        super.unbind();
    }
}
