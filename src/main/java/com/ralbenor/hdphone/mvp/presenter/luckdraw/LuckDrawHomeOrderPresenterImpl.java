package com.ralbenor.hdphone.mvp.presenter.luckdraw;

import com.ralbenor.hdphone.mvp.contract.luckdraw.LuckDrawHomeOrderContract;
import com.ralbenor.hdphone.mvp.model.luckdraw.LuckDrawHomeOrderModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Presenter for the lucky-draw home order list; it holds no request methods of its own and only
 * creates its model.
 */
public class LuckDrawHomeOrderPresenterImpl extends
        PresenterHelper<LuckDrawHomeOrderContract.ILuckDrawHomeOrderView,
                LuckDrawHomeOrderContract.ILuckDrawHomeOrderModel>
        implements LuckDrawHomeOrderContract.ILuckDrawHomeOrderPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8037, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        model = new LuckDrawHomeOrderModelImpl();
    }

    /**
     * Passes a null context to the base class, so code in this presenter must not rely on a
     * context.
     */
    protected LuckDrawHomeOrderPresenterImpl() {
        super(null);
    }
}
