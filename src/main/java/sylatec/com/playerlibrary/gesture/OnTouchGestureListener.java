package sylatec.com.playerlibrary.gesture;

import android.view.MotionEvent;

/**
 * Callbacks for touch gestures on the player container.
 */
public interface OnTouchGestureListener {

    /**
     * 结束手势
     */
    void onEndGesture();

    /**
     * 抬起
     */
    void onSingleTapUp(MotionEvent event);

    /**
     * 拖动
     * @param e1 上一个触碰
     * @param e2 当前触碰
     * @param distanceX x 方向移动
     * @param distanceY y 方向移动
     */
    void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    void onDown(MotionEvent event);

    void onSingleConfirm(MotionEvent e);

    void onDoubleTap(MotionEvent e);
}
