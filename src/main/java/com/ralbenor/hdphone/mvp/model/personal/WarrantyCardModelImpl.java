/*
 * Loads the warranty card list by passing the caller's map to PersonalServices.getGuaranteeList,
 * the "/zz/transfer" endpoint, and composing it with RxObservableLoader.ioToMain().
 */
package com.ralbenor.hdphone.mvp.model.personal;

import com.ralbenor.hdphone.mvp.contract.personal.WarrantyCardContract;
import com.ralbenor.hdphone.mvp.entity.personal.GuaranteeListBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;

import io.reactivex.Observable;

import java.util.Map;

public class WarrantyCardModelImpl implements WarrantyCardContract.IWarrantyCardModel {
    @Override
    public Observable<GuaranteeListBean> getGuaranteeList(Map<String, String> paramMap) {
        // Uses PersonalServices instead of a service interface of its own, so any change to
        // getGuaranteeList there changes this call too.
        return HttpServicesFactory.getInstance().getService(PersonalServices.class)
                .getGuaranteeList(paramMap)
                .compose(RxObservableLoader.ioToMain());
    }
}
