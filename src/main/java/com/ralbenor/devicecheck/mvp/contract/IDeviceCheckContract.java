/*
 * Groups the view, model and presenter interfaces of the device check: the presenter's checkDevice
 * takes a string map and a loading status, and the model turns that map into an Observable of
 * JumpResponse.
 */
package com.ralbenor.devicecheck.mvp.contract;

import com.ralbenor.devicecheck.entity.JumpResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class IDeviceCheckContract {

    public interface IDeviceCheckView extends IBaseView {
    }

    public interface IDeviceCheckModel extends IBaseModel {
        Observable<JumpResponse> fetchCheckResult(Map<String, String> map);
    }

    public interface IDeviceCheckPresenter extends IBasePresenter<IDeviceCheckView> {
        /**
         * The implementation returns the request id of the progress observer it subscribes.
         */
        int checkDevice(Map<String, String> map, int loadingViewStatus);
    }
}
