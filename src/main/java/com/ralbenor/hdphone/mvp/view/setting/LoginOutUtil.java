/*
 * Logs the user out locally through a fixed chain of side effects. It clears the HTTP cookie jar,
 * then broadcasts an RxBus event with code 8194. Next it blanks the client-log user id, checks the
 * dynamic user info with a null argument, and finally syncs WebView cookies.
 */
package com.ralbenor.hdphone.mvp.view.setting;

import com.ralbenor.hdphone.mvp.common.logic.communication.AppConfigService;
import com.ralbenor.hdphone.mvp.view.browser.base.helper.WebViewCookieHelper;
import com.ralbenor.platformsdk.logic.core.communication.BaseConfigModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RetrofitMgr;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.util.Logger2;
import com.dortefen.lego.clientlog.Lego;

public class LoginOutUtil {
    public static void logout() {
        //清除缓存
        RetrofitMgr.getInstance().getCookieJar().clearCookies();
        RxBus.post(new RxBusEvent().setCode(8194));
        // A failure while resetting the log uid is only logged, so the later steps still run.
        try {
            Lego.getInstance().setUid("");
        } catch (Throwable throwable) {
            Logger2.error("LoginOutUtil", throwable.getMessage());
        }
        ((AppConfigService) ModuleServicesFactory.getInstance().getService2(BaseConfigModuleServices.TAG)).checkDynamicUserInfo(null);
        WebViewCookieHelper.syncCookies();
    }
}
