package com.ralbenor.hdphone.mvp.presenter.bargain;

import com.ralbenor.hdphone.mvp.contract.bargain.BargainProductDetailContrast;
import com.ralbenor.hdphone.mvp.model.bargain.BargainProductDetailModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Presenter for the bargain product detail page; the model is created in initialize.
 */
public class BargainProductDetailPresenterImpl extends PresenterHelper<BargainProductDetailContrast.IBargainProductDetailView, BargainProductDetailContrast.IBargainProductDetailModel>
        implements BargainProductDetailContrast.IBargainProductDetailPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected BargainProductDetailPresenterImpl() {
        super(null);
    }

    @Override
    public void initialize() {
        // When a patch handles this call, the model is not created here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7663, new Class[0], void.class).isSupported) {
            return;
        }
        model = new BargainProductDetailModelImpl();
    }
}
