/*
 * Defines a one-call MVP contract. The presenter's requestRemainCash takes a parameter map and an
 * int and returns an int. The model's fetchCashRemain returns an Observable of
 * EvaluateCashRemainBean for the same kind of map.
 */
package com.ralbenor.hdphone.mvp.contract.evaluate;

import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateCashRemainBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class EvaluateCashRemainContract {
    public interface IEvaluateCashRemainPresenter extends IBasePresenter<IEvaluateCashRemainView> {
        /**
         * 原预支现金信息
         */
        int requestRemainCash(Map<String, String> params, int code);
    }

    public interface IEvaluateCashRemainModel extends IBaseModel {
        /**
         * The model's only method, and the only source of EvaluateCashRemainBean in this contract.
         */
        Observable<EvaluateCashRemainBean> fetchCashRemain(Map<String, String> params);

    }

    /**
     * Adds nothing to IBaseView.
     */
    public interface IEvaluateCashRemainView extends IBaseView {
    }


}
