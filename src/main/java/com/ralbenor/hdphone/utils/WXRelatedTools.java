package com.ralbenor.hdphone.utils;

import android.content.Context;
import android.widget.Toast;

import com.ralbenor.platformsdk.util.AppAvilibleUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.SecureRandom;

/**
 * The WeChat calls that the cash pages share: the app's API object, the sign-in request whose
 * answer comes back to WXEntryActivity, and letting go of the object when the page closes.
 */
public class WXRelatedTools {

    public static IWXAPI createWxApi(Context context, String appId) {
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        api.registerApp(appId);
        return api;
    }

    /**
     * Asks WeChat for the user's authorisation; without WeChat on the device the user is told to
     * install it and nothing is sent.
     */
    public static void sendAuth(Context context, IWXAPI api) {
        if (!AppAvilibleUtil.isWeChatInstalled(context)) {
            Toast.makeText(context, "请先下载微信！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (api == null) {
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "cash" + Long.toHexString(new SecureRandom().nextLong());
        api.sendReq(req);
    }

    public static void release(IWXAPI api) {
        if (api != null) {
            api.unregisterApp();
            api.detach();
        }
    }
}
