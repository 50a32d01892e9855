/*
 * Loads the failed payment's information through one model call and one presenter call.
 */
package com.ralbenor.hdphone.mvp.contract.order;

import com.ralbenor.hdphone.mvp.entity.order.OrderPayFailBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

/**
 * The pay-fail page's contract: the failed order's lease link, instalment switch and recommended
 * products.
 */
public class OrderPayFailContract {
    public interface IOrderPayFailModel extends IBaseModel {
        Observable<OrderPayFailBean> getPayFailInfo(Map<String, String> params);
    }

    public interface IOrderPayFailView extends IBaseView {
    }

    public interface IOrderPayFailPresenter extends IBasePresenter<IOrderPayFailView>{
        /**
         * Unlike the other presenters' request calls, this returns void, so the caller gets no int
         * back for the request id it passes.
         */
        void requestPayFailInfo(Map<String, String> params, int requestId);
    }
}
