/*
 * Lets JavaScript on a content detail page call into the app through JavascriptInterface methods,
 * with dsbridge's CompletionHandler used for a reply that comes later. Each call first records its
 * own name with ApiLegoTrackPool. Several calls then check currentUrl against ZLJDomainWhiteList.
 * A call then either answers at once (device context, login state, user info), posts an RxBus
 * event, opens the image viewer route itself, or hands an action code and payload to
 * callbackResult. callbackResult moves work to the main thread and forwards it to the IJsCallback.
 * The host supplies the page URL through updateCurrentUrl and the receiver through setCallback,
 * and actions sent while no callback is set are dropped.
 */
package com.ralbenor.module_content.mvp.view.detail.browser;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.module_content.mvp.entity.ContentAttentionBean;
import com.ralbenor.module_content.mvp.entity.ContentShowHideBean;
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
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

import wendu.dsbridge.CompletionHandler;

public class ContentAndroidJsBridge implements IBaseDsObject {
    /**
     * Static hook read by every PatchProxy.proxy guard below; when a patch reports isSupported,
     * the method returns early, with the patch's result where one is expected, and its own body
     * never runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected final String tag = getClass().getSimpleName();
    /**
     * Each action code is BASE minus a small offset, so SHOW_COUPONS is -131073 and
     * ACTION_BROWSE_VIDEO is -131082; the IJsCallback receiver tells actions apart only by this
     * int.
     */
    public static final int BASE = -131072;
    /**
     * 展示优惠券
     */
    public static final int SHOW_COUPONS = BASE - 1;
    /**
     * 添加评论
     */
    public static final int ADD_COMMENT = BASE - 8;
    /**
     * 用户登录
     */
    public static final int ACTION_GO_LOGIN = BASE - 2;
    /**
     * 修改标题
     */
    public static final int ACTION_CHANGE_TITLE = BASE - 6;
    /**
     * 开启或关闭下拉刷新
     */
    public static final int ACTION_SWITCH_REFRESH = BASE - 5;
    /**
     * 切换关注状态
     */
    public static final int ACTION_GO_ATTENTION = BASE - 4;
    /**
     * 文章头部可见与否
     */
    public static final int SHOW_HIDE_HEIGHT = BASE - 3;
    /**
     * 设置分享信息
     */
    public static final int ACTION_SHARE_INFO_V2 = BASE - 9;
    /**
     * 浏览视频
     */
    public static final int ACTION_BROWSE_VIDEO = BASE - 10;
    /**
     * 修改右上角按钮
     */
    public static final int ACTION_CHANGE_RIGHT_BUTTON = BASE - 7;
    protected Context context;
    /**
     * The page URL that whitelist checks are made against; it is written only by updateCurrentUrl.
     */
    private String currentUrl;
    /**
     * Bound to the main looper; it stays null when the bridge is built with a null Context, and
     * then callbackResult delivers nothing.
     */
    private Handler uiHandler;
    /**
     * Looked up once in the constructor and may be null; checkLogin, logout and getUserInfo each
     * guard against that.
     */
    private ILoginServiceProvider loginProvider;
    /**
     * Receiver for every queued action; it is null until setCallback is called.
     */
    protected IJsCallback callback;

    public ContentAndroidJsBridge(Context context) {
        this.context = context;
        if (context != null) {
            this.uiHandler = new Handler(context.getMainLooper());
        }
        // ARouter resolves the login service here only, so a provider registered later is not
        // picked up by this bridge.
        this.loginProvider = ARouter.getInstance().navigation(ILoginServiceProvider.class);
    }

    /**
     * getContextInfo, setShareInfo, login, logout and getUserInfo all check the URL stored here,
     * so it must track the page actually loaded.
     */
    public void updateCurrentUrl(String url) {
        // Robust guard: if a patch handles this method id, the body is skipped; every method below
        // opens with the same guard using its own id.
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 25404, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.currentUrl = url;
        Logger2.log(tag, "updateCurrentUrl url = " + url);
    }

