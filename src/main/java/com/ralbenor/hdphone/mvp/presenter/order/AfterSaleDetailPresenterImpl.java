/*
 * Binds the after-sale detail view and model contracts to a presenter whose only behavior is
 * creating AfterSaleDetailModelImpl as its model in initialize.
 */
package com.ralbenor.hdphone.mvp.presenter.order;

import com.ralbenor.hdphone.mvp.contract.order.AfterSaleDetailContract;
import com.ralbenor.hdphone.mvp.model.order.AfterSaleDetailModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;

public class AfterSaleDetailPresenterImpl
        extends PresenterHelper<AfterSaleDetailContract.IAfterSaleDetailView, AfterSaleDetailContract
        .IAfterSaleDetailModel>
        implements AfterSaleDetailContract.IAfterSaleDetailPresenter {

    @Override
    public void initialize() {
        model = new AfterSaleDetailModelImpl();
    }

    /**
     * Protected, so only subclasses or code in the same package can create it, and it passes null
     * to the helper instead of a Context.
     */
    protected AfterSaleDetailPresenterImpl() {
        super(null);
    }
}
