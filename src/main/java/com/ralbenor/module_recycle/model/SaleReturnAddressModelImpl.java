/*
 * Supplies the sale-return address screen with two requests built from SaleReturnAddressServices:
 * the recycling-confirm check, which forwards the caller's map, and the address list, which takes
 * no parameters. Each call looks the service up again through HttpServicesFactory and applies
 * RxObservableLoader.ioToMain() before returning the Observable.
 */
package com.ralbenor.module_recycle.model;

import com.ralbenor.module_recycle.bean.entity.ProvinceCityBean;
import com.ralbenor.module_recycle.bean.entity.RecycleConfirmBean;
import com.ralbenor.module_recycle.contract.SaleReturnAddressContract;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;

import io.reactivex.Observable;

import java.util.Map;

public class SaleReturnAddressModelImpl implements SaleReturnAddressContract.ISaleReturnAddressModel {
    /**
     * The map is passed unchanged as query parameters of order/is_recycling_confirm.
     */
    @Override
    public Observable<RecycleConfirmBean> getConfirmInfo(Map<String, String> params) {
        return HttpServicesFactory.getInstance()
                .getServiceByClass(SaleReturnAddressServices.class)
                .getIsRecyclingConfirm(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<ProvinceCityBean> getProvinceCities() {
        return HttpServicesFactory.getInstance()
                .getServiceByClass(SaleReturnAddressServices.class)
                .getAddressList()
                .compose(RxObservableLoader.ioToMain());
    }
}
