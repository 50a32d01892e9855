package com.ralbenor.hdphone.mvp.presenter.luckdraw;

import com.ralbenor.hdphone.mvp.contract.luckdraw.LuckDrawContrast;
import com.ralbenor.hdphone.mvp.model.luckdraw.LuckDrawModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Lucky-draw page presenter; its whole job is to create the model in initialize.
 */
public class LuckDrawPresenterImpl extends PresenterHelper<LuckDrawContrast.LuckDrawView, LuckDrawContrast.LuckDrawModel>
        implements LuckDrawContrast.LuckPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8041, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        model = new LuckDrawModelImpl();
    }

    /**
     * Built with a null context, so anything needing a context has to get one another way.
     */
    protected LuckDrawPresenterImpl() {
        super(null);
    }
}
