/*
 * Two-view switcher that rotates its children on a timer. The switcher itself is the Runnable:
 * start posts it on a Handler after delayTime, and run calls showNext. showNext(true) shows the
 * other child and posts again, so the cycle repeats until stop removes the callback. Before each
 * switch, the SwitchAdapter is told which view is about to appear, along with a running count.
 * setSwitchAdapter tears down the old views and timer and adds the adapter's views, but it does
 * not start rotation; start must be called afterwards.
 */
package com.ralbenor.hdphone.mvp.view.home.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.List;

@NBSInstrumented
public class ZljViewSwitcher extends ViewSwitcher implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    protected String TAG = getClass().getSimpleName();

    /**
     * Created eagerly, set to null by stop and rebuilt lazily by getmHandler, so start works again
     * after stop.
     */
    private Handler mHandler = new Handler();
    /**
     * Default of 2000 ms between switches.
     */
    private long delayTime = 2 * 1000;//切换间隔，毫秒
    private SwitchAdapter mSwitchAdapter;
    /**
     * Counts shows since the last non-null setSwitchAdapter rather than holding a child index;
     * with two views it goes 0, 1, 2, 3 while the children alternate.
     */
    private long curPosition = 0;

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12591, new Class[0], Void.TYPE).isSupported) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        // Each timer tick shows the next child, and showNext(true) posts the following tick.
        showNext();
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    public Handler getmHandler() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12586, new Class[0], Handler.class);
        if (patchProxyResult.isSupported) {
            return (Handler) patchProxyResult.result;
        }
        if (mHandler == null) mHandler = new Handler();
        return mHandler;
    }

    public void setShufflingTime(long shufflingTime) {
        // Only affects posts made after the change; a switch already queued keeps its old delay.
        this.delayTime = shufflingTime;
    }

    public void setSwitchAdapter(@Nullable SwitchAdapter switchAdapter) {
        if (PatchProxy.proxy(new Object[]{switchAdapter}, this, changeQuickRedirect, false, 12589, new Class[]{SwitchAdapter.class}, Void.TYPE).isSupported) {
            return;
        }
        // The old rotation is hidden, its children removed and its timer stopped before new views
        // are added; ViewSwitcher accepts at most two children, so the adapter's list must not
        // hold more.
        reset();
        removeAllViews();
        stop();
        if (switchAdapter != null) {
            this.mSwitchAdapter = switchAdapter;
            List<View> views = switchAdapter.getViews();
            if (views != null) {
                for (View v : views) {
                    addView(v);
                }
            }
            // With a null adapter the method just clears the children and stops the timer;
            // curPosition and mSwitchAdapter keep their earlier values.
            curPosition = 0;
        }
    }

    @Override
    public void removeAllViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12590, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each child's animation is cleared before removal so no in or out animation stays
        // attached to a removed view.
        for (int index = 0; index < getChildCount(); index++) {
            final View childAt = getChildAt(index);
            if (childAt != null) {
                childAt.clearAnimation();
            }
        }
        Logger2.log(TAG, "removeAllViews");
        super.removeAllViews();
    }


    @Override
    public void showNext() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12584, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showNext(true);
    }

    public void showNext(boolean isNext) {
        if (PatchProxy.proxy(new Object[]{new Byte(isNext ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12585, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // getNextView is the child about to come in, so the adapter can fill it before
        // super.showNext displays it.
        final View shownView = getNextView();
        if (mSwitchAdapter != null) {
            mSwitchAdapter.onViewShown(shownView, curPosition);
            curPosition++;
        }
        super.showNext();
        // isNext false shows one step without posting another tick; a tick already posted still
        // runs.
        if (isNext) {
            start();
        }
    }

    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12587, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Call stop before calling start again, since each start queues one more callback and
        // every queued callback reposts itself.
        getmHandler().postDelayed(this, delayTime);
    }

    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12588, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Removing the queued runnable ends the cycle; nulling the handler makes the next
        // getmHandler call build a fresh one.
        if (mHandler != null) {
            mHandler.removeCallbacks(this);
            mHandler = null;
        }
    }

    public ZljViewSwitcher(Context context) {
        super(context);
    }

    public ZljViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface SwitchAdapter {
        /**
         * Called before every switch with the incoming view and the running count.
         */
        void onViewShown(@NonNull View shownView, long curPosition);

        /**
         * Read once per setSwitchAdapter; the views are added in list order.
         */
        List<View> getViews();
    }
}
