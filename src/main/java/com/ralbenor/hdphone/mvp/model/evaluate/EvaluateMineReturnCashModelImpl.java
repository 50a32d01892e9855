/*
 * Implements the return-cash model contract: fetchMineReturnCash forwards the parameter map to
 * EvaluateMineReturnCashServices.getWalletInfo and composes the Observable with
 * RxObservableLoader.ioToMain(). No state is kept.
 */
package com.ralbenor.hdphone.mvp.model.evaluate;

import com.ralbenor.hdphone.mvp.contract.evaluate.EvaluateMineReturnCashContract;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateMineReturnCashBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;

import io.reactivex.Observable;

import java.util.Map;

public class EvaluateMineReturnCashModelImpl implements EvaluateMineReturnCashContract.IEvaluateMineReturnCashModel{
    @Override
    public Observable<EvaluateMineReturnCashBean> fetchMineReturnCash(Map<String, String> params) {
        return HttpServicesFactory.getInstance()
                .getService(EvaluateMineReturnCashServices.class)
                .getWalletInfo(params)
                .compose(RxObservableLoader.ioToMain());
    }
}
