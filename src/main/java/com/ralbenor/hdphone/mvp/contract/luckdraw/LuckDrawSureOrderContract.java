/*
 * Declares the lucky-draw order confirmation contract. The presenter loads confirmation info and
 * pays an order, each from a parameter map and an int request id. The model fetches a
 * LuckDrawSureBean and posts the payment, yielding a LuckDrawSureOrderBean, both as Observables.
 */
package com.ralbenor.hdphone.mvp.contract.luckdraw;

import com.ralbenor.hdphone.mvp.entity.luckdraw.LuckDrawSureBean;
import com.ralbenor.hdphone.mvp.entity.luckdraw.LuckDrawSureOrderBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import java.util.Map;

import io.reactivex.Observable;

public class LuckDrawSureOrderContract {


    public interface ILuckDrawSureOrderPresenter extends IBasePresenter<ILuckDrawSureOrderView> {
        int getSureOrderInfo(Map<String, String> params, int requestId);

        int payOrder(Map<String, String> params, int requestId);
    }

    /**
     * Both calls take the same parameter map type but return different beans, so callers must
     * subscribe to each with its own result type.
     */
    public interface ILuckDrawSureOrderModel extends IBaseModel {
        Observable<LuckDrawSureBean> fetchSureOrderInfo(Map<String, String> params);

        Observable<LuckDrawSureOrderBean> postPayOrder(Map<String, String> params);
    }

    public interface ILuckDrawSureOrderView extends IBaseView {

    }
}
