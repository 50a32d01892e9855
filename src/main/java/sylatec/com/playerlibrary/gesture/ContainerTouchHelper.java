/*
 * Feeds a view's touch events into a BaseGestureCallbackHandler, which also acts as the listener
 * of the GestureDetector built here. An ACTION_UP is reported to the handler directly before the
 * detector sees it. The enable switches only pass their flags on to the same handler.
 */
package sylatec.com.playerlibrary.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class ContainerTouchHelper {
    private BaseGestureCallbackHandler callbackHandler;
    private GestureDetector gestureDetector;

    public ContainerTouchHelper(Context context, BaseGestureCallbackHandler callBackHandler){
        callbackHandler = callBackHandler;
        // Passing the handler as the detector's listener means BaseGestureCallbackHandler must
        // implement GestureDetector's listener interface. Gesture callbacks and handleActionUp
        // therefore land on the same object.
        gestureDetector = new GestureDetector(context, callBackHandler);

    }

    public void onActionUp(MotionEvent e) {
        callbackHandler.handleActionUp(e);
    }

    public boolean onTouchEvent(MotionEvent event) {
        // The unmasked action is compared with ACTION_UP. This runs before the detector call, so
        // handleActionUp sees the release first.
        if(event.getAction() == MotionEvent.ACTION_UP)
            onActionUp(event);

       // The detector's result tells the caller whether the event was consumed.
       return gestureDetector.onTouchEvent(event) ;
    }

    public void setGestureEnabled(boolean enabled) {
        callbackHandler.enableGesture(enabled);
    }

    public void setDoubleTapEnabled(boolean enabled) {
        callbackHandler.enableDoubleTap(enabled);

    }
}
