/*
 * Cart model that turns each presenter call into one HTTP request. It looks up a Retrofit service
 * from HttpServicesFactory, passes the parameter map through untouched, and returns that request's
 * Observable composed with RxObservableLoader.ioToMain(). Nothing is sent until the presenter
 * subscribes. The class keeps no per-instance state, so calls may come in any order. Most calls
 * use ShopCartServices; add-to-cart, coupon drawing and the contrast switch borrow other pages'
 * services.
 */
package com.ralbenor.hdphone.mvp.model.shopcart;

import com.ralbenor.hdphone.bean.jsonbean.AccessoryShopBean;
import com.ralbenor.hdphone.bean.jsonbean.ShopCartBean;
import com.ralbenor.hdphone.mvp.contract.shopcart.ShopCartContract;
import com.ralbenor.hdphone.mvp.entity.product.NewProductEditorRecommendBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailAddShopCartBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailCouponListBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailReceiveCouponBean;
import com.ralbenor.hdphone.mvp.entity.product.UserVsAndCollectBean;
import com.ralbenor.hdphone.mvp.model.contrast.ContrastServices;
import com.ralbenor.hdphone.mvp.model.accessory.AccessoryServices;
import com.ralbenor.hdphone.mvp.model.product.ProductServices;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

import io.reactivex.Observable;

/**
 * The cart's requests: its own on ShopCartServices; adding a product goes to the product page's
 * add-to-cart, drawing a coupon to the accessory page's coupon claim (`api/bonus/draw_bonus`) and the
 * contrast switch to the contrast list's add-or-delete.
 */
public class ShopCartModelImpl implements ShopCartContract.ShopCartModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The service is fetched from the factory on every call rather than held in a field.
     */
    private ShopCartServices services() {
        return HttpServicesFactory.getInstance().getService(ShopCartServices.class);
    }

    /**
     * Parameters become the query string of a GET; an empty map sends the bare path.
     */
    @Override
    public Observable<ShopCartBean> getShopCartList(Map<String, String> params) {
        return services().getShopCartList(params).compose(RxObservableLoader.ioToMain());
    }

    /**
     * Parameters become form fields of a POST; the reply is read only as a BaseResponse.
     */
    @Override
    public Observable<BaseResponse> deleteCart(Map<String, String> params) {
        return services().deleteCart(params).compose(RxObservableLoader.ioToMain());
    }

    /**
     * The contract gives an Object-valued map. The raw Map cast lets that same map object reach
     * addToCart, with no copy or conversion here, which is why the unchecked warning is
     * suppressed.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Observable<ProductDetailAddShopCartBean> addShopCart(Map<String, Object> params) {
        // The form fields go out by their text, as Retrofit writes each value of a field map.
        return HttpServicesFactory.getInstance().getService(ProductServices.class)
                .addToCart((Map) params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Form POST like deleteCart, answered by a plain BaseResponse.
     */
    @Override
    public Observable<BaseResponse> updateShopCart(Map<String, String> params) {
        return services().updateShopCart(params).compose(RxObservableLoader.ioToMain());
    }

    /**
     * Form POST as well, answered by a plain BaseResponse.
     */
    @Override
    public Observable<BaseResponse> clearSoldOutGoods(Map<String, String> params) {
        return services().clearSoldOutGoods(params).compose(RxObservableLoader.ioToMain());
    }

    /**
     * Same reply type as getAccessoryShop, but fetched from its own path.
     */
    @Override
    public Observable<AccessoryShopBean> getAccessorySku(Map<String, String> params) {
        return services().getAccessorySku(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<AccessoryShopBean> getAccessoryShop(Map<String, String> params) {
        return services().getAccessoryShop(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<ProductDetailCouponListBean> getCouponList(Map<String, String> params) {
        return services().getCouponList(params).compose(RxObservableLoader.ioToMain());
    }

    /**
     * Replies are typed as the product page's ProductDetailReceiveCouponBean, though the accessory
     * service sends them.
     */
    @Override
    public Observable<ProductDetailReceiveCouponBean> drawCoupon(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(AccessoryServices.class)
                .receiveCoupon(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<UserVsAndCollectBean> getUserVsAndCollect(Map<String, String> params) {
        return services().getUserVsAndCollect(params).compose(RxObservableLoader.ioToMain());
    }

    /**
     * Add and cancel share one call; which one happens is left to the map's contents.
     */
    @Override
    public Observable<BaseResponse> addOrCancelContrast(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(ContrastServices.class)
                .addOrDeleteContrast(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Recommendations use the product page's NewProductEditorRecommendBean, fetched by GET from
     * the cart's own service.
     */
    @Override
    public Observable<NewProductEditorRecommendBean> getRecommend(Map<String, String> params) {
        return services().getRecommend(params).compose(RxObservableLoader.ioToMain());
    }
}
