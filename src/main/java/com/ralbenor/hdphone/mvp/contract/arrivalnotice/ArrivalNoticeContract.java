/*
 * Declares the MVP interfaces of the arrival-notice page: a notice list, subscribing to and
 * cancelling notices, a classify filter and a has-product check. The three model fetches give
 * typed beans, while its two posts answer the generic BaseResponse. Presenter calls take a
 * parameter map and an int id and return an int.
 */
package com.ralbenor.hdphone.mvp.contract.arrivalnotice;

import com.ralbenor.hdphone.mvp.entity.arrivalnotice.ArrivalNoticeListBean;
import com.ralbenor.hdphone.mvp.entity.arrivalnotice.HasProductBean;
import com.ralbenor.hdphone.mvp.entity.arrivalnotice.NoticeClassifyFiltrateBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 到货通知页面契约类定义
 */
public class ArrivalNoticeContract {
    public interface IArrivalNoticePresenter extends IBasePresenter<IArrivalNoticeView> {
        /**
         * The presenter and model each have five calls, paired by topic: has-product, cancel,
         * list, subscribe and classify filter.
         */
        int requestHasProduct(Map<String, String> params, int id);
        int requestNoticeCancel(Map<String, String> params, int id);
        /**
         * Unlike its siblings, this request also takes whether an activity (not a fragment) asks,
         * ahead of the parameter map: the request ends with that page.
         */
        int requestNoticeList(boolean isActivity, Map<String, String> params, int id);
        int requestNoticeSubscribe(Map<String, String> params, int id);
        int requestClassifyFiltrate(Map<String, String> params, int id);
    }

    /**
     * Empty, so the view adds nothing to IBaseView.
     */
    public interface IArrivalNoticeView extends IBaseView {
    }

    public interface IArrivalNoticeModel extends IBaseModel {
        Observable<NoticeClassifyFiltrateBean> fetchClassifyFiltrate(Map<String, String> params);

        Observable<ArrivalNoticeListBean> fetchNoticeList(Map<String, String> params);

        Observable<HasProductBean> fetchHasProduct(Map<String, String> params);

        /**
         * Subscribe and cancel carry no typed bean beyond BaseResponse.
         */
        Observable<BaseResponse> postNoticeSubscribe(Map<String, String> params);

        Observable<BaseResponse> postNoticeCancel(Map<String, String> params);
    }
}
