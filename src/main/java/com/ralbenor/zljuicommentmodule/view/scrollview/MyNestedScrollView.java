/*
 * Turns a NestedScrollView's scroll changes into a single "scroll stopped" callback. Each scroll
 * change records scrollY, cancels any pending check, and posts a what=1 message for 200 ms later.
 * When that message arrives and scrollY still matches the recorded value, the optional listener is
 * told. On detach, all pending messages are cleared.
 */
package com.ralbenor.zljuicommentmodule.view.scrollview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class MyNestedScrollView extends NestedScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface OnScrollStopListener {
        void onScrollStop(View scrollView);
    }

    /**
     * This holds the scrollY recorded at the latest onScrollChanged. handleMessage compares it
     * against the current position.
     */
    int mLastTop = 0;

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37080, new Class[0], Void.TYPE).isSupported)
            return;
        super.onDetachedFromWindow();
        // This drops any queued stop check, so the listener is never called for a view that has
        // already left the window.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (PatchProxy.proxy(new Object[]{l, t, oldl, oldt}, this, changeQuickRedirect, false, 37079, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)
                .isSupported)
            return;
        super.onScrollChanged(l, t, oldl, oldt);
        // Cancelling the previous check means only the last change in a burst leads to a callback.
        // For example, changes at 0, 50 and 120 ms produce a single check at 320 ms.
        handler.removeMessages(1);
        mLastTop = getScrollY();
        // Message.obtain reuses pooled Message objects instead of allocating new ones.
        Message message = Message.obtain();
        message.what = 1;
        // 200ms 后滚动位置未变则视为滚动停止
        handler.sendMessageDelayed(message, 200);
    }

    final String simpleName = getClass().getSimpleName();

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void handleMessage(Message msg) {
            // preRunMethod and sufRunMethod are paired on both exit paths, so the instrumentation
            // sees every run finish.
            NBSRunnableInstrumentation.preRunMethod(this);
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 37081, new Class[]{Message.class}, Void.TYPE).isSupported) {
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
            super.handleMessage(msg);
            // When no listener is set, the message is consumed without any check or log.
            if (msg.what == 1 && MyNestedScrollView.this.scrollStopListener != null) {
                // The listener fires only if scrollY has not moved since the change that posted
                // this message.
                if (mLastTop == getScrollY()) {
                    scrollStopListener.onScrollStop(MyNestedScrollView.this);
                }
                Logger2.log(MyNestedScrollView.this.simpleName, "mLastTop == getScrollY()   " + (mLastTop == getScrollY()));
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }

    };

    /**
     * This is null until it is set. Until then, stop checks are still posted on every scroll
     * change, but nothing is reported.
     */
    OnScrollStopListener scrollStopListener;

    public void setOnScrollStopListener(OnScrollStopListener scrollStopListener) {
        this.scrollStopListener = scrollStopListener;
    }

    public MyNestedScrollView(@NonNull Context context) {
        this(context, null);
    }

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
