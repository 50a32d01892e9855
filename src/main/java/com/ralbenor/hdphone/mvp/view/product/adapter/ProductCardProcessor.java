/*
 * Routes each product search result to one of a list of card chains that render it. addChain
 * stores a chain, registers its item type and layout with the item-type listener, and subscribes
 * it to the lifecycle of the activity that was current at construction. convert casts the item and
 * calls dispatchChain, which binds the holder through the chain at chainIndex. That index is moved
 * before each bind and set back to 0 afterwards, so every new dispatch starts at the first chain
 * added.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean;
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain;
import com.ralbenor.hdphone.mvp.view.product.OnAddItemTypeListener;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ProductCardProcessor extends BaseProductCardChain {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and mutable, so chains put in here directly skip the item-type and lifecycle
     * registration that addChain does.
     */
    public List<BaseProductCardChain<ProductSearchResultBean.ProductSearchResult>> chains = new ArrayList<>();
    private int chainIndex = 0;
    private OnAddItemTypeListener itemTypeListener;
    /**
     * Held weakly so the processor does not keep the lifecycle reachable. It stays null when the
     * current activity is not a LifecycleOwner, and then added chains get no observer.
     */
    private WeakReference<Lifecycle> lifecycleRef;

    public ProductCardProcessor(final OnAddItemTypeListener itemTypeListener) {
        this.itemTypeListener = itemTypeListener;
        if (ActivityUtils.getCurrentActivity() instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) ActivityUtils.getCurrentActivity()).getLifecycle();
            lifecycleRef = new WeakReference<>(lifecycle);
        }
    }


    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLayoutRes() {
        return 0;
    }

    @Override
    public void convert(BaseViewHolder holder, OnProductResultType productResultType, OnItemClickListener onItemClickListener) {
        // When a Robust patch supports this method, PatchProxy reports isSupported and the patch
        // runs instead of the body below.
        if (PatchProxy.proxy(new Object[]{holder, productResultType, onItemClickListener},
                this, changeQuickRedirect, false, 17228,
                new Class[]{BaseViewHolder.class, OnProductResultType.class, OnItemClickListener.class},
                Void.TYPE).isSupported) {
            return;
        }

        // Any OnProductResultType other than ProductSearchResult makes this cast throw
        // ClassCastException.
        dispatchChain(holder, (ProductSearchResultBean.ProductSearchResult) productResultType, onItemClickListener);
    }

    public ProductCardProcessor addChain(final BaseProductCardChain<ProductSearchResultBean.ProductSearchResult> baseProductCardChain) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{baseProductCardChain},
                this, changeQuickRedirect, false, 17226,
                new Class[]{BaseProductCardChain.class}, ProductCardProcessor.class);
        if (result.isSupported) {
            return (ProductCardProcessor) result.result;
        }

        if (baseProductCardChain != null) {
            chains.add(baseProductCardChain);

            // itemTypeListener is used without a check, so it must be non-null by the time a
            // non-null chain is added.
            itemTypeListener.addItemType(baseProductCardChain.getItemType(), baseProductCardChain.getLayoutRes());
            if (lifecycleRef != null) {
                Lifecycle lifecycle = lifecycleRef.get();
                if (lifecycle != null) {
                    lifecycle.addObserver(baseProductCardChain);
                }
            }
        }
        return this;
    }

    /**
     * 转发到合适的responsibility
     */
    public void dispatchChain(BaseViewHolder baseViewHolder, ProductSearchResultBean.ProductSearchResult mItem, OnItemClickListener<ProductSearchResultBean.ProductSearchResult> onItemClickListener) {
        if (PatchProxy.proxy(new Object[]{baseViewHolder, mItem, onItemClickListener},
                this, changeQuickRedirect, false, 17227,
                new Class[]{BaseViewHolder.class, ProductSearchResultBean.ProductSearchResult.class, OnItemClickListener.class},
                Void.TYPE).isSupported) {
            return;
        }

        // Any of these ends the dispatch and resets the index: an out-of-range index (which
        // includes every index on an empty list), a null item or a null holder.
        if (!BeanUtils.containIndex(chains, chainIndex) || mItem == null || baseViewHolder == null) {
            chainIndex = 0;
            return;
        }
        BaseProductCardChain<ProductSearchResultBean.ProductSearchResult> handler = chains.get(chainIndex);
        // The index moves before the bind, so a handler that calls dispatchChain on the processor
        // it is given reaches the next chain. With chains A and B, A's call binds B, and a further
        // call finds no index 2 and stops.
        chainIndex++;
        handler.bindViewHolder(baseViewHolder, mItem, this, onItemClickListener);
        chainIndex = 0;

    }

}
