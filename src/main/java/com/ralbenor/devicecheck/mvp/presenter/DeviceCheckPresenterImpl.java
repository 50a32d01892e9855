/*
 * Presenter for the device check: initialize creates the model, and checkDevice sends the map
 * through it, subscribing a progress observer from the PresenterHelper base and returning that
 * observer's request id.
 */
package com.ralbenor.devicecheck.mvp.presenter;

import android.content.Context;

import com.ralbenor.devicecheck.mvp.contract.IDeviceCheckContract;
import com.ralbenor.devicecheck.mvp.model.DeviceCheckModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class DeviceCheckPresenterImpl extends PresenterHelper<IDeviceCheckContract.IDeviceCheckView, IDeviceCheckContract.IDeviceCheckModel> implements IDeviceCheckContract.IDeviceCheckPresenter {

    public DeviceCheckPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        // checkDevice dereferences model, so this must run before it.
        this.model = new DeviceCheckModelImpl();
    }

    @Override
    public int checkDevice(Map<String, String> map, int loadingViewStatus) {
        ProgressObserver progressObserver =
                getProgressObserver2(loadingViewStatus);
        progressObserver.setShowProgress(false);
        model.fetchCheckResult(map)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(progressObserver);
        return progressObserver.getRequestId();
    }
}
