/*
 * Drives the arrival-notice screens: category filter, the notice list, a stock check, subscribing
 * to a notice and cancelling one. Each of the five methods first lets Robust's PatchProxy
 * substitute a patched Observable, then forwards the caller's map to the matching
 * ArrivalNoticeServices call and applies the ioToMain transformer. The three reads send the map as
 * query parameters on GETs; subscribe and cancel send it as form fields on POSTs. Apart from the
 * static hook field, nothing is kept between calls.
 */
package com.ralbenor.hdphone.mvp.model.arrivalnotice;

import com.ralbenor.hdphone.mvp.contract.arrivalnotice.ArrivalNoticeContract;
import com.ralbenor.hdphone.mvp.entity.arrivalnotice.ArrivalNoticeListBean;
import com.ralbenor.hdphone.mvp.entity.arrivalnotice.HasProductBean;
import com.ralbenor.hdphone.mvp.entity.arrivalnotice.NoticeClassifyFiltrateBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 到货通知
 */

public class ArrivalNoticeModelImpl implements ArrivalNoticeContract.IArrivalNoticeModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<NoticeClassifyFiltrateBean> fetchClassifyFiltrate(Map<String, String> params) {
        // PatchProxy receives the arguments, instance, hook field and this method's types; if a
        // loaded patch supports the method, its result replaces the request.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 6515,
                new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            // Raw cast of the patch result; an object that is not an Observable throws
            // ClassCastException here, and the method has no unchecked suppression, so this
            // compiles with a warning.
            return (Observable) result.result;
        }
        // Category filter options, read by GET; a null map, key or value is rejected by Retrofit
        // when the request is built.
        return HttpServicesFactory.getInstance()
                .getService(ArrivalNoticeServices.class)
                .getClassifyFiltrate(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<ArrivalNoticeListBean> fetchNoticeList(Map<String, String> params) {
        // Same patch check as above, with this method's own number.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 6516,
                new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // The notice list, also a GET, so paging or filter keys ride in the query string.
        return HttpServicesFactory.getInstance()
                .getService(ArrivalNoticeServices.class)
                .getNoticeList(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<HasProductBean> fetchHasProduct(Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 6518,
                new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Stock check for a product, again sent as query parameters.
        return HttpServicesFactory.getInstance()
                .getService(ArrivalNoticeServices.class)
                .getHasProduct(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BaseResponse> postNoticeSubscribe(Map<String, String> params) {
        // Same patch check as above, with this method's own number.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 6514,
                new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // addNotice is a form-encoded POST, so the map becomes body fields rather than query
        // parameters.
        return HttpServicesFactory.getInstance()
                .getService(ArrivalNoticeServices.class)
                .addNotice(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BaseResponse> postNoticeCancel(Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 6517,
                new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // deleteNotice is also a form-encoded POST; only BaseResponse is parsed from the reply.
        return HttpServicesFactory.getInstance()
                .getService(ArrivalNoticeServices.class)
                .deleteNotice(params)
                .compose(RxObservableLoader.ioToMain());
    }
}
