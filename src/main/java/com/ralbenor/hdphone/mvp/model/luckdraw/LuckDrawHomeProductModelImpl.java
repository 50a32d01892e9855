/*
 * Provides the two requests of the lucky-draw home product screen as Observables. Each method gets
 * LuckDrawHomeProductServices from HttpServicesFactory, sends the caller's map as GET query
 * parameters and composes RxObservableLoader.ioToMain(). The methods share no state, so callers
 * may issue them in any order or at the same time.
 */
package com.ralbenor.hdphone.mvp.model.luckdraw;

import com.ralbenor.hdphone.mvp.contract.luckdraw.LuckDrawHomeProductContract;
import com.ralbenor.hdphone.mvp.entity.luckdraw.LuckDrawHomeProductBannerBean;
import com.ralbenor.hdphone.mvp.entity.luckdraw.LuckDrawHomeProductBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

import io.reactivex.Observable;

/**
 * Model side of the home-product contract: its requests go through the services.
 */
public class LuckDrawHomeProductModelImpl implements LuckDrawHomeProductContract.ILuckDrawHomeProductModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Delegates to getAddList, and the emitted type is LuckDrawHomeProductBannerBean.
     */
    @Override
    public Observable<LuckDrawHomeProductBannerBean> fetchAddList(Map<String, String> params) {
        return HttpServicesFactory.getInstance()
                .getService(LuckDrawHomeProductServices.class)
                .getAddList(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Retrofit's QueryMap handling rejects null keys or values in params, as in fetchAddList.
     */
    @Override
    public Observable<LuckDrawHomeProductBean> fetchProductList(Map<String, String> params) {
        return HttpServicesFactory.getInstance()
                .getService(LuckDrawHomeProductServices.class)
                .getProductList(params)
                .compose(RxObservableLoader.ioToMain());
    }
}
