/*
 * Supplies the three bargain requests of ShopBargainDialogContract's model: loading the offer
 * page, creating an order and adjusting an offer. Each request comes from the
 * ProductBargainService Retrofit interface, obtained through HttpServicesFactory. Every method
 * first offers the call to PatchProxy, and builds the Retrofit Observable only when the redirect
 * does not handle it. The Observable is then passed through RxObservableLoader.ioToMain(). The
 * class keeps no per-instance state, and the returned Observables are cold, so nothing is sent
 * until a caller subscribes.
 */
package com.ralbenor.hdphone.mvp.model.product;

import com.ralbenor.hdphone.mvp.contract.product.ShopBargainDialogContract;
import com.ralbenor.hdphone.mvp.entity.product.BargainDetailBean;
import com.ralbenor.hdphone.mvp.entity.product.BargainOrderBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

public class BargainDialogModel implements ShopBargainDialogContract.IBargainModel {
    /**
     * Static, so one redirect serves every instance; while it is null, PatchProxy reports each
     * call as unsupported and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<NewBaseResponse<BargainDetailBean>> fetchBargainDetail(
            Map<String, String> headers) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{headers}, this, changeQuickRedirect, false, 7199,
                new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // The map's entries go out as query parameters of the offer page GET, not as HTTP headers.
        return HttpServicesFactory.getInstance().getService(ProductBargainService.class)
                .getOfferPage(headers).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<NewBaseResponse<BargainOrderBean>> fetchBargainOrder(
            Map<String, String> headers) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{headers}, this, changeQuickRedirect, false, 7200,
                new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance().getService(ProductBargainService.class)
                .createOrder(headers).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<NewBaseResponse> submitBargain(Map<String, String> headers) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{headers}, this, changeQuickRedirect, false, 7201,
                new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // adjustOffer returns an untyped NewBaseResponse, so subscribers get only the response
        // envelope, with no typed data.
        return HttpServicesFactory.getInstance().getService(ProductBargainService.class)
                .adjustOffer(headers).compose(RxObservableLoader.ioToMain());
    }
}
