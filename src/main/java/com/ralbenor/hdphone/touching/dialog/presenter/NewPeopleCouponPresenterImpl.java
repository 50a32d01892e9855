/*
 * Runs the coupon requests for a view. initialize creates a NewPeopleCouponModelImpl as the model.
 * Each request method subscribes a ProgressObserver from PresenterHelper to the model's
 * Observable, bound to the activity lifecycle. The two methods differ only in which model call
 * they make and whether the observer shows progress. Each returns the observer's request id at
 * once, before any reply arrives, so callers can match later results to the request. initialize
 * must run before either request method, since only it assigns model here.
 */
package com.ralbenor.hdphone.touching.dialog.presenter;

import android.content.Context;

import com.ralbenor.hdphone.touching.dialog.contract.NewPeopleCouponContract;
import com.ralbenor.hdphone.touching.dialog.model.NewPeopleCouponModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Map;

public class NewPeopleCouponPresenterImpl
    extends PresenterHelper<NewPeopleCouponContract.INewPeopleCouponView, NewPeopleCouponContract.INewPeopleCouponModel>
    implements NewPeopleCouponContract.INewPeopleCouponPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NewPeopleCouponPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19883
            , new Class[0], Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        model = new NewPeopleCouponModelImpl();
    }

    @Override
    public int receiveCoupon(Map<String, String> params, int intArg1, int intArg2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params, intArg1, intArg2}, this, changeQuickRedirect, false, 19881
            , new Class[]{Map.class, int.class, int.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // intArg2 goes to getProgressObserver2 and intArg1 onto the observer; both come unchanged
        // from the caller.
        ProgressObserver progressObserver = getProgressObserver2(intArg2);
        progressObserver.setIntArg1(intArg1);
        // Progress is shown for coupon receipt but turned off in claimOrderCoupon.
        progressObserver.setShowProgress(true);
        // bindUntilEvent(DESTROY) ends the stream when the host activity is destroyed, so a late
        // reply no longer reaches the observer after that.
        model.receiveCoupon(params)
            .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(progressObserver);
        return progressObserver.getRequestId();
    }

    @Override
    public int claimOrderCoupon(Map<String, String> params, int intArg1, int intArg2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params, intArg1, intArg2}, this, changeQuickRedirect, false, 19882
            , new Class[]{Map.class, int.class, int.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        ProgressObserver progressObserver = getProgressObserver2(intArg2);
        progressObserver.setIntArg1(intArg1);
        progressObserver.setShowProgress(false);
        model.claimOrderCoupon(params)
            .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(progressObserver);
        return progressObserver.getRequestId();
    }
}
