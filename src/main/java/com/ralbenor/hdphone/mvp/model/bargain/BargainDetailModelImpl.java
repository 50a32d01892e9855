/*
 * Serves the bargain detail page with three reads on BargainDetailServices: the bargain's detail,
 * a share reward and a bargain coupon. Each method forwards the caller's map as query parameters
 * and returns the Retrofit Observable after ioToMain, with no patch check and no state.
 */
package com.ralbenor.hdphone.mvp.model.bargain;

import com.ralbenor.hdphone.mvp.contract.bargain.BargainDetailContact;
import com.ralbenor.hdphone.mvp.entity.bargain.BargainDetailBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

import io.reactivex.Observable;

/**
 * 优惠购
 */

public class BargainDetailModelImpl implements BargainDetailContact.IBargainDetailModel {
    /**
     * Robust hook field for this model.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<BargainDetailBean> fetchBargainDetail(Map<String, String> params) {
        return HttpServicesFactory.getInstance()
                .getService(BargainDetailServices.class)
                .getBargainDetail(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BaseResponse> fetchShareReward(Map<String, String> params) {
        // Sent as a GET, with the map in the query string; the reply is parsed only as
        // BaseResponse.
        return HttpServicesFactory.getInstance()
                .getService(BargainDetailServices.class)
                .getShareReward(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BaseResponse> fetchBargainCoupon(Map<String, String> params) {
        // Also a GET returning BaseResponse, so no coupon fields beyond that wrapper are typed.
        return HttpServicesFactory.getInstance()
                .getService(BargainDetailServices.class)
                .getBargainCoupon(params)
                .compose(RxObservableLoader.ioToMain());
    }
}
