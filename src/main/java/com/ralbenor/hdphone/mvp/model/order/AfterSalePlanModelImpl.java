/*
 * Submits the after-sale plan choice as a form POST to the arbitration agree result endpoint and
 * returns a bare BaseResponse. A PatchProxy redirect is checked first. Only when there is none is
 * IAfterSalePlanServices fetched from HttpServicesFactory and the call composed with ioToMain.
 */
package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.contract.order.AfterSalePlanContact;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

public class AfterSalePlanModelImpl implements AfterSalePlanContact.IAfterSalePlanModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<BaseResponse> submitPlan(Map<String,String> params) {
        // The argument array and the Map and Observable classes describe this call to PatchProxy
        // and must follow the signature if it changes.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 7034,
                new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance().getService(IAfterSalePlanServices.class)
                .arbitrationAgreeResult(params)
                .compose(RxObservableLoader.ioToMain());
    }
}
