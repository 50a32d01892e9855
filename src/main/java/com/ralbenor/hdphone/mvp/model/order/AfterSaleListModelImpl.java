/*
 * Turns the after-sale list screen's two calls into requests on AfterSaleListServices. One fetches
 * the list for a filter map and the other cancels an after-sale. Each method first asks PatchProxy
 * whether a redirect takes the call, and returns that result if so. Otherwise it looks the service
 * up from the HttpServicesFactory singleton and passes the Observable through
 * RxObservableLoader.ioToMain. The two methods share no state except the static redirect field, so
 * they can be called in any order.
 */
package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.contract.order.AfterSaleListContract;
import com.ralbenor.hdphone.mvp.entity.order.AfterSaleListBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

public class AfterSaleListModelImpl implements AfterSaleListContract.AfterSaleListModel {
    /**
     * Static, so every instance sees one value; both methods hand it to PatchProxy on each call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<AfterSaleListBean> getAfterSaleList(Map<String, String> filter) {
        // The argument array, the Map parameter type and the Observable return type describe this
        // call to PatchProxy and must match the method's signature.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filter}, this, changeQuickRedirect, false, 7028,
                new Class[]{Map.class}, Observable.class);
        // When PatchProxy reports the call as supported, its result is returned and the service
        // request below is never built.
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance().getService(AfterSaleListServices.class)
                .getAfterSaleList(filter)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BaseResponse> cancelAfterSale(Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 7029,
                new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Same flow as getAfterSaleList, but the map goes to the cancel endpoint and only a bare
        // BaseResponse comes back.
        return HttpServicesFactory.getInstance().getService(AfterSaleListServices.class)
                .cancelAfterSale(params)
                .compose(RxObservableLoader.ioToMain());
    }
}
