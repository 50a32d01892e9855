/*
 * Presenter for the result screen that only creates RecycleResultModelImpl in initialize.
 */
package com.ralbenor.module_recycle.contract;

import com.ralbenor.module_recycle.model.RecycleResultModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;

public class RecycleResultPresenterImpl extends PresenterHelper<RecycleResultContract.IRecycleResultView, RecycleResultContract.IRecycleResultModel> implements RecycleResultContract.IRecycleResultPresenter {
    @Override
    public void initialize() {
        model = new RecycleResultModelImpl();
    }

    /**
     * Passes a null context to PresenterHelper; being protected, it can be built only from this
     * package or a subclass.
     */
    protected RecycleResultPresenterImpl() {
        super(null);
    }
}
