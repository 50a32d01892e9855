/*
 * Presents the brand sort screen. initialize installs a BrandSortActivityModelImpl as the model.
 * Each request method then asks that model for an observable, binds it to the activity lifecycle
 * until DESTROY, and subscribes a progress observer chosen by the caller's request code. Each
 * request returns the observer's request id, so the caller can match later responses to the
 * request. initialize must run before requestSortListA, which uses the model without checking it.
 */
package com.ralbenor.hdphone.mvp.presenter.brandPavilion;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.brandPavilion.BrandSortActivityContract;
import com.ralbenor.hdphone.mvp.model.brandPavilion.BrandSortActivityModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class BrandSortActivityPresenterImpl extends PresenterHelper<BrandSortActivityContract.IBrandSortActivityView
        , BrandSortActivityContract.IBrandSortActivityModel> implements BrandSortActivityContract.IBrandSortActivityPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BrandSortActivityPresenterImpl(Context mContext) {
        super(mContext);
    }

    /**
     * 初始化
     */
    @Override
    public void initialize() {
        // When the Robust patch redirect reports that it handled the call, the method returns at
        // once and no model is created here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7673, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.model = new BrandSortActivityModelImpl();
    }

    @Override
    public int requestSortListA(int requestCode, Map<String, String> params) {
        Object[] objArr = {new Integer(requestCode), params};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class<?>[] clsArr = new Class[2];
        clsArr[0] = Integer.TYPE;
        clsArr[1] = Map.class;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 7674, clsArr, Integer.TYPE);
        // A patched implementation's integer result is returned in place of a request id, and no
        // request is sent.
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The observer is keyed to requestCode, and its progress display is switched off for this
        // request.
        ProgressObserver progressObserver = getProgressObserver2(requestCode);
        progressObserver.setShowProgress(false);
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so no
        // response reaches the observer after that.
        this.model.fetchSortList(params).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(progressObserver);
        return progressObserver.getRequestId();
    }

    @Override
    public int requestSortListB(int requestCode, Map<String, String> params) {
        Object[] objArr = {new Integer(requestCode), params};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class<?>[] clsArr = new Class[2];
        clsArr[0] = Integer.TYPE;
        clsArr[1] = Map.class;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 7675, clsArr, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Unlike requestSortListA, this method returns 0 and sends nothing when no model has been
        // installed yet.
        if (this.model != null) {
            ProgressObserver progressObserver = getProgressObserver2(requestCode);
            progressObserver.setShowProgress(false);
            this.model.fetchSearchKeywords(params).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(progressObserver);
            return progressObserver.getRequestId();
        }
        return 0;
    }
}
