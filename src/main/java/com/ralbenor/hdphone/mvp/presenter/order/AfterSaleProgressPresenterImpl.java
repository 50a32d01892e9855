/*
 * Pairs the after-sale progress view and model contracts with a presenter that only creates
 * AfterSaleProgressModelImpl in initialize.
 */
package com.ralbenor.hdphone.mvp.presenter.order;

import com.ralbenor.hdphone.mvp.contract.order.AfterSaleProgressContract;
import com.ralbenor.hdphone.mvp.model.order.AfterSaleProgressModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;

public class AfterSaleProgressPresenterImpl
        extends PresenterHelper<AfterSaleProgressContract.AfterSaleProgressView, AfterSaleProgressContract
        .AfterSaleProgressModel>
        implements AfterSaleProgressContract.AfterSaleProgressPresenter {

    @Override
    public void initialize() {
        model = new AfterSaleProgressModelImpl();
    }

    /**
     * Protected and without a context: it hands null to the helper, so nothing here supplies a
     * Context.
     */
    protected AfterSaleProgressPresenterImpl() {
        super(null);
    }
}
