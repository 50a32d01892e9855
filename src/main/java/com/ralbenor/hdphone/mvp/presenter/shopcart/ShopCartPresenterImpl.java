package com.ralbenor.hdphone.mvp.presenter.shopcart;

import com.ralbenor.hdphone.mvp.contract.shopcart.ShopCartContract;
import com.ralbenor.hdphone.mvp.model.shopcart.ShopCartModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Presenter for the shop cart screen; the model is created in initialize rather than in the
 * constructor.
 */
public class ShopCartPresenterImpl extends
        PresenterHelper<ShopCartContract.ShopCartView, ShopCartContract.ShopCartModel> implements
        ShopCartContract.ShopCartPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initialize() {
        // If a Robust patch handles this method, the patched code runs instead and the original
        // body is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8642, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        model = new ShopCartModelImpl();
    }

    /**
     * Passes null to the helper, so no view is attached at construction time.
     */
    protected ShopCartPresenterImpl() {
        super(null);
    }
}
