/*
 * Runs each auto-scroll step of a ZZAutoScrollContainer on the looper it was built with. A message
 * posted by scheduleAutoScroll starts the page animation unless a touch or settle is in progress,
 * and that animation's final frame posts the next message.
 */
package com.ralsavex.uilib.autoscroll;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class ZZAutoScrollContainerHandler extends Handler {
    final ZZAutoScrollContainer outer;

    ZZAutoScrollContainerHandler(ZZAutoScrollContainer outer, Looper looper) {
        super(looper);
        this.outer = outer;
    }

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    @Override
    public void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Flags the coming move as automatic before any check, so page changes after it are
        // reported with true.
        outer.mIsAutoScrolling = true;
        if (outer.mAnimating || !outer.mAutoScrollRunning) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        // Claims the animation so another message can't start a second step; onAnimationUpdate
        // clears this on the final frame.
        outer.mAnimating = true;
        long delay = 0;
        if (outer.mScrollListener != null) {
            delay = outer.mScrollListener.getStartDelay(outer.getCurrentMiddleIndex());
        }
        // Any target other than mCurrentIndex makes the page advance by one, starting after the
        // listener's delay.
        outer.animateToPage(delay, (outer.mCurrentIndex + 1 % outer.mItemViews.size()), 1);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
