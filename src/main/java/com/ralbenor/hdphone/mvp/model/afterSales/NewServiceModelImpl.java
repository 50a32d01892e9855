/*
 * Fetches the after-sales services an order offers: the caller's map goes to
 * AfterSalesService.getAfterSaleServices, found through HttpServicesFactory.getService, and the
 * AfterSaleServicesInfoBean Observable comes back after the ioToMain transformer.
 */
package com.ralbenor.hdphone.mvp.model.afterSales;

import com.ralbenor.hdphone.mvp.contract.afterSales.NewServiceContract;
import com.meituan.robust.ChangeQuickRedirect;
import com.ralbenor.hdphone.mvp.entity.order.AfterSaleServicesInfoBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;

import java.util.Map;

import io.reactivex.Observable;

/**
 * The after-sales services an order offers, from the after-sales service.
 */
public class NewServiceModelImpl implements NewServiceContract.INewServiceModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<AfterSaleServicesInfoBean> getAfterSaleServices(Map<String, String> params) {
        // The map is forwarded untouched and unchecked, so callers must supply every parameter the
        // request needs.
        return HttpServicesFactory.getInstance().getService(AfterSalesService.class)
                .getAfterSaleServices(params)
                .compose(RxObservableLoader.ioToMain());
    }
}
