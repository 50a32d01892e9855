/*
 * A StickNestedScrollView that reports the start and end of nested scrolling to at most one
 * listener. Every pre-scroll pass from a nested child calls onScrollStart, so it fires many times
 * during one gesture. onStopNestedScroll calls onScrollStop once the nested scroll ends. Both
 * callbacks run after the parent class has done its own handling, and a null listener silences
 * both.
 */
package com.ralbenor.hdphone.mvp.view.home.views.nested;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HomeNestedScrollVew extends StickNestedScrollView {

    public HomeNestedScrollVew(@NonNull Context context) {
        super(context);
    }

    /**
     * @param consumed 消耗的父布局的宽高   参考 onNestedPreScroll方法
     */
    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        super.onNestedPreScroll(target, dx, dy, consumed, type);
        if (listener != null)
            listener.onScrollStart();
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        super.onStopNestedScroll(target, type);
        if (listener != null)
            listener.onScrollStop();
    }

    /**
     * There is a single listener slot: setting a new listener replaces the old one, and setting
     * null turns off both callbacks.
     */
    private OnStickNestScrollStartStopListener listener ;

    public void setOnNestScrollStartStopListener (OnStickNestScrollStartStopListener l) {
        this.listener = l;
    }

    public interface OnStickNestScrollStartStopListener {
       void onScrollStart();
       void onScrollStop();
    }

    public HomeNestedScrollVew(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeNestedScrollVew(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
