/*
 * A RecyclerView meant to sit inside another scrolling container. It claims each gesture from its
 * parent on touch-down, and on each move lets the parent intercept only when it cannot scroll
 * further in the dragged direction. setupRecycler runs at construction to fix the size and turn
 * off nested scrolling. downX and downY, recorded on ACTION_DOWN, are the reference point for
 * every later move in the same gesture.
 */
package com.ralbenor.hdphone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 二级Recycle
 */
public class RecyclerViewAtRecycleView extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RecyclerViewAtRecycleView(Context context) {
        this(context, null);
    }

    public RecyclerViewAtRecycleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewAtRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupRecycler();
    }

    private void setupRecycler() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20544, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Tells RecyclerView that adapter content changes do not change this view's own size.
        setHasFixedSize(true);
        // With nested scrolling off, scrolling is not handed to a nested-scrolling parent;
        // coordination with the parent happens only through requestDisallowInterceptTouchEvent
        // below.
        setNestedScrollingEnabled(false);
    }

    private int downX;

    private int downY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this,
                changeQuickRedirect, false, 20545, new Class[]{MotionEvent.class},
                Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Only these four action values are handled; any other action goes straight to super.
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:

                downX = (int) ev.getX();

                downY = (int) ev.getY();

                // 按下时, 父 View 不拦截事件

                getParent().requestDisallowInterceptTouchEvent(true);

                break;

            case MotionEvent.ACTION_MOVE:

                int moveX = (int) ev.getX();

                int moveY = (int) ev.getY();

                // The axis is chosen by the larger total displacement since touch-down. The sign
                // passed to canScroll is finger start minus current position: down at x 300 and
                // moved to 250 gives 50, which asks whether the content can scroll toward its end.
                // If it cannot, false lets the parent take the gesture.
                if (Math.abs(moveX - downX) > Math.abs(moveY - downY)) {
                    // 水平方向允许滑动时, 父 View 不拦截事件
                    getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(downX - moveX));
                } else {
                    // 垂直方向允许滑动时, 父 View 不拦截事件
                    getParent().requestDisallowInterceptTouchEvent(canScrollVertically(downY - moveY));
                }


                break;

            case MotionEvent.ACTION_CANCEL:

                // On cancel, as on up, the parent regains interception so the next gesture starts
                // free.
                getParent().requestDisallowInterceptTouchEvent(false);

                break;

            case MotionEvent.ACTION_UP:

                getParent().requestDisallowInterceptTouchEvent(false);

                break;

        }

        return super.dispatchTouchEvent(ev);
    }
}
