/*
 * Turns two-finger touch movement into rotation steps by comparing, on each move, the angle of the
 * line through the first two pointers with the previous angle. The difference and the midpoint go
 * to the listener. Pointer down and up events reset the reference angle, so adding or lifting a
 * finger causes no jump.
 */
package com.dortefen.carfinancial.cheetahcore.imagepicker.picEnlarge;

import android.view.MotionEvent;

public class RotateGestureDetector {

    private float lastSlope;

    private float currentSlope;

    private float firstX;
    private float firstY;
    private float secondX;
    private float secondY;
    private OnRotateListener listener;

    public RotateGestureDetector(OnRotateListener listener) {
        this.listener = listener;
    }

    private float computeSlope(MotionEvent motionEvent) {
        firstX = motionEvent.getX(0);
        firstY = motionEvent.getY(0);
        secondX = motionEvent.getX(1);
        secondY = motionEvent.getY(1);
        float slope = (secondY - firstY) / (secondX - firstX);
        return slope;
    }

    /**
     * Slope of the line through the two pointers that stay down when one lifts: lifted index 0
     * gives pointers 1 and 2, index 1 gives 0 and 2, and index 2 or more gives 0 and 1.
     */
    private float computeRemainingSlope(MotionEvent motionEvent) {
        int lifted = motionEvent.getActionIndex();
        int first = lifted == 0 ? 1 : 0;
        int second = lifted <= 1 ? 2 : 1;
        return (motionEvent.getY(second) - motionEvent.getY(first))
                / (motionEvent.getX(second) - motionEvent.getX(first));
    }

    public void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2) {
                    lastSlope = computeSlope(event);
                } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP
                        && event.getPointerCount() > 2) {
                    lastSlope = computeRemainingSlope(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    currentSlope = computeSlope(event);
                    // Angles come from arctangent, so each lies within ±90°; when the finger line
                    // crosses vertical, e.g. 89° then -89°, the step is -178° and the check below
                    // drops it instead of spinning the image.
                    double degree =
                            Math.toDegrees(Math.atan(currentSlope)) - Math.toDegrees(Math.atan(lastSlope));
                    if (Math.abs(degree) <= 120) {
                        listener.onRotate((float) degree, (firstX + secondX) / 2, (firstY + secondY) / 2);
                    }
                    lastSlope = currentSlope;
                }
                break;
            default:
                break;
        }
    }
}
