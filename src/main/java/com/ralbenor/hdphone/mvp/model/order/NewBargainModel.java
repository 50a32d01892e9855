/*
 * Model for the bargain page. Each method gets a Retrofit service from HttpServicesFactory,
 * forwards the caller's map unchanged and passes the result through the ioToMain transformer.
 * Bargain detail and cancel go to NewBargainService, while the bonus draw goes to ProductServices.
 */
package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.contract.order.NewBargainContract;
import com.ralbenor.hdphone.mvp.entity.order.BargainCancelBean;
import com.ralbenor.hdphone.mvp.entity.order.NewBargainBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailDrawProductAllBonusBean;
import com.ralbenor.hdphone.mvp.model.product.ProductServices;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;

import io.reactivex.Observable;

import java.util.Map;

public class NewBargainModel implements NewBargainContract.INewBargainModel {

    @Override
    public Observable<BargainCancelBean> cancelBargain(Map<String, String> requestBody) {
        // Sent as query parameters to api/bargain/cancel_bargain; OrderDetailModelImpl uses the
        // same call.
        return HttpServicesFactory.getInstance().getService(NewBargainService.class).cancelBargain(requestBody)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<ProductDetailDrawProductAllBonusBean> getBonusDraw(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(ProductServices.class).getDrawProductAllBonus(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<NewBargainBean> getBargain(Map<String, String> requestBody) {

        // Sent as query parameters to api/order/detail_bargain; Retrofit rejects a null map value
        // when it builds the call.
        return HttpServicesFactory.getInstance().getService(NewBargainService.class).getBargainDetail(requestBody)
                .compose(RxObservableLoader.ioToMain());
    }
}
