/*
 * Declares the MVP interfaces for changing a delivery address through customer-service contact.
 * The presenter's requestAmendAddress takes a parameter map and an int id. The model's
 * fetchAmendOrder returns an Observable of ServicesAmendOrderBean.
 */
package com.ralbenor.hdphone.mvp.contract.customer;

import com.ralbenor.hdphone.mvp.entity.customer.ServicesAmendOrderBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 联系客服-修改收货地址相关契约类
 */
public class ContactServicesAmendAddressContact {
    public interface IContactServicesAmendAddressPresenter extends IBasePresenter<IContactServicesAmendAddressView> {
        int requestAmendAddress(Map<String, String> params, int id);
    }

    /**
     * Empty; the view uses IBaseView alone.
     */
    public interface IContactServicesAmendAddressView extends IBaseView {
    }

    public interface IContactServicesAmendAddressModel extends IBaseModel {
        Observable<ServicesAmendOrderBean> fetchAmendOrder(Map<String, String> params);
    }
}
