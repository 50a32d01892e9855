/*
 * Groups the view, presenter and model interfaces for paying a repair order. The model yields
 * RxJava Observables of response beans: a pay result keyed by recycle id and pay type, the list of
 * pay types, and pay info built from a parameter map. Both presenter requests take their inputs
 * plus an int what code and return an int.
 */
package com.ralbenor.hdphone.mvp.contract.repair;

import com.ralbenor.hdphone.mvp.entity.repair.PayTypeBean;
import com.ralbenor.hdphone.mvp.entity.repair.RepairPayBean;
import com.ralbenor.hdphone.mvp.entity.repair.RepairPayInfoBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.HashMap;

public class RepairPayContract {
    public interface RepairPayView extends IBaseView {

    }

    public interface RepairPayPresenter extends IBasePresenter<RepairPayView> {
        int requestPay(HashMap<String,String> params, int what);

        int submitOrder(String recycle_id, String payType, int what);
    }

    public interface RepairPayModel extends IBaseModel {
        Observable<RepairPayBean> getRepairPay(String recycle_id, String pay_type);

        Observable<PayTypeBean> getPayTypes();

        Observable<RepairPayInfoBean> getRepairPayInfo(HashMap<String,String> params);
    }

}
