/*
 * Observer for a request whose reply is a HuaCeCheckOrderBean, started by BaseBrowserActivity for
 * a JS commodity. Every outcome hides the loading state through the activity. On success, an
 * unusable reply gets a retry message. A reply that asks for it opens a phone verification dialog.
 * Otherwise the reply data is stored on the commodity, unless its code stops the flow.
 */
package com.ralbenor.hdphone.mvp.view.browser.base;

import android.content.Context;

import com.ralbenor.hdphone.mvp.view.dialog.VerifyPhoneNumberDialog;
import com.ralbenor.platformsdk.logic.core.browser.bean.HuaCeCheckOrderBean;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsCommodityBean;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserverViewNotifier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseBrowserActivity$12 extends ProgressObserver<HuaCeCheckOrderBean> {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Kept so that the callbacks can reach the activity's helpers and its fragment manager.
    */
   final BaseBrowserActivity activity;
   /**
    * Receives the reply data on success and is passed on to the verification callback.
    */
   final JsCommodityBean commodity;

   BaseBrowserActivity$12(BaseBrowserActivity activity, Context context, int requestTag, JsCommodityBean bean) {
      super(context, requestTag);
      this.activity = activity;
      this.commodity = bean;
   }

   private void dismissLoading() {
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10082, new Class[0], Void.TYPE).isSupported) {
         BaseBrowserActivity.access$12400(this.activity);
      }
   }

   @Override
   public void onResponseError(RespInfo<HuaCeCheckOrderBean> info, int requestTag) {
      if (!PatchProxy.proxy(new Object[]{info, requestTag}, this, changeQuickRedirect, false, 10080, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
         ((HuaCeCheckOrderBean) BaseBrowserActivity.access$6900(this.activity, info)).getData();
         if (info != null && !"4001".equals(info.getBusinessCode()) && !"4002".equals(info.getBusinessCode())) {
            "4003".equals(info.getBusinessCode());
         }

         this.dismissLoading();
      }
   }

   @Override
   public void onResponseSuccess(RespInfo<HuaCeCheckOrderBean> info, int requestTag) {
      if (!PatchProxy.proxy(new Object[]{info, requestTag}, this, changeQuickRedirect, false, 10079, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
         // A null result from access$12800 leads to the first retry message below.
         HuaCeCheckOrderBean checkOrderBean = (HuaCeCheckOrderBean)BaseBrowserActivity.access$12800(this.activity, info);
         this.dismissLoading();
         BaseBrowserActivity.access$12400(this.activity);
         if (checkOrderBean == null) {
            BaseBrowserActivity.access$13000(this.activity, "参数异常，请重新尝试");
            BaseBrowserActivity.access$12400(this.activity);
         } else if (checkOrderBean.getData() == null) {
            BaseBrowserActivity.access$13300(this.activity, "参数异常，请重新尝试");
            BaseBrowserActivity.access$12400(this.activity);
         } else {
            // Only the exact string "1" shows the dialog. The commodity is then not updated here;
            // the dialog's onVerified callback carries on with it.
            if ("1".equals(checkOrderBean.getData().getIs_phone_verification())) {
               VerifyPhoneNumberDialog fragment = new VerifyPhoneNumberDialog();
               fragment.setOnCallBack(new BaseBrowserActivity$12$1(this));
               fragment.show(this.activity.getSupportFragmentManager(), "ContentDetailDiscountCouponDialog");
            } else if (checkOrderBean.getData() == null || info == null || !"4001".equals(checkOrderBean.getData().getCode()) && !"4002".equals(checkOrderBean.getData().getCode())) {
               if ("4003".equals(checkOrderBean.getData().getCode())) {
                  return;
               }

               this.commodity.setData(checkOrderBean.getData());
            }

         }
      }
   }

   @Override
   public void onNoDataResponse(RespInfo<HuaCeCheckOrderBean> info, int requestTag) {
      if (!PatchProxy.proxy(new Object[]{info, requestTag}, this, changeQuickRedirect, false, 10081, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
         // The default no-data notification runs first, then the activity's own handling, and then
         // the loading state is hidden.
         ProgressObserverViewNotifier.notifyResult(this, info, requestTag);
         BaseBrowserActivity.access$7100(this.activity, info);
         this.dismissLoading();
      }
   }
}
