/*
 * Supplies the brand hall sort screen's model with two network reads: the category list from
 * BrandSortService and search keywords from SortServices. Each method first lets a Robust patch
 * take over the call. Otherwise it gets the service from the shared HttpServicesFactory, applies
 * the RxObservableLoader.ioToMain() transformer and returns the request as an Observable, so
 * nothing is sent until the caller subscribes.
 */
package com.ralbenor.hdphone.mvp.model.brandPavilion;

import com.ralbenor.hdphone.bean.jsonbean.AbSortBean;
import com.ralbenor.hdphone.mvp.contract.brandPavilion.BrandSortActivityContract;
import com.ralbenor.hdphone.mvp.entity.home.HomeSearchKeywordBean;
import com.ralbenor.hdphone.mvp.model.home.SortServices;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

public class BrandSortActivityModelImpl implements BrandSortActivityContract.IBrandSortActivityModel{
    /**
     * Patch redirect read by each PatchProxy.proxy call below; when no patch handles a method, the
     * normal body runs instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<AbSortBean> fetchSortList(Map<String, String> paramsMap) {
        // When a patch reports isSupported, its Observable replaces the network call entirely.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramsMap}, this, changeQuickRedirect, false, 6543, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance()
                .getService(BrandSortService.class)
                .loadCategories(paramsMap)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<HomeSearchKeywordBean> fetchSearchKeywords(Map<String, String> paramsMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramsMap}, this, changeQuickRedirect, false, 6544, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Keywords come from SortServices, the service in the home model package, not from
        // BrandSortService.
        return HttpServicesFactory.getInstance()
                .getService(SortServices.class)
                .getKeywords(paramsMap)
                .compose(RxObservableLoader.ioToMain());
    }
}
