package com.ralbenor.hdphone.mvp.presenter.afterSales;

import com.ralbenor.hdphone.mvp.contract.afterSales.NewServiceContract;
import com.ralbenor.hdphone.mvp.model.afterSales.NewServiceModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 类描述：售后服务
 */

public class NewServicePresenterImpl extends PresenterHelper<NewServiceContract.INewServiceView, NewServiceContract
        .INewServiceModel> implements NewServiceContract.INewServicePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passes a null context to the base helper, so this presenter holds no context of its own.
     */
    protected NewServicePresenterImpl() {
        super(null);
    }

    @Override
    public void initialize() {
        // When a patch handles this call, it returns before the model is assigned.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7639, new Class[0], void.class).isSupported) {
            return;
        }
        model = new NewServiceModelImpl();
    }
}
