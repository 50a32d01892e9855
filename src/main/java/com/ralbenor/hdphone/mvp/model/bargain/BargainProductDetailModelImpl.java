/*
 * Loads one bargain product's detail: the caller's map is sent as query parameters to
 * BargainServices.getBargainProductDetail, and the response arrives as a CommodityDetailBean
 * Observable after the ioToMain transformer.
 */
package com.ralbenor.hdphone.mvp.model.bargain;

import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.mvp.contract.bargain.BargainProductDetailContrast;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

import io.reactivex.Observable;

/**
 * 优惠购
 */

public class BargainProductDetailModelImpl implements BargainProductDetailContrast.IBargainProductDetailModel {
    /**
     * Robust hook field keeping this model patchable.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<CommodityDetailBean> fetchBargainProductDetail(Map<String, String> params) {
        // The reply parses into the shared jsonbean CommodityDetailBean rather than a
        // bargain-specific bean, so its fields follow that common shape.
        return HttpServicesFactory.getInstance()
                .getService(BargainServices.class)
                .getBargainProductDetail(params)
                .compose(RxObservableLoader.ioToMain());
    }
}
