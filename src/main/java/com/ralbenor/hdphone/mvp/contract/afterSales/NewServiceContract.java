/*
 * Declares the MVP interfaces for a product's after-sales services, with a single request. The
 * presenter's getAfterSaleServices takes a parameter map and an int id. The model's call of the
 * same name returns an Observable of AfterSaleServicesInfoBean.
 */
package com.ralbenor.hdphone.mvp.contract.afterSales;

import com.ralbenor.hdphone.mvp.entity.order.AfterSaleServicesInfoBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import java.util.Map;

import io.reactivex.Observable;

/**
 * 新商品详情售后契约类
 */
public class NewServiceContract {
    /**
     * The after-sales services an order offers (return, repair, exchange, cancel).
     */
    public interface INewServicePresenter extends IBasePresenter<INewServiceView> {
        int getAfterSaleServices(Map<String, String> params, int requestId);
    }

    /**
     * Empty; the view relies on IBaseView alone.
     */
    public interface INewServiceView extends IBaseView {
    }

    public interface INewServiceModel extends IBaseModel {
        Observable<AfterSaleServicesInfoBean> getAfterSaleServices(Map<String, String> params);
    }
}
