/*
 * Supplies the home filter screen's data. The filter result and the price filter come from
 * HomeModuleServices, and the product list comes from NewUnderFilterService. Each request is
 * composed with the ioToMain transformer and is sent only when the returned Observable is
 * subscribed.
 */
package com.ralbenor.hdphone.mvp.model.home;

import com.ralbenor.hdphone.mvp.contract.home.NewUnderFilterContract;
import com.ralbenor.hdphone.mvp.entity.home.HomePriceFilterBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class NewUnderFilterModelImpl implements NewUnderFilterContract.INewUnderFilterModel {
    /**
     * Calls filterEmptyAdd with the caller's map and returns the bare BaseResponse, so only the
     * common response fields are parsed.
     */
    @Override
    public Observable<BaseResponse> fetchFilterResult(Map<String, String> data) {
        return HttpServicesFactory.getInstance().getService(HomeModuleServices.class)
                .filterEmptyAdd(data).compose(RxObservableLoader.ioToMain());
    }

    /**
     * The product list is the only request here that uses NewUnderFilterService.
     */
    @Override
    public Observable<NewBaseResponse<ProductListResBean>> fetchProductList(Map<String, String> data) {
        return HttpServicesFactory.getInstance().getService(NewUnderFilterService.class)
                .getHomeProductList(data).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<HomePriceFilterBean> fetchPriceFilter(Map<String, String> data) {
        return HttpServicesFactory.getInstance().getService(HomeModuleServices.class)
                .getFilterPriceV2(data).compose(RxObservableLoader.ioToMain());

    }
}
