package com.ralbenor.module_login.presenter;

import com.ralbenor.module_login.contract.OauthContract;
import com.ralbenor.module_login.model.IOauthModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Presenter for the OAuth screen. It has no request methods, so it only sets up its model.
 */
public class IOauthPresenterImpl extends PresenterHelper<OauthContract.IOauthView, OauthContract.IOauthModel> implements OauthContract.IQauthPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28034, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.model = new IOauthModelImpl();
    }

    /**
     * Passes a null context to the base class, so nothing in this presenter may rely on the
     * context.
     */
    protected IOauthPresenterImpl() {
        super(null);
    }
}
