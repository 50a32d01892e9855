/*
 * Base frame layout for one gift slot: it inflates a layout chosen by the subclass, runs the entry
 * animation and reports when the slot's display time is up. showAnimation with timed set marks the
 * slot busy (childAnimationState 1) and posts message 0 to a CountHandler with a 3000 ms delay.
 * When that message arrives, the handler clears pending messages, marks the slot free (0) and
 * calls the GiftAnimationEndOutListener with the childIndex read from XML. Subclasses supply the
 * layout id, bind child views in initViews and fill them in setData. onDetachedFromWindow and
 * release both cancel the pending timeout and reset the state; release also drops the handler.
 */
package com.ralbenor.platformsdk.ui.base.view.giftView;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.lang.ref.WeakReference;

public abstract class GiftItemBaselayout<T> extends FrameLayout {
    /**
     * Robust hot-patch hook; each PatchProxy.proxy call below runs the original body unless a
     * loaded patch reports the call as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String TAG = "GiftItemBaselayout_debug";
    /**
     * 0 means free and 1 means showing; GiftViewGroup reads it to pick a slot. Only showAnimation,
     * the handler, detach, release and the setter change it.
     */
    private int childAnimationState;
    private GiftAnimationEndOutListener animListener;
    /**
     * Read once from the GiftItemIndex_childIndex XML attribute, defaulting to 0, and passed
     * unchanged to the end listener so the receiver can tell the slots apart.
     */
    private int childIndex;
    /**
     * The no-arg Handler constructor binds it to the Looper of the thread that constructs the
     * view; release() sets it to null and showAnimation recreates it.
     */
    private Handler handler = new CountHandler(this);

    @NBSInstrumented
    public static class CountHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        public transient NBSRunnableInspect nbsHandler;
        /**
         * Held weakly, so a pending 3000 ms message does not keep a discarded slot alive; if the
         * slot has been collected, the message has no effect.
         */
        WeakReference<GiftItemBaselayout> weakReference;

        public CountHandler(GiftItemBaselayout layout) {
            super();
            nbsHandler = new NBSRunnableInspect();
            weakReference = new WeakReference<>(layout);
        }

        @Override
        public void handleMessage(Message message) {
            // Instrumentation hooks bracket the whole body, including the early exit when a patch
            // handles the call.
            NBSRunnableInstrumentation.preRunMethod(this);
            if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 32919, new Class[]{Message.class}, Void.TYPE).isSupported) {
                super.handleMessage(message);
                // Message 0 is the timeout posted by showAnimation; other codes are ignored.
                if (message.what == 0) {
                    GiftItemBaselayout layout = weakReference.get();
                    Logger2.debug(GiftItemBaselayout.TAG, "handleMessage  ");
                    if (layout != null) {
                        if (layout.handler != null) {
                            // Dropping every other pending message means several timed starts
                            // produce one end callback, from whichever timeout fires first.
                            layout.handler.removeCallbacksAndMessages(null);
                        }
                        // The slot is marked free before the listener runs, so the listener
                        // already sees it as available.
                        layout.childAnimationState = 0;
                        if (layout.animListener != null) {
                            layout.animListener.onGiftAnimationEnd(layout.childIndex);
                        }
                    }
                }
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    private void inflateLayout() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32914, new Class[0], Void.TYPE).isSupported) {
            // With attachToRoot true, inflate returns this layout itself, so initViews searches
            // the newly added children through it.
            initViews(LayoutInflater.from(getContext()).inflate(getItemLayout(), this, true));
        }
    }

    public abstract void initViews(View view);

    public abstract int getItemLayout();

    public abstract void setData(T t);

    public GiftItemBaselayout(Context context) {
        this(context, null);
    }

    public GiftItemBaselayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public GiftItemBaselayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Inflation happens only when XML attributes are given, so a slot built in code with the
        // one-argument constructor never inflates and never calls initViews.
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.GiftItemIndex, 0, 0);
            if (typedArray != null) {
                // Read before inflateLayout and recycled right after, because a TypedArray must
                // not be used once recycled.
                this.childIndex = typedArray.getInteger(R.styleable.GiftItemIndex_childIndex, 0);
                typedArray.recycle();
                inflateLayout();
            }
        }
    }

    public GiftAnimationEndOutListener getAnimListener() {
        return this.animListener;
    }

    public int getChildAnimationState() {
        return this.childAnimationState;
    }

    public void setAnimListener(GiftAnimationEndOutListener giftAnimationEndOutListener) {
        this.animListener = giftAnimationEndOutListener;
    }

    public void setChildAnimationState(int state) {
        this.childAnimationState = state;
    }

    /**
     * Final and adds only the patch hook before View.startAnimation: it touches neither state nor
     * timeout. GiftViewGroup starts exit animations through it, so an exit leaves the slot free
     * and posts no new timeout.
     */
    public final void startAnimation(Animation animation) {
        if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 32915, new Class[]{Animation.class}, Void.TYPE).isSupported) {
            super.startAnimation(animation);
        }
    }

    /**
     * With timed true the slot is marked busy and a timeout fires after 3000 ms; with timed false
     * it is marked free at once. A null animation changes nothing.
     */
    public void showAnimation(Animation animation, boolean timed) {
        if (PatchProxy.proxy(new Object[]{animation, new Byte(timed ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 32916, new Class[]{Animation.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (animation == null) {
            Logger2.debug(TAG, "动画为null");
        } else {
            super.startAnimation(animation);
            if (timed) {
                this.childAnimationState = 1;
                Logger2.debug(TAG, "sendEmptyMessageDelayed ");
                // release() sets the handler to null, so a slot shown again after release gets a
                // new one here.
                if (this.handler == null) {
                    this.handler = new CountHandler(this);
                }
                this.handler.sendEmptyMessageDelayed(0, 3000);
                return;
            }
            this.childAnimationState = 0;
        }
    }

    public void onDetachedFromWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32917, new Class[0], Void.TYPE).isSupported) {
            super.onDetachedFromWindow();
            Logger2.debug(TAG, "onDetachedFromWindow");
            // Cancelling the pending timeout here means a slot removed mid-display never reports
            // its end; the handler is kept for later reuse.
            clearAnimation();
            if (this.handler != null) {
                this.handler.removeCallbacksAndMessages(null);
            }
            this.childAnimationState = 0;
        }
    }

    /**
     * Unlike onDetachedFromWindow, this also discards the handler; the next timed showAnimation
     * creates another one.
     */
    public void release() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32918, new Class[0], Void.TYPE).isSupported) {
            Logger2.debug(TAG, "realse");
            this.childAnimationState = 0;
            clearAnimation();
            if (this.handler != null) {
                this.handler.removeCallbacksAndMessages(null);
                this.handler = null;
            }
        }
    }
}
