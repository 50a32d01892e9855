package com.ralbenor.hdphone.mvp.presenter.luckdraw;

import com.ralbenor.hdphone.mvp.contract.luckdraw.LuckDrawHomeProductContract;
import com.ralbenor.hdphone.mvp.model.luckdraw.LuckDrawHomeProductModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Presenter for the lucky-draw home product list; it only creates its model when initialized.
 */
public class LuckDrawHomeProductPresenterImpl extends
        PresenterHelper<LuckDrawHomeProductContract.ILuckDrawHomeProductView, LuckDrawHomeProductContract.ILuckDrawHomeProductModel>
        implements LuckDrawHomeProductContract.ILuckDrawHomeProductPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8040, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        model = new LuckDrawHomeProductModelImpl();
    }

    /**
     * The base class gets a null context; it is protected, so only subclasses or package code
     * build it.
     */
    protected LuckDrawHomeProductPresenterImpl() {
        super(null);
    }
}
