/*
 * Acts as the JavaScript bridge for a WebView page. Each method exposed to the page first records
 * its own name through ApiLegoTrackPool, then does one of four things: answers the page directly,
 * posts an RxBus event, opens the image viewer route, or hands a payload and an action code to
 * callbackResult. callbackResult posts to a main-looper Handler, which passes path, data, optional
 * CompletionHandler and action code to the IJsCallback given to setCallback. Several methods check
 * currentUrl, which only updateCurrentUrl sets, against ZLJDomainWhiteList; until the first update
 * that check receives null.
 */
package com.ralbenor.hdphone.mvp.view.webview.compat.bridge;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.hdphone.mvp.view.webview.compat.bridge.bean.ContentAttentionBean;
import com.ralbenor.hdphone.mvp.view.webview.compat.bridge.bean.ContentShowHideBean;
import com.ralbenor.platformsdk.bean.intercept.ApiLegoTrackPool;
import com.ralbenor.platformsdk.components.module_login.ILoginServiceProvider;
import com.ralbenor.platformsdk.logic.core.browser.bean.JSRightButtonInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsImageInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsLoginInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsSystemContextInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsUserInfo;
import com.ralbenor.platformsdk.logic.core.communication.BaseConfigModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.ui.base.browser.IJsCallback;
import com.ralbenor.platformsdk.ui.base.browser.ZLJDomainWhiteList;
import com.ralbenor.platformsdk.ui.base.view.IBaseDsObject;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.AppChannelTools;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.DeviceUtils;
import com.ralbenor.platformsdk.util.DeviceUuidFactory;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.NetworkUtils;
import com.ralbenor.platformsdk.util.SystemUtil;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.Map;

import wendu.dsbridge.CompletionHandler;

public class ZljAndroidJsBridge implements IBaseDsObject {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected final String tag = getClass().getSimpleName();
    protected Context context;
    private ILoginServiceProvider loginService;
    protected IJsCallback callback;
    /**
     * Created only when the constructor gets a non-null Context; while it is null, callbackResult
     * drops every action.
     */
    private Handler mainHandler;
    /**
     * Holds the last URL passed to updateCurrentUrl; every whitelist gate in this class reads it.
     */
    private String currentUrl;

    /**
     * BASE is -131072, and each action code is BASE minus 1 to 10, so SHOW_COUPONS is -131073 and
     * ACTION_BROWSE_VIDEO is -131082. The codes are distinct, do not follow declaration order, and
     * reach the IJsCallback as its action argument.
     */
    public static final int BASE = -128 * 1024;
    public static final int SHOW_COUPONS = BASE - 1;
    public static final int ADD_COMMENT = BASE - 8;
    public static final int ACTION_CHANGE_TITLE = BASE - 6;
    public static final int ACTION_GO_LOGIN = BASE - 2;
    public static final int ACTION_SWITCH_REFRESH = BASE - 5;
    public static final int SHOW_HIDE_HEIGHT = BASE - 3;
    public static final int ACTION_GO_ATTENTION = BASE - 4;
    public static final int ACTION_CHANGE_RIGHT_BUTTON = BASE - 7;
    public static final int ACTION_SHARE_INFO_V2 = BASE - 9;
    public static final int ACTION_BROWSE_VIDEO = BASE - 10;

    public ZljAndroidJsBridge(Context context) {
        this.context = context;
        // Binding the Handler to the main looper makes IJsCallback run on the UI thread, because
        // WebView calls JavascriptInterface methods on a background thread.
        if (null != context) mainHandler = new Handler(context.getMainLooper());
        // checkLogin, logout and getUserInfo each treat a null provider as signed out or as having
        // no user data.
        loginService = ARouter.getInstance().navigation(ILoginServiceProvider.class);
    }


