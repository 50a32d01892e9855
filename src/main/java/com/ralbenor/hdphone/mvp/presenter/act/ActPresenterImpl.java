package com.ralbenor.hdphone.mvp.presenter.act;

import com.ralbenor.hdphone.mvp.contract.act.ActContrast;
import com.ralbenor.hdphone.mvp.model.act.ActModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Presenter for the ActContrast screen; the model is created in initialize.
 */
public class ActPresenterImpl extends PresenterHelper<ActContrast.ActView, ActContrast.ActModel>
    implements ActContrast.ActPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected ActPresenterImpl() {
        super(null);
    }

    @Override
    public void initialize() {
        // A patch installed through changeQuickRedirect can replace this body, in which case no
        // model is created here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7619, new Class[0], void.class).isSupported) {
            return;
        }
        model = new ActModelImpl();
    }
}
