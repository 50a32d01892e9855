/*
 * Implements the cash-remain model with a single call: the parameter map goes to
 * EvaluateCashRemainServices.getFlowList, and the Observable is composed with
 * RxObservableLoader.ioToMain().
 */
package com.ralbenor.hdphone.mvp.model.evaluate;

import com.ralbenor.hdphone.mvp.contract.evaluate.EvaluateCashRemainContract;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateCashRemainBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;

import io.reactivex.Observable;

import java.util.Map;

public class EvaluateCashRemainModelImpl implements EvaluateCashRemainContract.IEvaluateCashRemainModel{
    /**
     * Holds no state; each subscription to the returned Observable issues its own request.
     */
    @Override
    public Observable<EvaluateCashRemainBean> fetchCashRemain(Map<String, String> params) {
        return HttpServicesFactory.getInstance()
                .getService(EvaluateCashRemainServices.class)
                .getFlowList(params)
                .compose(RxObservableLoader.ioToMain());
    }
}
