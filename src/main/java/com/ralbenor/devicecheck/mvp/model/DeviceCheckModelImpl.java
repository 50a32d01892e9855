/*
 * Sends the check map to the device-check HTTP service: it takes DeviceCheckService from the
 * shared HttpServicesFactory instance, calls checkJumpUrl with the map unchanged, and applies
 * RxObservableLoader.ioToMain() to the Observable before returning it to the presenter.
 */
package com.ralbenor.devicecheck.mvp.model;

import com.ralbenor.devicecheck.entity.JumpResponse;
import com.ralbenor.devicecheck.mvp.DeviceCheckService;
import com.ralbenor.devicecheck.mvp.contract.IDeviceCheckContract;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;

import io.reactivex.Observable;

import java.util.Map;

public class DeviceCheckModelImpl implements IDeviceCheckContract.IDeviceCheckModel {

    @Override
    public Observable<JumpResponse> fetchCheckResult(Map<String, String> check_list) {
        return HttpServicesFactory.getInstance()
                .getService(DeviceCheckService.class)
                .checkJumpUrl(check_list)
                .compose(RxObservableLoader.ioToMain());
    }
}
