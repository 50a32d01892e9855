/*
 * Gathers the exchange-product screen's requests. Cancelling an exchange goes through
 * OrderListServices, and every other request goes through IExchangeProductService, spread over the
 * product, activity and user_order tags and two dynamic header tags. Each method asks PatchProxy
 * first and returns its result when the call is reported as supported. Otherwise it fetches the
 * service from the HttpServicesFactory singleton and composes the Observable with ioToMain. No
 * state is kept between calls besides the static redirect field, so the methods can be called in
 * any order.
 */
package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.contract.order.ExchangeProductContract;
import com.ralbenor.hdphone.mvp.entity.order.CancelChangeProductBean;
import com.ralbenor.hdphone.mvp.entity.order.ExchangePayInfo;
import com.ralbenor.hdphone.mvp.entity.order.ExchangeProductBean;
import com.ralbenor.hdphone.mvp.entity.order.ExchangeSearchResultBannerBean;
import com.ralbenor.hdphone.mvp.entity.order.ExchangeSearchResultBrandBean;
import com.ralbenor.hdphone.mvp.entity.product.FilterPriceBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

public class ExchangeProductModelImpl implements ExchangeProductContract.ExchangeProductModle {
    /**
     * Static, so one value is seen by every instance and by all seven methods, each of which
     * passes it to PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Cancels an exchange through OrderListServices; it is the only method here that does not use
     * IExchangeProductService.
     */
    @Override
    public Observable<CancelChangeProductBean> cancelChangeProduct(Map<String, String> params) {
        // The argument array, the Map parameter type and the Observable return type describe this
        // call to PatchProxy and must match the signature.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 7055,
                new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance().getService(OrderListServices.class)
                .cancelExchangeProduct(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BaseResponse> confirmExchange(Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 7054,
                new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // confirmExchange posts its parameters to the filter_empty_add endpoint under the product
        // tag and gets back only a BaseResponse.
        return HttpServicesFactory.getInstance().getService(IExchangeProductService.class)
                .addFilterEmpty(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<ExchangeSearchResultBannerBean> getSearchBanner(Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 7047,
                new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // The search banner is fetched from filter_activity, whose request carries the activity
        // tag.
        return HttpServicesFactory.getInstance().getService(IExchangeProductService.class)
                .getFilterActivity(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<ExchangeProductBean> getExchangeProduct(Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 7048,
                new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Product results come from filter_res, whose request carries the dynamic filterRes header
        // in place of a urlname tag.
        return HttpServicesFactory.getInstance().getService(IExchangeProductService.class)
                .getFilterRes(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<ExchangePayInfo> getExchangePayInfo(Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 7053,
                new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Pay info is a form POST to get_change_pay_info under user_order, so Retrofit rejects
        // null keys or values in the map.
        return HttpServicesFactory.getInstance().getService(IExchangeProductService.class)
                .getChangePayInfo(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<ExchangeSearchResultBrandBean> getSearchBrand(Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 7050,
                new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Brand suggestions come from filter_rec, tagged with the dynamic filterRec header.
        return HttpServicesFactory.getInstance().getService(IExchangeProductService.class)
                .getFilterRec(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<NewBaseResponse<FilterPriceBean>> getPriceFilter() {
        // The method takes no parameters, so PatchProxy receives an empty argument array and an
        // empty type array.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7049, new Class[0],
                Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // The price filter needs no input and arrives wrapped in NewBaseResponse, unlike the other
        // results in this class.
        return HttpServicesFactory.getInstance().getService(IExchangeProductService.class)
                .getFilterPrice()
                .compose(RxObservableLoader.ioToMain());
    }
}
