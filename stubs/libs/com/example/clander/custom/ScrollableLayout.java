// Stand-in for this app's calendar module com.example.clander (its source is not in this project): only the members this app calls.
package com.example.clander.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A vertical layout whose first child is a header holding the month grid (a MyGridView). Folding
 * scrolls the layout up by the grid's height less one row (maxY); unfolding scrolls back to 0. A
 * vertical drag moves between the two (downwards only while the helper's container is at its top)
 * and settles on the nearer one. Every scroll change is reported as onScroll(currentY, maxY).
 */
public class ScrollableLayout extends LinearLayout {
    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    /** Knows the scrolling view inside the content, so a drag down only unfolds at its top. */
    public static class Helper {
        private View container;

        public void setCurrentContainer(View container) {
            this.container = container;
        }

        boolean isTop() {
            return container == null || !container.canScrollVertically(-1);
        }
    }

    private final Helper helper = new Helper();
    private final int touchSlop;
    private OnScrollListener onScrollListener;
    private boolean sticked;
    private float lastY;
    private float downY;
    private boolean dragging;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public Helper getHelper() {
        return helper;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    public boolean isSticked() {
        return sticked;
    }

    /**
     * Folds (true) or unfolds (false) the header. The fraction is the caller's share of the move
     * for the header; its own scroll listener applies it, so it is not used here.
     */
    public void fold(boolean fold, float fraction) {
        sticked = fold;
        scrollTo(0, fold ? getMaxY() : 0);
    }

    /** The grid's height less one row, 0 while there is no laid-out grid in the first child. */
    public int getMaxY() {
        MyGridView grid = getChildCount() == 0 ? null : findGrid(getChildAt(0));
        if (grid == null || grid.getChildCount() == 0) return 0;
        return Math.max(0, grid.getHeight() - grid.getChildAt(0).getHeight());
    }

    private static MyGridView findGrid(View view) {
        if (view instanceof MyGridView) return (MyGridView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                MyGridView found = findGrid(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int y = sticked ? getMaxY() : 0;
        if (getScrollY() != y) scrollTo(0, y);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) onScrollListener.onScroll(t, getMaxY());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && ((dy < 0 && !sticked) || (dy > 0 && sticked && helper.isTop()))) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int y = (int) (getScrollY() + lastY - ev.getY());
                scrollTo(0, Math.max(0, Math.min(getMaxY(), y)));
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging || Math.abs(ev.getY() - downY) > touchSlop) fold(getScrollY() * 2 > getMaxY(), 1f);
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
