/*
 * Decides how app links are opened. rewriteUrl pulls the type parameter out of zljgo-scheme links.
 * shouldInterceptUrl sends links containing the colorfulEgg jump path straight to ZZRouter and
 * passes every other link to shouldHandleUrl. That method encodes zljgo links before handing them
 * to ActivityUrlInterceptHelper, and sends http or https links through handleHttpUrl, which picks
 * a browser route from query flags and the H5UrlInterceptPool. Navigation goes through ZLJRouter
 * with the link as extra_url, may wait for a login through the LoginManager singleton, and may
 * then finish the calling Activity.
 */
package com.ralbenor.hdphone.mvp.common.logic.communication;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ralbenor.hdphone.mvp.view.browser.base.protocol.ZLJJsProtocolAnalyzer;
import com.ralbenor.hdphone.mvp.view.home.ActivityUrlInterceptHelper;
import com.ralbenor.platformsdk.bean.intercept.H5UrlInterceptPool;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.communication.BaseUrlInterceptModuleServices;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.UrlEncoderUtils;
import com.ralbenor.platformsdk.util.UrlParseUtils;
import com.ralbenor.platformsdk.util.ZLJUriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.zzrouter.core.ZZRouter;

import java.net.URLEncoder;
import java.util.Map;

public class UrlInterceptModuleServices
        extends BaseUrlInterceptModuleServices {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String rewriteUrl(String url) {
        // When Robust's PatchProxy reports the call as supported, its returned value is used
        // instead of the body below; most methods here open with the same guard.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 4977, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Links whose scheme is not zljgo give null, so callers get no rewrite; an empty url
        // counts as zljgo here.
        if (ZLJJsProtocolAnalyzer.ProtocolType.ZLJGO != parseProtocolType(url)) {
            return null;
        }

        Map<String, String> params = StringUtils.parseUrlParams(url);
        if (BeanUtils.isEmpty(params)) {
            return null;
        }

        // The result is the value of the type query parameter, or null when the link has
        // parameters but no type.
        return params.get("type");
    }

    @Override
    public boolean shouldInterceptUrl(String url, Context context, Map<?, ?> extra) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, context, extra}, this, changeQuickRedirect, false, 4975, new Class[]{String.class, Context.class, Map.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // url must not be null, since contains would throw; matching links are routed by ZZRouter
        // and reported as intercepted without reaching shouldHandleUrl.
        if (url.contains("jump/core/colorfulEgg/jump")) {
            ZZRouter.parseRouteBusFromString(url).navigation(context);
            return true;
        }
        return shouldHandleUrl(url, context, extra);
    }

    @Override
    public boolean shouldHandleUrl(String url, Context context, Map<?, ?> extra) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, context, extra}, this, changeQuickRedirect, false, 4976, new Class[]{String.class, Context.class, Map.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // This prefix test is case-sensitive, unlike parseProtocolType, which lowercases the
        // scheme, and the link is encoded before ActivityUrlInterceptHelper parses it.
        if (url.startsWith("zljgo")) {
            return ActivityUrlInterceptHelper.interceptUrl(encodeJumpUrl(url), context, extra);
        }

        // A link whose scheme is not exactly http or https makes handleHttpUrl return false; it is
        // then reported to the exception monitor under the ZLJ_Router tag and returned as not
        // handled.
        if (!handleHttpUrl(context, url)) {
            ExceptionMonitorTrack.reportException("ZLJ_Router", context, "UrlInterceptModuleServices 链接不合法", url);
            return false;
        }

        return true;
    }

    private ZLJJsProtocolAnalyzer.ProtocolType parseProtocolType(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 4978, new Class[]{String.class}, ZLJJsProtocolAnalyzer.ProtocolType.class);
        if (result.isSupported) {
            return (ZLJJsProtocolAnalyzer.ProtocolType) result.result;
        }
        if (TextUtils.isEmpty(url)) {
            return ZLJJsProtocolAnalyzer.ProtocolType.ZLJGO;
        }
        String scheme = getScheme(url);

        return ZLJJsProtocolAnalyzer.ProtocolType.typeOf(scheme.toLowerCase());
    }

    public static String getScheme(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 4979, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String scheme = "";
        int i = url.indexOf(":");
        if (i > 0) {
            scheme = url.substring(0, i);
        }
        return scheme;
    }

    /**
     * @return 是否已处理,ture-已处理结束,false-则继续处理
     */
    private synchronized static boolean handleHttpUrl(Context context, String url) {
        // Synchronized on the class, so concurrent calls run one at a time; true means navigation
        // was started or a login was requested, not that the page is already open.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url}, null, changeQuickRedirect, true, 4980, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (url == null) {
            return false;
        }
        Logger2.info("UrlInterceptModuleServices", "isHttpOrHttpsUrl jump url: " + url);
        Uri uri = Uri.parse(url);
        Logger2.info("UrlInterceptModuleServices", "isHttpOrHttpsUrl uri.getScheme(): " + uri.getScheme());
        String scheme = uri.getScheme();
        // Uri.getScheme keeps the case of the link, so an upper-case HTTP scheme or a string with
        // no scheme fails this check.
        if (!TextUtils.equals(scheme, "http") && !TextUtils.equals(scheme, "https")) {
            return false;
        }
        // Every flag below is looked up by an all-lowercase key in the map that
        // parseUrlParamsLowerCase returns.
        Map<String, String> params = ZLJUriUtils.INSTANCE.parseUrlParamsLowerCase(url);
        String build = null;
        // neednewwebview=1 forces the new browser and picks the m2 route when isWebViewUrl accepts
        // the link; for example, an https link with neednewwebview=1 that isWebViewUrl rejects
        // goes to /common/newweb/browser.
        if (TextUtils.equals("1", params.get("neednewwebview"))) {
            if (UrlParseUtils.isWebViewUrl(url)) {
                build = "/common/newweb/browser/m2";
            } else {
                build = "/common/newweb/browser";
            }
        } else if (H5UrlInterceptPool.getInstance().isCanIntercept()) {
            if (H5UrlInterceptPool.getInstance().intercept(url)) {
                build = "/common/web/browser";
            } else if (UrlParseUtils.isWebViewUrl(url)) {
                build = "/common/newweb/browser/m2";
            } else {
                build = "/common/newweb/browser";
            }
        } else if (TextUtils.equals("1", params.get("neednewwebview"))) {
            if (UrlParseUtils.isWebViewUrl(url)) {
                build = "/common/newweb/browser/m2";
            } else {
                build = "/common/newweb/browser";
            }
        } else {
            build = "/common/web/browser";
        }
        Logger2.info("UrlInterceptModuleServices", "isHttpOrHttpsUrl build: " + build);
        // needlogin=1 for a logged-out user defers navigation to the login listener; otherwise
        // navigation happens at once.
        if (TextUtils.equals("1", params.get("needlogin")) && !UserInfoHelper.checkIsLogin()) {
            // A separate variable is needed because build is reassigned above, and the anonymous
            // listeners may only capture effectively final locals.
            String targetPath = build;
            // dialog=1 shows login as a dialog through loginDialog; any other value uses
            // loginNormal, with the same success and cancel handling.
            if (TextUtils.equals(params.get("dialog"), "1")) {
                LoginManager.getInstance().setLoginResultListener(new LoginManager.OnLoginResultListener() {
                    @Override
                    public void onLoginSuccess() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4986, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        navigateTo(targetPath, url);
                        closeIfRequested(context, params);
                    }

                    @Override
                    public void onLoginCancel() {
                        // On cancel the listener is released, so a later login does not navigate.
                        LoginManager.getInstance().setLoginResultListener(null);
                    }
                }).loginDialog(context);
            } else {
                LoginManager.getInstance().setLoginResultListener(new LoginManager.OnLoginResultListener() {
                    @Override
                    public void onLoginSuccess() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4987, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        navigateTo(targetPath, url);
                        closeIfRequested(context, params);
                    }

                    @Override
                    public void onLoginCancel() {
                        LoginManager.getInstance().setLoginResultListener(null);
                    }
                }).loginNormal(context);
            }
        } else {
            navigateTo(build, url);
            closeIfRequested(context, params);
        }
        // True is returned before any login completes, so shouldHandleUrl reports the link as
        // handled even if the user later cancels.
        return true;
    }

    private static void closeIfRequested(Context context, Map<String, String> params) {
        if (PatchProxy.proxy(new Object[]{context, params}, null, changeQuickRedirect, true, 4981, new Class[]{Context.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        if (params == null) {
            return;
        }
        // Either closebefore=1 or needclose=1 finishes the caller, but only when it is an Activity
        // that is not already finishing; it runs after navigateTo, so the new page is requested
        // first.
        if ((TextUtils.equals(params.get("closebefore"), "1") ||
                TextUtils.equals(params.get("needclose"), "1"))
                && context instanceof Activity && !((Activity) context).isFinishing()) {
            ((Activity) context).finish();
        }
    }

    private static void navigateTo(String url, String action) {
        if (PatchProxy.proxy(new Object[]{url, action}, null, changeQuickRedirect, true, 4982, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (url == null) {
            return;
        }
        if (action == null) {
            return;
        }
        // The route path selects the browser screen, and the original link reaches it as the
        // extra_url string.
        ZLJRouter.getInstance().build(url)
                .withString("extra_url", action)
                .navigate();
    }

    /*
     * 若跳转链接尚未编码，则对其中的{}部分或内嵌的http(s)链接进行URL编码
     * */
    private static String encodeJumpUrl(String jumpUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jumpUrl}, null, changeQuickRedirect, true, 4983, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(jumpUrl)) {
            Logger2.info("UrlInterceptModuleServices", "jump url is empty");
            return jumpUrl;
        }
        Logger2.info("UrlInterceptModuleServices", "before jumpUrl-->" + jumpUrl);
        // A link that decoding leaves unchanged is treated as not yet encoded; an already encoded
        // one is returned as it is, so it is not encoded twice.
        if (TextUtils.equals(UrlEncoderUtils.urlDecode(jumpUrl), jumpUrl)) {
            if (jumpUrl.contains("{") && jumpUrl.contains("}")) {
                try {
                    // Everything from the first { to the last } is encoded with UTF-8 and put back
                    // in place, so for example {"a":1} becomes %7B%22a%22%3A1%7D.
                    String beforeEncoder = jumpUrl.substring(jumpUrl.indexOf("{"), jumpUrl.lastIndexOf("}") + 1);
                    String afterEncoder = URLEncoder.encode(beforeEncoder, "utf-8");
                    jumpUrl = jumpUrl.replace(beforeEncoder, afterEncoder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (jumpUrl.contains("http://")) {
                try {
                    String beforeEncoder = jumpUrl.substring(jumpUrl.indexOf("http://"));
                    String afterEncoder = URLEncoder.encode(beforeEncoder, "utf-8");
                    jumpUrl = jumpUrl.replace(beforeEncoder, afterEncoder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (jumpUrl.contains("https://")) {
                try {
                    String beforeEncoder = jumpUrl.substring(jumpUrl.indexOf("https://"));
                    String afterEncoder = URLEncoder.encode(beforeEncoder, "utf-8");
                    jumpUrl = jumpUrl.replace(beforeEncoder, afterEncoder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Logger2.debug("UrlInterceptModuleServices", "after jumpUrl-->" + jumpUrl);
        return jumpUrl;
    }
}
