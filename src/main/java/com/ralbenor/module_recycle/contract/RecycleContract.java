/*
 * Declares a recycle contract. The model has three Observable fetches keyed by a parameter map,
 * and the presenter has three load methods taking a map plus a request id and returning an int.
 */
package com.ralbenor.module_recycle.contract;

import com.ralbenor.module_recycle.bean.entity.RecycleAssessmentCheckLimitTimesResp;
import com.ralbenor.module_recycle.bean.entity.RecycleMaxPricePhoneBean;
import com.ralbenor.module_recycle.bean.entity.RecycleModelEvaluationDatas;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class RecycleContract {
    public interface IRecycleView extends IBaseView {

    }

    public interface IRecycleModel extends IBaseModel {
        Observable<RecycleAssessmentCheckLimitTimesResp> fetchCheckLimitTimes(Map<String, String> params);

        Observable<RecycleMaxPricePhoneBean> fetchMaxPricePhone(Map<String,String> params);

        /**
         * Has no presenter method of the same name, while loadRecycleData has no model fetch of
         * the same name.
         */
        Observable<RecycleModelEvaluationDatas.ModelEvaluationPageAbTestResp> fetchEvaluationAbTest(Map<String,String> params);

    }

    public interface IRecyclePresenter extends IBasePresenter<IRecycleView> {
        int loadRecycleData(Map<String,String> params,int requestId);

        int loadCheckLimitTimes(Map<String, String> params, int requestId);

        int loadMaxPricePhone(Map<String, String> params, int requestId);
    }
}
