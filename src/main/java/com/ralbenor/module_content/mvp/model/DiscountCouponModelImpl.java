/*
 * Wraps two DiscountCouponService requests. fetchDrawBonus forwards the map to drawBonus and
 * returns a DrawBonusBean, a type imported from the hdphone module. fetchArticleCoupon forwards
 * the map to getArticleCouponList. Both compose RxObservableLoader.ioToMain and keep no state, so
 * the calls are independent.
 */
package com.ralbenor.module_content.mvp.model;

import com.ralbenor.module_content.mvp.contract.DiscountCouponContract;
import com.ralbenor.module_content.mvp.entity.ArticleCouponBean;
import com.ralbenor.hdphone.mvp.contract.main.bean.DrawBonusBean;
import com.ralbenor.module_content.mvp.service.DiscountCouponService;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;

import io.reactivex.Observable;

import java.util.Map;

public class DiscountCouponModelImpl implements DiscountCouponContract.IDiscountCouponModel {
    @Override
    public Observable<DrawBonusBean> fetchDrawBonus(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(DiscountCouponService.class)
                .drawBonus(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<ArticleCouponBean> fetchArticleCoupon(Map<String, String> params) {
        // The map is passed on unmodified and nothing here checks it, so supplying the required
        // keys is the caller's job.
        return HttpServicesFactory.getInstance().getService(DiscountCouponService.class)
                .getArticleCouponList(params)
                .compose(RxObservableLoader.ioToMain());
    }
}