    /**
     * Ignores its argument and returns the context bean as JSON. Every page gets platform, app
     * version, brand, OS version, model, app name, network type and city code. Only whitelisted
     * pages also get the identifying fields.
     */
    @JavascriptInterface
    public String getContextInfo(Object jsonStr) {
        ApiLegoTrackPool.getInstance().uploadApi("getContextInfo");
        JsSystemContextInfo systemContextInfo = new JsSystemContextInfo();
        systemContextInfo.setSystemType("android");
        systemContextInfo.setAppVersion(ActivityUtils.getVersionName(context));
        systemContextInfo.setBrandName(SystemUtil.getDeviceBrand());
        systemContextInfo.setSystemVersion(SystemUtil.getSystemVersion());
        systemContextInfo.setDeviceName(DeviceUtils.getDeviceModel());
        systemContextInfo.setX_app_name("zlj");
        systemContextInfo.setX_app_network(NetworkUtils.getNetworkType(BaseApplication.getInstance()));
        // Device id, group id, channel, dynamic user id and first-launch time are withheld unless
        // the last stored URL passes the whitelist.
        if (ZLJDomainWhiteList.getInstance().isInWhiteList(currentUrl)) {
            systemContextInfo.setDeviceId(DeviceUuidFactory.getInstance().getDeviceUuid());
            systemContextInfo.setGroupId(((BaseConfigModuleServices) ModuleServicesFactory.getInstance()
                    .getService(BaseConfigModuleServices.TAG)).getGroupId());
            systemContextInfo.setX_channel_id(AppChannelTools.getChannelId());
            systemContextInfo.setX_channel_name(AppChannelTools.getChannelName());
            systemContextInfo.setX_new_user(ConfigInfoHelper.instance.getDynamicUserId());
            // The stored first-launch value is a long and is sent as its decimal string.
            systemContextInfo.setFirstLaunchTime(String.valueOf(ZljUtils.getPreferences()
                    .getLongValue("key_app_first_launch_time")));
        }
        // Set outside the whitelist block, so every page receives the city code.
        systemContextInfo.setX_city_code(ConfigInfoHelper.instance.getCityCode());
        String result = JsonUtils.toJson(systemContextInfo);
        Logger2.debug(tag, "getContextInfo result = " + result);
        return result;
    }


    /**
     * 获取优惠券推荐列表
     */
    @JavascriptInterface
    public void getCoupons(Object jsonStr) {
        ApiLegoTrackPool.getInstance().uploadApi("getCoupons");
        Logger2.debug(tag, "getCoupons json " + jsonStr);
        // The raw payload travels in the path slot with null data, unlike most other actions,
        // which put it in data.
        if (null != jsonStr) {
            callbackResult(jsonStr.toString(), null, null, SHOW_COUPONS);
        }
    }

    /**
     * js 请求发表评论
     */
    @JavascriptInterface
    public void addComment(Object jsonStr) {
        ApiLegoTrackPool.getInstance().uploadApi("addComment");
        // The payload string is forwarded unparsed as data.
        callbackResult(null, jsonStr.toString(), null, ADD_COMMENT);
    }

    /**
     * 用于修改 title名称
     */
    @JavascriptInterface
    public void changeTitle(Object jsonStr) {
        ApiLegoTrackPool.getInstance().uploadApi("changeTitle");
        Logger2.debug(tag, "changeTitle arg " + jsonStr);
        if (null != jsonStr) {
            Logger2.debug(tag, "changeTitle arg " + jsonStr.toString());
            callbackResult(null, jsonStr.toString(), null, ACTION_CHANGE_TITLE);
        }
    }

    /**
     * H5调用App的登录模块，用于登录结果的校验
     */
    @JavascriptInterface
    public void login(Object jsonStr, CompletionHandler handler) {
        ApiLegoTrackPool.getInstance().uploadApi("login");
        // A non-whitelisted page returns here before the CompletionHandler is forwarded, so
        // nothing on this path ever answers it.
        if (!ZLJDomainWhiteList.getInstance().isInWhiteList(currentUrl)) return;

        Logger2.debug(tag, "login arg = " + jsonStr);
        JsLoginInfo loginInfo = null;
        if (jsonStr != null) {
            loginInfo = JsonUtils.fromJson(jsonStr.toString(), JsLoginInfo.class);
        }
        // A null argument or an unparseable one becomes an empty JsLoginInfo, so the receiver
        // always gets a non-null object along with the handler it must complete.
        if (loginInfo == null) loginInfo = new JsLoginInfo();
        callbackResult(null, loginInfo, handler, ACTION_GO_LOGIN);
    }

