/*
 * Loads the coupon list for the order-confirmation flow. getCouponList forwards the params map
 * unchanged to ISureCommodityOrderCouponService.getAvailableReds and returns the Observable
 * composed with ioToMain. If PatchProxy reports isSupported, its result is returned instead.
 */
package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.contract.order.SureCommodityOrderCouponContact;
import com.ralbenor.hdphone.mvp.entity.order.SureCommodityOrderCouponBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

public class SureCommodityOrderCouponModelImpl implements
        SureCommodityOrderCouponContact
                .ISureCommodityOrderCouponModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<SureCommodityOrderCouponBean> getCouponList(Map<String,
            String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 7112,
                new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Shares ISureCommodityOrderCouponService with the V2 model, which calls
        // getAvailableRedsV2 instead. Those are separate endpoints with separate result beans.
        return HttpServicesFactory.getInstance().getService(ISureCommodityOrderCouponService.class)
                .getAvailableReds(params).compose(RxObservableLoader.ioToMain());
    }
}
