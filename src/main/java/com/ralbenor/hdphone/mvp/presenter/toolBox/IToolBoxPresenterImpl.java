/*
 * Presenter for the tool box page that adds nothing to PresenterHelper beyond creating an
 * IToolBoxModelImpl in initialize, unless the patch hook takes that call.
 */
package com.ralbenor.hdphone.mvp.presenter.toolBox;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.toolBox.ToolBoxContract;
import com.ralbenor.hdphone.mvp.model.toolBox.IToolBoxModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class IToolBoxPresenterImpl extends
        PresenterHelper<ToolBoxContract.IToolBoxView, ToolBoxContract.IToolBoxModel> implements
        ToolBoxContract.IToolBoxPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8656, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        model = new IToolBoxModelImpl();
    }

    /**
     * Passes a null context to PresenterHelper; only subclasses and classes in this package can
     * call it.
     */
    protected IToolBoxPresenterImpl() {
        super(null);
    }

    /** The tool box page's presenter, with the page as its context. */
    public IToolBoxPresenterImpl(Context context) {
        super(context);
    }
}