    /**
     * 用于 feed 流切换 刷新
     */
    @JavascriptInterface
    public void switchRefresh(Object jsonStr) {
        ApiLegoTrackPool.getInstance().uploadApi("switchRefresh");
        if (null != jsonStr) {
            Logger2.debug(tag, "switchRefresh arg = " + jsonStr.toString());
            // Only the exact string "1" becomes true; "true", " 1" or "0" all become false.
            callbackResult(null, TextUtils.equals("1", jsonStr.toString()), null, ACTION_SWITCH_REFRESH);
        }
    }

    /**
     * 用来通知客户端 当前视频是否可以播放
     */
    @JavascriptInterface
    public void videoStartPlay(Object jsonStr) {
        ApiLegoTrackPool.getInstance().uploadApi("videoStartPlay");
        Logger2.debug(tag, "videoStartPlay arg = " + jsonStr);
        RxBusEvent event = new RxBusEvent();
        // The event is the same whatever the page sends; the argument is only logged.
        event.code = 6;
        event.data = 0;
        RxBus.post(event);
    }

    /**
     * 检查用户是否已经登录
     * ture 表示已经登录
     * false 没有登录
     */
    @JavascriptInterface
    public boolean checkLogin(Object arg) {
        ApiLegoTrackPool.getInstance().uploadApi("checkLogin");
        Logger2.debug(tag, "checkLogin arg = " + arg);
        // Answers synchronously on the bridge thread from the login service's current state, with
        // no main-thread hop.
        return null != loginService && loginService.isLogin();
    }

    /**
     * js 控制退出登录
     */
    @JavascriptInterface
    public void logout(Object jsonStr) {
        ApiLegoTrackPool.getInstance().uploadApi("logout");
        if (!ZLJDomainWhiteList.getInstance().isInWhiteList(currentUrl)) return;

        Logger2.debug(tag, "logout arg = " + jsonStr);
        // The logout event is posted only when the service reports the user as signed in;
        // a signed-out user is left as is.
        if (null != loginService && loginService.isLogin()) {
            // 发起一次退出登录  包括登录、个人信息页面的监听
            RxBusEvent event = new RxBusEvent();
            event.code = 3;
            RxBus.post(event);
        }
    }

    /**
     * 获取用户信息
     */
    @Nullable
    @WorkerThread
    @JavascriptInterface
    public String getUserInfo(Object jsonStr) {
        ApiLegoTrackPool.getInstance().uploadApi("getUserInfo");
        // A non-whitelisted page gets null. A whitelisted page with no login service gets an empty
        // string, so the two cases differ for the caller.
        if (!ZLJDomainWhiteList.getInstance().isInWhiteList(currentUrl)) return null;

        Logger2.debug(tag, "getUserInfo arg = " + jsonStr);
        String result = "";
        if (null != loginService) {
            // The JSON includes the user token, so the result is built only after the whitelist
            // gate above.
            JsUserInfo userInfo = new JsUserInfo();
            userInfo.setAvatar(loginService.getProfilePhotoUrl());
            userInfo.setInviteCode(loginService.getInviteCode());
            userInfo.setNickName(loginService.getNickName());
            userInfo.setPhoneNumber(loginService.getPhoneNumber());
            userInfo.setToken(loginService.getUserToken());
            userInfo.setUserId(loginService.getUserId());
            userInfo.setUserName(loginService.getUserName());
            result = JsonUtils.toJson(userInfo);
            // the result carries the user token, so only its presence is logged
            Logger2.debug(tag, "getUserInfo result ready, length = " + (result == null ? 0 : result.length()));
        }
        return result;
    }

    @JavascriptInterface
    public void changeRightButton(Object jsonStr) {
        ApiLegoTrackPool.getInstance().uploadApi("changeRightButton");
        if (null != jsonStr) {
            Logger2.debug(tag, "changeRightButton arg " + jsonStr.toString());
            // An unparseable payload gives null info and is dropped, so no right-button action is
            // sent.
            JSRightButtonInfo info = JsonUtils.fromJson(jsonStr.toString(), JSRightButtonInfo.class);
            if (info != null) callbackResult(null, info, null, ACTION_CHANGE_RIGHT_BUTTON);
        }
    }

    @JavascriptInterface
    public void setShareInfo(Object jsonStr) {
        ApiLegoTrackPool.getInstance().uploadApi("setShareInfo");
        // Share data is accepted only from whitelisted pages, and the raw JSON goes in the path
        // slot.
        if (!ZLJDomainWhiteList.getInstance().isInWhiteList(currentUrl)) return;

        if (null != jsonStr) {
            Logger2.debug(tag, "setShareInfo = " + jsonStr.toString());
            callbackResult(jsonStr.toString(), null, null, ACTION_SHARE_INFO_V2);
        }
    }

