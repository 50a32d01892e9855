/*
 * Supplies the gathering-way screen with six calls, each forwarding the caller's map to a
 * RecycleServices endpoint. Each returns the cold request with the platform ioToMain transformer
 * applied, and no state is kept between calls. Several contract names differ from the endpoints
 * they reach, so check the service method before changing one.
 */
package com.ralbenor.module_recycle.model;

import com.ralbenor.module_recycle.bean.entity.AuthRegisterBean;
import com.ralbenor.module_recycle.bean.entity.NewSignBean;
import com.ralbenor.module_recycle.bean.entity.RecycleGatherWayRespBean;
import com.ralbenor.module_recycle.bean.entity.RecycleGatheringWayInfoBean;
import com.ralbenor.module_recycle.bean.entity.RecycleModifyPaymentNoticeBean;
import com.ralbenor.module_recycle.contract.RecycleGatheringWayContract;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;

import io.reactivex.Observable;

import java.util.Map;

/**
 * @Filename : RecycleGatheringWayModelImpl
 * @Package : com.ralbenor.module_recycle.model
 */
public class RecycleGatheringWayModelImpl implements RecycleGatheringWayContract.IRecycleGatheringWayModel {

    @Override
    public Observable<AuthRegisterBean> fetchAuthRegister(Map<String, String> params) {
        // fetchAuthRegister reaches getWxAuthRegister and fetchAuthRegisterAlt reaches
        // getAliAuthRegister. Both return AuthRegisterBean, so the result type does not show which
        // one was called.
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleServices.class).getWxAuthRegister(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<RecycleModifyPaymentNoticeBean> fetchPaymentNotice(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleServices.class).getModifyPaymentNotice(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<AuthRegisterBean> fetchAuthRegisterAlt(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleServices.class).getAliAuthRegister(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<RecycleGatherWayRespBean> fetchGatherWayList(Map<String, String> params) {
        // The list of gathering ways comes from modifyPaymentMethod.
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleServices.class).modifyPaymentMethod(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<RecycleGatheringWayInfoBean> fetchGatheringInfo(Map<String, String> params) {
        // Gathering info comes from getPaymentCashCoupon.
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleServices.class).getPaymentCashCoupon(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<NewSignBean> signAgreement(Map<String, String> params) {
        // Signing an agreement calls getAppAuthStr and returns a NewSignBean.
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleServices.class).getAppAuthStr(params).compose(RxObservableLoader.ioToMain());
    }
}
