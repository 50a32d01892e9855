/*
 * Declares the cart's view, presenter and model interfaces. Presenter calls take the caller's
 * arguments plus a requestId and return an int, and every model method turns a parameter map into
 * an RxJava Observable of a response bean. Twelve of the thirteen presenter methods declared here
 * share a name with a model method; deleteCarts has no model method of its own name.
 */
package com.ralbenor.hdphone.mvp.contract.shopcart;

import com.ralbenor.hdphone.bean.jsonbean.AccessoryShopBean;
import com.ralbenor.hdphone.bean.jsonbean.ShopCartBean;
import com.ralbenor.hdphone.mvp.entity.product.NewProductEditorRecommendBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailAddShopCartBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailCouponListBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailReceiveCouponBean;
import com.ralbenor.hdphone.mvp.entity.product.UserVsAndCollectBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The shopping cart: its list, the edits of its lines, the accessory choices, coupons, the
 * contrast list and the recommendations. Each presenter request returns the id its answer comes
 * back with.
 */
public class ShopCartContract {
    public interface ShopCartView extends IBaseView {

    }

    public interface ShopCartPresenter extends IBasePresenter<ShopCartView> {
        int getShopCartList(Map<String, String> params, int requestId);

        /**
         * Takes user id, cart id and token as separate strings, while the model's deleteCart
         * accepts only a map; deleteCarts has the same shape with a cartIds string in place of
         * cartId.
         */
        int deleteCart(String userId, String cartId, String token, int requestId);

        int deleteCarts(String userId, String cartIds, String token, int requestId);

        /**
         * The only presenter call here whose map is a HashMap with Object values; the model's
         * addShopCart likewise takes Map<String, Object> and answers with
         * ProductDetailAddShopCartBean instead of BaseResponse.
         */
        int addShopCart(HashMap<String, Object> params, int requestId);

        int updateShopCart(Map<String, String> params, int requestId);

        int clearSoldOutGoods(Map<String, String> params, int requestId);

        /**
         * getAccessorySku and getAccessoryShop both yield AccessoryShopBean on the model side, so
         * a handler typed on that bean can take either answer.
         */
        int getAccessorySku(Map<String, String> params, int requestId);

        int getAccessoryShop(Map<String, String> params, int requestId);

        int getCouponList(Map<String, String> params, int requestId);

        int drawCoupon(Map<String, String> params, int requestId);

        int getUserVsAndCollect(Map<String, String> params, int requestId);

        int addOrCancelContrast(Map<String, String> params, int requestId);

        /**
         * The model's getRecommend takes a map rather than these two strings.
         */
        int getRecommend(String type, String productIds, int requestId);
    }

    public interface ShopCartModel extends IBaseModel {
        Observable<ShopCartBean> getShopCartList(Map<String, String> params);

        Observable<BaseResponse> deleteCart(Map<String, String> params);

        Observable<ProductDetailAddShopCartBean> addShopCart(Map<String, Object> params);

        /**
         * updateShopCart, clearSoldOutGoods, deleteCart and addOrCancelContrast yield only
         * BaseResponse, so their callers get no typed payload.
         */
        Observable<BaseResponse> updateShopCart(Map<String, String> params);

        Observable<BaseResponse> clearSoldOutGoods(Map<String, String> params);

        Observable<AccessoryShopBean> getAccessorySku(Map<String, String> params);

        Observable<AccessoryShopBean> getAccessoryShop(Map<String, String> params);

        Observable<ProductDetailCouponListBean> getCouponList(Map<String, String> params);

        Observable<ProductDetailReceiveCouponBean> drawCoupon(Map<String, String> params);

        Observable<UserVsAndCollectBean> getUserVsAndCollect(Map<String, String> params);

        Observable<BaseResponse> addOrCancelContrast(Map<String, String> params);

        Observable<NewProductEditorRecommendBean> getRecommend(Map<String, String> params);
    }
}
