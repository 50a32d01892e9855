/*
 * Presenter for sort screens: initialize creates a SortModelImpl, and each request method turns
 * one model call into a subscription whose results go to a ProgressObserver built for the caller's
 * request code. Every request hides the progress indicator and binds the stream so it is disposed
 * when the fragment reaches DESTROY. It then returns the observer's request id so the view can
 * match a later callback to its call. Each method first asks Robust's PatchProxy whether a hot
 * patch handles it and, if so, returns the patched result without running its body.
 */
package com.ralbenor.hdphone.mvp.presenter.home;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.sort.SortContract;
import com.ralbenor.hdphone.mvp.model.home.SortModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

public class SortPresenterImpl extends
        PresenterHelper<SortContract.SortView, SortContract.SortModel> implements SortContract.SortPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SortPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 7950, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // requestSortList dereferences this model directly, so initialize must have run before it
        // is called.
        model = new SortModelImpl();
    }

    public int requestSortList(int requestCode) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 7951, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }

        ProgressObserver progressObserver = getProgressObserver2( requestCode);
        progressObserver.setShowProgress(false);
        model.getSortList().compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(progressObserver);
        return progressObserver.getRequestId();
    }

    public int requestFilteredSort(int requestCode, Map<String, String> params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(requestCode), params}, this, changeQuickRedirect, false, 7952, new Class[]{Integer.TYPE, Map.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }

        if (null != model) {
            ProgressObserver progressObserver = getProgressObserver2(requestCode);
            progressObserver.setShowProgress(false);
            model.getSearchKeywords(params).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(progressObserver);
            return progressObserver.getRequestId();
        }
        // A return of 0 means no request was sent because no model exists yet, and nothing is
        // subscribed, so no observer callback follows.
        return 0;
    }

    public int requestSortByParams(int requestCode, Map<String, String> params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(requestCode), params}, this, changeQuickRedirect, false, 7953, new Class[]{Integer.TYPE, Map.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        if (null != model) {
            ProgressObserver progressObserver = getProgressObserver2(requestCode);
            progressObserver.setShowProgress(false);
            // Same flow as requestFilteredSort, but the params go to getRecycleModels instead of
            // getSearchKeywords.
            model.getRecycleModels(params).compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(progressObserver);
            return progressObserver.getRequestId();
        }
        return 0;
    }
}
