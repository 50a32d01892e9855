/*
 * Feeds the recycle coupon screens: selectable coupons, the user's received coupons, coupon tabs
 * and coupon exchange. Each is a single RecycleServices call wrapped by
 * RxObservableLoader.ioToMain(), and nothing is stored between calls.
 */
package com.ralbenor.module_recycle.model;

import com.ralbenor.module_recycle.bean.entity.RecycleCouponExchangeResp;
import com.ralbenor.module_recycle.bean.entity.RecycleCouponTabBean;
import com.ralbenor.module_recycle.bean.entity.RecycleReceiveCouponListBean;
import com.ralbenor.module_recycle.contract.RecycleReceiveCouponContract;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;

import io.reactivex.Observable;

import java.util.Map;

public class RecycleReceiveCouponModelImpl implements RecycleReceiveCouponContract.IRecycleReceiveCouponModel {
    /**
     * Gets the list from RecycleServices.getChooseCoupon. It emits the same
     * RecycleReceiveCouponListBean type as getReceiveCouponList.
     */
    @Override
    public Observable<RecycleReceiveCouponListBean> getMyCouponList(Map<String, String> map) {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleServices.class).getChooseCoupon(map).compose(RxObservableLoader.ioToMain());
    }

    /**
     * Gets the list from RecycleServices.getUserCoupons, passing the map through unchanged.
     */
    @Override
    public Observable<RecycleReceiveCouponListBean> getReceiveCouponList(Map<String, String> map) {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleServices.class).getUserCoupons(map).compose(RxObservableLoader.ioToMain());
    }

    /**
     * Gets the tabs from RecycleServices.getCouponTabs, passing the map through unchanged.
     */
    @Override
    public Observable<RecycleCouponTabBean> getCouponTabs(Map<String, String> map) {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleServices.class).getCouponTabs(map).compose(RxObservableLoader.ioToMain());
    }

    /**
     * Forwards the map to RecycleServices.exchangeCoupon and emits RecycleCouponExchangeResp.
     */
    @Override
    public Observable<RecycleCouponExchangeResp> exchangeCoupon(Map<String, String> map) {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleServices.class)
                .exchangeCoupon(map)
                .compose(RxObservableLoader.ioToMain());
    }
}
