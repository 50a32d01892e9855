/*
 * Declares the lucky-draw order list contract. The presenter's requestOrderList takes a parameter
 * map and an int request id and returns an int. The model's fetchOrderList returns a
 * LuckDrawOrderListInfoBean Observable from a map.
 */
package com.ralbenor.hdphone.mvp.contract.luckdraw;

import com.ralbenor.hdphone.mvp.entity.luckdraw.LuckDrawOrderListInfoBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import java.util.Map;

import io.reactivex.Observable;

/**
 * 夺宝中心
 */
public class LuckDrawHomeOrderContract {
    public interface ILuckDrawHomeOrderPresenter extends IBasePresenter<ILuckDrawHomeOrderView> {
        int requestOrderList(Map<String, String> params, int requestId);
    }

    public interface ILuckDrawHomeOrderModel extends IBaseModel {
        Observable<LuckDrawOrderListInfoBean> fetchOrderList(Map<String, String> params);
    }

    public interface ILuckDrawHomeOrderView extends IBaseView {

    }
}
