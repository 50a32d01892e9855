/*
 * The same ordered card chain as the home processor, but for any OnCardResultType item. The
 * constructor only stores the top activity's Lifecycle, so the processor itself is not an
 * observer. Each card passed to addChain is added as an observer of that Lifecycle. bindCard tries
 * the cards in order through their dispatch until one with a matching item type binds.
 */
package com.ralbenor.hdphone.choiceness.home.framework;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.BeanUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ChoicenessNormalModelProcessor extends BaseCardModelChain<BaseCardModelChain.OnCardResultType> {
    public List<BaseCardModelChain<OnCardResultType>> chains = new ArrayList<>();
    /**
     * Shared by the nested bindCard calls for one item and reset to 0 at the end of each.
     */
    private int currentIndex = 0;
    private WeakReference<Lifecycle> lifecycleRef;
    private IItemTypeListener itemTypeListener;

    public ChoicenessNormalModelProcessor(IItemTypeListener itemTypeListener) {
        this.itemTypeListener = itemTypeListener;
        // Uses the blankj ActivityUtils rather than the platform one used by the home processor.
        if (ActivityUtils.getTopActivity() instanceof LifecycleOwner) {
            Lifecycle mLifecycle = ((LifecycleOwner) ActivityUtils.getTopActivity()).getLifecycle();
            lifecycleRef = new WeakReference<>(mLifecycle);
        }
    }

    @Override
    public void bindCard(BaseViewHolder holder, OnCardResultType baseCardModel, IAdapterCallBackListener listener) {
        // Each mismatching card calls back into this method through dispatch at the next index; an
        // index past the end stops the search with nothing bound.
        if (BeanUtils.containIndex(chains, currentIndex) && holder != null) {
            @Nullable BaseCardModelChain<OnCardResultType> cardChain = chains.get(currentIndex);
            if (cardChain != null) {
                currentIndex++;
                cardChain.dispatch(holder, baseCardModel, this, listener);
            }
        }
        currentIndex = 0;
    }

    /**
     * 注册具体卡片
     */
    public ChoicenessNormalModelProcessor addChain(BaseCardModelChain<OnCardResultType> chain) {
        // The chain is left unchanged when the card is null or when no item type listener was
        // given.
        if (chain != null && itemTypeListener != null) {
            chains.add(chain);
            itemTypeListener.onItemTypeRegistered(chain.getItemType(), chain.getLayoutRes());
            if (lifecycleRef != null) {
                Lifecycle mLifecycle = lifecycleRef.get();
                if (mLifecycle != null) mLifecycle.addObserver(chain);
            }
        }
        return this;
    }

    /**
     * No layout or item type of its own; both are 0.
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
