/*
 * Presenter for product classification whose only work is creating RecycleProductClassifyModelImpl
 * as its model in initialize.
 */
package com.ralbenor.module_recycle.contract;

import com.ralbenor.module_recycle.model.RecycleProductClassifyModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;

public class RecycleProductClassifyPresenterImpl extends PresenterHelper<RecycleProductClassifyContract.IRecycleProductClassifyView, RecycleProductClassifyContract.IRecycleProductClassifyModel> implements RecycleProductClassifyContract.IRecycleProductClassifyPresenter {
    @Override
    public void initialize() {
        model = new RecycleProductClassifyModelImpl();
    }

    /**
     * Passes null as PresenterHelper's context; being protected, it can be called only from this
     * package or a subclass.
     */
    protected RecycleProductClassifyPresenterImpl() {
        super(null);
    }
}
