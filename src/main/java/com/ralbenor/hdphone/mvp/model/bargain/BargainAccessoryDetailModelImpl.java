/*
 * Loads an accessory's detail for the bargain flow: the caller's map goes as query parameters to
 * BargainServices.getAccessoryDetail and comes back as an AccessoryShopBean Observable after the
 * ioToMain transformer. This is the same bean type AccessoryModelImpl reads from the shop-cart
 * service.
 */
package com.ralbenor.hdphone.mvp.model.bargain;

import com.ralbenor.hdphone.bean.jsonbean.AccessoryShopBean;
import com.ralbenor.hdphone.mvp.contract.bargain.BargainAccessoryDetailContrast;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

import io.reactivex.Observable;

/**
 * 砍价配件详情页
 */
public class BargainAccessoryDetailModelImpl implements BargainAccessoryDetailContrast.IBargainAccessoryDetailModel {
    /**
     * Robust hook field keeping this model hot patchable.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<AccessoryShopBean> fetchAccessoryDetail(Map<String, String> params) {
        // A null map, key or value is rejected by Retrofit when the request is built.
        return HttpServicesFactory.getInstance()
                .getService(BargainServices.class)
                .getAccessoryDetail(params)
                .compose(RxObservableLoader.ioToMain());
    }
}
