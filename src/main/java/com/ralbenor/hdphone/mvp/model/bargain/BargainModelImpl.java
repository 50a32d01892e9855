/*
 * Backs the bargain home page: the record list, banner and categories, the category product list,
 * the user's own bargains, the model filter options, the filtered model list and the count for the
 * current filter. Each of the seven methods forwards the caller's map unchanged as query
 * parameters to one BargainServices GET and returns that Observable after the ioToMain
 * transformer. There are no patch checks and no stored state, so on this side the calls can be
 * made in any order.
 */
package com.ralbenor.hdphone.mvp.model.bargain;

import com.ralbenor.hdphone.mvp.contract.bargain.BargainContrast;
import com.ralbenor.hdphone.mvp.entity.bargain.BargainFilterDataBean;
import com.ralbenor.hdphone.mvp.entity.bargain.BargainHomeBannerDataBean;
import com.ralbenor.hdphone.mvp.entity.bargain.BargainHomeListBean;
import com.ralbenor.hdphone.mvp.entity.bargain.BargainRecordListBean;
import com.ralbenor.hdphone.mvp.entity.product.RevisionFiltrateBean;
import com.ralbenor.hdphone.mvp.entity.product.RevisionFiltrateCountBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

import io.reactivex.Observable;

/**
 * 优惠购首页
 */

public class BargainModelImpl implements BargainContrast.BargainModel {
    /**
     * Robust hook field for this model.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<BargainRecordListBean> fetchBargainRecordList(Map<String, String> params) {
        // Query parameters only; a null map, key or value is rejected by Retrofit when the request
        // is built.
        return HttpServicesFactory.getInstance()
                .getService(BargainServices.class)
                .getBargainRecordList(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BargainHomeBannerDataBean> fetchBargainHome(Map<String, String> params) {
        return HttpServicesFactory.getInstance()
                .getService(BargainServices.class)
                .getBargainHome(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BargainHomeListBean> fetchBargainList(Map<String, String> params) {
        // The category list and the user's own list below both parse into BargainHomeListBean, so
        // one bean layout serves both; only the path and the map differ.
        return HttpServicesFactory.getInstance()
                .getService(BargainServices.class)
                .getBargainList(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BargainHomeListBean> fetchMyBargainList(Map<String, String> params) {
        return HttpServicesFactory.getInstance()
                .getService(BargainServices.class)
                .getMyBargainList(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BargainFilterDataBean> fetchFilterData(Map<String, String> params) {
        return HttpServicesFactory.getInstance()
                .getService(BargainServices.class)
                .getFilterData(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<RevisionFiltrateBean> fetchBargainFilterList(Map<String, String> params) {
        // The filtered list and the count reuse the product module's RevisionFiltrateBean and
        // RevisionFiltrateCountBean, so changes to those beans affect this page too.
        return HttpServicesFactory.getInstance()
                .getService(BargainServices.class)
                .getBargainFilterList(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<RevisionFiltrateCountBean> fetchFilterCount(Map<String, String> params) {
        return HttpServicesFactory.getInstance()
                .getService(BargainServices.class)
                .getFilterCount(params)
                .compose(RxObservableLoader.ioToMain());
    }
}
