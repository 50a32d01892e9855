/*
 * Base for home block holders: keeps the model-center api given at construction for subclasses to
 * query.
 */
package com.ralbenor.hdphone.mvp.view.home.adapter.blocks;

import com.ralbenor.hdphone.mvp.contract.home.HomeFragmentV2Contract;

public abstract class HomeBlockBaseHolder implements IHomeBlockHolder {
    protected HomeFragmentV2Contract.IModelCenterApi api;

    public HomeBlockBaseHolder(HomeFragmentV2Contract.IModelCenterApi api) {
        this.api = api;
    }
}
