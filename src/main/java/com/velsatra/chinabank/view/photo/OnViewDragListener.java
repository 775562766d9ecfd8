/*
 * Callback reporting a drag as x and y offsets.
 */
package com.velsatra.chinabank.view.photo;

public interface OnViewDragListener {
    void onDrag(float dx, float dy);
}
