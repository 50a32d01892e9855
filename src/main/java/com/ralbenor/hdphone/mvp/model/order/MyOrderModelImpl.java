/*
 * Fetches the order tab list by asking the shared HttpServicesFactory for a MyOrderService proxy,
 * then passes its observable through the ioToMain transformer.
 */
package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.contract.order.MyOrderContract;
import com.ralbenor.hdphone.mvp.entity.order.MyOrderListBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;

import io.reactivex.Observable;

public class MyOrderModelImpl implements MyOrderContract.MyOrderModel {
    @Override
    public Observable<MyOrderListBean> getMyOrderList() {
        return HttpServicesFactory.getInstance().getService(MyOrderService.class).getOrderTabList().compose(RxObservableLoader.ioToMain());
    }
}
