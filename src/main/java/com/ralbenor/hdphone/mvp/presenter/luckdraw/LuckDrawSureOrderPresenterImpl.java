package com.ralbenor.hdphone.mvp.presenter.luckdraw;

import com.ralbenor.hdphone.mvp.contract.luckdraw.LuckDrawSureOrderContract;
import com.ralbenor.hdphone.mvp.model.luckdraw.LuckDrawSureOrderModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Presenter for confirming a lucky-draw order; initialize only creates its model.
 */
public class LuckDrawSureOrderPresenterImpl extends
        PresenterHelper<LuckDrawSureOrderContract.ILuckDrawSureOrderView, LuckDrawSureOrderContract.ILuckDrawSureOrderModel>
        implements LuckDrawSureOrderContract.ILuckDrawSureOrderPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8046, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        model = new LuckDrawSureOrderModelImpl();
    }

    /**
     * A null context goes to the base class; construction is limited to subclasses and this
     * package.
     */
    protected LuckDrawSureOrderPresenterImpl() {
        super(null);
    }
}
