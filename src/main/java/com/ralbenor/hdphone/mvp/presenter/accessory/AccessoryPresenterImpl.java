/*
 * Presenter for the accessory page, built on PresenterHelper. initialize sets model to a new
 * AccessoryModelImpl, and each request method sends one model call to a ProgressObserver from
 * getProgressObserver2, tied to the activity's lifetime with bindUntilEvent(DESTROY). Every
 * request returns the observer's id, or the caller's code untouched while model is still null.
 * Only requestAccessoryPageE shows progress. The last three requests share the private submit
 * helper and skip the PatchProxy check the others make.
 */
package com.ralbenor.hdphone.mvp.presenter.accessory;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.accessory.AccessoryContract;
import com.ralbenor.hdphone.mvp.model.accessory.AccessoryModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import java.util.Map;

public class AccessoryPresenterImpl extends PresenterHelper<AccessoryContract.IAccessoryView, AccessoryContract.IAccessoryModel> implements AccessoryContract.IAccessoryPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Sends the map to postAccessoryAction; the reply goes to the observer made for requestCode.
     */
    @Override
    public int requestAccessoryPageA(Map<String, String> map, int requestCode) {
        // When PatchProxy reports the call as supported, its result is returned and the body below
        // does not run.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map, new Integer(requestCode)}, this, changeQuickRedirect, false, 7611, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Without a model nothing is subscribed, and requestCode itself is returned.
        if (model != null) {
            ProgressObserver progressObserver = getProgressObserver2(requestCode);
            progressObserver.setShowProgress(false);
            model.postAccessoryAction(map).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(progressObserver);
            return progressObserver.getRequestId();
        }
        return requestCode;
    }

    /**
     * Same steps as requestAccessoryPageA, through fetchPatDetail.
     */
    @Override
    public int requestAccessoryPageB(Map<String, String> map, int requestCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map, new Integer(requestCode)}, this, changeQuickRedirect, false, 7609, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (model != null) {
            ProgressObserver progressObserver = getProgressObserver2(requestCode);
            progressObserver.setShowProgress(false);
            model.fetchPatDetail(map).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(progressObserver);
            return progressObserver.getRequestId();
        }
        return requestCode;
    }

    /**
     * Same steps, through postAccessoryUpdate.
     */
    @Override
    public int requestAccessoryPageC(Map<String, String> map, int requestCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map, new Integer(requestCode)}, this, changeQuickRedirect, false, 7612, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (model != null) {
            ProgressObserver progressObserver = getProgressObserver2(requestCode);
            progressObserver.setShowProgress(false);
            model.postAccessoryUpdate(map).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(progressObserver);
            return progressObserver.getRequestId();
        }
        return requestCode;
    }

    /**
     * The only place model is set; requests made before it return their code without sending
     * anything.
     */
    @Override
    public void initialize() {
        // A supported PatchProxy result skips creating the model, so every request stays unsent.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7608, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        model = new AccessoryModelImpl();
    }

    public AccessoryPresenterImpl(Context context) {
        super(context);
    }

    /**
     * Same steps, through postAccessoryRequest.
     */
    @Override
    public int requestAccessoryPageD(Map<String, String> map, int requestCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map, new Integer(requestCode)}, this, changeQuickRedirect, false, 7610, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (model != null) {
            ProgressObserver progressObserver = getProgressObserver2(requestCode);
            progressObserver.setShowProgress(false);
            model.postAccessoryRequest(map).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(progressObserver);
            return progressObserver.getRequestId();
        }
        return requestCode;
    }

    /**
     * Same steps through postAccessoryDelete, but with progress shown while it runs.
     */
    @Override
    public int requestAccessoryPageE(Map<String, String> map, int requestCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map, new Integer(requestCode)}, this, changeQuickRedirect, false, 7613, new Class[]{Map.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (model != null) {
            ProgressObserver progressObserver = getProgressObserver2(requestCode);
            progressObserver.setShowProgress(true);
            model.postAccessoryDelete(map).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(progressObserver);
            return progressObserver.getRequestId();
        }
        return requestCode;
    }

    /**
     * The model is asked for the request only when it exists; a null Observable tells submit to
     * send nothing.
     */
    @Override
    public int getShopCartNum(Map<String, String> map, int requestCode) {
        return submit(model == null ? null : model.getShopCartNum(map), requestCode);
    }

    /**
     * Goes through submit like getShopCartNum, with model.addShopCart.
     */
    @Override
    public int addShopCart(Map<String, String> map, int requestCode) {
        return submit(model == null ? null : model.addShopCart(map), requestCode);
    }

    /**
     * Goes through submit as well, with model.getAccessoryDetail.
     */
    @Override
    public int getAccessoryDetail(Map<String, String> map, int requestCode) {
        return submit(model == null ? null : model.getAccessoryDetail(map), requestCode);
    }

    /**
     * Sends a request as the page's other requests go: no progress, dropped when the page is
     * destroyed; without a model nothing is sent and the caller's code comes back.
     */
    private int submit(Observable<?> request, int requestCode) {
        // Null stands for no model here, so the caller's code is returned and no observer is made.
        if (request == null) {
            return requestCode;
        }
        ProgressObserver progressObserver = getProgressObserver2(requestCode);
        progressObserver.setShowProgress(false);
        ((Observable) request).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(progressObserver);
        // As with the page requests, the id comes from the observer.
        return progressObserver.getRequestId();
    }
}
