/*
 * Accessory home presenter. initialize creates the AccessoryHomeModelImpl, and
 * requestAccessoryList sends the model's list request to a ProgressObserver from PresenterHelper,
 * with progress hidden. Requests made before initialize send nothing.
 */
package com.ralbenor.hdphone.mvp.presenter.accessory;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.accessory.AccessoryHomeContract;
import com.ralbenor.hdphone.mvp.model.accessory.AccessoryHomeModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AccessoryHomePresenterImpl extends PresenterHelper<AccessoryHomeContract.IAccessoryHomeView, AccessoryHomeContract.IAccessoryHomeModel> implements AccessoryHomeContract.IAccessoryHomePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7607, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        model = new AccessoryHomeModelImpl();
    }

    public AccessoryHomePresenterImpl(Context context) {
        super(context);
    }

    @Override
    public int requestAccessoryList(int requestId) {
        // No model yet means no request: the given id comes back unchanged.
        if (model == null) {
            return requestId;
        }
        ProgressObserver progressObserver = getProgressObserver2(requestId);
        progressObserver.setShowProgress(false);
        // RxLifecycle's bindUntilEvent(DESTROY) ends the subscription when the activity is
        // destroyed, so no result is delivered after that.
        model.getAccessoryList().compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(progressObserver);
        // The id returned is read from the observer, not taken from the argument.
        return progressObserver.getRequestId();
    }
}
