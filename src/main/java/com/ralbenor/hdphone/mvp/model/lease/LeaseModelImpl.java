/*
 * Exposes lease-flow requests as Observables built on LeaseServices, each one composed with
 * ioToMain. Several model methods call endpoints whose names differ from their own, so the
 * matching service method listed below is the one actually used.
 */
package com.ralbenor.hdphone.mvp.model.lease;

import com.ralbenor.hdphone.bean.jsonbean.UpDataApkBean;
import com.ralbenor.hdphone.mvp.contract.lease.LeaseContract;
import com.ralbenor.hdphone.mvp.entity.lease.OcrFaceInfoBean;
import com.ralbenor.hdphone.mvp.entity.lease.SwitchControlBean;
import com.ralbenor.platformsdk.logic.core.browser.bean.HuaCeCheckOrderBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class LeaseModelImpl implements LeaseContract.ILeaseModel {
    /**
     * 检测更新
     */
    @Override
    public Observable<UpDataApkBean> checkApkUpdate(String driverId, String versionCode) {
        // The type query parameter is always the fixed string "1"; only the device id and version
        // code come from the caller.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).checkAppVersion(driverId, versionCode, "1")
                .compose(RxObservableLoader.ioToMain());
    }

    public Observable<SwitchControlBean> getSwitchControl(Map<String, String> map) {
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).getSwitchControl(map).compose(RxObservableLoader.ioToMain());
    }

    public Observable<OcrFaceInfoBean> getOcrFaceInfo(Map<String, String> map) {
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).getOcrFaceInfo(map).compose(RxObservableLoader.ioToMain());
    }

    public Observable<HuaCeCheckOrderBean> checkHuaCeOrder(Map<String, String> map) {
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).checkHuaCeOrder(map).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BaseResponse> cancelOrder(Map<String, String> map) {
        // cancelOrder sends its map to the checkSmsCode POST endpoint as form fields.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).checkSmsCode(map).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BaseResponse> confirmDelivery(Map<String, String> map) {
        // confirmDelivery sends its map to getAuthErrorMsg as query parameters.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).getAuthErrorMsg(map).compose(RxObservableLoader.ioToMain());

    }

    @Override
    public Observable<BaseResponse> submitOrder(Map<String, String> map) {
        // submitOrder sends its map to submitUserData as form fields.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).submitUserData(map).compose(RxObservableLoader.ioToMain());

    }

    @Override
    public Observable<BaseResponse> submitReturnRequest(Map<String, String> map) {
        // submitReturnRequest sends its map to submitAuthCallback as query parameters.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).submitAuthCallback(map).compose(RxObservableLoader.ioToMain());

    }
}
