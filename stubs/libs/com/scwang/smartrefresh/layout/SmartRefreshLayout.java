// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served by Maven Central): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A FrameLayout around one content view (usually a RecyclerView). Pulling down at the top calls
 * the refresh listener, pulling up at the end (or scrolling a RecyclerView to its end) calls the
 * load-more listener. The header/footer shows until finishRefresh/finishLoadmore. autoRefresh()
 * and autoLoadmore() call the listeners synchronously.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreater sHeaderCreater;
    private static DefaultRefreshFooterCreater sFooterCreater;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private int[] primaryColors;
    private RecyclerView hookedRecyclerView;
    private float downY;
    private boolean downAtTop;
    private boolean downAtEnd;

    private final Runnable endRefresh = new Runnable() {
        @Override
        public void run() {
            refreshing = false;
            if (header != null) header.getView().setVisibility(GONE);
        }
    };
    private final Runnable endLoadmore = new Runnable() {
        @Override
        public void run() {
            loading = false;
            if (footer != null) footer.getView().setVisibility(GONE);
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Applies to every SmartRefreshLayout whose header is made after this call. */
    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        sHeaderCreater = creater;
    }

    /** Applies to every SmartRefreshLayout whose footer is made after this call. */
    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        sFooterCreater = creater;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    public boolean isEnableLoadmore() {
        return enableLoadmore;
    }

    /**
     * The stub only paints its own header and footer views: the background from the first colour,
     * and the text from the second when the view is a TextView. SmartRefreshLayout hands the
     * colours to the header and footer, which use them as their own theme.
     */
    @Override
    public SmartRefreshLayout setPrimaryColorsId(int... colorIds) {
        primaryColors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            primaryColors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        }
        if (header != null) applyColors(header.getView());
        if (footer != null) applyColors(footer.getView());
        return this;
    }

    /**
     * The stub sets the state, shows the header and calls onRefresh before it returns.
     * SmartRefreshLayout instead animates the header open over a short delay and only then calls
     * the listener. Code placed after autoRefresh() here therefore already sees whatever the
     * listener did.
     */
    @Override
    public boolean autoRefresh() {
        if (refreshing || loading) return false;
        ensureHeaderAndFooter();
        refreshing = true;
        header.getView().setVisibility(VISIBLE);
        if (refreshListener != null) refreshListener.onRefresh(this);
        return true;
    }

    @Override
    public boolean autoLoadmore() {
        if (!enableLoadmore || refreshing || loading) return false;
        ensureHeaderAndFooter();
        loading = true;
        footer.getView().setVisibility(VISIBLE);
        if (loadmoreListener != null) loadmoreListener.onLoadmore(this);
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        handler.removeCallbacks(endRefresh);
        handler.postDelayed(endRefresh, Math.max(0, delayed));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore(int delayed) {
        handler.removeCallbacks(endLoadmore);
        handler.postDelayed(endLoadmore, Math.max(0, delayed));
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        hookRecyclerView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureHeaderAndFooter();
        hookRecyclerView();
    }

    /**
     * SmartRefreshLayout moves the header and content with the finger while dragging. The stub
     * looks only at the down and up positions: a refresh starts when a gesture that began with the
     * content at its top ends more than 60dp lower, for example 180px at density 3. The event is
     * never consumed, so the child still scrolls.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                View target = scrollTarget();
                downY = ev.getY();
                downAtTop = target == null || !target.canScrollVertically(-1);
                downAtEnd = target == null || !target.canScrollVertically(1);
                break;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                float threshold = 60 * getResources().getDisplayMetrics().density;
                if (downAtTop && dy > threshold) {
                    autoRefresh();
                } else if (downAtEnd && dy < -threshold) {
                    autoLoadmore();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void ensureHeaderAndFooter() {
        if (header == null) {
            header = sHeaderCreater != null ? sHeaderCreater.createRefreshHeader(getContext(), this)
                    : new ClassicsHeader(getContext());
            addDecor(header.getView(), Gravity.TOP);
        }
        if (footer == null) {
            footer = sFooterCreater != null ? sFooterCreater.createRefreshFooter(getContext(), this)
                    : new ClassicsFooter(getContext());
            addDecor(footer.getView(), Gravity.BOTTOM);
        }
    }

    private void addDecor(View view, int gravity) {
        view.setVisibility(GONE);
        applyColors(view);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
    }

    private void applyColors(View view) {
        if (primaryColors == null || primaryColors.length == 0) return;
        view.setBackgroundColor(primaryColors[0]);
        if (primaryColors.length > 1 && view instanceof TextView) {
            ((TextView) view).setTextColor(primaryColors[1]);
        }
    }

    /** The first child that is not the header or footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) {
                return child;
            }
        }
        return null;
    }

    /** The scrolling view inside the content, or the content itself. */
    private View scrollTarget() {
        View content = content();
        View found = findScrollable(content);
        return found != null ? found : content;
    }

    private static View findScrollable(View view) {
        if (view == null) return null;
        if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private void hookRecyclerView() {
        View target = findScrollable(content());
        if (!(target instanceof RecyclerView) || target == hookedRecyclerView) return;
        hookedRecyclerView = (RecyclerView) target;
        hookedRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    autoLoadmore();
                }
            }
        });
    }
}
