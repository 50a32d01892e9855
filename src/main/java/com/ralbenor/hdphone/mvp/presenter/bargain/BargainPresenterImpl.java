/*
 * Sends the bargain home, bargain list, personal bargain, filter and record queries to the model,
 * subscribing each one to a progress observer from PresenterHelper. initialize must run first to
 * set the model. Before that, every request method sends nothing and returns its requestId
 * argument. The record list binds directly to the activity's DESTROY event, and every other
 * request passes through wrapObservable instead.
 */
package com.ralbenor.hdphone.mvp.presenter.bargain;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.bargain.BargainContrast;
import com.ralbenor.hdphone.mvp.model.bargain.BargainModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

public class BargainPresenterImpl extends PresenterHelper<BargainContrast.BargainView, BargainContrast.BargainModel>
        implements BargainContrast.BargainPresenter {
    /**
     * Static hook read by PatchProxy in initialize.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passes a null context to PresenterHelper.
     */
    protected BargainPresenterImpl() {
        super(null);
    }

    public BargainPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7653, new Class[0], void.class).isSupported) {
            return;
        }
        model = new BargainModelImpl();
    }

    @Override
    public int requestBargainRecordList(Map<String, String> params, int requestId) {
        if (model != null) {
            ProgressObserver observer = getProgressObserver2(requestId);
            // Binds straight to ActivityEvent.DESTROY instead of going through wrapObservable, so
            // this stream stops when the host activity is destroyed.
            model.fetchBargainRecordList(params)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
            requestId = observer.getRequestId();
        }
        return requestId;
    }

    @Override
    public int requestBargainHome(int requestId) {
        if (model != null) {
            ProgressObserver observer = getProgressObserver2(requestId);
            // The home request takes no parameters from the caller, so an empty HashMap is sent to
            // the model in their place.
            wrapObservable(model.fetchBargainHome(new HashMap<>())).subscribe(observer);
            requestId = observer.getRequestId();
        }
        return requestId;
    }

    @Override
    public int requestBargainList(Map<String, String> params, int requestId) {
        if (model != null) {
            ProgressObserver observer = getProgressObserver2(requestId);
            wrapObservable(model.fetchBargainList(params)).subscribe(observer);
            requestId = observer.getRequestId();
        }
        return requestId;
    }

    @Override
    public int getMyBargainList(Map<String, String> params, int requestId) {
        // Same flow as requestBargainList, but against the user's own bargain list.
        if (model != null) {
            ProgressObserver observer = getProgressObserver2(requestId);
            wrapObservable(model.fetchMyBargainList(params)).subscribe(observer);
            requestId = observer.getRequestId();
        }
        return requestId;
    }

    @Override
    public int getFilterData(Map<String, String> params, int requestId) {
        if (model != null) {
            ProgressObserver observer = getProgressObserver2(requestId);
            // Filter options are fetched separately from the filtered list below, so each gets its
            // own observer and request id.
            wrapObservable(model.fetchFilterData(params)).subscribe(observer);
            requestId = observer.getRequestId();
        }
        return requestId;
    }

    @Override
    public int getBargainFilterList(Map<String, String> params, int requestId) {
        if (model != null) {
            ProgressObserver observer = getProgressObserver2(requestId);
            wrapObservable(model.fetchBargainFilterList(params)).subscribe(observer);
            requestId = observer.getRequestId();
        }
        return requestId;
    }

    @Override
    public int getFilterCount(Map<String, String> params, int requestId) {
        if (model != null) {
            // Example: with the model set and requestId 3, a new observer is made for 3, and
            // whatever id it reports is what the caller gets back.
            ProgressObserver observer = getProgressObserver2(requestId);
            wrapObservable(model.fetchFilterCount(params)).subscribe(observer);
            requestId = observer.getRequestId();
        }
        return requestId;
    }
}
