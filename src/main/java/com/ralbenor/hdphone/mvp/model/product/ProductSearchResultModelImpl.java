/*
 * Implements the search result model by turning each call into an HTTP request: it looks up a
 * service interface from the HttpServicesFactory singleton, calls the matching endpoint with the
 * caller's map, and composes the result with the shared ioToMain transformer. The first eight
 * methods first ask PatchProxy whether a Robust patch replaces them, and return the patch's
 * Observable if it does; the last six call the service directly. Requests go to
 * IProductSearchResultServices, except the two product lists (IProductSearchResultServicesV3), the
 * compare-and-collect lookup (ShopCartServices) and the compare toggle (ContrastServices).
 */
package com.ralbenor.hdphone.mvp.model.product;

import com.ralbenor.hdphone.mvp.contract.product.ProductSearchResultContract;
import com.ralbenor.hdphone.mvp.entity.product.FilterPriceBean;
import com.ralbenor.hdphone.mvp.entity.product.FilterPropertyBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductContrastNumBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductIdFromZZBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBannerBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;
import com.ralbenor.hdphone.mvp.entity.product.UserVsAndCollectBean;
import com.ralbenor.hdphone.mvp.model.contrast.ContrastServices;
import com.ralbenor.hdphone.mvp.model.shopcart.ShopCartServices;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateBrandDataResp;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Holds no instance fields and looks the service up again on every call, so one instance can serve
 * any number of callers.
 */
public class ProductSearchResultModelImpl implements ProductSearchResultContract.IProductSearchResultModel {
    /**
     * Passed to every PatchProxy.proxy call in this class, which uses it to decide whether a
     * patched body runs instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<ProductContrastNumBean> getContrastNum(Map<String, String> queryParams) {
        // When a patch handles the call, its result is cast to the raw Observable and returned,
        // and the request below is never sent.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{queryParams}, this, changeQuickRedirect, false, 3731, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Leaving out ioToMain would make the subscriber run on whatever thread the service
        // emits on.
        return HttpServicesFactory.getInstance().getServiceByClass(IProductSearchResultServices.class).getContrastNumber(queryParams)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<FiltrateBrandDataResp> getFiltrateBrands() {
        // Passes an empty argument array because this request takes no query map.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3737, new Class[0], Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance().getServiceByClass(IProductSearchResultServices.class).getFiltrateBrands()
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BaseResponse> postSearchAction(Map<String, String> actionMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{actionMap}, this, changeQuickRedirect, false, 3732, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Sends actionMap exactly as the caller built it; this method adds no keys and checks
        // none.
        return HttpServicesFactory.getInstance().getServiceByClass(IProductSearchResultServices.class).postSearchAction(actionMap)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<NewBaseResponse<FilterPriceBean>> getFilterPrice(Map<String, String> queryMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{queryMap}, this, changeQuickRedirect, false, 3734, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance().getServiceByClass(IProductSearchResultServices.class).getFilterPrice(queryMap)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<NewBaseResponse<FilterPropertyBean>> getFilterProperties(Map<String, String> queryMap) {
        // Price filters and property filters are separate requests on the same service, each
        // taking the query map unchanged and wrapping its bean in NewBaseResponse.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{queryMap}, this, changeQuickRedirect, false, 3739, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance().getServiceByClass(IProductSearchResultServices.class).getFilterProperties(queryMap)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<NewBaseResponse<ProductIdFromZZBean>> fetchProductIds(Map<String, String> queryMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{queryMap}, this, changeQuickRedirect, false, 3742, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Follows the same lookup and ioToMain pattern as the filter requests, differing only in
        // endpoint and response bean.
        return HttpServicesFactory.getInstance().getServiceByClass(IProductSearchResultServices.class).fetchProductIds(queryMap)
                .compose(RxObservableLoader.ioToMain());

    }

    @Override
    public Observable<NewBaseResponse<ProductListResBean>> getSearchProductList(Map<String, String> queryMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{queryMap}, this, changeQuickRedirect, false, 3741, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Uses the V3 service, whose endpoint is named getProductList rather than after this
        // method.
        return HttpServicesFactory.getInstance().getServiceByClass(IProductSearchResultServicesV3.class).getProductList(queryMap)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<NewBaseResponse<ProductListResBean>> getSearchNewProductList(Map<String, String> queryMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{queryMap}, this, changeQuickRedirect, false, 3740, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Shares the V3 service and response type with getSearchProductList but calls
        // getLikeProducts, so the two lists differ only by endpoint.
        return HttpServicesFactory.getInstance().getServiceByClass(IProductSearchResultServicesV3.class).getLikeProducts(queryMap)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<ProductSearchResultBean> getSearchResult(Map<String, String> queryMap) {
        // Has no PatchProxy check, unlike the methods above, so it always sends the request; the
        // same holds for the five methods after it.
        return HttpServicesFactory.getInstance().getServiceByClass(IProductSearchResultServices.class).getSearchResult(queryMap)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<ProductSearchResultBrandBean> getBrandRecommend(Map<String, String> queryMap) {
        return HttpServicesFactory.getInstance().getServiceByClass(IProductSearchResultServices.class).getBrandRecommend(queryMap)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<ProductSearchResultBannerBean> getBanner(Map<String, String> queryMap) {
        return HttpServicesFactory.getInstance().getServiceByClass(IProductSearchResultServices.class).getBanner(queryMap)
                .compose(RxObservableLoader.ioToMain());
    }

    /** The user's compared and collected products, as the cart asks for them. */
    @Override
    public Observable<UserVsAndCollectBean> getUserVsAndCollect(Map<String, String> queryMap) {
        // Passes queryMap to the cart service unchanged and returns that service's Observable with
        // only ioToMain applied.
        return HttpServicesFactory.getInstance().getServiceByClass(ShopCartServices.class).getUserVsAndCollect(queryMap)
                .compose(RxObservableLoader.ioToMain());
    }

    /** Adds a product to the comparison or takes it out (its current is_vs), as the footprints do. */
    @Override
    public Observable<BaseResponse> contrastAction(Map<String, String> paramsMap) {
        // Sends paramsMap unchanged, so whatever it carries is all the endpoint has to go on when
        // it adds or removes the product.
        return HttpServicesFactory.getInstance().getServiceByClass(ContrastServices.class).addOrDeleteContrast(paramsMap)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BaseResponse> arrivalNotice(Map<String, String> paramsMap) {
        // Goes back to the search result service, unlike the two requests just above it.
        return HttpServicesFactory.getInstance().getServiceByClass(IProductSearchResultServices.class).arrivalNotice(paramsMap)
                .compose(RxObservableLoader.ioToMain());
    }
}
