/*
 * Implements the telecom agreement contract's model with one request, getAgreementInfo on
 * ITelecomAgreementServices from the shared HttpServicesFactory. The Observable is returned after
 * RxObservableLoader.ioToMain() composes it.
 */
package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.contract.order.TelecomAgreementContract;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 说明： 模型实现类
 */
public class TelecomAgreementModelImpl implements TelecomAgreementContract.ITelecomAgreementModel {
    /**
     * Patch redirect checked at the start of getAgreement.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<BaseResponse> getAgreement(Map<String, String> params) {
        PatchProxyResult result =
                PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 7141,
                        new Class[]{Map.class}, Observable.class);
        // When a patch handles the call, its Observable is returned as-is and no service request
        // is built.
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // The params map goes to the service unchanged; the model adds no keys of its own.
        return HttpServicesFactory.getInstance()
                .getService(ITelecomAgreementServices.class)
                .getAgreementInfo(params)
                .compose(RxObservableLoader.ioToMain());
    }
}
