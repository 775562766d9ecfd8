/*
 * Draws an alphabet group header above the first row of each letter group in a RecyclerView.
 * getItemOffsets reserves mTitleHeight pixels above each such row, and onDraw paints a bar and the
 * letter into that gap. Both steps use isTitle, which reads the same SortModel list. Headers only
 * line up when that list is in the same order as the adapter's rows and rows sharing a letter sit
 * next to each other.
 */
package com.velsatra.chinabank.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

/**
 * 字母分组标题：每组第一行上方留出一条标题栏，写上该组的字母
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {
    private List<SortModel> mData;
    private Paint mPaint;
    private Rect mBounds;
    private int mTitleHeight;

    public TitleItemDecoration(Context context, List<SortModel> data) {
        mData = data;
        // A 30dp header converted to pixels; for example, at density 3 this gives 90px.
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
        mBounds = new Rect();
    }

    /**
     * 该行是否是一组的第一行（需要字母标题）
     */
    private boolean isTitle(int position) {
        // getChildAdapterPosition returns -1 for a view without an adapter position, so such views
        // get no header and no offset.
        if (position < 0 || position >= mData.size()) {
            return false;
        }
        // A row opens a group when it is the first row or its letter differs from the row before
        // it. Letters must not be null, since equals is called on them.
        return position == 0 || !mData.get(position).getLetters().equals(mData.get(position - 1).getLetters());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isTitle(position)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The header's bottom edge is the child's top minus its top margin, which puts the
                // bar in the gap made by getItemOffsets.
                int bottom = child.getTop() - params.topMargin;
                mPaint.setColor(0xFFEEEEEE);
                c.drawRect(left, bottom - mTitleHeight, right, bottom, mPaint);
                String letter = mData.get(position).getLetters();
                mPaint.setColor(0xFF666666);
                mPaint.getTextBounds(letter, 0, letter.length(), mBounds);
                // Baseline is placed at bottom - (mTitleHeight - textHeight) / 2 to centre the
                // letter vertically: with a 90px bar and 36px text bounds, it sits 27px above the
                // bar's bottom. The 30px left indent is raw pixels.
                c.drawText(letter, left + 30, bottom - (mTitleHeight - mBounds.height()) / 2, mPaint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (isTitle(position)) {
            // Only the top is offset, so group-starting rows are pushed down by exactly the header
            // height.
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
