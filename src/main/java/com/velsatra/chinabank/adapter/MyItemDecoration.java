/*
 * Draws a one-pixel black rectangle around each attached RecyclerView child except the one at
 * child index 0. It draws in onDraw, so the lines sit beneath the item views.
 */
package com.velsatra.chinabank.adapter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 在 onDraw() 里给除第一项以外的每一项画一圈黑色边框
 */

public class MyItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Paint mPaint = new Paint();
        mPaint.setColor(parent.getContext().getResources().getColor(android.R.color.black));
        int childCount = parent.getChildCount();
        // i counts the currently laid-out child views, not adapter positions, so after scrolling
        // the skipped child is whichever view is first on screen; getX and getY include any
        // translation.
        for (int i = 0; i < childCount; i++) {
            if (i != 0) {
                View childAt = parent.getChildAt(i);
                float left = childAt.getX();
                float top = childAt.getY();
                float bottom =  top + childAt.getHeight();
                float right = left + childAt.getWidth();
                c.drawLine(left, top, right, top, mPaint); // top
                c.drawLine(left, top, left, bottom, mPaint); // left
                c.drawLine(right, top, right, bottom, mPaint); // right
                c.drawLine(left, bottom, right, bottom,mPaint); // bottom
            }
        }
        super.onDraw(c, parent, state);
    }
}
