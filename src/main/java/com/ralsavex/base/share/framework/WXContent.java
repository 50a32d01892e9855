/*
 * Lazily creates and registers the WeChat API object with APP_ID and keeps it in
 * BasePageConfig.wechatApi, where every caller shares it.
 */
package com.ralsavex.base.share.framework;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ralsavex.base.init.BasePageConfig;
import com.ralsavex.util.impl.UtilGetter;

public class WXContent {
  public static String APP_ID = "YOUR_WECHAT_APP_ID";

  private static void registerApp2() {
    // Exceptions are printed and swallowed, so getApi can still return null afterwards.
    try {
      BasePageConfig.wechatApi = WXAPIFactory.createWXAPI(UtilGetter.getAppUtil().getApplicationContext(), APP_ID, true);
      BasePageConfig.wechatApi.registerApp(APP_ID);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  public static IWXAPI getApi() {
    if (BasePageConfig.wechatApi == null) {
      registerApp2();
    }
    return BasePageConfig.wechatApi;
  }
}
