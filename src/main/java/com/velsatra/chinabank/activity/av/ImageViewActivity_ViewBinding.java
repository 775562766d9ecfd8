/*
 * Binds ImageViewActivity's four view fields from its layout and sends clicks on the video area
 * ll_aiv_move to onViewClicked through a debouncing listener. Only that one view gets a listener,
 * so it is the only view kept in a field for unbind to detach. unbind may run once; a second call
 * throws because target has been cleared.
 */
package com.velsatra.chinabank.activity.av;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.BaseActivity_ViewBinding;
import com.velsatra.chinabank.view.MyGridView;

public class ImageViewActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ImageViewActivity target;

    private View moveView;

    @UiThread
    public ImageViewActivity_ViewBinding(ImageViewActivity target) {
        // The window's decor view serves as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImageViewActivity_ViewBinding(final ImageViewActivity target, View source) {
        super(target, source);

        this.target = target;

        target.gv_aiv = Utils.findRequiredViewAsType(source, R.id.gv_aiv, "field 'gv_aiv'", MyGridView.class);
        target.ll_aiv_images = Utils.findRequiredViewAsType(source, R.id.ll_aiv_images, "field 'll_aiv_images'", LinearLayout.class);

        // ll_aiv_move is first looked up untyped, so the same View can receive the click listener
        // and also be cast for the field.
        View view = Utils.findRequiredView(source, R.id.ll_aiv_move, "field 'll_aiv_move' and method 'onViewClicked'");
        target.ll_aiv_move = Utils.castView(view, R.id.ll_aiv_move, "field 'll_aiv_move'", LinearLayout.class);
        moveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.iv_aiv_move = Utils.findRequiredViewAsType(source, R.id.iv_aiv_move, "field 'iv_aiv_move'", ImageView.class);
    }

    @Override
    public void unbind() {
        ImageViewActivity target = this.target;
        if (null == target)
            throw new IllegalStateException("Bindings already cleared.");

        // target is nulled before the rest, so any repeated unbind fails at the check above.
        this.target = null;

        target.gv_aiv = null;
        target.ll_aiv_images = null;
        target.ll_aiv_move = null;
        target.iv_aiv_move = null;

        // Clearing the listener drops its reference to the activity.
        moveView.setOnClickListener(null);
        moveView = null;

        super.unbind();
    }
}
