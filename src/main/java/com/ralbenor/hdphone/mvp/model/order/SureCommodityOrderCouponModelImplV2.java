/*
 * Version-two coupon model with three independent fetches: unclaimed coupons, claimed coupons and
 * the full coupon list, all through ISureCommodityOrderCouponService. Each method checks
 * PatchProxy first, then forwards the params map unchanged and returns the Observable composed
 * with ioToMain. Nothing is cached or shared between the three methods, so a caller that needs
 * several lists must subscribe to each one.
 */
package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.contract.order.SureCommodityOrderCouponContactV2;
import com.ralbenor.hdphone.mvp.entity.order.OrderCouponClaimedBeanV2;
import com.ralbenor.hdphone.mvp.entity.order.SureCommodityOrderCouponBeanV2;
import com.ralbenor.hdphone.mvp.entity.order.SureCommodityOrderCouponUnclaimedBeanV2;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

public class SureCommodityOrderCouponModelImplV2 implements
        SureCommodityOrderCouponContactV2
                .ISureCommodityOrderCouponModelV2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<SureCommodityOrderCouponUnclaimedBeanV2>
    getUnclaimedCoupons(Map<String, String> params) {
        // When PatchProxy reports isSupported, its result is cast to the raw Observable and
        // returned, so no request is built.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 7114,
                new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // The service method name (getUnclaimedReds) differs from this method's name, so search
        // for that name when tracing the endpoint.
        return HttpServicesFactory.getInstance().getService(ISureCommodityOrderCouponService.class)
                .getUnclaimedReds(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<OrderCouponClaimedBeanV2> getClaimedCoupons(Map<String,
            String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 7115,
                new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // getClaimedCoupons is served by getDrawBonus, whose reply is decoded into
        // OrderCouponClaimedBeanV2.
        return HttpServicesFactory.getInstance().getService(ISureCommodityOrderCouponService.class)
                .getDrawBonus(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<SureCommodityOrderCouponBeanV2> getCouponBeans(Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 7113,
                new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Calls getAvailableRedsV2, while SureCommodityOrderCouponModelImpl.getCouponList calls
        // getAvailableReds on the same service.
        return HttpServicesFactory.getInstance().getService(ISureCommodityOrderCouponService.class)
                .getAvailableRedsV2(params).compose(RxObservableLoader.ioToMain());
    }

}
