/*
 * Declares the MVP contract for article coupons. The presenter queries claim status and configured
 * amount with a parameter map plus an int type and returns an int. The model fetches a
 * DrawBonusBean and an ArticleCouponBean as Observables, and the view adds nothing to IBaseView.
 */
package com.ralbenor.module_content.mvp.contract;

import com.ralbenor.module_content.mvp.entity.ArticleCouponBean;
import com.ralbenor.hdphone.mvp.contract.main.bean.DrawBonusBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class DiscountCouponContract {
    /**
     * The type argument travels beside the map rather than inside it, so callers choose it
     * separately from the request parameters.
     */
    public interface IDiscountCouponPresenter extends IBasePresenter<IDiscountCouponView> {
        /**
         * 查询领取优惠券的状态
         *
         * @return id
         */
        int queryCouponStatus(Map<String, String> params, int type);

        /**
         * 查询文章配置的优惠券金额
         */
        int queryCouponAmount(Map<String, String> params, int type);
    }

    /**
     * DrawBonusBean is imported from the hdphone module's package, so this contract depends on
     * that module being on the classpath.
     */
    public interface IDiscountCouponModel extends IBaseModel {
        /**
         * 查询领取优惠券的状态
         */
        Observable<DrawBonusBean> fetchDrawBonus(Map<String, String> params);

        /**
         * 查询文章配置的优惠券金额
         */
        Observable<ArticleCouponBean> fetchArticleCoupon(Map<String, String> params);
    }

    public interface IDiscountCouponView extends IBaseView {

    }
}
