package com.ralbenor.hdphone.mvp.contract.evaluate;

import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateAddSuccessBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateNewDetailBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Only a holder for the nested interfaces.
 */
public class EvaluateDetailContract {

    /**
     * MVP interface
     */

    public interface EvaluateDetailModel extends IBaseModel {
        /**
         * 评估-获取详情
         */
        Observable<EvaluateNewDetailBean> fetchEvaluateDetail(Map<String, String> params);

        /**
         * 评估-添加成功
         */
        Observable<EvaluateAddSuccessBean> fetchAddSuccess(Map<String, String> params);

        /**
         * 评估-提交
         */
        Observable<BaseResponse> submitEvaluateDetail(Map<String, String> params);
    }

    /**
     * Adds nothing to IBaseView; EvaluateDetailPresenter is bound to it.
     */
    public interface EvaluateDetailView extends IBaseView {
    }

    /**
     * Each request method pairs with a model method by comment only, and nothing in the types
     * enforces the pairing.
     */
    public interface EvaluateDetailPresenter extends IBasePresenter<EvaluateDetailView> {
        /**
         * 评估-获取详情
         */
        int requestEvaluateDetail(Map<String, String> params, int loadType);

        /**
         * 评估-详情-添加成功
         */
        int requestAddEvaluate(Map<String, String> params, int loadType);


        /**
         * 评估-详情-提交评估
         */
        int requestSubmitEvaluate(Map<String, String> params, int loadType);
    }
}
