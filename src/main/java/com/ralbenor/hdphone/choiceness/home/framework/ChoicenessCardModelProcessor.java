/*
 * Head of the card chain for ChoicenessHomeRecommendBean items. Cards are registered in order with
 * addChain, and bindCard tries them from the first until one whose item type matches binds the
 * item. The processor also ties the cards to the Lifecycle of the activity on top at construction.
 * It observes that Lifecycle itself, so its onDestroy can remove itself and the cards as
 * observers.
 */
package com.ralbenor.hdphone.choiceness.home.framework;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessHomeRecommendBean;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.BeanUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 按注册顺序把数据分发给对应卡片
 */
public class ChoicenessCardModelProcessor extends BaseCardModelChain<ChoicenessHomeRecommendBean> {

    /**
     * Registration order is matching order: if two cards share a type, only the earlier one binds.
     */
    public List<BaseCardModelChain<ChoicenessHomeRecommendBean>> chains = new ArrayList<>();
    /**
     * Index of the next card to try; it is shared by the nested bindCard calls for one item and
     * reset to 0 as they return.
     */
    private int currentIndex = 0;
    /**
     * Held weakly so the processor does not keep the Lifecycle reachable; null when the top
     * activity is not a LifecycleOwner.
     */
    private WeakReference<Lifecycle> lifecycleRef;
    private IItemTypeListener itemTypeListener;

    /**
     * This registers itself with the Lifecycle of the activity returned by ActivityUtils.getTopActivity(), if
     * that activity has one. Cards added later are registered with the same Lifecycle in addChain.
     */
    public ChoicenessCardModelProcessor(IItemTypeListener itemTypeListener) {
        this.itemTypeListener = itemTypeListener;
        // The top activity is read only here, so the processor has to be built while the intended
        // activity is on top.
        if (ActivityUtils.getTopActivity() instanceof LifecycleOwner) {
            Lifecycle mLifecycle = ((LifecycleOwner) ActivityUtils.getTopActivity()).getLifecycle();
            mLifecycle.addObserver(this);
            lifecycleRef = new WeakReference<>(mLifecycle);
        }
    }

    /**
     * Removes this processor and each non-null card from the Lifecycle; the reference is cleared
     * only inside the non-empty branch, and exceptions are printed, not thrown.
     */
    private void releaseObservers() {
        if (lifecycleRef != null && lifecycleRef.get() != null) {
            try {
                lifecycleRef.get().removeObserver(this);
                if (!BeanUtils.isEmpty(chains)) {
                    for (IBaseCardModelLifeCycle chain : chains) {
                        if (chain != null) {
                            lifecycleRef.get().removeObserver(chain);
                        }
                    }
                    lifecycleRef.clear();
                    lifecycleRef = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 注册具体卡片
     */
    public ChoicenessCardModelProcessor addChain(BaseCardModelChain<ChoicenessHomeRecommendBean> chain) {
        // A null card, or a processor built with a null listener, leaves the chain unchanged.
        if (chain != null && itemTypeListener != null) {
            chains.add(chain);
            // Each card's type and layout are reported when it is added, so the listener learns
            // every type the chain can bind.
            itemTypeListener.onItemTypeRegistered(chain.getItemType(), chain.getLayoutRes());
            if (lifecycleRef != null) {
                Lifecycle mLifecycle = lifecycleRef.get();
                if (mLifecycle != null) mLifecycle.addObserver(chain);
            }
        }
        return this;
    }

    @Override
    public void bindCard(BaseViewHolder holder, ChoicenessHomeRecommendBean baseCardModel, IAdapterCallBackListener listener) {
        // Example with cards of types 1, 2, 3 and an item of type 3: the card at index 0
        // mismatches and its dispatch calls back here with index 1, which also mismatches, and
        // index 2 binds. An item that matches no card stops once the index passes the end.
        if (BeanUtils.containIndex(chains, currentIndex) && holder != null) {
            @Nullable BaseCardModelChain<ChoicenessHomeRecommendBean> cardChain = chains.get(currentIndex);
            if (cardChain != null) {
                currentIndex++;
                cardChain.dispatch(holder, baseCardModel, this, listener);
            }
        }
        // Runs in every nested call after its dispatch returns, so the next item starts again from
        // the first card.
        currentIndex = 0;
    }

    /**
     * Replaces the card behaviour: the processor only releases observers and does not call
     * CardLifecycleHelper.
     */
    @Override
    public void onDestroy() {
        releaseObservers();
    }

    /**
     * The processor has no layout or item type of its own, so both are 0.
     */
    @Override
    public int getLayoutRes() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
