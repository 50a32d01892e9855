package com.ralbenor.hdphone.mvp.presenter.accessory;

import com.ralbenor.hdphone.mvp.contract.accessory.AccessoryHomeContract;
import com.ralbenor.hdphone.mvp.model.accessory.AccessoryHomeModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AccessoryHomePresenterImpl extends PresenterHelper<AccessoryHomeContract.IAccessoryHomeView, AccessoryHomeContract.IAccessoryHomeModel> implements AccessoryHomeContract.IAccessoryHomePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The model exists only after initialize; before that model is null.
     */
    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7607, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        model = new AccessoryHomeModelImpl();
    }

    /**
     * Built with a null context.
     */
    protected AccessoryHomePresenterImpl() {
        super(null);
    }
}
