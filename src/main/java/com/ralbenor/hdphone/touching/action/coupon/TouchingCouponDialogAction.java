/*
 * Handles type-1 touching notifications by asking the server for a new-user coupon card and
 * opening a coupon dialog route for it. handle checks login, the shared throttle time and the
 * bean's JSON data, then sends that data as the request parameters. The callback stores the
 * server's next allowed request time and picks the single- or many-coupon dialog from the card
 * type.
 */
package com.ralbenor.hdphone.touching.action.coupon;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralbenor.hdphone.app.ApplicationContext;
import com.ralbenor.hdphone.imformationcenter.action.ITouchingAction;
import com.ralbenor.hdphone.imformationcenter.action.TouchingType;
import com.ralbenor.hdphone.imformationcenter.params.InformationTypeBean;
import com.ralbenor.hdphone.touching.params.NewPeopleCouponManyBean;
import com.ralbenor.hdphone.touching.params.NewPeopleCouponManyBeanV2;
import com.ralbenor.hdphone.touching.request.TouchingHttpRequest;
import com.ralbenor.hdphone.touching.request.TouchingHttpRequestCallBack;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 处理优惠券通知的Action
 */
@TouchingType(type = 1)
public class TouchingCouponDialogAction implements ITouchingAction {
    /**
     * Epoch milliseconds before which no new request is sent, where 0 means no limit. The field is
     * static, so every instance shares it.
     */
    public static long nextRequestTime = 0l;
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean canRequest(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19807, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only a positive stored time throttles: with nextRequestTime 1000 and a current time of
        // 900 this returns false, and at 1001 it returns true.
        if (nextRequestTime > 0){
            return System.currentTimeMillis() > nextRequestTime;
        }
        return true;
    }

    private void setNextRequestTime(long nextRequestTime) {
        // A zero or negative server value resets the throttle to 0, so the next handle call may
        // request at once. The write goes to the static field even though it is qualified with
        // this.
        if (nextRequestTime > 0){
            this.nextRequestTime = nextRequestTime;
        }else {
            this.nextRequestTime = 0;
        }
    }

    /**
     * Returns true once the request has been sent, not when a dialog is shown; false means no
     * request was made.
     */
    @Override
    public boolean handle(Context context, InformationTypeBean bean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, bean}, this, changeQuickRedirect, false, 19806, new Class[]{Context.class, InformationTypeBean.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A logged-out user or an unexpired throttle stops handling before the bean is examined.
        if (!UserInfoHelper.checkIsLogin()){
            return false;
        }
        if (!canRequest()){
            return false;
        }

        if (bean == null || bean.getData() == null){
            return false;
        }
        // The bean's data is a JSON object whose fields become the request parameters and also
        // supply pageId, needAddWindow and actionType for the dialog bundle.
        final ParamsMap params = JsonUtils.fromJson(bean.getData(), ParamsMap.class);
        if (BeanUtils.isEmpty(params)){
            return false;
        }
        TouchingHttpRequest.requestTouching(params,new TouchingHttpRequestCallBack<NewBaseResponse<NewPeopleCouponManyBeanV2>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(NewBaseResponse<NewPeopleCouponManyBeanV2> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 19809, new Class[]{NewBaseResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (response == null){
                    return;
                }
                NewPeopleCouponManyBeanV2 data = response.getData();
                if (data == null){
                    return;
                }
                // The throttle is updated before the card check, so a response without a card
                // still sets when the next request may go out.
                setNextRequestTime(data.getNextRequestTime());
                NewPeopleCouponManyBean couponCard = data.getCouponCard();
                if (couponCard == null){
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("peopleCoupon", couponCard);
                bundle.putString("pageId",params.get("pageId"));
                bundle.putString("activityId",couponCard.getId());

                // 需要添加弹窗标识
                bundle.putString("needAddWindow",params.get("needAddWindow"));
                // 弹窗下发的指令
                bundle.putString("actionType",params.get("actionType"));
                String couponType = couponCard.getType();
                // Types 1 and 3 open the single-coupon dialog and types 2 and 4 open the
                // many-coupon dialog; any other type, or null, shows nothing.
                if (TextUtils.equals(couponType,"1") || TextUtils.equals(couponType,"3")){
                    ZLJRouter.getInstance().build("/dialog/new/people/single/coupon")
                            .withBundle(bundle)
                            .navigateFrom(ApplicationContext.getInstance2());
                }else if (TextUtils.equals(couponType,"2") || TextUtils.equals(couponType,"4")){
                    ZLJRouter.getInstance().build("/dialog/new/people/many/coupon")
                            .withBundle(bundle)
                            .navigateFrom(ApplicationContext.getInstance2());
                }
            }
        });
        return true;
    }
}
