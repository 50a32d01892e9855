/*
 * Implements the cash-advance model contract by turning each fetch call into a Retrofit request on
 * EvaluateCashAdvanceServices. Every method passes the caller's parameter map through unchanged.
 * It gets the service from the HttpServicesFactory singleton, calls one endpoint and runs the
 * result through the RxObservableLoader.ioToMain() transformer before returning it. The class
 * holds no state, and the request goes out when the returned Observable is subscribed.
 */
package com.ralbenor.hdphone.mvp.model.evaluate;

import com.ralbenor.hdphone.mvp.contract.evaluate.EvaluateCashAdvanceContract;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateAliBindAccountBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateAliSignBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateBindAccountMessageBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateCashAdvanceBean;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateWechatBindAccountBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;

import io.reactivex.Observable;

import java.util.Map;

public class EvaluateCashAdvanceModelImpl implements EvaluateCashAdvanceContract.IEvaluateCashAdvanceModel{
    /**
     * Withdrawal call: the map is sent as form fields in a POST to api/member/cash_out, and the
     * response arrives typed as EvaluateCashAdvanceBean.
     */
    @Override
    public Observable<EvaluateCashAdvanceBean> fetchCashAdvance(Map<String, String> params) {
        return HttpServicesFactory.getInstance()
                .getService(EvaluateCashAdvanceServices.class)
                .cashOut(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<EvaluateAliBindAccountBean> fetchAliBindAccount(Map<String, String> params) {
        return HttpServicesFactory.getInstance()
                .getService(EvaluateCashAdvanceServices.class)
                .bindAlipay(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * A GET, so the same map is sent as query parameters rather than as a form body.
     */
    @Override
    public Observable<EvaluateAliSignBean> fetchAliSign(Map<String, String> params) {
        return HttpServicesFactory.getInstance()
                .getService(EvaluateCashAdvanceServices.class)
                .getAlipayAuthInfo(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<EvaluateBindAccountMessageBean> fetchBindAccountMessage(Map<String, String> params) {
        return HttpServicesFactory.getInstance()
                .getService(EvaluateCashAdvanceServices.class)
                .getBindAccountMessage(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Mirrors fetchAliBindAccount, but targets the WeChat bind endpoint with its own response
     * bean.
     */
    @Override
    public Observable<EvaluateWechatBindAccountBean> fetchWechatBindAccount(Map<String, String> params) {
        return HttpServicesFactory.getInstance()
                .getService(EvaluateCashAdvanceServices.class)
                .bindWechat(params)
                .compose(RxObservableLoader.ioToMain());
    }
}
