/*
 * Fetches the lease home screen data: the unpaid-order check, brands, component products, category
 * goods and the home index, and also submits one home action. Every method gets ILeaseHomeService
 * through HttpServicesFactory.getService, hands it the caller's map untouched, and composes
 * RxObservableLoader.ioToMain(). Nothing is stored between calls, so in this class the requests
 * are independent and their order is up to the presenter.
 */
package com.ralbenor.module_lease.mvp.model;

import com.ralbenor.module_lease.entity.CheckUnpaidOrderResponse;
import com.ralbenor.module_lease.entity.ComponentProductResponse;
import com.ralbenor.module_lease.entity.LeaseBrandResponse;
import com.ralbenor.module_lease.entity.LeaseCategoryGoodsResponse;
import com.ralbenor.module_lease.entity.LeaseHomeResponse;
import com.ralbenor.module_lease.mvp.contract.LeaseHomeContract;
import com.ralbenor.module_lease.mvp.service.ILeaseHomeService;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class LeaseHomeModelImpl implements LeaseHomeContract.ILeaseHomeModel {

    /**
     * 网络请求
     */
    @Override
    public Observable<CheckUnpaidOrderResponse> getCheckUnpaidOrder(Map<String, String> map) {
        // Calls the checkUnpaidOrder endpoint, and no filtering or defaulting of map entries
        // happens here.
        return HttpServicesFactory.getInstance().getService(ILeaseHomeService.class).checkUnpaidOrder(map).compose(RxObservableLoader.ioToMain());
    }

    /**
     * 网络请求
     */
    @Override
    public Observable<LeaseBrandResponse> getBrandList(Map<String, String> map) {
        // Brand list comes from the getBrandList endpoint with the map as given.
        return HttpServicesFactory.getInstance().getService(ILeaseHomeService.class).getBrandList(map).compose(RxObservableLoader.ioToMain());
    }

    /**
     * 网络请求
     */
    @Override
    public Observable<ComponentProductResponse> getComponentProducts(Map<String, String> map) {
        // Component products come from getComponentProducts, and the response is passed on
        // unchanged.
        return HttpServicesFactory.getInstance().getService(ILeaseHomeService.class).getComponentProducts(map).compose(RxObservableLoader.ioToMain());
    }

    /**
     * 网络请求
     */
    @Override
    public Observable<LeaseCategoryGoodsResponse> getCategoryGoods(Map<String, String> map) {
        // Category goods are requested through getCategoryGoods, and any category or paging keys
        // must already be in the map.
        return HttpServicesFactory.getInstance().getService(ILeaseHomeService.class).getCategoryGoods(map).compose(RxObservableLoader.ioToMain());
    }

    /**
     * 提交action
     */
    @Override
    public Observable<BaseResponse> submitHomeAction(Map<String, String> map) {
        // Submitting a home action sends the map to the closePayOff endpoint and returns only the
        // common BaseResponse.
        return HttpServicesFactory.getInstance().getService(ILeaseHomeService.class).closePayOff(map).compose(RxObservableLoader.ioToMain());
    }

    /**
     * 网络请求
     */
    @Override
    public Observable<LeaseHomeResponse> getHomeData(Map<String, String> map) {
        // Home index data comes from getHomeIndex, typed as LeaseHomeResponse.
        return HttpServicesFactory.getInstance().getService(ILeaseHomeService.class).getHomeIndex(map).compose(RxObservableLoader.ioToMain());
    }
}
