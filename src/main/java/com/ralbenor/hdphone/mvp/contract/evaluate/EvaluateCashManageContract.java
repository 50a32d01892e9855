/*
 * Declares an MVP contract whose presenter has four request methods, each taking a map plus an int
 * and returning an int, and whose model has four Observable fetches. Both sets of signatures are
 * identical to ones in EvaluateCashAdvanceContract, which adds requestAdvanceList and
 * fetchCashAdvance. Nothing shared links the two contracts, so edits must be made in both places.
 */
package com.ralbenor.hdphone.mvp.contract.evaluate;

import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateAliBindAccountBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateAliSignBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateBindAccountMessageBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateWechatBindAccountBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Only a holder for the nested interfaces.
 */
public class EvaluateCashManageContract {

    /**
     * requestSignAgreement has no model fetch of the same name. fetchBindAccountMessage is the
     * model's only unmatched name, but the types do not pair them.
     */
    public interface IEvaluateCashManagePresenter extends IBasePresenter<IEvaluateCashManageView> {
        /**
         * 评估-预支现金-签约
         */
        int requestSignAgreement(Map<String, String> params, int code);

        /**
         * 评估-预支现金-签约-支付宝绑定状态
         */
        int requestAliBind(Map<String, String> params, int code);

        /**
         * 评估-预支现金-签约-支付宝签约
         */
        int requestAliSign(Map<String, String> params, int code);

        /**
         * 评估-预支现金-签约-微信绑定状态
         */
        int requestWechatBind(Map<String, String> params, int code);

    }

    /**
     * Every fetch takes a parameter map and returns an Observable of a distinct bean type.
     */
    public interface IEvaluateCashManageModel extends IBaseModel {
        /**
         * 评估-预支现金-签约-支付宝绑定状态
         */
        Observable<EvaluateAliBindAccountBean> fetchAliBindAccount(Map<String, String> params);

        /**
         * 评估-预支现金-签约-支付宝签约
         */
        Observable<EvaluateAliSignBean> fetchAliSign(Map<String, String> params);

        /**
         * 评估-非预支现金-我的-收款设置
         */
        Observable<EvaluateBindAccountMessageBean> fetchBindAccountMessage(Map<String, String> params);

        /**
         * 评估-预支现金-签约-微信绑定状态
         */
        Observable<EvaluateWechatBindAccountBean> fetchWechatBindAccount(Map<String, String> params);
    }

    /**
     * Empty beyond IBaseView.
     */
    public interface IEvaluateCashManageView extends IBaseView {
    }


}
