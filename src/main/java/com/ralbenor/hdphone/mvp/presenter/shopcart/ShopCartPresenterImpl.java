/*
 * Turns shop cart screen requests into model Observables and subscribes them, returning a request
 * id for each call. Each public method asks the model for an Observable, then hands it to load or
 * submit, which wrap it and subscribe a ProgressObserver built for the given request id. Only
 * getShopCartList, getUserVsAndCollect and getRecommend go through load; every other request goes
 * through submit. The delete requests build their parameter map in cartLines and getRecommend
 * builds its own, while the rest pass the caller's map straight to the model.
 */
package com.ralbenor.hdphone.mvp.presenter.shopcart;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.shopcart.ShopCartContract;
import com.ralbenor.hdphone.mvp.model.shopcart.ShopCartModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Presenter for the shop cart screen; the model is created in initialize rather than in the
 * constructor. Loads run without a progress dialog, the user's edits with one.
 */
public class ShopCartPresenterImpl extends
        PresenterHelper<ShopCartContract.ShopCartView, ShopCartContract.ShopCartModel> implements
        ShopCartContract.ShopCartPresenter {
    /**
     * Patch hook read by initialize: when PatchProxy reports the call as supported, initialize
     * returns before creating the model.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8642, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This class assigns model only here, and every request method below calls through it.
        model = new ShopCartModelImpl();
    }

    public ShopCartPresenterImpl(Context context) {
        super(context);
    }

    /**
     * Used by the three read requests: it subscribes with the observer from
     * getSilentProgressObserver and returns the id read back from that observer, not the requestId
     * argument itself.
     */
    private int load(Observable observable, int requestId) {
        ProgressObserver observer = getSilentProgressObserver(requestId);
        wrapObservable(observable).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Same steps as load, but with the observer from getProgressObserver2; apart from the three
     * reads routed through load, every request goes this way, lookups such as getCouponList
     * included.
     */
    private int submit(Observable observable, int requestId) {
        ProgressObserver observer = getProgressObserver2(requestId);
        wrapObservable(observable).subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Builds the three-entry map that both delete requests send, keyed user_id, cart_id and token;
     * values go in as given, null included, since HashMap accepts null values.
     */
    private static Map<String, String> cartLines(String userId, String cartIds, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("cart_id", cartIds);
        params.put("token", token);
        return params;
    }

    @Override
    public int getShopCartList(Map<String, String> params, int requestId) {
        return load(model.getShopCartList(params), requestId);
    }

    @Override
    public int deleteCart(String userId, String cartId, String token, int requestId) {
        return submit(model.deleteCart(cartLines(userId, cartId, token)), requestId);
    }

    @Override
    public int deleteCarts(String userId, String cartIds, String token, int requestId) {
        // Differs from deleteCart only by name: cartIds is stored under the same cart_id key and
        // sent through the same model.deleteCart call.
        return submit(model.deleteCart(cartLines(userId, cartIds, token)), requestId);
    }

    @Override
    public int addShopCart(HashMap<String, Object> params, int requestId) {
        // The only request that takes a map of Object values; it goes to the model unchanged.
        return submit(model.addShopCart(params), requestId);
    }

    @Override
    public int updateShopCart(Map<String, String> params, int requestId) {
        return submit(model.updateShopCart(params), requestId);
    }

    @Override
    public int clearSoldOutGoods(Map<String, String> params, int requestId) {
        return submit(model.clearSoldOutGoods(params), requestId);
    }

    @Override
    public int getAccessorySku(Map<String, String> params, int requestId) {
        return submit(model.getAccessorySku(params), requestId);
    }

    @Override
    public int getAccessoryShop(Map<String, String> params, int requestId) {
        return submit(model.getAccessoryShop(params), requestId);
    }

    @Override
    public int getCouponList(Map<String, String> params, int requestId) {
        return submit(model.getCouponList(params), requestId);
    }

    @Override
    public int drawCoupon(Map<String, String> params, int requestId) {
        return submit(model.drawCoupon(params), requestId);
    }

    @Override
    public int getUserVsAndCollect(Map<String, String> params, int requestId) {
        return load(model.getUserVsAndCollect(params), requestId);
    }

    @Override
    public int addOrCancelContrast(Map<String, String> params, int requestId) {
        return submit(model.addOrCancelContrast(params), requestId);
    }

    @Override
    public int getRecommend(String type, String productIds, int requestId) {
        // Builds its own two-entry map from type and productIds instead of taking one from the
        // caller.
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("product_ids", productIds);
        return load(model.getRecommend(params), requestId);
    }
}
