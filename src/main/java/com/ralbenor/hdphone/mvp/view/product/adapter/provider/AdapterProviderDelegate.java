/*
 * Holds item providers in a SparseArray keyed by view type, so a multi-type adapter can look up
 * the provider for each row.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter.provider;

import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;

public class AdapterProviderDelegate {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Registering a second provider with the same type replaces the first one.
     */
    private SparseArray<BaseAdapterItemProvider> providers = new SparseArray();

    public AdapterProviderDelegate() {
    }

    /** Keeps the provider under the view type it shows. */
    public void registerItemProvider(BaseAdapterItemProvider provider) {
        providers.put(provider.getItemType(), provider);
    }

    public SparseArray<BaseAdapterItemProvider> getProviders() {
        return providers;
    }
}
