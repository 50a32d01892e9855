/*
 * Supplies the category screen's data as Observables: the category tree, recycle models for given
 * query options, and search keywords. Every method follows the same pattern. It offers the call to
 * the Robust patch proxy and returns the patched result if that is supported. Otherwise it gets
 * the SortServices Retrofit interface from the shared HTTP factory, calls the matching endpoint
 * and applies the ioToMain transformer. No state is held between calls, so the methods can be
 * called in any order.
 */
package com.ralbenor.hdphone.mvp.model.home;

import com.ralbenor.hdphone.bean.jsonbean.AbSortBean;
import com.ralbenor.hdphone.mvp.contract.sort.SortContract;
import com.ralbenor.hdphone.mvp.entity.home.HomeSearchKeywordBean;
import com.ralbenor.hdphone.mvp.entity.home.RecycleLocalModelBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

public class SortModelImpl implements SortContract.SortModel {
    /**
     * Filled by the Robust runtime when a patch for this class is loaded; a null value keeps every
     * method on its normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<AbSortBean> getSortList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6740, new Class[0],
                Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Takes no parameters, so every call requests the same category list with no query string.
        return HttpServicesFactory.getInstance().getService(SortServices.class)
                .getCategoryInfo()
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<RecycleLocalModelBean> getRecycleModels(Map<String, String> options) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 6742,
                new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // The options map becomes the query string unchanged; this is the only call here that goes
        // to the endpoint tagged with the recycle urlname header.
        return HttpServicesFactory.getInstance().getService(SortServices.class)
                .getLolCategoryModel(options)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<HomeSearchKeywordBean> getSearchKeywords(Map<String, String> options) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 6741,
                new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Keywords come from a root-relative path, unlike the category info path.
        return HttpServicesFactory.getInstance().getService(SortServices.class)
                .getKeywords(options)
                .compose(RxObservableLoader.ioToMain());
    }
}
