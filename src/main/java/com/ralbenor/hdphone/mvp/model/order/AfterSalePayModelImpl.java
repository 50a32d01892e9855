/*
 * Gives the after-sale payment screen two form POSTs on AfterSalePayServices. getAfterSalePay
 * sends its parameters to confirmAfterSaleRepair, and getAfterSalePayInfo sends them to
 * payAfterSaleRepair, so the model's method names and the endpoints' names differ. Each method
 * first lets PatchProxy take the call. Only when PatchProxy does not report the call as supported
 * is the service fetched from HttpServicesFactory and the Observable composed with ioToMain.
 */
package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.contract.order.AfterSalePayContract;
import com.ralbenor.hdphone.mvp.entity.order.AfterSalePayBean;
import com.ralbenor.hdphone.mvp.entity.order.AfterSalePayInfoBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

public class AfterSalePayModelImpl implements AfterSalePayContract.IAfterSalePayModel {
    /**
     * Static and shared by every instance; both methods pass it to PatchProxy before any request
     * is built.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<AfterSalePayBean> getAfterSalePay(Map<String,String> params) {
        // The argument array, the Map type and the Observable type mirror this method's signature
        // for PatchProxy.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 7032,
                new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance().getService(AfterSalePayServices.class)
                .confirmAfterSaleRepair(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<AfterSalePayInfoBean> getAfterSalePayInfo(Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 7033,
                new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Same flow as getAfterSalePay, but against the pay endpoint, and the answer is parsed as
        // AfterSalePayInfoBean.
        return HttpServicesFactory.getInstance().getService(AfterSalePayServices.class)
                .payAfterSaleRepair(params)
                .compose(RxObservableLoader.ioToMain());
    }
}
