/*
 * RecyclerView decoration that puts a fixed vertical gap between items by adding top spacing to
 * every item after the first.
 */
package com.velsatra.chinabank.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 条目间距：除第一条外，每条上方留 space 像素
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Gap in pixels, not dp; callers convert before passing it in.
     */
    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 and views with no adapter position (-1) get no top gap.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = space;
        }
    }
}
