package com.ralbenor.hdphone.mvp.contract.customer;

import com.ralbenor.hdphone.mvp.entity.customer.ServicesOrderBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class ContactServicesOrderContract {

    /**
     * Each of the three order requests takes a parameter map and an int id, and returns an int.
     */
    public interface IContactServicesOrderPresenter extends IBasePresenter<IContactServicesOrderView> {
        int requestServicesOrderA(Map<String, String> params, int id);
        int requestServicesOrderB(Map<String, String> params, int id);
        int requestServicesOrderC(Map<String, String> params, int id);
    }

    public interface IContactServicesOrderModel extends IBaseModel {
        /**
         * All three fetch variants emit the same ServicesOrderBean type and differ only in the
         * call they make.
         */
        Observable<ServicesOrderBean> fetchServicesOrderA(Map<String, String> params);

        Observable<ServicesOrderBean> fetchServicesOrderB(Map<String, String> params);

        Observable<ServicesOrderBean> fetchServicesOrderC(Map<String, String> params);
    }

    public interface IContactServicesOrderView extends IBaseView {

    }

}
