package com.ralbenor.hdphone.mvp.presenter.order;

import com.ralbenor.hdphone.mvp.contract.order.AfterSaleMessageContract;
import com.ralbenor.hdphone.mvp.model.order.AfterSaleMessageModelImp;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;

public class AfterSaleMessagePresenterImpl
        extends PresenterHelper<AfterSaleMessageContract.AfterSaleMessageView, AfterSaleMessageContract
        .AfterSaleMessageModel>
        implements AfterSaleMessageContract.AfterSaleMessagePresenter {

    @Override
    public void initialize() {
        model = new AfterSaleMessageModelImp();
    }

    /**
     * Protected with a null context, so it can only be built through a subclass and carries no
     * context.
     */
    protected AfterSaleMessagePresenterImpl() {
        super(null);
    }
}
