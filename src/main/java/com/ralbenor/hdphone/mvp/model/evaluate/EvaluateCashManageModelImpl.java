/*
 * Implements the cash-manage model contract with the same account-binding calls as
 * EvaluateCashAdvanceModelImpl, without the withdrawal call, routed through its own
 * EvaluateCashManageModelServices interface. Each method forwards the parameter map untouched,
 * gets the service from the HttpServicesFactory singleton, calls one endpoint and applies
 * RxObservableLoader.ioToMain() to the resulting Observable. Nothing is stored between calls.
 */
package com.ralbenor.hdphone.mvp.model.evaluate;

import com.ralbenor.hdphone.mvp.contract.evaluate.EvaluateCashManageContract;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateAliBindAccountBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateAliSignBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateBindAccountMessageBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateWechatBindAccountBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;

import io.reactivex.Observable;

import java.util.Map;

public class EvaluateCashManageModelImpl implements EvaluateCashManageContract.IEvaluateCashManageModel{
    /**
     * Sends the map as form fields in a POST to api/member/ali_bind.
     */
    @Override
    public Observable<EvaluateAliBindAccountBean> fetchAliBindAccount(Map<String, String> params) {
        return HttpServicesFactory.getInstance()
                .getService(EvaluateCashManageModelServices.class)
                .bindAlipay(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * A GET to api/member/get_app_auth_str with the map as query parameters.
     */
    @Override
    public Observable<EvaluateAliSignBean> fetchAliSign(Map<String, String> params) {
        return HttpServicesFactory.getInstance()
                .getService(EvaluateCashManageModelServices.class)
                .getAlipayAuthInfo(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * A GET to api/member/get_third_list; the response is typed as EvaluateBindAccountMessageBean.
     */
    @Override
    public Observable<EvaluateBindAccountMessageBean> fetchBindAccountMessage(Map<String, String> params) {
        return HttpServicesFactory.getInstance()
                .getService(EvaluateCashManageModelServices.class)
                .getBindAccountMessage(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<EvaluateWechatBindAccountBean> fetchWechatBindAccount(Map<String, String> params) {
        return HttpServicesFactory.getInstance()
                .getService(EvaluateCashManageModelServices.class)
                .bindWechat(params)
                .compose(RxObservableLoader.ioToMain());
    }
}
