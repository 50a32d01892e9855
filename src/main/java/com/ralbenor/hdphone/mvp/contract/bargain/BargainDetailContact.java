/*
 * Declares the MVP interfaces of the bargain detail page, with three requests: the detail, a share
 * reward and a bargain coupon. Presenter calls take a parameter map and an int id and return an
 * int. Of the model calls, only the detail yields a typed BargainDetailBean; the share reward and
 * coupon yield BaseResponse.
 */
package com.ralbenor.hdphone.mvp.contract.bargain;

import com.ralbenor.hdphone.mvp.entity.bargain.BargainDetailBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import java.util.Map;

import io.reactivex.Observable;

/**
 * 砍价详情
 */

public class BargainDetailContact {

    /**
     * Bargain detail contract: the detail, the share reward and the coupon a bargain that cannot
     * be bought any more offers.
     */
    public interface IBargainDetailPresenter extends IBasePresenter<IBargainDetailView> {

        /**
         * Same argument order as its two siblings: the map first, then the int id.
         */
        int getBargainDetailData(Map<String, String> params, int requestId);

        int getShareRewardData(Map<String, String> params, int requestId);

        int getBargainCouponData(Map<String, String> params, int requestId);
    }

    public interface IBargainDetailModel extends IBaseModel {

        Observable<BargainDetailBean> fetchBargainDetail(Map<String, String> params);

        Observable<BaseResponse> fetchShareReward(Map<String, String> params);

        Observable<BaseResponse> fetchBargainCoupon(Map<String, String> params);
    }

    /**
     * Empty; the detail view relies on IBaseView alone.
     */
    public interface IBargainDetailView extends IBaseView {

    }

}
