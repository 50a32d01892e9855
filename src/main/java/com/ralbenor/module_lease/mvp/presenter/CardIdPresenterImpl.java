/*
 * Presenter for the ID-card screen that only assigns CardIdModelImpl as the inherited model; it
 * declares no request methods of its own.
 */
package com.ralbenor.module_lease.mvp.presenter;

import com.ralbenor.module_lease.mvp.contract.CardIdContract;
import com.ralbenor.module_lease.mvp.model.CardIdModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;

/**
 * Description :身份证Presenter
 */
public class CardIdPresenterImpl extends PresenterHelper<CardIdContract.ICardIdView,CardIdContract.ICardIdModel>
                                    implements CardIdContract.ICardIdPresenter {
    @Override
    public void initialize() {
        this.model=new CardIdModelImpl();
    }

    /**
     * Protected, so only this package or a subclass can build it, and it hands PresenterHelper a
     * null context.
     */
    protected CardIdPresenterImpl() {
        super(null);
    }
}
