package sylatec.com.playerlibrary.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns the container's gestures into OnTouchGestureListener calls. Scrolls pass only while
 * gestures are enabled and double taps only while double tap is enabled; a lift of the finger ends
 * the gesture.
 */
public class BaseGestureCallbackHandler extends GestureDetector.SimpleOnGestureListener {
    private final OnTouchGestureListener listener;
    private boolean gestureEnabled = true;
    private boolean doubleTapEnabled = true;

    public BaseGestureCallbackHandler(OnTouchGestureListener listener) {
        this.listener = listener;
    }

    public void enableGesture(boolean enabled) {
        gestureEnabled = enabled;
    }

    public void enableDoubleTap(boolean enabled) {
        doubleTapEnabled = enabled;
    }

    public void handleActionUp(MotionEvent event) {
        listener.onEndGesture();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        listener.onDown(e);
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        listener.onSingleTapUp(e);
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        listener.onSingleConfirm(e);
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (!doubleTapEnabled) {
            return false;
        }
        listener.onDoubleTap(e);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!gestureEnabled) {
            return false;
        }
        listener.onScroll(e1, e2, distanceX, distanceY);
        return true;
    }
}
