/*
 * A RecyclerView that takes no part in touch handling: dispatchTouchEvent returns false for every
 * event without passing it on, so neither the list nor its items receive touches, and the gesture
 * is left to the parent and other views.
 */
package com.ralbenor.platformsdk.ui.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NoTouchRecycleView extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NoTouchRecycleView(@NonNull Context context) {
        this(context, null);
    }

    public NoTouchRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoTouchRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning false on ACTION_DOWN also tells the parent this view wants none of the rest of the
     * gesture.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 32673, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Runs RecyclerView's intercept logic only for its side effects. Any exception is printed
        // and dropped, and the result is always false, so this method never takes an event away
        // from the children.
        try {
            super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
