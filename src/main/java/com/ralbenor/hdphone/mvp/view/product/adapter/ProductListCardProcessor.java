/*
 * Acts as a dispatcher card that owns an ordered list of product card chains and forwards each
 * product binding to one of them. addChain registers each chain's item type and layout with the
 * OnAddItemTypeListener. If the top activity exposed a Lifecycle at construction, addChain also
 * observes the chain on that Lifecycle, together with the processor itself. convert casts the row
 * to a ProductBean and calls dispatchToChain, which picks the chain at chainIndex and then resets
 * the index to 0. onDestroy removes the processor and its chains as observers.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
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

public class ProductListCardProcessor extends BaseProductCardChain {
    public static ChangeQuickRedirect changeQuickRedirect;
    private OnAddItemTypeListener itemTypeListener;
    /**
     * Index 0 is the chain dispatchToChain uses first. The list is public, and chains added
     * directly skip the type registration and lifecycle observation that addChain performs.
     */
    public List<BaseProductCardChain<ProductListResBean.ProductListModuleBean.ProductBean>> chains = new ArrayList<>();
    /**
     * Held weakly so the processor does not keep the Lifecycle reachable; null when the top
     * activity was not a LifecycleOwner.
     */
    private WeakReference<Lifecycle> lifecycleRef;
    /**
     * Shared by nested dispatchToChain calls and reset to 0 when each call returns.
     */
    private int chainIndex = 0;


    public ProductListCardProcessor(OnAddItemTypeListener itemTypeListener) {
        this.itemTypeListener = itemTypeListener;
        // The activity is read once, here, so the processor follows whichever activity is on top
        // at construction.
        if (ActivityUtils.getTopActivity() instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) ActivityUtils.getTopActivity()).getLifecycle();
            lifecycle.addObserver(this);
            lifecycleRef = new WeakReference<>(lifecycle);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, BaseProductCardChain.OnProductResultType orderResultInfo, OnItemClickListener listener) {
        if (PatchProxy.proxy(new Object[]{helper, orderResultInfo, listener}, this, changeQuickRedirect, false, 17302, new Class[]{BaseViewHolder.class, OnProductResultType.class, OnItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        ProductListResBean.ProductListModuleBean.ProductBean product = (ProductListResBean.ProductListModuleBean.ProductBean) orderResultInfo;
        dispatchToChain(helper, product, listener);
    }

    /**
     * The processor only dispatches and has no card or layout of its own, so this method and
     * getLayoutRes return 0.
     */
    @Override
    public int getItemType() {
        return 0;
    }


    public ProductListCardProcessor addChain(BaseProductCardChain chain) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 17298, new Class[]{BaseProductCardChain.class}, ProductListCardProcessor.class);
        if (result.isSupported) {
            return (ProductListCardProcessor) result.result;
        }
        // A null chain is ignored, and the builder still returns this for chaining.
        if (null == chain) return this;
        chains.add(chain);
        itemTypeListener.addItemType(chain.getItemType(), chain.getLayoutRes());
        // Chains added while no Lifecycle is held, including after detachObservers has cleared it,
        // are not observed.
        if (null != lifecycleRef) {
            Lifecycle lifecycle = lifecycleRef.get();
            if (null != lifecycle) {
                lifecycle.addObserver(chain);
            }
        }
        return this;
    }

    public void dispatchToChain(BaseViewHolder helper, ProductListResBean.ProductListModuleBean.ProductBean result, OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean> onItemClickListener) {
        if (PatchProxy.proxy(new Object[]{helper, result, onItemClickListener}, this, changeQuickRedirect, false, 17299, new Class[]{BaseViewHolder.class, ProductListResBean.ProductListModuleBean.ProductBean.class, OnItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // 交给当前下标的卡片处理，处理完后下标复位
        if (BeanUtils.containIndex(chains, chainIndex) && result != null && helper != null) {
            BaseProductCardChain<ProductListResBean.ProductListModuleBean.ProductBean> chain = chains.get(chainIndex);
            // The index is raised before bindViewHolder runs. If that call dispatches back through
            // this processor, which it gets as an argument, the nested call takes the next chain:
            // the outer call uses index 0 and the nested one index 1.
            chainIndex++;
            chain.bindViewHolder(helper, result, ProductListCardProcessor.this, onItemClickListener);
        }
        // The reset runs even when no chain was used, so the next top-level binding starts again
        // at the first chain.
        chainIndex = 0;
    }

    @Override
    public int getLayoutRes() {
        return 0;
    }


    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17300, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        detachObservers();
    }

    private void detachObservers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17301, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The reference is cleared only when the chain list is non-empty; with no chains the
        // processor is removed as an observer, but the reference is kept.
        if (null != lifecycleRef && null != lifecycleRef.get()) {
            try {
                lifecycleRef.get().removeObserver(this);
                if (!BeanUtils.isEmpty(chains)) {
                    for (BaseProductCardChain<ProductListResBean.ProductListModuleBean.ProductBean> chain : chains) {
                        if (null == chain) continue;
                        lifecycleRef.get().removeObserver(chain);
                    }
                    lifecycleRef.clear();
                    lifecycleRef = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