    /**
     * 获取系统信息
     */
    @JavascriptInterface
    public String getContextInfo(Object json) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 25406, new Class[]{Object.class}, String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        // Tracking runs before the whitelist check, so calls from rejected pages are still
        // counted; those pages get null instead of JSON.
        ApiLegoTrackPool.getInstance().uploadApi("getContextInfo");
        if (!ZLJDomainWhiteList.getInstance().isInWhiteList(currentUrl)) {
            return null;
        }
        JsSystemContextInfo jsSystemContextInfo = new JsSystemContextInfo();
        jsSystemContextInfo.setSystemType("android");
        jsSystemContextInfo.setAppVersion(ActivityUtils.getVersionName(context));
        jsSystemContextInfo.setBrandName(SystemUtil.getDeviceBrand());
        jsSystemContextInfo.setDeviceId(DeviceUuidFactory.getInstance().getDeviceUuid());
        jsSystemContextInfo.setSystemVersion(SystemUtil.getSystemVersion());
        jsSystemContextInfo.setDeviceName(DeviceUtils.getDeviceModel());
        jsSystemContextInfo.setX_app_name("zlj");
        jsSystemContextInfo.setX_app_network(NetworkUtils.getNetworkType(BaseApplication.getInstance()));
        // The group id comes from the config module service, fetched by its TAG and cast to
        // BaseConfigModuleServices.
        jsSystemContextInfo.setGroupId(((BaseConfigModuleServices) ModuleServicesFactory.getInstance().getService2(BaseConfigModuleServices.TAG)).getGroupId());
        jsSystemContextInfo.setX_channel_id(AppChannelTools.getChannelId());
        jsSystemContextInfo.setX_channel_name(AppChannelTools.getChannelName());
        jsSystemContextInfo.setX_new_user(ConfigInfoHelper.instance.getDynamicUserId());
        // The first-launch time is stored as a long and sent to the page as its decimal string.
        jsSystemContextInfo.setFirstLaunchTime(String.valueOf(ZljUtils.storage().getLongValue("key_app_first_launch_time")));
        jsSystemContextInfo.setX_city_code(ConfigInfoHelper.instance.getCityCode());
        // The whole object is serialized to one JSON string and returned synchronously as the JS
        // call's value.
        String result = JsonUtils.toJson(jsSystemContextInfo);
        Logger2.log(tag, "getContextInfo result = " + result);
        return result;
    }

    /**
     * 展示优惠券
     */
    @JavascriptInterface
    public void getCoupons(Object json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 25405, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        ApiLegoTrackPool.getInstance().uploadApi("getCoupons");
        Logger2.log(tag, "getCoupons json " + json);
        // A null payload is ignored; otherwise the raw text travels in the result slot, not
        // argObj, with no CompletionHandler.
        if (json == null) {
            return;
        }
        callbackResult(json.toString(), null, null, SHOW_COUPONS);
    }

    /**
     * 添加评论
     */
    @JavascriptInterface
    public void addComment(Object json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 25407, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        ApiLegoTrackPool.getInstance().uploadApi("addComment");
        // Unlike getCoupons, the comment text travels in the argObj slot, so the receiver must
        // read it from there for ADD_COMMENT.
        callbackResult(null, json.toString(), null, ADD_COMMENT);
    }

    /**
     * 修改分享按钮
     */
    @JavascriptInterface
    public void setShareInfo(Object json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 25417, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        ApiLegoTrackPool.getInstance().uploadApi("setShareInfo");
        // Share info is changed only for whitelisted pages and a non-null payload.
        if (!ZLJDomainWhiteList.getInstance().isInWhiteList(currentUrl)) return;
        if (json == null) {
            return;
        }
        Logger2.log(tag, "setShareInfo = " + json.toString());
        callbackResult(json.toString(), null, null, ACTION_SHARE_INFO_V2);
    }

    /**
     * 判断是否登录
     */
    @JavascriptInterface
    public boolean checkLogin(Object json) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 25411, new Class[]{Object.class}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        ApiLegoTrackPool.getInstance().uploadApi("checkLogin");
        Logger2.log(tag, "checkLogin arg = " + json);
        // Returns false when no login provider was found, the same as being signed out.
        return loginProvider != null && loginProvider.isLogin();
    }

    /**
     * 登录
     */
    @JavascriptInterface
    public void login(Object json, CompletionHandler completionHandler) {
        if (PatchProxy.proxy(new Object[]{json, completionHandler}, this, changeQuickRedirect, false, 25408, new Class[]{Object.class, CompletionHandler.class}, Void.TYPE).isSupported) {
            return;
        }
        ApiLegoTrackPool.getInstance().uploadApi("login");
        if (!ZLJDomainWhiteList.getInstance().isInWhiteList(currentUrl)) return;
        Logger2.log(tag, "login arg = " + json);
        // If the payload is missing or parsing yields null, an empty JsLoginInfo is used, so the
        // receiver always gets a non-null object.
        JsLoginInfo jsLoginInfo = null;
        if (json != null) {
            jsLoginInfo = JsonUtils.fromJson(json.toString(), JsLoginInfo.class);
        }
        if (jsLoginInfo == null) {
            jsLoginInfo = new JsLoginInfo();
        }
        // The CompletionHandler is passed along so the receiver can answer the page once login
        // finishes.
        callbackResult(null, jsLoginInfo, completionHandler, ACTION_GO_LOGIN);
    }

    /**
     * 退出登录
     */
    @JavascriptInterface
    public void logout(Object json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 25413, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        ApiLegoTrackPool.getInstance().uploadApi("logout");
        if (!ZLJDomainWhiteList.getInstance().isInWhiteList(currentUrl)) return;
        Logger2.log(tag, "logout arg = " + json);
        // Only a signed-in user triggers anything; the logout itself is left to whatever listens
        // for RxBus code 3.
        if (loginProvider == null || !loginProvider.isLogin()) {
            return;
        }
        RxBusEvent event = new RxBusEvent();
        event.code = 3;
        RxBus.post(event);
    }

    /**
     * 获取用户信息
     */
    @JavascriptInterface
    public String getUserInfo(Object json) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 25414, new Class[]{Object.class}, String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        ApiLegoTrackPool.getInstance().uploadApi("getUserInfo");
        if (!ZLJDomainWhiteList.getInstance().isInWhiteList(currentUrl)) {
            return null;
        }
        Logger2.log(tag, "getUserInfo arg = " + json);
        // A missing provider gives an empty string, which a page can tell apart from the null
        // returned to non-whitelisted pages.
        if (null == loginProvider) {
            return "";
        }
        JsUserInfo jsUserInfo = new JsUserInfo();
        jsUserInfo.setAvatar(loginProvider.getProfilePhotoUrl());
        jsUserInfo.setInviteCode(loginProvider.getInviteCode());
        jsUserInfo.setNickName(loginProvider.getNickName());
        jsUserInfo.setPhoneNumber(loginProvider.getPhoneNumber());
        jsUserInfo.setToken(loginProvider.getUserToken());
        jsUserInfo.setUserId(loginProvider.getUserId());
        jsUserInfo.setUserName(loginProvider.getUserName());
        String result = JsonUtils.toJson(jsUserInfo);
        // 结果含令牌和手机号，不写入日志
        Logger2.log(tag, "getUserInfo done");
        return result;
    }

    /**
     * 修改标题
     */
    @JavascriptInterface
    public void changeTitle(Object json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 25409, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        ApiLegoTrackPool.getInstance().uploadApi("changeTitle");
        Logger2.log(tag, "changeTitle arg " + json);
        // The first log line may print "null"; the action is sent only for a real payload.
        if (json == null) {
            return;
        }
        Logger2.log(tag, "changeTitle arg " + json.toString());
        callbackResult(null, json.toString(), null, ACTION_CHANGE_TITLE);
    }

    /**
     * 开启或关闭下拉刷新
     */
    @JavascriptInterface
    public void switchRefresh(Object json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 25410, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        ApiLegoTrackPool.getInstance().uploadApi("switchRefresh");
        if (json == null) return;
        Logger2.log(tag, "switchRefresh arg = " + json.toString());
        // Only the exact text "1" turns refresh on; "0", "true" or anything else yields false,
        // passed as a boxed Boolean in argObj.
        callbackResult(null, TextUtils.equals("1", json.toString()), null, ACTION_SWITCH_REFRESH);
    }

    /**
     * 内容关注接口
     */
    @JavascriptInterface
    public void attentionContentArticle(Object json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 25420, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        ApiLegoTrackPool.getInstance().uploadApi("attentionContentArticle");
        Logger2.log(tag, "attentionContentArticle  " + json);
        if (json == null) return;
        // The parsed bean is forwarded as is; if parsing yields null, the receiver gets a null
        // argObj for ACTION_GO_ATTENTION.
        callbackResult(null, JsonUtils.fromJson(json.toString(), ContentAttentionBean.class), null, ACTION_GO_ATTENTION);
    }

    /**
     * 获取文章头部高度
     */
    @JavascriptInterface
    public void getContentArticleTitleHeight(Object json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 25419, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        ApiLegoTrackPool.getInstance().uploadApi("getContentArticleTitleHeight");
        Logger2.log(tag, "getContentArticleTitleHeight  " + json);
        if (json == null) return;
        // Nothing is sent unless the payload parses and carries a non-empty height; the height
        // string is forwarded unchanged.
        ContentShowHideBean contentShowHideBean = JsonUtils.fromJson(json.toString(), ContentShowHideBean.class);
        if (contentShowHideBean == null) return;
        if (TextUtils.isEmpty(contentShowHideBean.getHeight())) return;
        callbackResult(null, contentShowHideBean.getHeight(), null, SHOW_HIDE_HEIGHT);
    }

    /**
     * 浏览图片
     */
    @JavascriptInterface
    public void browsePicture(Object json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 25418, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        ApiLegoTrackPool.getInstance().uploadApi("browsePicture");
        if (json == null) return;
        Logger2.log(tag, "browsePicture arg " + json);
        JsImageInfo jsImageInfo = JsonUtils.fromJson(json.toString(), JsImageInfo.class);
        if (jsImageInfo == null) return;
        if (BeanUtils.isEmpty(jsImageInfo.getList())) return;
        // URLs are keyed by position, e.g. a list [a, b] becomes {img0=a, img1=b}, presumably the
        // key form the viewer route reads.
        HashMap<String, String> images = new HashMap<>(jsImageInfo.getList().size());
        for (int i = 0, size = jsImageInfo.getList().size(); i < size; i++) {
            images.put("img" + i, jsImageInfo.getList().get(i));
        }
        // Unlike most actions here, the image viewer is opened straight from this bridge with the
        // page-supplied index, not through the callback.
        ZLJRouter.getInstance().build("/common/image/view")
                .withInt("index", jsImageInfo.getIndex())
                .withSerializable("map", images)
                .navigateFrom(context);
    }

    /**
     * 浏览视频
     */
    @JavascriptInterface
    public void browseVideo(Object json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 25416, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        ApiLegoTrackPool.getInstance().uploadApi("browseVideo");
        if (json == null) return;
        Logger2.log(tag, "browseVideo arg " + json.toString());
        // The raw JSON text is forwarded in argObj and left for the receiver to parse.
        callbackResult(null, json.toString(), null, ACTION_BROWSE_VIDEO);
    }

    /**
     * 修改右上角分享
     */
    @JavascriptInterface
    public void changeRightButton(Object json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 25415, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        ApiLegoTrackPool.getInstance().uploadApi("changeRightButton");
        if (json == null) return;
        Logger2.log(tag, "changeRightButton arg " + json.toString());
        JSRightButtonInfo jsRightButtonInfo = JsonUtils.fromJson(json.toString(), JSRightButtonInfo.class);
        // A payload that parses to null is dropped, so the receiver always gets a
        // JSRightButtonInfo.
        if (jsRightButtonInfo == null) return;
        callbackResult(null, jsRightButtonInfo, null, ACTION_CHANGE_RIGHT_BUTTON);
    }

    /**
     * 视频开始播放，通过 RxBus 通知
     */
    @JavascriptInterface
    public void videoStartPlay(Object json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 25412, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        ApiLegoTrackPool.getInstance().uploadApi("videoStartPlay");
        Logger2.log(tag, "videoStartPlay arg = " + json);
        // The payload is only logged; every call posts code 6 with data 0.
        RxBusEvent event = new RxBusEvent();
        event.code = 6;
        event.data = 0;
        RxBus.post(event);
    }

    /**
     * 切到主线程回调给页面
     */
    public void callbackResult(final String result, final Object argObj, final CompletionHandler handler, final int action) {
        if (PatchProxy.proxy(new Object[]{result, argObj, handler, new Integer(action)}, this, changeQuickRedirect, false, 25421, new Class[]{String.class, Object.class, CompletionHandler.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // JavascriptInterface methods run on a WebView background thread, so the action is posted
        // to the main looper; with no handler or callback, it is silently dropped.
        if (uiHandler != null && callback != null)
            uiHandler.post(() -> dispatchCallback(result, argObj, handler, action));
    }

    /**
     * Runs on the main thread and is the only place actions reach the IJsCallback, carrying the
     * same four values given to callbackResult.
     */
    private void dispatchCallback(String result, Object argObj, CompletionHandler handler, int action) {
        if (PatchProxy.proxy(new Object[]{result, argObj, handler, new Integer(action)}, this, changeQuickRedirect, false, 25422, new Class[]{String.class, Object.class, CompletionHandler.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        callback.onJsCallback(result, argObj, handler, action);
    }

    /**
     * Can be called at any time; only actions posted after a non-null callback is set are
     * delivered.
     */
    public void setCallback(IJsCallback callback) {
        this.callback = callback;
    }
}
