/*
 * Declares an assessment contract. The model has five fetch methods, each taking a string
 * parameter map and returning an Observable of a typed response. The presenter, bound to
 * IRecycleAssessmentView, exposes load methods that take a parameter map plus a request id and
 * return an int.
 */
package com.ralbenor.module_recycle.contract;

import com.ralbenor.module_recycle.bean.entity.LatestEvaResp;
import com.ralbenor.module_recycle.bean.entity.RecycleAssessmentCheckLimitTimesResp;
import com.ralbenor.module_recycle.bean.entity.RecycleAssessmentResp;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class RecycleAssessmentContract {
    public interface IRecycleAssessmentView extends IBaseView {

    }

    /**
     * This second view type also extends IBaseView, but the presenter in this contract is typed to
     * IRecycleAssessmentView, not to it.
     */
    public interface IRecycleAssessmentViewV3 extends IBaseView {

    }

    public interface IRecycleAssessmentModel extends IBaseModel {
        Observable<RecycleAssessmentResp> fetchAssessment(Map<String, String> params);

        Observable<RecycleAssessmentCheckLimitTimesResp> fetchCheckLimitTimes(Map<String, String> params);

        Observable<RecycleAssessmentResp> fetchAssessmentDetail(Map<String, String> params);

        Observable<LatestEvaResp> fetchLatestEvaluation(Map<String, String> params);

        Observable<RecycleAssessmentResp> fetchAssessmentInfo(Map<String, String> params);

    }

    public interface IRecycleAssessmentPresenter extends IBasePresenter<IRecycleAssessmentView> {

        /**
         * This is the only load method that takes a flag controlling the loading display. The
         * others take just params and a request id.
         */
        int loadAssessmentWithLoading(Map<String, String> params, int requestId, boolean isShowLoading);

        int loadCheckLimitTimes(Map<String, String> params, int requestId);

        int loadAssessmentDetail(Map<String, String> params, int requestId);

        int loadLatestEvaluation(Map<String, String> params, int requestId);

        int loadAssessmentInfo(Map<String, String> params, int requestId);
    }
}
