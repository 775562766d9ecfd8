/*
 * Callback reporting a scale factor together with its focus point coordinates.
 */
package com.velsatra.chinabank.view.photo;

public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
