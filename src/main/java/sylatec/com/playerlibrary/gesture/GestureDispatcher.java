/*
 * Static helpers, one per gesture kind (end, single tap up, scroll, down, single confirm). Each
 * takes the OnTouchGestureListener it addresses, followed by that gesture's event data. The class
 * is final and keeps no state.
 */
package sylatec.com.playerlibrary.gesture;

import android.view.MotionEvent;

public final class GestureDispatcher {

    public static void dispatchEndGesture(OnTouchGestureListener mTouchGestureListeners){
    };

    public static void dispatchSingleTapUp(OnTouchGestureListener mTouchGestureListeners,MotionEvent dest){
    };


    public static void dispatchScroll(OnTouchGestureListener mTouchGestureListeners,MotionEvent e1,MotionEvent e2,float distanceX, float distanceY) {
    }


    public static void dispatchDown(OnTouchGestureListener mTouchGestureListeners, MotionEvent event) {
    };

    public static void dispatchSingleConfirm(OnTouchGestureListener mTouchGestureListeners, MotionEvent e) {
    }
}
