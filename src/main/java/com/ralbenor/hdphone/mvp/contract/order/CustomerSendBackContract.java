/*
 * Offers two calls: fetching the courier's pick-up times with a string map query, and submitting
 * the send-back as a ready-built RequestBody; the presenter mirrors both and adds a request id.
 */
package com.ralbenor.hdphone.mvp.contract.order;

import com.ralbenor.hdphone.mvp.entity.order.CustomerSendBackSubmitBean;
import com.ralbenor.hdphone.mvp.entity.order.ExpressDoorTimeBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;

/**
 * Sending an item back: the courier's pick-up times and the send-back request.
 */
public class CustomerSendBackContract {
    public interface CustomerSendBackModel extends IBaseModel {
        Observable<ExpressDoorTimeBean> getExpressDoorTime(Map<String, String> params);

        /**
         * Unlike the time query, the submit takes a RequestBody, so the caller chooses its
         * encoding.
         */
        Observable<CustomerSendBackSubmitBean> submitSendBack(RequestBody body);
    }

    public interface CustomerSendBackView extends IBaseView {
    }

    public interface CustomerSendBackPresenter extends IBasePresenter<CustomerSendBackView> {
        int getExpressDoorTimeData(Map<String, String> params, int requestId);

        /**
         * Passes the same kind of body through, plus the caller's request id.
         */
        int submitSendBack(RequestBody body, int requestId);
    }
}
