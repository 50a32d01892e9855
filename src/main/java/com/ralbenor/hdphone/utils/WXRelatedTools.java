package com.ralbenor.hdphone.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.ralbenor.platformsdk.util.AppAvilibleUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.SecureRandom;

/**
 * The WeChat calls that the cash pages share: the app's API object, the sign-in request whose
 * answer comes back to WXEntryActivity, a link sent to a WeChat friend (the friend-pay page), and
 * letting go of the object when the page closes.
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

    /**
     * Sends a web page (link, title, text and thumbnail) to a WeChat chat that the user picks.
     */
    public static void shareWebPage(IWXAPI api, String url, String title, String description, Bitmap thumb) {
        if (api == null) {
            return;
        }
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webPage);
        message.title = title;
        message.description = description;
        if (thumb != null) {
            message.setThumbImage(thumb);
        }
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = "webpage" + System.currentTimeMillis();
        request.message = message;
        request.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(request);
    }

    public static void release(IWXAPI api) {
        if (api != null) {
            api.unregisterApp();
            api.detach();
        }
    }
}
