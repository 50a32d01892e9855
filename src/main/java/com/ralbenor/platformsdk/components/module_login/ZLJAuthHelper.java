/*
 * Starts WeChat and QQ OAuth logins from a Base2Activity through one eagerly created singleton.
 * For WeChat, launchWXAuth checks that the app is installed, then on a ThreadUtils worker stores
 * the app id with WechatOperateHelper and sends a SendAuth request through getWXApi and
 * sendWXAuthReq; no reply to that request is handled in this class. For QQ, launchQQAuth logs in
 * through a Tencent instance. On success its auth listener stores the openid and token and fetches
 * the user profile, whose listener reports openId, nickname and avatar URL to the IAuthCallBack.
 * Each method first lets an installed Robust patch supply its result.
 */
package com.ralbenor.platformsdk.components.module_login;

import android.content.Context;

import com.ralbenor.platformsdk.library.wechat.WechatOperateHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.util.AppAvilibleUtil;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ThreadUtils;
import com.ralbenor.platformsdk.util.ToastHelperUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.security.SecureRandom;

import org.json.JSONObject;

public class ZLJAuthHelper {
    /**
     * Created at class load, so getInstance needs no locking and always returns this same object.
     */
    private static ZLJAuthHelper mInstance = new ZLJAuthHelper();
    private static final String TAG = "ZLJAuthHelper";
    /**
     * Robust hot-patch hook checked at the top of each method; while it is null the normal body
     * runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ZLJAuthHelper() {
    }

    public static ZLJAuthHelper getInstance() {
        return mInstance;
    }

    public IWXAPI getWXApi(Context context, String appId2) {
        // If a Robust patch covers this method, the patch's result is returned and the body below
        // is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, appId2}, this, changeQuickRedirect, false,
                29492, new Class[]{Context.class, String.class}, IWXAPI.class);
        if (result.isSupported) {
            return (IWXAPI) result.result;
        }
        Logger2.debug(TAG, "appId2 -- > " + appId2);
        // Passing true turns on the WeChat SDK's app signature check; registerApp then registers
        // the same id with WeChat for this API object.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId2, true);
        api.registerApp(appId2);
        return api;
    }

    public boolean sendWXAuthReq(IWXAPI iwxApi) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{iwxApi}, this, changeQuickRedirect, false, 29493,
                new Class[]{IWXAPI.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns false without sending anything when WeChat is missing, so the caller can tell
        // that no request went out.
        if (!iwxApi.isWXAppInstalled()) {
            return false;
        }
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for profile access, not only the openid.
        req.scope = "snsapi_userinfo";
        // The suffix comes from nextInt(Integer.MAX_VALUE), so it lies from 0 to 2147483646,
        // giving for example "loginstate123456".
        req.state = "loginstate" + new SecureRandom().nextInt(Integer.MAX_VALUE);
        iwxApi.sendReq(req);
        return true;
    }

    public boolean launchWXAuth(final Base2Activity mActivity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mActivity}, this, changeQuickRedirect, false, 29494,
                new Class[]{Base2Activity.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Without WeChat the user sees a toast and the method returns false.
        if (!AppAvilibleUtil.isWeChatInstalled(mActivity)) {
            ToastHelperUtil.showMessage("请先下载微信！");
        } else {
            // The request is built and sent on a worker thread, so the true below is returned
            // before sending; it means only that WeChat was found installed.
            ThreadUtils.execute(() -> {
                if (PatchProxy.proxy(new Object[]{mActivity}, ZLJAuthHelper.this, changeQuickRedirect, false, 29496,
                        new Class[]{Base2Activity.class}, void.class).isSupported) {
                    return;
                }
                // The app id is stored with WechatOperateHelper before the request goes out, and
                // the same id is then passed to getWXApi.
                WechatOperateHelper.getInstance().setWechatInfo("YOUR_WECHAT_APP_ID");
                sendWXAuthReq(getWXApi(mActivity, "YOUR_WECHAT_APP_ID"));
            });
            return true;
        }
        return false;
    }

    public IUiListener launchQQAuth(final Base2Activity activity, IAuthCallBack callBack) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, callBack}, this, changeQuickRedirect, false,
                29495, new Class[]{Base2Activity.class, IAuthCallBack.class}, IUiListener.class);
        if (result.isSupported) {
            return (IUiListener) result.result;
        }
        // Returns null after a toast when QQ is missing, so callers must null-check the listener
        // they get back.
        if (!AppAvilibleUtil.isQQInstalled(activity)) {
            ToastHelperUtil.showMessage("请先下载QQ！");
            return null;
        }

        String appId = "YOUR_QQ_APP_ID";
        // Both listeners below share this Tencent instance: the auth listener writes the openid
        // and token into it, and the profile listener reads the openid back.
        Tencent mTencent = Tencent.createInstance(appId, activity);
        // Second stage: receives the profile fetched after login and forwards it to callBack.
        IUiListener QQUserInfoListener = new IUiListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onComplete(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 29497,
                        new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }
                // A null response, a parse failure or a missing key is reported to the callback as
                // a failure.
                if (response == null) {
                    callBack.onFail();
                    return;
                }
                try {
                    JSONObject jsonResponse = new JSONObject(response.toString());
                    Logger2.error("userInfo:", jsonResponse.toString());
                    String name = jsonResponse.getString("nickname");
                    String iconUrl = jsonResponse.getString("figureurl_qq_2");
                    // The openid is read from mTencent, where authListener set it, not from the
                    // profile JSON.
                    String openId = mTencent.getOpenId();
                    callBack.onSuccessQQ(openId, name, iconUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onFail();
                }
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29499, new Class[0],
                        void.class).isSupported) {
                    return;
                }
                ToastHelperUtil.showMessage("授权取消");
                callBack.onCancel();
            }

            @Override
            public void onError(UiError e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 29498,
                        new Class[]{UiError.class}, void.class).isSupported) {
                    return;
                }
                callBack.onFail();
            }

            @Override
            public void onWarning(int arg0) {
            }
        };

        // First stage: receives the login result, which carries the openid, the access token and
        // its expiry.
        IUiListener authListener = new IUiListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onComplete(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 29500,
                        new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }
                try {
                    JSONObject jsonResponse = new JSONObject(response.toString());
                    String openId = jsonResponse.getString("openid");
                    String accessToken = jsonResponse.getString("access_token");
                    String expires = jsonResponse.getString("expires_in");
                    // The openid and token must be set before getQQToken is read, because UserInfo
                    // is built from that token.
                    mTencent.setOpenId(openId);
                    mTencent.setAccessToken(accessToken, expires);
                    UserInfo info = new UserInfo(activity, mTencent.getQQToken());
                    // The profile fetch hands control to QQUserInfoListener, so callBack hears of
                    // success only from that second stage.
                    info.getUserInfo(QQUserInfoListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29502, new Class[0],
                        void.class).isSupported) {
                    return;
                }
                ToastHelperUtil.showMessage("授权取消");
                callBack.onCancel();
            }

            @Override
            public void onError(UiError e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 29501,
                        new Class[]{UiError.class}, void.class).isSupported) {
                    return;
                }
                callBack.onFail();
            }

            @Override
            public void onWarning(int arg0) {
            }
        };
        // "all" requests every QQ permission scope.
        mTencent.login(activity, "all", authListener);
        // The auth listener is returned so the caller can route the QQ login result, which arrives
        // in its activity, back to this listener.
        return authListener;
    }
}
