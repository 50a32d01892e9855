/*
 * Forwards the product guide's dismissal to NewHomeMainFragmentV5.triggerExposure for the fragment
 * given at construction.
 */
package com.ralbenor.hdphone.mvp.view.home.fragment;

import com.ralbenor.hdphone.mvp.view.home.helper.HomeProductGuideHelper;

public final class ProductGuideCallback implements HomeProductGuideHelper.OnProductGuideListener {

    public final NewHomeMainFragmentV5 fragment;

    public ProductGuideCallback(NewHomeMainFragmentV5 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGuideDismissed() {
        NewHomeMainFragmentV5.triggerExposure(fragment);
    }
}
