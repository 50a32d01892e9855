/*
 * Presents the collect feature with no request methods of its own. initialize only installs a
 * CollectModelImpl as the model, and the constructor hands PresenterHelper a null context.
 */
package com.ralbenor.hdphone.mvp.presenter.collect;

import com.ralbenor.hdphone.mvp.contract.collect.CollectContract;
import com.ralbenor.hdphone.mvp.model.collect.CollectModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CollectPresenterImpl extends PresenterHelper<CollectContract.CollectView, CollectContract.CollectModel>
        implements CollectContract.CollectPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 初始化
     */
    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7676, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.model = new CollectModelImpl();
    }

    /**
     * Being protected, this constructor is reachable only from subclasses or the same package.
     */
    protected CollectPresenterImpl() {
        super(null);
    }
}
