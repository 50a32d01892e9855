/*
 * Implements the assessment dialog's model. Each method turns the caller's parameter map into a
 * request on RecycleAssessmentServices and returns that stream with the platform ioToMain
 * transformer applied. Retrofit observables are cold, so the request starts only when the
 * presenter subscribes, and subscribing twice sends it twice.
 */
package com.ralbenor.module_recycle.model;

import com.ralbenor.module_recycle.bean.entity.RecycleAssessmentResp;
import com.ralbenor.module_recycle.bean.entity.RecycleExchangeEvaPriceResp;
import com.ralbenor.module_recycle.contract.RecycleAssessmentDialogContract;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;

import io.reactivex.Observable;

import java.util.Map;

/**
 * @Filename : RecycleAssessmentDialogModelImpl
 * @Package : com.ralbenor.module_recycle.model
 */
public class RecycleAssessmentDialogModelImpl implements RecycleAssessmentDialogContract.IRecycleAssessmentModel {
    @Override
    public Observable<RecycleAssessmentResp> fetchAssessmentDetail(Map<String, String> params) {
        // Detail is read from the bind_new_property_list GET endpoint, so every map entry becomes
        // a query parameter.
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleAssessmentServices.class).getBindNewPropertyList(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<RecycleExchangeEvaPriceResp> fetchEvaluationPrice(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleAssessmentServices.class).getEvaPrice(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<RecycleAssessmentResp> fetchAssessmentInfo(Map<String, String> params) {
        // Uses the sm_bind_new property-list variant, which has the same response type as
        // fetchAssessmentDetail.
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleAssessmentServices.class).getSmBindNewPropertyList(params).compose(RxObservableLoader.ioToMain());
    }
}
