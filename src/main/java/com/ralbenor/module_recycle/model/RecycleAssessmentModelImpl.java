/*
 * Maps five contract calls of the assessment model onto RecycleAssessmentServices. Each call
 * builds a request from the caller's map and returns it with the platform ioToMain transformer
 * applied, and no state is kept between calls. Three methods share RecycleAssessmentResp but reach
 * different property-list endpoints, so the caller picks the endpoint by the method it calls.
 */
package com.ralbenor.module_recycle.model;

import com.ralbenor.module_recycle.bean.entity.LatestEvaResp;
import com.ralbenor.module_recycle.bean.entity.RecycleAssessmentCheckLimitTimesResp;
import com.ralbenor.module_recycle.bean.entity.RecycleAssessmentResp;
import com.ralbenor.module_recycle.contract.RecycleAssessmentContract;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;

import io.reactivex.Observable;

import java.util.Map;

/**
 * @Filename : RecycleAssessmentModelImpl
 */
public class RecycleAssessmentModelImpl implements RecycleAssessmentContract.IRecycleAssessmentModel {
    @Override
    public Observable<RecycleAssessmentResp> fetchAssessment(Map<String, String> param) {
        // property_list_three is a GET, so every entry of param becomes a query parameter.
        // Retrofit rejects a null map, a null key or a null value.
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleAssessmentServices.class)
                .getPropertyListThree(param).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<RecycleAssessmentCheckLimitTimesResp> fetchCheckLimitTimes(Map<String, String> params) {
        // The limit check goes to the eva_model POST endpoint, not to limit_evaluate_num, so
        // params are sent as a form-encoded body.
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleAssessmentServices.class).getEvaModel(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<RecycleAssessmentResp> fetchAssessmentDetail(Map<String, String> params) {
        // Plain property_list is the detail endpoint, and it shares its response type with
        // fetchAssessment and fetchAssessmentInfo.
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleAssessmentServices.class).getPropertyList(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<LatestEvaResp> fetchLatestEvaluation(Map<String, String> params) {
        // The previous evaluation comes from the bindnew path, which has no leading slash and is
        // therefore resolved under the base URL's path.
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleAssessmentServices.class).getLatestEvaItems(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<RecycleAssessmentResp> fetchAssessmentInfo(Map<String, String> params) {
        // Info comes from new_property_list, which differs from the dialog model's sm_bind_new
        // variant.
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleAssessmentServices.class).getNewPropertyList(params)
                .compose(RxObservableLoader.ioToMain());
    }
}
