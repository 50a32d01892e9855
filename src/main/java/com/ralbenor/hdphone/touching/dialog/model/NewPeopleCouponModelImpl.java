/*
 * Builds the two network streams that the presenter subscribes to, passing the caller's parameter
 * map through unchanged. receiveCoupon gets NewPeopleCouponService from the HTTP service factory,
 * and claimOrderCoupon gets ISureCommodityOrderCouponService. Each stream is composed with
 * RxObservableLoader.ioToMain before it is returned, so callers only subscribe. Each method first
 * asks the Robust PatchProxy whether a patch handles it, and if one does, it returns the patched
 * result instead.
 */
package com.ralbenor.hdphone.touching.dialog.model;

import com.ralbenor.hdphone.mvp.entity.order.OrderCouponClaimedBeanV2;
import com.ralbenor.hdphone.mvp.model.order.ISureCommodityOrderCouponService;
import com.ralbenor.hdphone.touching.dialog.contract.NewPeopleCouponContract;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

public class NewPeopleCouponModelImpl implements NewPeopleCouponContract.INewPeopleCouponModel {
    /**
     * Static Robust hook passed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<NewBaseResponse<ReceiveCouponBean>> receiveCoupon(Map<String, String> params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 19879
            , new Class[]{Map.class}, Observable.class);
        // When a patch reports support, its result replaces the whole body, so no request is built
        // here.
        if (proxyResult.isSupported) {
            return (Observable<NewBaseResponse<ReceiveCouponBean>>) proxyResult.result;
        }
        // Coupon receipt goes through NewPeopleCouponService, so the "ralsavex" url header on
        // that endpoint applies here.
        return HttpServicesFactory.getInstance()
            .getServiceByClass(NewPeopleCouponService.class)
            .receiveCoupon(params)
            .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<OrderCouponClaimedBeanV2> claimOrderCoupon(Map<String, String> params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 19880
            , new Class[]{Map.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable<OrderCouponClaimedBeanV2>) proxyResult.result;
        }
        // Unlike receiveCoupon, this looks the service up with getService rather than
        // getServiceByClass. It also emits OrderCouponClaimedBeanV2 without a NewBaseResponse
        // wrapper, so the two replies arrive in different shapes.
        ISureCommodityOrderCouponService serviceByClass =
            HttpServicesFactory.getInstance().getService(ISureCommodityOrderCouponService.class);
        return serviceByClass.getDrawBonus(params)
            .compose(RxObservableLoader.ioToMain());

    }
}
