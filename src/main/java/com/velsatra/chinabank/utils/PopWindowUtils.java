/*
 * Builds PopupWindow instances and shows them against an anchor view, returning each window so the
 * caller can dismiss it. Most are dropped below the anchor with showAsDropDown; showPop,
 * showFromBottomPop and showTimeWheel are placed in the anchor's window with showAtLocation. Every
 * show method stores its new window in one static field, replacing the previous one, and
 * closePopWindow dismisses whatever that field holds. All variants except showFromBottomPop are
 * focusable and have a background, so a tap outside or Back closes them. showRegularDownView also
 * dims the host activity through setBackgroundAlpha and restores it on dismiss.
 */
package com.velsatra.chinabank.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.adapter.MineAdapter;
import com.velsatra.chinabank.mvp.Bean.JobType;

import java.util.List;

public class PopWindowUtils {
   /**
    * Most recent window from any show method, shared by all callers. After a later show call,
    * closePopWindow no longer reaches the earlier window, which can then only be closed through
    * its returned reference or cancelPopwindow.
    */
   private static PopupWindow popupWindow;

    /**
     * The width equals the anchor's current width, so the anchor should already be laid out for
     * getWidth to report its size. Both offsets below the anchor come from the caller.
     */
    public static PopupWindow showPopWindow(Activity aty, View contentView, View parent, int xoff, int yoff) {
        popupWindow = new PopupWindow(contentView, parent.getWidth(),  LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // With outside-touchable and focusable set, a background drawable lets outside taps and
        // Back dismiss the window.
        popupWindow.setBackgroundDrawable(aty.getResources().getDrawable(R.color.white));
        popupWindow.setFocusable(true);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow.showAsDropDown(parent, xoff, yoff);
        return popupWindow;
    }

    /**
     * Like showPopWindow, but with a caller-built ListView, a fixed 2 pixel gap below the anchor
     * and translate8 as the background.
     */
    public static PopupWindow showDownList(Context context, ListView contentView, View parent) {
        popupWindow = new PopupWindow(contentView, parent.getWidth(),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.translate8));
        popupWindow.setFocusable(true);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow.showAsDropDown(parent, 0, 2);
        return popupWindow;
    }

    /**
     * Builds the list itself from mData through MineAdapter and passes item taps to listener. The
     * window is half the anchor's width, e.g. a 600 pixel anchor gives a 300 pixel list.
     */
    public static PopupWindow showDownList1(Context context, List<JobType> mData, View parent, AdapterView.OnItemClickListener listener) {
        ListView contentView = new ListView(context);
        contentView.setVerticalScrollBarEnabled(false);
        contentView.setOnItemClickListener(listener);
        MineAdapter mAdapter= new MineAdapter(context,mData);
        contentView.setAdapter(mAdapter);
        popupWindow = new PopupWindow(contentView,
                parent.getWidth()/2,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.white));
        popupWindow.setFocusable(true);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow.showAsDropDown(parent, 0, 2);
        return popupWindow;
    }

    public static PopupWindow showDownView1(Context context, View contentView, View parent) {
        popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        popupWindow.setFocusable(true);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Shifts the window right by the anchor width minus the content width so their right edges
        // line up: an anchor of 400 and content of 150 give an x offset of 250. Content that has
        // not been laid out reports width 0, which puts the window's left edge at the anchor's
        // right edge.
        popupWindow.showAsDropDown(parent, parent.getWidth()-contentView.getWidth(), 2);
        return popupWindow;
    }

    /**
     * Full screen width, dropped 2 pixels below the anchor on a white background.
     */
    public static PopupWindow showDownView(Context context, View contentView, View parent) {
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.white));
        popupWindow.setFocusable(true);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow.showAsDropDown(parent, 0, 2);
        return popupWindow;
    }

    /**
     * context must be an Activity, because setBackgroundAlpha casts it to one.
     */
    public static PopupWindow showRegularDownView(Context context, View contentView, View parent) {
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // Dims the host window to half opacity before showing. The dismiss listener below restores
        // full opacity, so the two steps must stay paired or the activity stays dimmed.
        setBackgroundAlpha(context,0.5f);
        // An empty BitmapDrawable gives the window a background with nothing visible, which keeps
        // outside taps able to dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow.showAsDropDown(parent, 0, 2);
        /**
         * 消失的监听
         */
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(context,1.0f);
            }
        });
        return popupWindow;
    }

    /**
     * Writes the alpha into the activity window's attributes, from 0 (transparent) to 1 (opaque):
     * 0.5 gives the dim used by showRegularDownView and 1.0 removes it. A context that is not an
     * Activity throws ClassCastException at the cast.
     */
    public static void setBackgroundAlpha(Context context,float bgAlpha) {

        Activity activity = (Activity) context;
        //弹出
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        //不能省略，不局部，生效全局
        activity.getWindow().setAttributes(lp);
    }

    public static PopupWindow showFromBottomView(Context context,View contentView, View parent) {
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.white));
        popupWindow.setFocusable(true);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow.showAsDropDown(parent, 0, 2);
        return popupWindow;

    }

    /**
     * Gravity.CENTER with zero offsets centers the window in the window that holds parent,
     * whatever parent's own position.
     */
    public static PopupWindow showPop(Context context, View contentView, View parent) {
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.white));
        popupWindow.setFocusable(true);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow.showAtLocation (parent, Gravity.CENTER, 0, 0);
        return popupWindow;

    }

    @SuppressLint("WrongConstant")
    public static PopupWindow showFromBottomPop(Context context,View contentView, View parent) {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.white));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // This later call replaces the earlier mode, so the window resizes when the keyboard
        // appears.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
            popupWindow = null;
        }
        popupWindow.showAtLocation(parent,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
        return popupWindow;

    }

    /**
     * The caller's gravity decides the placement inside the anchor's window, with zero offsets;
     * the transparent background keeps outside taps and Back able to dismiss it.
     */
    public static PopupWindow showTimeWheel(Context context, int layoutResource, View contentView, View parent, int gravity) {
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        /**
         * 如果不设置PopupWindow的背景，有些版本就会出现一个问题：无论是点击外部区域还是Back键都无法dismiss弹框
         */
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setFocusable(true);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow.showAtLocation(parent,gravity,0,0);
        return popupWindow;
    }

    /**
     * Centers the window under the anchor, 3 pixels below it: an anchor of 300 and a popup of 120
     * give an x offset of 150 - 60 = 90. The caller decides whether outside taps count.
     */
    public static PopupWindow showRecordPop(Context context, View contentView, View parent, boolean outsideTouchable) {
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
       // Measuring with UNSPECIFIED specs gives the content's natural size before it is shown,
       // since getWidth would still be 0 at this point.
       contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
               View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
       int popupWidth = contentView.getMeasuredWidth();//  获取测量后的宽度
       int popupHeight = contentView.getMeasuredHeight();//获取测量后的高度
       int[] location = new int[2];
       parent.getLocationOnScreen(location);
        popupWindow.setOutsideTouchable(outsideTouchable);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.white));
        popupWindow.setFocusable(true);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        //显示PopupWindow
        popupWindow.showAsDropDown(parent, parent.getWidth()/2-popupWidth/2, 3);
        return popupWindow;
    }

    /**
     * Dismisses the window passed in, not the static field; a null or hidden window is ignored.
     */
    public static void cancelPopwindow(PopupWindow popupWindow) {
        if (popupWindow != null){
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * Reaches only the window from the latest show call.
     */
    public static void closePopWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


}