    @JavascriptInterface
    public void attentionContentArticle(Object jsonStr) {
        ApiLegoTrackPool.getInstance().uploadApi("attentionContentArticle");
        Logger2.debug(tag, "attentionContentArticle  " + jsonStr);
        if (null != jsonStr) {
            ContentAttentionBean attentionBean = JsonUtils.fromJson(jsonStr.toString(), ContentAttentionBean.class);
            // Unlike changeRightButton, a failed parse is still forwarded, with null data.
            callbackResult(null, attentionBean, null, ACTION_GO_ATTENTION);
        }
    }

    @JavascriptInterface
    public void getContentArticleTitleHeight(Object jsonStr) {
        ApiLegoTrackPool.getInstance().uploadApi("getContentArticleTitleHeight");
        Logger2.debug(tag, "getContentArticleTitleHeight  " + jsonStr);
        if (null != jsonStr) {
            ContentShowHideBean showHideBean = JsonUtils.fromJson(jsonStr.toString(), ContentShowHideBean.class);
            // Only a non-empty height string is forwarded, and it goes as a String, not as the
            // bean.
            if (null != showHideBean && !TextUtils.isEmpty(showHideBean.getHeight())) {
                callbackResult(null, showHideBean.getHeight(), null, SHOW_HIDE_HEIGHT);
            }
        }
    }

    @JavascriptInterface
    public void browsePicture(Object jsonStr) {
        ApiLegoTrackPool.getInstance().uploadApi("browsePicture");
        if (null != jsonStr) {
            Logger2.debug(tag, "browsePicture arg " + jsonStr);
            JsImageInfo imgInfo = JsonUtils.fromJson(jsonStr.toString(), JsImageInfo.class);
            if (null != imgInfo && !BeanUtils.isEmpty(imgInfo.getList())) {
                // Images are keyed img0, img1 and so on by list position. For example, a three-URL
                // list gives img0 to img2, and index is passed through unchanged to pick the first
                // image shown.
                HashMap<String, String> imgs = new HashMap<>(imgInfo.getList().size());
                for (int i = 0, size = imgInfo.getList().size(); i < size; i++) {
                    imgs.put("img" + i, imgInfo.getList().get(i));
                }

                // Navigation runs on the calling bridge thread and does not pass through
                // mainHandler or the IJsCallback.
                ZLJRouter.getInstance().build("/common/image/view")
                        .withInt("index", imgInfo.getIndex())
                        .withSerializable("map", imgs)
                        .navigateFrom(context);
            }
        }
    }

    /**
     * 预览视频地址
     */
    @JavascriptInterface
    public void browseVideo(Object jsonStr) {
        ApiLegoTrackPool.getInstance().uploadApi("browseVideo");
        if (null != jsonStr) {
            Logger2.debug(tag, "browseVideo arg " + jsonStr.toString());
            // The video payload is forwarded as the raw string in the data slot.
            callbackResult(null, jsonStr.toString(), null, ACTION_BROWSE_VIDEO);
        }
    }

    /**
     * callbackResult drops actions until this is called with a non-null callback.
     */
    public void setCallback(IJsCallback callback) {
        this.callback = callback;
    }

    /**
     * Whitelist decisions follow whatever URL was stored last, so the stored value has to track
     * the page that is currently loaded.
     */
    public void updateCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
        Logger2.debug(tag, "updateCurrentUrl url = " + currentUrl);
    }

    /**
     * Both null checks happen at call time. If either fails, the action is discarded rather than
     * queued, and any CompletionHandler passed in is not completed.
     */
    public void callbackResult(@Nullable String path, @Nullable Object data, @Nullable CompletionHandler handler, int action) {
        if (null != mainHandler && null != callback) {
            mainHandler.post(() -> invokeCallback(path, data, handler, action));
        }
    }

    private void invokeCallback(@Nullable String path, @Nullable Object data, @Nullable CompletionHandler handler, int action) {
        // Runs on the main thread through the posted runnable and reads the callback field as it
        // stands at that moment.
        callback.onJsCallback(path, data, handler, action);
    }
}
