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

    /**
     * Authorization registration via getWxAuthRegister; fetchAuthRegisterAlt uses the Ali variant
     * and returns the same bean.
     */
    @Override
    public Observable<AuthRegisterBean> fetchAuthRegister(Map<String, String> params) {
        return HttpServicesFactory.getInstance().createService(RecycleServices.class).getWxAuthRegister(params).p(RxObservableLoader.ioToMain());
    }

    /**
     * Fetches the notice shown when changing payment method.
     */
    @Override
    public Observable<RecycleModifyPaymentNoticeBean> fetchPaymentNotice(Map<String, String> params) {
        return HttpServicesFactory.getInstance().createService(RecycleServices.class).getModifyPaymentNotice(params).p(RxObservableLoader.ioToMain());
    }

    /**
     * Counterpart of fetchAuthRegister backed by getAliAuthRegister.
     */
    @Override
    public Observable<AuthRegisterBean> fetchAuthRegisterAlt(Map<String, String> params) {
        return HttpServicesFactory.getInstance().createService(RecycleServices.class).getAliAuthRegister(params).p(RxObservableLoader.ioToMain());
    }

    /**
     * The gather-way list is served by modifyPaymentMethod, so the name and endpoint differ.
     */
    @Override
    public Observable<RecycleGatherWayRespBean> fetchGatherWayList(Map<String, String> params) {
        return HttpServicesFactory.getInstance().createService(RecycleServices.class).modifyPaymentMethod(params).p(RxObservableLoader.ioToMain());
    }

    /**
     * Info bean is loaded from getPaymentCashCoupon.
     */
    @Override
    public Observable<RecycleGatheringWayInfoBean> fetchGatheringWayInfo(Map<String, String> params) {
        return HttpServicesFactory.getInstance().createService(RecycleServices.class).getPaymentCashCoupon(params).p(RxObservableLoader.ioToMain());
    }

    /**
     * Signing goes through getAppAuthStr and returns a NewSignBean.
     */
    @Override
    public Observable<NewSignBean> signAgreement(Map<String, String> params) {
        return HttpServicesFactory.getInstance().createService(RecycleServices.class).getAppAuthStr(params).p(RxObservableLoader.ioToMain());
    }
}
