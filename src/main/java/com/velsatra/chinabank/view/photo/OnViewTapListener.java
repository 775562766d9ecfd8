/*
 * Callback for a tap on the view, given the view and tap coordinates.
 */
package com.velsatra.chinabank.view.photo;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
