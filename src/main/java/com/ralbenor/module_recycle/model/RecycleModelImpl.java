/*
 * Serves the recycle contract's model with three independent requests: an evaluation-limit check,
 * the highest-priced phone and the evaluation page A/B variant. Each forwards the caller's map to
 * a service interface and returns the cold request with the platform ioToMain transformer applied.
 * No state is kept between calls.
 */
package com.ralbenor.module_recycle.model;

import com.ralbenor.module_recycle.bean.entity.RecycleAssessmentCheckLimitTimesResp;
import com.ralbenor.module_recycle.bean.entity.RecycleMaxPricePhoneBean;
import com.ralbenor.module_recycle.bean.entity.RecycleModelEvaluationDatas;
import com.ralbenor.module_recycle.contract.RecycleContract;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;

import io.reactivex.Observable;

import java.util.Map;

/**
 * @Filename : RecycleModelImpl
 * @Package : com.ralbenor.module_recycle.model
 */
public class RecycleModelImpl implements RecycleContract.IRecycleModel {

    @Override
    public Observable<RecycleAssessmentCheckLimitTimesResp> fetchCheckLimitTimes(Map<String, String> params) {
        // Uses the same eva_model POST as RecycleAssessmentModelImpl.fetchCheckLimitTimes, so a
        // change to that endpoint affects both models.
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleAssessmentServices.class).getEvaModel(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<RecycleMaxPricePhoneBean> fetchMaxPricePhone(Map<String, String> params) {
        // Max-price phone data comes from getModelMemoryPrice.
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleServices.class).getModelMemoryPrice(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<RecycleModelEvaluationDatas.ModelEvaluationPageAbTestResp> fetchEvaluationAbTest(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleAssessmentServices.class).getEvaOrderAbTest(params).compose(RxObservableLoader.ioToMain());
    }
}
