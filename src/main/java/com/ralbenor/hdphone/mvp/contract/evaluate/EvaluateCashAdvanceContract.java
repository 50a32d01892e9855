/*
 * Groups one screen's MVP roles as nested interfaces. The view adds nothing to IBaseView, and the
 * presenter is bound to that view through IBasePresenter's type argument. The model's methods each
 * take a string map of request parameters and return an RxJava Observable of a typed bean. The
 * presenter's five request methods take the same kind of map plus an int and return an int.
 * Nothing in the types ties a request method to a model method; that routing belongs to the
 * implementations.
 */
package com.ralbenor.hdphone.mvp.contract.evaluate;

import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateAliBindAccountBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateAliSignBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateBindAccountMessageBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateCashAdvanceBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateWechatBindAccountBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Only a holder for the three nested interfaces; it declares no members of its own.
 */
public class EvaluateCashAdvanceContract {

    public interface IEvaluateCashAdvancePresenter extends IBasePresenter<IEvaluateCashAdvanceView> {
        /**
         * Takes parameters and an int and returns an int; the contract gives neither int a fixed
         * meaning, so callers must follow the implementing presenter.
         */
        int requestAdvanceList(Map<String, String> params, int code);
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
     * Four of these five fetches have the same signatures as the model in
     * EvaluateCashManageContract. The two contracts share no supertype, so a change to one is not
     * carried to the other.
     */
    public interface IEvaluateCashAdvanceModel extends IBaseModel {
        /**
         * The only fetch here that is not repeated in the manage contract's model.
         */
        Observable<EvaluateCashAdvanceBean> fetchCashAdvance(Map<String, String> params);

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
     * Adds no members, so an implementing screen owes only what IBaseView requires.
     */
    public interface IEvaluateCashAdvanceView extends IBaseView {
    }


}
