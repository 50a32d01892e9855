/*
 * Wires the my-order list: the model loads the whole list with no parameters, the view lets
 * listeners subscribe to a recycle card, and the presenter loads an order's status by its numeric
 * id.
 */
package com.ralbenor.hdphone.mvp.contract.order;

import com.ralbenor.hdphone.mvp.entity.order.MyOrderListBean;
import com.ralbenor.hdphone.mvp.entity.order.OrderListRecycleCardBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

public class MyOrderContract {
    public interface MyOrderModel extends IBaseModel {
        Observable<MyOrderListBean> getMyOrderList();
    }

    public interface MyOrderView extends IBaseView {
        /**
         * Paired with detachRecycleCardListener, which should get the same listener instance that
         * was attached here.
         */
        void attachRecycleCard(OnRecycleCardPrepareListener listener);

        void detachRecycleCardListener(OnRecycleCardPrepareListener listener);
    }

    public interface OnRecycleCardPrepareListener {
        void onRecycleCardReady(OrderListRecycleCardBean recycleCard);
    }

    public interface MyOrderPresenter extends IBasePresenter<MyOrderView> {
        int loadOrderStatus(int orderId);
    }
}
