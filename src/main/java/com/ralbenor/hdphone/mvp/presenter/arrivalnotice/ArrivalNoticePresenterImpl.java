/*
 * Sends arrival-notice requests through the model, subscribing each one to a progress observer
 * from PresenterHelper and tying it to a host lifecycle. Every method first asks PatchProxy
 * whether a redirect registered on changeQuickRedirect handles the call, and returns that result
 * if so. Until initialize sets the model, the request methods send nothing and return the caller's
 * requestId unchanged; after that they return the observer's id. The lifecycle differs by method:
 * cancel binds to the fragment, the notice list picks activity or fragment from its flag, and the
 * others bind to the activity.
 */
package com.ralbenor.hdphone.mvp.presenter.arrivalnotice;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.arrivalnotice.ArrivalNoticeContract;
import com.ralbenor.hdphone.mvp.model.arrivalnotice.ArrivalNoticeModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 到货通知
 */

public class ArrivalNoticePresenterImpl extends PresenterHelper<ArrivalNoticeContract
        .IArrivalNoticeView, ArrivalNoticeContract.IArrivalNoticeModel>
        implements ArrivalNoticeContract.IArrivalNoticePresenter {
    /**
     * Static hook consulted by every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ArrivalNoticePresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7641, new Class[0], void.class).isSupported) {
            return;
        }
        model = new ArrivalNoticeModelImpl();
    }

    @Override
    public int requestHasProduct(Map<String, String> map, int requestId) {
        // The arguments are boxed into an Object array, with a matching Class array, so the proxy
        // can match the signature. A supported result is unboxed as the int return value.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map, Integer.valueOf(requestId)}, this,
                changeQuickRedirect, false, 7646, new Class[]{Map.class, int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Example: if model is null and requestId is 5, no request is sent and 5 is returned.
        if (model != null) {
            ProgressObserver observer = getProgressObserver2(requestId);
            // This availability check shows a progress indicator, while the list, subscribe and
            // filter requests pass false.
            observer.setShowProgress(true);
            model.fetchHasProduct(map)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent
                            .DESTROY))
                    .subscribe(observer);
            requestId = observer.getRequestId();
        }
        return requestId;
    }

    @Override
    public int requestNoticeCancel(Map<String, String> map, int requestId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map, Integer.valueOf(requestId)}, this,
                changeQuickRedirect, false, 7645, new Class[]{Map.class, int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (model != null) {
            ProgressObserver observer = getProgressObserver2(requestId);
            observer.setShowProgress(true);
            // Cancel is the only request here that sets its own progress message, shown while the
            // deletion runs.
            observer.setMessage("删除中...");
            // This stream ends when the hosting fragment is destroyed, so it depends on
            // fragmentProvider rather than the activityProvider used by the other single-host
            // requests.
            model.postNoticeCancel(map)
                    .compose(fragmentProvider.bindUntilEvent(FragmentEvent
                            .DESTROY))
                    .subscribe(observer);
            requestId = observer.getRequestId();
        }
        return requestId;
    }

    @Override
    public int requestNoticeList(boolean isActivity, Map<String, String> map, int requestId) {
        // The boolean goes to the proxy as a Byte, 1 for true and 0 for false, with boolean.class
        // in the matching type slot.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{Byte.valueOf(isActivity ? (byte) 1 : (byte) 0), map, Integer.valueOf(requestId)}, this,
                changeQuickRedirect, false, 7644, new Class[]{boolean.class, Map.class, int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (model != null) {
            ProgressObserver observer = getProgressObserver2(requestId);
            observer.setShowProgress(false);
            Observable observable = model.fetchNoticeList(map);
            // isActivity decides which lifecycle ends the stream: true uses the activity's DESTROY
            // and false the fragment's, so the flag must match the kind of screen that calls.
            if (isActivity) {
                observable.compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(observer);
            } else {
                observable.compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(observer);
            }
            requestId = observer.getRequestId();
        }
        return requestId;
    }

    @Override
    public int requestNoticeSubscribe(Map<String, String> map, int requestId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map, Integer.valueOf(requestId)}, this,
                changeQuickRedirect, false, 7642, new Class[]{Map.class, int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (model != null) {
            ProgressObserver observer = getProgressObserver2(requestId);
            observer.setShowProgress(false);
            model.postNoticeSubscribe(map)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent
                            .DESTROY))
                    .subscribe(observer);
            requestId = observer.getRequestId();
        }
        return requestId;
    }

    @Override
    public int requestClassifyFiltrate(Map<String, String> map, int requestId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map, Integer.valueOf(requestId)}, this,
                changeQuickRedirect, false, 7643, new Class[]{Map.class, int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (model != null) {
            ProgressObserver observer = getProgressObserver2(requestId);
            observer.setShowProgress(false);
            model.fetchClassifyFiltrate(map)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
            requestId = observer.getRequestId();
        }
        return requestId;
    }
}
