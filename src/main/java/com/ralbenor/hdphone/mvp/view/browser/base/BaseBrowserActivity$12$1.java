/*
 * Callback that BaseBrowserActivity$12 gives to VerifyPhoneNumberDialog when the reply asks for
 * phone verification. On onVerified it passes the observer's activity and commodity to
 * BaseBrowserActivity.access$6200, unless a patch takes over.
 */
package com.ralbenor.hdphone.mvp.view.browser.base;

import com.ralbenor.hdphone.mvp.view.dialog.VerifyPhoneNumberDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseBrowserActivity$12$1 implements VerifyPhoneNumberDialog.OnCallBack {
   public static ChangeQuickRedirect changeQuickRedirect;
   final BaseBrowserActivity$12 this$1;

   BaseBrowserActivity$12$1(BaseBrowserActivity$12 observer) {
      this.this$1 = observer;
   }

   @Override
   public void onVerified() {
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10083, new Class[0], Void.TYPE).isSupported) {
         BaseBrowserActivity.access$6200(this.this$1.activity, this.this$1.commodity);
      }
   }
}
