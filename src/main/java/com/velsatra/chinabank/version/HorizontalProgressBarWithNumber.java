/*
 * Horizontal progress bar that draws itself: a reached line, the percentage text and an unreached
 * line, all on one vertical centre. onMeasure sizes the view to fit the taller of the text and the
 * bar, and onDraw reads getProgress and getMax on each draw.
 */
package com.velsatra.chinabank.version;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * 带百分比数字的水平进度条：左边已完成部分、中间 "xx%"、右边未完成部分
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mReachedColor = Color.parseColor("#1890FF");
    private int mUnReachedColor = Color.parseColor("#D8D8D8");
    private int mTextColor = Color.parseColor("#1890FF");
    /**
     * Stroke width of both lines, 2dp.
     */
    private float mBarHeight;
    /**
     * Total gap split around the text, half before it and half after.
     */
    private float mTextOffset;

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        // Passing the horizontal progress style attribute gives the base class horizontal
        // behaviour even though onDraw paints everything itself.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        mBarHeight = dp2px(2);
        mTextOffset = dp2px(6);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        float textHeight = mPaint.descent() - mPaint.ascent();
        // Height is the larger of the text height and the bar height plus vertical padding;
        // resolveSize then respects an EXACTLY or a smaller AT_MOST spec.
        int height = (int) (Math.max(textHeight, mBarHeight) + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // Origin moves to the left padding and the vertical centre, so lines are drawn at y = 0.
        canvas.translate(getPaddingLeft(), getHeight() / 2f);

        // A max of 0 or less is treated as 100, which avoids dividing by zero.
        int max = getMax() > 0 ? getMax() : 100;
        // The ratio is clamped to 0..1, so the text never shows more than 100% or less than 0%.
        float ratio = Math.min(1f, Math.max(0f, getProgress() * 1.0f / max));
        String text = (int) (ratio * 100) + "%";
        float textWidth = mPaint.measureText(text);
        float realWidth = getWidth() - getPaddingLeft() - getPaddingRight();

        // 已完成部分
        float progressX = ratio * realWidth;
        boolean noUnReached = false;
        // When the text would run past the right edge, it is pinned to end at the edge and the
        // unreached line is dropped. For example, at 95% of 300px with 24px text, 285 + 24 > 300,
        // so progressX becomes 276.
        if (progressX + textWidth > realWidth) {
            progressX = realWidth - textWidth;
            noUnReached = true;
        }
        float endX = progressX - mTextOffset / 2;
        mPaint.setStrokeWidth(mBarHeight);
        // Near 0%, endX is negative and the reached line is skipped, leaving only the text.
        if (endX > 0) {
            mPaint.setColor(mReachedColor);
            canvas.drawLine(0, 0, endX, 0, mPaint);
        }

        // 百分比文字
        mPaint.setColor(mTextColor);
        // Shifts the baseline by half of ascent plus descent so the text is centred on y = 0.
        float textY = -(mPaint.descent() + mPaint.ascent()) / 2;
        canvas.drawText(text, progressX, textY, mPaint);

        // 未完成部分
        if (!noUnReached) {
            // The unreached line starts half a gap after the text's right edge.
            float start = progressX + mTextOffset / 2 + textWidth;
            mPaint.setColor(mUnReachedColor);
            canvas.drawLine(start, 0, realWidth, 0, mPaint);
        }
        canvas.restore();
    }

    private float dp2px(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
