/*
 * Fetches the refund-applied page data: the caller's map goes unchanged to
 * INewRundMoneyServices.getApplyRefundOverPage, and the result passes through the ioToMain
 * transformer.
 */
package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.contract.order.NewRundMoneyContract;
import com.ralbenor.hdphone.mvp.entity.order.NewRundMoneyDataBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;

import io.reactivex.Observable;

import java.util.Map;

public class NewRundMoneyDataModelImpl implements NewRundMoneyContract.INewRundMoneyModel {
    @Override
    public Observable<NewRundMoneyDataBean> getRundMoneyData(Map<String, String> params) {
        // HttpServicesFactory is asked for the service on every call.
        return HttpServicesFactory.getInstance().getService(INewRundMoneyServices.class).getApplyRefundOverPage(params).compose(RxObservableLoader.ioToMain());
    }
}
