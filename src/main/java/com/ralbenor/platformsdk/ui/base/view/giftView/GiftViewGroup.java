/*
 * Two-slot gift banner that shows queued GiftItemData items, one per slot. addGift enqueues a gift
 * and calls showNextGift only when the queue was empty. showNextGift moves the next gift into the
 * first free slot and plays its entry animation with a 3000 ms timeout. When a slot's timeout
 * ends, onGiftAnimationEnd plays that slot's exit animation, and the end of either exit calls
 * showNextGift again, so queued gifts advance only as exits finish. The slots are created in
 * onFinishInflate from layout_gift_view_group, so the group has to be inflated from XML before
 * gifts are added.
 */
package com.ralbenor.platformsdk.ui.base.view.giftView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.ui.base.view.giftView.data.GiftItemData;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class GiftViewGroup extends FrameLayout implements GiftAnimationEndOutListener, Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each slot gets its own entry and exit Animation objects, so two slots animating at
     * overlapping times do not share one instance's timing state.
     */
    private Animation animInFirst;
    private Animation animInLast;
    private Animation animOutFirst;
    private Animation animOutLast;
    private GiftItemlayout firstItem;
    private GiftItemlayout lastItem;
    private String TAG = "GiftViewGroupTag";
    private BlockingQueue<GiftItemData> giftQueue;

    public GiftViewGroup(Context context) {
        this(context, (AttributeSet) null);
    }

    public GiftViewGroup(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public GiftViewGroup(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // The animations and the queue exist from construction, before onFinishInflate adds the
        // slots.
        initAnimations();
    }

    private void initAnimations() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32924, new Class[0], Void.TYPE).isSupported) {
            Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.gift_in);
            this.animInFirst = loadAnimation;
            // setFillAfter keeps each animation's final transform on the view once it ends, so an
            // exited slot stays in its exit end state until its next entry animation.
            loadAnimation.setFillAfter(true);
            Animation loadAnimation2 = AnimationUtils.loadAnimation(getContext(), R.anim.gift_in);
            this.animInLast = loadAnimation2;
            loadAnimation2.setFillAfter(true);
            Animation loadAnimation3 = AnimationUtils.loadAnimation(getContext(), R.anim.gift_out);
            this.animOutFirst = loadAnimation3;
            loadAnimation3.setFillAfter(true);
            Animation loadAnimation4 = AnimationUtils.loadAnimation(getContext(), R.anim.gift_out);
            this.animOutLast = loadAnimation4;
            loadAnimation4.setFillAfter(true);
            // Only the exit animations call back here; the entry animations have no listener, so
            // in this class onAnimationEnd follows an exit.
            this.animOutFirst.setAnimationListener(this);
            this.animOutLast.setAnimationListener(this);
            // Unbounded, so addGift never blocks or rejects; gifts pile up while both slots are
            // busy.
            this.giftQueue = new LinkedBlockingQueue<>();
        }
    }

    public void onFinishInflate() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32923, new Class[0], Void.TYPE).isSupported) {
            super.onFinishInflate();
            // Children are added here, not in the constructor, so firstItem and lastItem stay null
            // for a group built in code without inflation.
            LayoutInflater.from(getContext()).inflate(R.layout.layout_gift_view_group, this, true);
            GiftItemlayout giftItemlayout = (GiftItemlayout) findViewById(R.id.giftItemLayout1);
            this.firstItem = giftItemlayout;
            this.lastItem = (GiftItemlayout) findViewById(R.id.giftItemLayout2);
            // Both slots report their timeout to this group, which tells them apart by the
            // childIndex each slot read from its XML attributes.
            giftItemlayout.setAnimListener(this);
            this.lastItem.setAnimListener(this);
        }
    }

    /**
     * Fills the first free slot, preferring firstItem. If both are busy the gift stays queued
     * until an exit ends. With an empty queue only idle slots are hidden, and this requires both to
     * be non-null.
     */
    private void showNextGift() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32927, new Class[0], Void.TYPE).isSupported) {
            Logger2.debug(this.TAG, "showGift");
            if (!this.giftQueue.isEmpty()) {
                GiftItemlayout giftItemlayout = this.firstItem;
                // A null slot counts as unavailable, the same as a busy one.
                if (giftItemlayout == null || giftItemlayout.getChildAnimationState() != 0) {
                    GiftItemlayout giftItemlayout2 = this.lastItem;
                    if (giftItemlayout2 != null && giftItemlayout2.getChildAnimationState() == 0) {
                        GiftItemData gift = getGift();
                        Logger2.info(this.TAG, "showLast  " + gift.getContent());
                        this.lastItem.setData(gift);
                        this.lastItem.setVisibility(View.VISIBLE);
                        // showAnimation with timed true marks lastItem busy at once, so another
                        // call before its timeout cannot pick it again.
                        this.lastItem.showAnimation(this.animInLast, true);
                    }
                    return;
                }
                GiftItemData gift2 = getGift();
                Logger2.info(this.TAG, "showFirst " + gift2.getContent());
                this.firstItem.setData(gift2);
                this.firstItem.setVisibility(View.VISIBLE);
                this.firstItem.showAnimation(this.animInFirst, true);
                return;
            }
            // A slot still in its 3000 ms window keeps showing; only free slots, whose exit has
            // already played, are hidden.
            if (this.firstItem.getChildAnimationState() == 0) {
                this.firstItem.setVisibility(View.INVISIBLE);
            }
            if (this.lastItem.getChildAnimationState() == 0) {
                this.lastItem.setVisibility(View.INVISIBLE);
            }
        }
    }

    private GiftItemData getGift() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32928, new Class[0], GiftItemData.class);
        if (result.isSupported) {
            return (GiftItemData) result.result;
        }
        try {
            // take() blocks on an empty queue, so getGift is reached only after the non-empty
            // check; an interrupt yields null.
            return this.giftQueue.take();
        } catch (InterruptedException interruptedException) {
            interruptedException.printStackTrace();
            return null;
        }
    }

    @Override
    public void onGiftAnimationEnd(int i) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 32929, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            Logger2.info(this.TAG, "end " + i);
            // 1 maps to firstItem and 2 to lastItem. A slot whose XML gives any other index,
            // including the default 0, plays no exit animation, so its timeout alone does not
            // advance the queue.
            if (i == 1) {
                // startAnimation rather than showAnimation, so the exit sets no new timeout; the
                // handler already marked the slot free before calling here.
                this.firstItem.startAnimation(this.animOutFirst);
            } else if (i == 2) {
                this.lastItem.startAnimation(this.animOutLast);
            }
        }
    }

    /**
     * Either exit animation lands here, and which one does not matter, since showNextGift picks
     * whichever slot is free.
     */
    public void onAnimationEnd(Animation animation) {
        if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 32930, new Class[]{Animation.class}, Void.TYPE).isSupported) {
            Logger2.debug(this.TAG, "动画结束 开始 showGift");
            showNextGift();
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }

    public void addGift(GiftItemData giftItemData) {
        if (!PatchProxy.proxy(new Object[]{giftItemData}, this, changeQuickRedirect, false, 32925, new Class[]{GiftItemData.class}, Void.TYPE).isSupported) {
            Logger2.debug(this.TAG, "addGift " + giftItemData.toString());
            // A gift is shown at once only if the queue was empty; otherwise it waits for the next
            // exit to call showNextGift. Example: A, B, C and D arrive together. A goes to
            // firstItem, B to lastItem, C finds both busy and stays queued, and D is only
            // appended. About 3000 ms later, firstItem's exit ends and showNextGift shows C there,
            // while D waits for the next exit.
            if (this.giftQueue.isEmpty()) {
                this.giftQueue.add(giftItemData);
                Logger2.debug(this.TAG, "empty  to  show");
                showNextGift();
                return;
            }
            this.giftQueue.add(giftItemData);
            Logger2.debug(this.TAG, "atter  addGift  " + this.giftQueue.size());
        }
    }

    public void clearGifts() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32926, new Class[0], Void.TYPE).isSupported) {
            // Drops queued gifts and hides both slots; clearAnimation also removes any
            // filled-after end transform. Slot state and pending timeouts are left as they are.
            this.giftQueue.clear();
            GiftItemlayout giftItemlayout = this.firstItem;
            if (giftItemlayout != null) {
                giftItemlayout.clearAnimation();
                this.firstItem.setVisibility(View.INVISIBLE);
            }
            GiftItemlayout giftItemlayout2 = this.lastItem;
            if (giftItemlayout2 != null) {
                giftItemlayout2.clearAnimation();
                this.lastItem.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void release() {
        // Resets each slot to free, cancels its timeout, discards its handler and hides the slot;
        // the queue is not cleared here.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32931, new Class[0], Void.TYPE).isSupported) {
            GiftItemlayout giftItemlayout = this.firstItem;
            if (giftItemlayout != null) {
                giftItemlayout.release();
                this.firstItem.setVisibility(View.INVISIBLE);
            }
            GiftItemlayout giftItemlayout2 = this.lastItem;
            if (giftItemlayout2 != null) {
                giftItemlayout2.release();
                this.lastItem.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void onDetachedFromWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32932, new Class[0], Void.TYPE).isSupported) {
            // Detaching tears the slots down through release(); each slot also receives its own
            // onDetachedFromWindow from the framework.
            super.onDetachedFromWindow();
            release();
        }
    }
}
