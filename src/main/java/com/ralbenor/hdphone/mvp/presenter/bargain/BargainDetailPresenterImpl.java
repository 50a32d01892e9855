package com.ralbenor.hdphone.mvp.presenter.bargain;

import com.ralbenor.hdphone.mvp.contract.bargain.BargainDetailContact;
import com.ralbenor.hdphone.mvp.model.bargain.BargainDetailModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @Function: 砍价页
 */
public class BargainDetailPresenterImpl extends PresenterHelper<BargainDetailContact.IBargainDetailView,
        BargainDetailContact.IBargainDetailModel> implements BargainDetailContact.IBargainDetailPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passes a null context to the base helper; the model is set up in initialize.
     */
    protected BargainDetailPresenterImpl() {
        super(null);
    }

    @Override
    public void initialize() {
        // If a patch handles this call, no model is assigned here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7652, new Class[0], void.class).isSupported) {
            return;
        }
        model = new BargainDetailModelImpl();
    }
}
