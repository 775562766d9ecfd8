/*
 * Toggle switch drawn as a rounded track with a white knob. A tap that is released inside the view
 * goes through performClick, which flips isOpen, redraws, notifies the listener and then runs the
 * normal click handling. onDraw reads only isOpen and the current size.
 */
package com.velsatra.chinabank.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滑动开关：点击切换开/关并通知监听；setOpen 只改状态不通知
 */
public class SlideButton extends View {

    public interface OnSlideButtonChangeListener {
        void onButtonChange(SlideButton view, boolean isOpen);
    }

    /**
     * Starts false, so a new switch draws closed with the knob on the left.
     */
    private boolean isOpen;
    /**
     * Single listener; setting a new one replaces the old one, and null turns notification off.
     */
    private OnSlideButtonChangeListener listener;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();
    private int mOpenColor = Color.parseColor("#1890FF");
    private int mCloseColor = Color.parseColor("#D8D8D8");

    public SlideButton(Context context) {
        super(context);
    }

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOpen(boolean open) {
        isOpen = open;
        invalidate();
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOnSlideButtonChangeListener(OnSlideButtonChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 默认 50dp x 28dp
        int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        // 50dp by 28dp is the default size; resolveSize keeps it unless the parent forces an exact
        // or a smaller size.
        int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Corner radius equal to half the height gives the track fully round ends and sets the
        // knob centre's distance from the edge.
        float r = h / 2;
        // 底色
        mPaint.setColor(isOpen ? mOpenColor : mCloseColor);
        mRect.set(0, 0, w, h);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        // 圆形滑块：开在右，关在左
        float gap = h / 14;
        float cx = isOpen ? w - r : r;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, r, r - gap, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled switch returns false, so it takes no touches and never toggles.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Consuming ACTION_DOWN is what lets this view receive the matching ACTION_UP.
                return true;
            case MotionEvent.ACTION_UP:
                // 手指在控件内抬起才算一次点击
                if (event.getX() >= 0 && event.getX() <= getWidth()
                        && event.getY() >= 0 && event.getY() <= getHeight()) {
                    // A finger that slides off before lifting does nothing, so a drag away cancels
                    // the tap.
                    performClick();
                }
                return true;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        // State flips before the listener runs, so the listener gets the new value, which also
        // matches isOpen().
        isOpen = !isOpen;
        invalidate();
        if (listener != null) {
            listener.onButtonChange(this, isOpen);
        }
        // super.performClick also runs any View.OnClickListener and sends the accessibility click
        // event.
        return super.performClick();
    }
}
