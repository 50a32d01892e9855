/*
 * Drives the repair payment flow through a RepairModelImpl created in initialize. requestPay
 * fetches payment info with a visible progress indicator. submitOrder fetches the repair payment
 * and the available pay types, then folds them into a single RepairPayBean before the observer
 * receives it. Both calls are bound to activity destruction and return their observer's request
 * id.
 */
package com.ralbenor.hdphone.mvp.presenter.repair;

import android.content.Context;
import android.text.TextUtils;

import com.ralbenor.hdphone.mvp.contract.repair.RepairPayContract;
import com.ralbenor.hdphone.mvp.entity.repair.PayTypeBean;
import com.ralbenor.hdphone.mvp.entity.repair.RepairPayBean;
import com.ralbenor.hdphone.mvp.model.repair.RepairModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.ralbenor.platformsdk.util.Logger2;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;

import java.util.HashMap;

public class RepairPresenterImpl extends PresenterHelper<RepairPayContract.RepairPayView, RepairPayContract.RepairPayModel> implements RepairPayContract.RepairPayPresenter {

    public RepairPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        model = new RepairModelImpl();
    }


    @Override
    public int requestPay(HashMap<String, String> map, int tag) {
        ProgressObserver mProgressObserver = getProgressObserver2(tag);
        mProgressObserver.setShowProgress(true);
        model.getRepairPayInfo(map).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(mProgressObserver);
        return mProgressObserver.getRequestId();
    }

    @Override
    public int submitOrder(String order_no, String sign, int tag) {
        // The two Observables are only built here, and zip subscribes to both of them below.
        Observable<RepairPayBean> repairPayBeanObservable = model.getRepairPay(order_no, sign);
        Observable<PayTypeBean> payTypesBeanObservable = model.getPayTypes();
        ProgressObserver repairPayBeanProgressObserver = getProgressObserver2(tag);
        repairPayBeanProgressObserver.setShowProgress(false);
        // zip waits for one item from each source and pairs them. If either source errors, the
        // combined stream errors and no merged bean is emitted.
        Observable.zip(repairPayBeanObservable, payTypesBeanObservable, new BiFunction<RepairPayBean, PayTypeBean, RepairPayBean>() {

            @Override
            public RepairPayBean apply(@NonNull RepairPayBean repairPayBean, @NonNull PayTypeBean payTypeBean) throws Exception {
                RepairPayBean result = mergePayType(repairPayBean, payTypeBean);
                return result;
            }
        }).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(repairPayBeanProgressObserver);

        return repairPayBeanProgressObserver.getRequestId();
    }

    /**
     * Marks the result code "1" only when both responses report "1", and only then attaches the
     * pay type data. For example, a repair code of "1" with a pay type code of "0" gives "-1" and
     * leaves payType unset by this method.
     */
    private RepairPayBean mergePayType(@NonNull RepairPayBean repairPayBean, @NonNull PayTypeBean payTypeBean) {
        Logger2.log("RepairPresenterImpl", payTypeBean.toString());
        // TextUtils.equals treats a null code as unequal to "1", so a null code also leads to
        // "-1".
        if (TextUtils.equals("1", repairPayBean.getCode()) && TextUtils.equals("1", payTypeBean.getCode())) {
            repairPayBean.setCode("1");
            repairPayBean.setPayType(payTypeBean.getData());
        } else {
            repairPayBean.setCode("-1");
        }
        return repairPayBean;
    }
}
