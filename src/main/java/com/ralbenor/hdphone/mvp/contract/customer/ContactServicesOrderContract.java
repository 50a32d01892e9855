package com.ralbenor.hdphone.mvp.contract.customer;

import com.ralbenor.hdphone.mvp.entity.customer.ServicesOrderBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class ContactServicesOrderContract {

    /**
     * The order lists that a customer-service chat can quote: rented (lease), bought and sold
     * (recycle) orders; each takes a parameter map and an int id, and returns the request id.
     */
    public interface IContactServicesOrderPresenter extends IBasePresenter<IContactServicesOrderView> {
        int requestBoughtOrderList(Map<String, String> params, int id);
        int requestSoldOrderList(Map<String, String> params, int id);
        int requestRentedOrderList(Map<String, String> params, int id);
    }

    public interface IContactServicesOrderModel extends IBaseModel {
        /**
         * All three fetch variants emit the same ServicesOrderBean type and differ only in the
         * call they make.
         */
        Observable<ServicesOrderBean> fetchConsultOrders(Map<String, String> params);

        Observable<ServicesOrderBean> fetchServiceOrders(Map<String, String> params);

        Observable<ServicesOrderBean> fetchKefuOrders(Map<String, String> params);
    }

    public interface IContactServicesOrderView extends IBaseView {

    }

}
