/*
 * Exposes native actions to web pages loaded in a WebView. Page script calls the
 * @JavascriptInterface methods. Most of them pass the raw JSON argument and a negative action code
 * to callbackResult, which posts the call to the main-looper Handler so the registered IJsCallback
 * runs on the UI thread. A few act directly instead: copying text, opening the invite-friends
 * screen, routing to search results, or delegating to the skip-module service. The currentUrl
 * field, set through updateCurrentUrl, gates the methods that consult the domain white list. login
 * and logout work in the other direction, running script in the page to report the session state.
 * Most methods first offer the call to PatchProxy and return at once when it reports the call as
 * supported.
 */
package com.ralbenor.hdphone.mvp.view.browser.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.H5GoToFilterBean;
import com.ralbenor.hdphone.mvp.view.browser.invite.InviteFriendsBrowserActivity;
import com.ralbenor.hdphone.utils.UiThreadUtil;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.communication.BaseSkipModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.ui.base.browser.IJsCallback;
import com.ralbenor.platformsdk.ui.base.browser.ZLJDomainWhiteList;
import com.ralbenor.platformsdk.ui.base.view.IWebViewApi;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.ClipboardUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.Toast2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseAndroidJsBridge {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Action codes handed to IJsCallback.onJsCallback so the callback can tell which page request
     * arrived. Each code is used by exactly one bridge method, for example
     * ACTION_GO_PRODUCT_DETAIL_V1 by the two-argument gotoPage and V2 by the one-argument form.
     */
    public static final int ACTION_SHARE_INFO = -1;
    public static final int ACTION_CHANGE_SHARE_BUTTON = -2;
    public static final int ACTION_GO_LOGIN = -3;
    public static final int ACTION_GO_CUSTOMER_SERVICE_NEW = -4;
    public static final int ACTION_GO_CUSTOMER_SERVICE_OLD = -5;
    public static final int ACTION_GO_COUPON = -6;
    public static final int ACTION_GO_PRODUCT_DETAIL_V1 = -7;
    public static final int ACTION_GO_PRODUCT_DETAIL_V2 = -8;

    /**
     * Read from the runtime class, so subclasses log under their own simple name.
     */
    protected final String logTag = this.getClass().getSimpleName();
    private BaseSkipModuleServices skipModuleServices;

    /**
     * May be null. In that case no handler is created, and callbackResult, login and logout post
     * nothing.
     */
    protected Context context;
    private Handler handler;
    protected IJsCallback jsCallback;
    /**
     * Stays null until updateCurrentUrl runs. goLogin, skipToNativeWithUrl and gotoCoupon test it
     * against ZLJDomainWhiteList and return silently when the test fails.
     */
    private String currentUrl;

    /**
     * Package-private so FqlCallbackRunnable in the same package can run script through it.
     */
    IWebViewApi webViewApi;

    public BaseAndroidJsBridge(Context context, IWebViewApi webViewApi) {
        this.context = context;
        if (null != context)
            handler = new Handler(context.getMainLooper());
        this.webViewApi = webViewApi;
        skipModuleServices = (BaseSkipModuleServices) ModuleServicesFactory.getInstance().getService(BaseSkipModuleServices.TAG);

    }

    /**
     * Runs the callback later on the main thread rather than inline. If either the handler or
     * jsCallback is null, the request is dropped without any signal, so setCallback must run
     * before page script can reach the bridge. The arguments are final so the anonymous Runnable
     * can capture them.
     */
    public void callbackResult(final String json, final Object extData, final int action) {
        if (PatchProxy.proxy(new Object[]{json, extData, new Integer(action)}, this, changeQuickRedirect, false, 9755, new Class[]{String.class, Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (null != handler && null != jsCallback) handler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9775, new Class[0], Void.TYPE).isSupported) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                // The third argument is always null here. The page data travels as json, and
                // extData carries the second gotoPage argument or stays null.
                jsCallback.onJsCallback(json, extData, null, action);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    @JavascriptInterface
    public void setShareInfo(String json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 9758, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug(logTag, "setShareInfo = " + json);
        callbackResult(json, null, ACTION_SHARE_INFO);
    }


    @JavascriptInterface
    public void changeShareButton(String json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 9759, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug(logTag, "changeShareButton = " + json);
        callbackResult(json, null, ACTION_CHANGE_SHARE_BUTTON);
    }


    /**
     * A null text is ignored. Any other value, including an empty string, is copied to the
     * clipboard and followed by a toast confirming the copy.
     */
    @JavascriptInterface
    public void getCode(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 9760, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug(this.logTag, "getCode text = " + text);
        if (null != text) {
            ClipboardUtils.copyText(context, text);
            new Toast2Utils(context, R.layout.toast2_layout, "邀请码已复制~").show();
        }
    }


    @JavascriptInterface
    public void goLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9761, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only pages whose current URL passes the white list may trigger the login flow. Others
        // return after logging the failed check.
        boolean result = ZLJDomainWhiteList.getInstance().isInWhiteList(currentUrl);
        Logger2.debug(this.logTag, "域名校验结果: " + (result ? "通过" : "失败"));
        if (!result) {
            return;
        }
        callbackResult(null, null, ACTION_GO_LOGIN);
    }

    @JavascriptInterface
    public void customerService(String json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 9762, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug(logTag, "customerService json = " + json);
        callbackResult(json, null, ACTION_GO_CUSTOMER_SERVICE_NEW);
    }

    @JavascriptInterface
    public void goContactIM() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9763, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        callbackResult(null, null, ACTION_GO_CUSTOMER_SERVICE_OLD);
    }


    /**
     * White-listed like goLogin, but it calls the skip service directly instead of going through
     * callbackResult. The jump therefore starts on the calling bridge thread, not through the
     * handler.
     */
    @JavascriptInterface
    public void skipToNativeWithUrl(String json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 9764, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean result = ZLJDomainWhiteList.getInstance().isInWhiteList(currentUrl);
        if (!result) {
            return;
        }
        skipModuleServices.skipToPage(context, json);
    }


    @JavascriptInterface
    public void skipToPage(String json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 9765, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a context there is no handler either, so the request could not be delivered. It
        // returns early.
        if (null == context) return;

        callbackResult(json, null, ACTION_GO_COUPON);
    }


    /**
     * Page script picks between the two gotoPage overloads by the number of arguments it passes.
     * This one forwards the second string as extData.
     */
    @JavascriptInterface
    public void gotoPage(String json, String s) {
        if (PatchProxy.proxy(new Object[]{json, s}, this, changeQuickRedirect, false, 9768, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        callbackResult(json, s, ACTION_GO_PRODUCT_DETAIL_V1);
    }

    @JavascriptInterface
    public void gotoPage(String json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 9769, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        callbackResult(json, null, ACTION_GO_PRODUCT_DETAIL_V2);
    }

    /**
     * A user who is not logged in gets the login dialog, and the request ends there. The context
     * is cast to Activity for that dialog.
     */
    @JavascriptInterface
    public void getFQLQuota(String json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 9770, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.info(logTag, "getFQLQuota: " + json);
        if (!UserInfoHelper.checkIsLogin()) {
            LoginManager.getInstance().loginDialogWithCode((Activity) context, 1);
            return;
        }
        JSONObject object = null;
        try {
            // A JSON parse failure lands in the catch below and is only printed. optString returns
            // an empty string for a missing key, which is why an absent redirectUri also triggers
            // the default.
            object = new JSONObject(json);
            String attach = object.optString("attach");
            String redirectUri = object.optString("redirectUri");

            if (TextUtils.isEmpty(redirectUri)) {
                redirectUri = BaseApplication.baseUrl + "/api/account/ixlelor/get_ixlelor_quota?token=" + UserInfoHelper.getUserToken() + "&phone=" + UserInfoHelper.getMobilePhone();

            }
        } catch (Exception e) {

            e.printStackTrace();
        }


    }

    /**
     * Must be called as each page loads, before its script uses the white-listed methods.
     * Otherwise those checks run against the previous page's URL or null.
     */
    public void updateCurrentUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 9756, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.currentUrl = url;
        Logger2.debug(logTag, "updateCurrentUrl url = " + url);
    }

    @JavascriptInterface
    public void log(Object o) {
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 9757, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The argument is logged through its string form, so page objects appear as whatever
        // toString gives.
        Logger2.debug(logTag, "H5 log = " + o);
        UiThreadUtil.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * When a user is logged in and a context exists, the page's goLoginMsg receives userId, mobile
     * and token, for example goLoginMsg({"userId":"7","mobile":"…","token":"…"}). Any other case
     * falls to logout. logout acts only when no user is logged in, so a logged-in user with a null
     * context gets no message at all.
     */
    public void login(@Nullable WebView webView) {
        if (PatchProxy.proxy(new Object[]{webView}, this, changeQuickRedirect, false, 9766, new Class[]{WebView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (UserInfoHelper.checkIsLogin() && null != context) {
            String mobilePhone = UserInfoHelper.getMobilePhone();
            String userId = UserInfoHelper.getUserId();
            String userToken = UserInfoHelper.getUserToken();

            Logger2.debug(logTag, userId + "...");

            JSONObject jsonObject = new JSONObject();

            // A put failure is printed and the object is sent as far as it was filled.
            try {
                jsonObject.put("userId", userId);
                jsonObject.put("mobile", mobilePhone);
                jsonObject.put("token", userToken);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Runnable r = new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9776, new Class[0], Void.TYPE).isSupported) {
                        NBSRunnableInstrumentation.sufRunMethod(this);
                        return;
                    }
                    // evaluateJavascript exists only from API 19. Older systems fall back to
                    // loading a javascript: URL. The window.goLoginMsg guard means pages without
                    // that function are left alone.
                    if (Build.VERSION.SDK_INT >= 19) {
                        webViewApi.evaluateJavascript("javascript:if(window.goLoginMsg)goLoginMsg(" + jsonObject + ")", new ValueCallback<String>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            public void onReceiveValue(String s) {
                                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 9777, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                            }
                        });
                    } else {
                        String url = "javascript:if(window.goLoginMsg)goLoginMsg(" + jsonObject + ")";
                        // When the bridge API object is itself a View, the load goes through
                        // NBSWebLoadInstrument so the monitoring library records it. Otherwise the
                        // interface's own loadUrl is used.
                        if (!(webViewApi instanceof View)) {
                            webViewApi.loadUrl(url);
                        } else {
                            NBSWebLoadInstrument.loadUrl((View) webViewApi, url);
                        }
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            };
            // Posted because both WebView paths must run on the main thread. With no handler, the
            // page is never told.
            if (null != handler) handler.post(r);

        } else logout(webView);

    }


    public void logout(@Nullable WebView webView) {
        if (PatchProxy.proxy(new Object[]{webView}, this, changeQuickRedirect, false, 9767, new Class[]{WebView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only a session with no logged-in user produces the goLoginOutMsg call. The page function
        // is invoked without arguments, and only if it exists.
        if (!UserInfoHelper.checkIsLogin()) {

            Runnable r = new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9778, new Class[0], Void.TYPE).isSupported) {
                        NBSRunnableInstrumentation.sufRunMethod(this);
                        return;
                    }
                    if (Build.VERSION.SDK_INT >= 19) {
                        webViewApi.evaluateJavascript("javascript:if(window.goLoginOutMsg)goLoginOutMsg()", new ValueCallback<String>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            public void onReceiveValue(String s) {
                                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 9779, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                            }
                        });
                    } else {
                        if (!(webViewApi instanceof View)) {
                            webViewApi.loadUrl("javascript:if(window.goLoginOutMsg)goLoginOutMsg()");
                        } else {
                            NBSWebLoadInstrument.loadUrl((View) webViewApi, "javascript:if(window.goLoginOutMsg)goLoginOutMsg()");
                        }

                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            };
            if (null != handler) handler.post(r);

        }
    }

    /**
     * Hands an order's status to the page's function of the given name, when the page has one.
     */
    public void orderStatusRespond(String orderStatus, String callbackName) {
        if (webViewApi == null || TextUtils.isEmpty(callbackName)) {
            return;
        }
        // JSONObject.quote turns the status into a quoted, escaped JavaScript string, and null
        // becomes "". For example, status paid with callback onPay yields
        // javascript:if(window.onPay)onPay("paid"). This runs on the calling thread without going
        // through the handler.
        webViewApi.loadUrl("javascript:if(window." + callbackName + ")" + callbackName + "(" + JSONObject.quote(orderStatus == null ? "" : orderStatus) + ")");
    }

    /**
     * Until this is set, every callbackResult request is dropped.
     */
    public void setCallback(IJsCallback callback) {
        this.jsCallback = callback;
    }

    @JavascriptInterface
    public void gotoCoupon(String json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 9774, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Checks first the domain, then login, then the JSON. A non-white-listed page gets
        // nothing, and a logged-out user gets the login dialog instead of navigation.
        if (!ZLJDomainWhiteList.getInstance().isInWhiteList(currentUrl)) {
            return;
        }
        try {
            if (!UserInfoHelper.checkIsLogin()) {
                LoginManager.getInstance().loginDialogWithCode((Activity) context, 1);
                return;
            }
            JSONObject object = new JSONObject(json);
            // Missing keys give empty strings, so the activity can start with an empty url or
            // title.
            String title = object.optString("invite_friends_title");
            String url = object.optString("invite_friends_url");
            Intent intent = new Intent(context, InviteFriendsBrowserActivity.class);
            intent.putExtra("extra_url", url);
            intent.putExtra("extra_title", title);
            context.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void gotoFilter(String result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9773, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Gson returns null for empty input. The resulting NullPointerException, like any
            // parse error, is caught and printed, so malformed data never navigates.
            H5GoToFilterBean h5GoToFilterBean = new Gson().fromJson(result, H5GoToFilterBean.class);

            List<H5GoToFilterBean.ProKeyWordBean> pro_key_word = h5GoToFilterBean.getPro_key_word();

            ArrayList<String> pvList = new ArrayList<>();
            // A missing keyword list yields an empty name list, never a null extra.
            if(null != pro_key_word)
                for (H5GoToFilterBean.ProKeyWordBean bean : pro_key_word) {
                    pvList.add(bean.getPv_name());
                }

            // Each bean field travels as a string extra to the routed search-result page. The pv
            // names travel as a string array list.
            ZLJRouter.getInstance().build("/shopping/product/search/result/activityV3")
                    .withString("extra_type_id", h5GoToFilterBean.getType_id())
                    .withString("extra_brand_id", h5GoToFilterBean.getBrand_id())
                    .withString("extra_model_id", h5GoToFilterBean.getModel_id())
                    .withString("extra_title", h5GoToFilterBean.getTitle())
                    .withString("extra_price_max", h5GoToFilterBean.getPrice_max())
                    .withString("extra_price_min", h5GoToFilterBean.getPrice_min())
                    .withString("extra_price_sort", h5GoToFilterBean.getPrice_sort())
                    .withStringArrayList("extra_pv_name_list", pvList)
                    .navigateFrom(context);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void gotoPartNav(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9772, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // A fixed native URL goes to the intercept utility. Any exception is printed and the
            // call returns normally.
            ActivityUrlInterceptUtils.interceptActivityUrl("zljgo://native_api?type=87",context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
