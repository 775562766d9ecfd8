/*
 * Fling callback given the start and current motion events and both velocities; returns a boolean.
 */
package com.velsatra.chinabank.view.photo;

import android.view.MotionEvent;

public interface OnSingleFlingListener {
    boolean onFling(MotionEvent startEvent, MotionEvent moveEvent, float vX, float vY);
}
