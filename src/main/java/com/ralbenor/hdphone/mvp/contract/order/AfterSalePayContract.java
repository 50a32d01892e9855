/*
 * Declares the after-sale payment page's contract: the model fetches the payment info and the
 * payment itself as Observables, and the presenter submits a payment and queries its result, each
 * with a request id.
 */
package com.ralbenor.hdphone.mvp.contract.order;

import com.ralbenor.hdphone.mvp.entity.order.AfterSalePayBean;
import com.ralbenor.hdphone.mvp.entity.order.AfterSalePayInfoBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class AfterSalePayContract {
    public interface IAfterSalePayModel extends IBaseModel {
        Observable<AfterSalePayInfoBean> getAfterSalePayInfo(Map<String, String> params);

        Observable<AfterSalePayBean> getAfterSalePay(Map<String, String> params);

    }

    public interface IAfterSalePayView extends IBaseView {
    }

    public interface IAfterSalePayPresenter extends IBasePresenter<IAfterSalePayView> {
        /**
         * Like queryPayResult, returns an int and takes the caller's request id next to the string
         * parameters.
         */
        int submitPay(Map<String, String> params, int requestId);

        int queryPayResult(Map<String, String> params, int requestId);
    }

}
