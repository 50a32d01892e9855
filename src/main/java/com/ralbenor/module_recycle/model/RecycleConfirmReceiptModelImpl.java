/*
 * Confirms receipt of payment by sending the caller's map through confirmReceiveMoney on
 * RecycleOrderDetaiServices. It returns the bare BaseResponse stream with the platform ioToMain
 * transformer applied, and the request starts only on subscription.
 */
package com.ralbenor.module_recycle.model;

import com.ralbenor.module_recycle.contract.RecycleConfirmReceiptContract;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

/**
 * @Filename : RecycleConfirmReceiptModelImpl
 * @Package : com.ralbenor.module_recycle.model
 */
public class RecycleConfirmReceiptModelImpl implements RecycleConfirmReceiptContract.IRecycleConfirmReceiptModel {
    @Override
    public Observable<BaseResponse> postConfirmReceipt(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getServiceByClass(RecycleOrderDetaiServices.class).confirmReceiveMoney(params).compose(RxObservableLoader.ioToMain());
    }
}
