/*
 * Declares a dialog contract. The model offers three Observable fetches keyed by a parameter map,
 * two of them sharing the RecycleAssessmentResp type. The presenter mirrors each fetch with a load
 * method that adds a request id and returns an int.
 */
package com.ralbenor.module_recycle.contract;

import com.ralbenor.module_recycle.bean.entity.RecycleAssessmentResp;
import com.ralbenor.module_recycle.bean.entity.RecycleExchangeEvaPriceResp;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class RecycleAssessmentDialogContract {
    public interface IRecycleAssessmentView extends IBaseView {

    }

    public interface IRecycleAssessmentModel extends IBaseModel {

        Observable<RecycleAssessmentResp> fetchAssessmentDetail(Map<String, String> params);

        Observable<RecycleExchangeEvaPriceResp> fetchEvaluationPrice(Map<String, String> params);

        Observable<RecycleAssessmentResp> fetchAssessmentInfo(Map<String, String> params);
    }

    /**
     * The IRecycleAssessmentView here is this contract's own nested type, distinct from the
     * same-named interface in RecycleAssessmentContract.
     */
    public interface IRecycleAssessmentPresenter extends IBasePresenter<IRecycleAssessmentView> {
        int loadAssessmentInfo(Map<String, String> params, int requestId);

        int loadAssessmentDetail(Map<String, String> params, int requestId);

        int loadEvaluationPrice(Map<String, String> params, int requestId);
    }
}
