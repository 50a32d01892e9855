/*
 * Lets the user drag a container downward and release it either to spring back or to slide fully
 * off the bottom and report a dismissal. dispatchTouchEvent records the gesture and moves the
 * content by changing the view's own scroll offset, while still passing every event on to the
 * children. On release, handleUp starts a 500 ms Scroller animation back to zero or down past the
 * full height, and computeScroll moves the view through that animation frame by frame. When the
 * scroll offset equals the full height, the registered callback is told the view was dismissed.
 * Without a callback the content always springs back.
 */
package com.ralbenor.module_content.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DialogScrollFrameLayout extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Y position of the touch-down, used to measure how far the finger has moved in total.
     */
    private float downY;
    private int touchSlop;
    /**
     * Y position at the last applied move, so each scroll step uses only the new distance.
     */
    private float lastY;
    private Scroller scroller;
    /**
     * One third of the height, worked out again each time the size changes.
     */
    private int dismissThreshold;
    public DialogScrollFrameLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public DialogScrollFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DialogScrollFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private void init(Context context){
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 26856, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Paging touch slop is the distance a touch must travel before it is treated as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{w, h, oldw, oldh}, this, changeQuickRedirect, false, 26857, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division truncates, so a height of 1000 gives 333 and one of 900 gives 300.
        dismissThreshold = getHeight()/3 * 1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 26858, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                handleMove(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handleUp(ev);
                break;
        }
        // Tracking happens first, but the event is still dispatched, so the children handle the
        // same gesture too.
        return super.dispatchTouchEvent(ev);
    }

    private void handleUp(MotionEvent event){
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 26859, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Dragging down makes scrollY negative; at or below the threshold, or with no callback,
        // the animation returns it to 0.
        if (Math.abs(getScrollY()) <= dismissThreshold || callBack ==null){
            scroller.startScroll(0, getScrollY(), 0, -getScrollY(), 500);
        }else {
            // With a height of 900 and scrollY of -400, dy is -500, so the animation ends at -900,
            // one full height down.
            scroller.startScroll(0, getScrollY(), 0, -(getHeight() + getScrollY()), 500);
        }
        // Invalidating starts the draw passes that call computeScroll to advance the animation.
        invalidate();
    }

    private void handleMove(MotionEvent event){
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 26860, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        float curY = event.getY();
        float offset = curY - downY;
        float dy = curY - lastY;
        // The view moves only while the finger is more than the slop below the down point, and
        // moving back above it stops the drag.
        if (offset > touchSlop && offset >0){
            // lastY still equals downY until the first drag step, so with a slop of 16 and the
            // finger 20px down, that step scrolls -20.
            scrollBy(0, (int) -dy);
            lastY = event.getY();
        }
    }

    @Override
    public void computeScroll() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26861, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // While the animation runs, each frame applies the scroller's position and asks for
        // another frame.
        if (scroller.computeScrollOffset()){
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }else if (Math.abs(getScrollY()) == getHeight()){
            if (callBack != null){
                callBack.onDismiss();
            }
        }

        super.computeScroll();
    }

    /**
     * Kept null until set; a null callback makes handleUp always spring back.
     */
    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack{
        void onDismiss();
    }
}
