/*
 * Hides, shows or toggles the soft keyboard through InputMethodManager. The hide variants differ
 * only in whose window token they pass, whether they check isActive first, and the flag they use.
 */
package com.velsatra.chinabank.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftKeyWindowUtils {
    /**
     * 隐藏键盘
     * @param mActivity
     */
    public static void hideSoftKeyWindow(Activity mActivity) {
        InputMethodManager inputMethodManager = (InputMethodManager) mActivity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token covers the whole activity window, so the keyboard is hidden
        // whichever view inside it has focus.
        inputMethodManager.hideSoftInputFromWindow(mActivity.getWindow().getDecorView()
                        .getWindowToken(),
                0);
    }

    public static void hidSoftKeyWindow(EditText mEt) {
        InputMethodManager inputMethodManager = (InputMethodManager) mEt.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the field's own window token, so the hide only takes effect while the EditText is
        // attached to a window.
        inputMethodManager.hideSoftInputFromWindow(mEt.getWindowToken(), 0);
    }
    /**
     * 键盘显示状态切换,有就隐藏,无就显示
     */
    public static void toggleSoftKeyWindow(Context mContext) {
        ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(0,
                        InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * SHOW_IMPLICIT requests the keyboard for mEt without forcing it. The field needs focus for
     * the request to take effect.
     */
    public static void ShowSoftKeyWindow(Context mContext, EditText mEt) {
        ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(mEt, InputMethodManager.SHOW_IMPLICIT);
    }
    public static void HideSoftKeyWindow(Context mContext, EditText mEt) {
        InputMethodManager inputMethodManager = (InputMethodManager) mEt
                .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() with no argument is true when some view is being served by the input method;
        // otherwise there is no keyboard to hide and the call is skipped.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(
                    mEt.getApplicationWindowToken(), 0);
        }
    }
    public static void HideSoftKeyWindow(EditText mEt) {
        InputMethodManager inputMethodManager = (InputMethodManager) mEt
                .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(
                    mEt.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Accepts any view, using its application window token.
     */
    public static void HideSoftKeyWindow(Activity mActivity, View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) mActivity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }
    public static void HideSoftKeyWindow(Activity mActivity, EditText mEt) {
        InputMethodManager inputMethodManager = (InputMethodManager) mActivity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            // HIDE_NOT_ALWAYS leaves a keyboard that was opened with SHOW_FORCED on screen.
            inputMethodManager.hideSoftInputFromWindow(
                    mEt.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
