/*
 * Keeps the home page's new-user coupon display up to date by requesting coupons through the
 * request model from api and handing the result, or null, to the children UI model. Requests start
 * on the two bus codes logged as login and logout, on onResume while shouldRequest holds and
 * HomeCouponUtil.couponEnabled is false, and once when the product guide is dismissed.
 * applyCoupons can clear shouldRequest from the top-right deadline, which stops later
 * resume-driven requests. onDestroy removes the guide listener and disposes the bus subscription.
 */
package com.ralbenor.hdphone.mvp.model.home.modelImpl;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ralbenor.hdphone.mvp.contract.home.HomeFragmentV2Contract;
import com.ralbenor.hdphone.mvp.entity.home.HomeNewCouponsBean;
import com.ralbenor.hdphone.mvp.entity.home.NewUserCouponsBean;
import com.ralbenor.hdphone.mvp.model.home.model.HomeFunctionWrapperBaseModel;
import com.ralbenor.hdphone.mvp.view.home.helper.HomeProductGuideHelper;
import com.ralbenor.hdphone.mvp.view.home.views.Utils.HomeCouponUtil;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleCallBack;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 首页领券更新Model
 */
public class HomeCouponModel extends HomeFunctionWrapperBaseModel implements LifeCycleCallBack, HomeFragmentV2Contract.IHomeCouponModel {

    private String tag = getClass().getSimpleName();
    /**
     * Starts true and is only ever set to false, by applyCoupons, so once cleared no later
     * onResume requests coupons again.
     */
    private boolean shouldRequest = true;
    /**
     * Kept so onDestroy can dispose the subscription made in the constructor.
     */
    private Disposable busDisposable;

    public HomeCouponModel(@Nullable HomeFragmentV2Contract.IModelCenterApi api, @Nullable Context context) {
        super(api, context);

        // This subscription is disposed in onDestroy, so the model receives events until it is
        // destroyed.
        busDisposable = RxBus.observe(RxBusEvent.class).subscribe(new Consumer<RxBusEvent>() {
            @Override
            public void accept(RxBusEvent rxBusEvent) throws Exception {
                // Both codes re-request coupons; any other event code is ignored.
                switch (rxBusEvent.code) {
                    case 8193:
                        Logger2.log(tag, "登录成功");
                        requestCoupons();
                        break;
                    case 8194:
                        Logger2.log(tag, "退出登录");
                        requestCoupons();
                        break;
                }
            }
        });

        //引导监听
        HomeProductGuideHelper.instance.addProductGuideListener(productGuideListener);
    }

    @Override
    public void onDestroy() {
        HomeProductGuideHelper.instance.removeProductGuideListener(productGuideListener);
        if (busDisposable != null && !busDisposable.isDisposed()) {
            busDisposable.dispose();
        }
    }

    @Override
    public void onResume() {
        Logger2.log(tag, "onResume ");
        // A resume requests only while shouldRequest is still true and the coupon flag in
        // HomeCouponUtil is off.
        if (shouldRequest && !HomeCouponUtil.couponEnabled) {
            requestCoupons();
        }
    }

    /**
     * Does nothing when api or its request model is null; on a request error the failure is only
     * logged and applyCoupons is not called, so the UI keeps what it last showed.
     */
    public void requestCoupons() {
        Logger2.log(tag, "httpGet ");

        if (api != null) {
            HomeFragmentV2Contract.IRequestModel model = api.getModel(HomeFragmentV2Contract.IRequestModel.class);
            if (model != null) {
                model.fetchNewCoupons(null).subscribe(new Consumer<NewBaseResponse<HomeNewCouponsBean>>() {
                    @Override
                    public void accept(NewBaseResponse<HomeNewCouponsBean> response) throws Exception {
                        Logger2.log(tag, "accept " + response);
                        // A missing response, data or result is treated the same way and passed on
                        // as null.
                        if (response == null || response.data == null || response.data.getResult() == null) {
                            applyCoupons(null);
                        } else {
                            NewUserCouponsBean homeNewCouponsBean = response.data.getResult();
                            applyCoupons(homeNewCouponsBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger2.log(tag, "requestCoupons error " + throwable);
                    }
                });
            }
        }
    }

    /**
     * The UI update runs first for every call, including null; the deadline checks after it change
     * only shouldRequest.
     */
    public void applyCoupons(NewUserCouponsBean response) {
        if (api != null) {
            HomeFragmentV2Contract.IChildrenUIModel childrenUIModel = api.getModel(HomeFragmentV2Contract.IChildrenUIModel.class);
            if (childrenUIModel != null) {
                childrenUIModel.showNewUserCoupons(response);
            }
        }

        if (response == null) {
            return;
        }
        NewUserCouponsBean.TopRight topRight = response.getTopRight();
        if (topRight == null) {
            return;
        }

        // An empty deadline stops further resume requests outright.
        String deadLine = topRight.getDeadLine();
        if (TextUtils.isEmpty(deadLine)) {
            shouldRequest = false;
            return;
        }

        // Example: a deadline of "500" parses to 500, which is at most 1000, so shouldRequest
        // turns false; "5000" leaves it true and the next resume requests again.
        if (StringUtils.parseLong(deadLine) <= 1000) {
            shouldRequest = false;
            return;
        }

    }

    /**
     * Requests coupons when the guide is dismissed, then unregisters itself so this happens once;
     * onDestroy removes it too for the case where the guide is never dismissed.
     */
    private final HomeProductGuideHelper.OnProductGuideListener productGuideListener = new HomeProductGuideHelper.OnProductGuideListener() {
        @Override
        public void onGuideDismissed() {
            requestCoupons();
            HomeProductGuideHelper.instance.removeProductGuideListener(this);
        }
    };
}
