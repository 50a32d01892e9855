/*
 * Declares a gathering-way contract. The model exposes six Observable calls, all taking a string
 * parameter map. The presenter exposes six methods, each taking a map plus a request id and
 * returning an int.
 */
package com.ralbenor.module_recycle.contract;

import com.ralbenor.module_recycle.bean.entity.AuthRegisterBean;
import com.ralbenor.module_recycle.bean.entity.NewSignBean;
import com.ralbenor.module_recycle.bean.entity.RecycleGatherWayRespBean;
import com.ralbenor.module_recycle.bean.entity.RecycleGatheringWayInfoBean;
import com.ralbenor.module_recycle.bean.entity.RecycleModifyPaymentNoticeBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class RecycleGatheringWayContract {
    public interface IRecycleGatheringWayView extends IBaseView {

    }

    public interface IRecycleGatheringWayModel extends IBaseModel {

        Observable<AuthRegisterBean> fetchAuthRegister(Map<String, String> params);

        Observable<RecycleModifyPaymentNoticeBean> fetchPaymentNotice(Map<String, String> params);

        /**
         * Returns the same AuthRegisterBean as fetchAuthRegister, so both replies are read through
         * one response type.
         */
        Observable<AuthRegisterBean> fetchAuthRegisterAlt(Map<String, String> params);

        Observable<RecycleGatherWayRespBean> fetchGatherWayList(Map<String, String> params);

        Observable<RecycleGatheringWayInfoBean> fetchGatheringInfo(Map<String, String> params);

        Observable<NewSignBean> signAgreement(Map<String, String> params);
    }

    public interface IRecycleGatheringWayPresenter extends IBasePresenter<IRecycleGatheringWayView> {
        /**
         * loadGatherWayInfo has no model call of the same name.
         */
        int loadGatherWayInfo(Map<String, String> params, int requestId);

        int loadAuthRegister(Map<String, String> params, int requestId);

        int loadPaymentNotice(Map<String, String> params, int requestId);

        int loadGatherWayList(Map<String, String> params, int requestId);

        int loadGatheringInfo(Map<String, String> params, int requestId);

        /**
         * Shares its name with the model method but adds a request id and returns an int instead
         * of an Observable of NewSignBean.
         */
        int signAgreement(Map<String, String> params, int requestId);
    }
}
