/*
 * Presenter for the mixed-payment success screen. It only wires up its model: initialize puts a
 * MixPaySucceedModelImpl into the inherited model field, and the constructor gives PresenterHelper
 * no context.
 */
package com.ralbenor.hdphone.mvp.presenter.order;

import com.ralbenor.hdphone.mvp.contract.order.MixPaySucceedContract;
import com.ralbenor.hdphone.mvp.model.order.MixPaySucceedModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MixPaySucceedPresenter extends PresenterHelper<MixPaySucceedContract.IMixPaySucceedView,
        MixPaySucceedContract.IMixPaySucceedModel> implements
        MixPaySucceedContract.IMixPaySucceedPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initialize() {
        // When the redirect reports the call as handled, initialize returns here and the model
        // stays unassigned.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8132, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.model = new MixPaySucceedModelImpl();
    }

    protected MixPaySucceedPresenter() {
        super(null);
    }
}
