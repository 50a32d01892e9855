/*
 * Extends BaseAndroidJsBridgeV2 with six public action codes between 10001 and 10008. When a
 * context is given, it also creates a Handler on that context's main looper.
 */
package com.ralbenor.hdphone.mvp.view.browser.base;

import android.content.Context;
import android.os.Handler;

import com.ralbenor.platformsdk.ui.base.view.ZLJWebView;

public class LeaseAndroidJsBridge extends BaseAndroidJsBridgeV2 {
   public static final int ACTION_LEASE_GET_APPLIST = 10005;
   public static final int ACTION_LEASE_GET_CALLLIST = 10006;
   public static final int ACTION_LEASE_GET_CONTACT = 10004;
   public static final int ACTION_LEASE_GET_FACE = 10008;
   public static final int ACTION_LEASE_GET_LOCATION = 10001;
   public static final int ACTION_LEASE_GET_PICTURE = 10007;
   protected final String className;
   private Handler mainHandler;

   public LeaseAndroidJsBridge(Context context, ZLJWebView webView) {
      super(context, webView);
      this.className = this.getClass().getSimpleName();
      // With a null context, mainHandler stays null, so any use of it must check for null first.
      if (context != null) {
         this.mainHandler = new Handler(context.getMainLooper());
      }

   }
}
