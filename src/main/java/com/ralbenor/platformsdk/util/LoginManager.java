/*
 * Starts a user login, either by opening a login page directly or by first trying one-key login
 * through the login service provider. login picks the route from the instance flags, two config
 * service values and whether WeChat is installed; the one-key route goes through preLoginThenAuth,
 * which shows a progress dialog, calls the provider's preLogin and turns its listener events into
 * AuthCallBack calls, most of which end in launchLoginPage. The setters return this for chaining
 * and must be called before login on the same object, because getInstance builds a new one each
 * time; only preLoginInProgress is shared between objects.
 */
package com.ralbenor.platformsdk.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.platformsdk.components.module_login.AuthListenerHelper;
import com.ralbenor.platformsdk.components.module_login.ILoginServiceProvider;
import com.ralbenor.platformsdk.components.module_login.OnVerifyResult;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.components.module_share.ZLJShareAction;
import com.ralbenor.platformsdk.logic.core.communication.BaseConfigModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.IConfigModuleInterface;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.login.LoginWrapperFragment;
import com.ralbenor.platformsdk.ui.base.dialog.LoginProgressDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.lego.clientlog.Lego;

import io.reactivex.annotations.NonNull;

public class LoginManager {
    /**
     * Bundle key under which a non-empty businessSource is passed to the login page.
     */
    public static String extraBusinessSource = "extra_business_source";
    // set while a phone number pre-fetch is running, so repeated taps are ignored
    private static boolean preLoginInProgress;
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean authEnabled = true;
    private String businessSource;
    private ILoginServiceProvider loginServiceProvider;
    private OnLoginResultListener loginResultListener;
    /**
     * Log tag for the pre-fetch debug messages in preLoginThenAuth.
     */
    private String tag = getClass().getSimpleName();
    private boolean weChatCheckEnabled = true;


    /**
     * The provider is used without a null check in launchLoginPage (listener path) and in
     * preLoginThenAuth, so an implementation must be registered for those paths.
     */
    private LoginManager() {
        loginServiceProvider = ARouter.getInstance().navigation(ILoginServiceProvider.class);
    }

    public static LoginManager getInstance() {
        // Each method first calls PatchProxy.proxy with its arguments, receiver, a static flag and
        // a per-method id; when the result reports isSupported, that result is used and the body
        // is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34215, new Class[0], LoginManager.class);
        if (result.isSupported) {
            return (LoginManager) result.result;
        }
        // No caching: every call returns a fresh object with authEnabled and weChatCheckEnabled
        // true and no listener or business source.
        return new LoginManager();
    }

    private boolean isOneKeyLoginEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34220, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        IConfigModuleInterface configModuleInterface = (BaseConfigModuleServices) ModuleServicesFactory.getInstance().getService(BaseConfigModuleServices.TAG);
        // Reads isH5Mode from the config service and defaults to true when the service is not
        // found, so one-key login is tried by default.
        return configModuleInterface != null ? configModuleInterface.isH5Mode() : true;
    }

    private boolean isWeChatLoginEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34219, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        IConfigModuleInterface configModuleInterface = (BaseConfigModuleServices) ModuleServicesFactory.getInstance().getService(BaseConfigModuleServices.TAG);
        // Reads isLoggedIn from the config service; with no service found the WeChat check counts
        // as enabled.
        return configModuleInterface != null ? configModuleInterface.isLoggedIn() : true;
    }

    private void launchLoginPage(Context context, LoginType loginType) {
        // A null context ends the call silently, with no callback.
        if ((PatchProxy.proxy(new Object[]{context, loginType}, this, changeQuickRedirect, false, 34224, new Class[]{Context.class, LoginType.class}, Void.TYPE).isSupported || context == null)) {
            return;
        }
        Bundle data = new Bundle();
        data.putInt("tag", 0);
        if (!TextUtils.isEmpty(businessSource)) {
            data.putString(extraBusinessSource, businessSource);
        }
        // Without a result listener the page is opened by route path and nothing reports the
        // outcome back; NORMAL and DIALOG map to different paths, and router stays null only for a
        // null loginType.
        if (loginResultListener == null) {
            ZLJRouter.Router router = null;
            if (loginType == LoginType.NORMAL) {
                router = ZLJRouter.getInstance().build("/user/login/userActivity").withBundle(data);
            } else if (loginType == LoginType.DIALOG) {
                router = ZLJRouter.getInstance().build("/user/login/diaog").withBundle(data);
            }
            if (router != null) {
                // A non-Activity context, such as the application, is replaced by the top activity
                // so navigation starts from an activity.
                router.navigateFrom(context instanceof Activity ? context : ActivityUtils.getTopActivity());
            }
            return;
        }
        // The provider takes 1 for NORMAL and 0 for DIALOG, the reverse of LoginType.type (NORMAL
        // 0, DIALOG 1), so loginType.type cannot be passed here.
        ComponentName componentName = loginServiceProvider.getLoginComponent(loginType == LoginType.NORMAL ? 1 : 0);
        Intent intent = new Intent();
        intent.putExtras(data);
        intent.setComponent(componentName);
        // The wrapper fragment starts the intent and forwards the page's result to
        // loginResultListener.
        LoginWrapperFragment.start(context, intent, loginResultListener);
    }

    private void loginWithAuth(final Context context, final LoginType loginType) {
        if (PatchProxy.proxy(new Object[]{context, loginType}, this, changeQuickRedirect, false, 34222, new Class[]{Context.class, LoginType.class}, Void.TYPE).isSupported) {
            return;
        }
        // onFallback and otherWay both open the login page of the same type; only onAuthSuccess
        // finishes the login here.
        preLoginThenAuth(context, loginType, new AuthCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFallback() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34227, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                launchLoginPage(context, loginType);
            }

            @Override
            public void onAuthSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34226, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // After one-key success the user id is given to the Lego client log, an RxBus
                // event with code 8193 is posted, and then the listener is told.
                Lego.getInstance().setUid(UserInfoHelper.getUserId());
                RxBusEvent event = new RxBusEvent();
                event.code = 8193;
                RxBus.post(event);
                if (loginResultListener != null) {
                    loginResultListener.onLoginSuccess();
                }
            }

            @Override
            public void otherWay() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34228, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                launchLoginPage(context, loginType);
            }
        });
    }

    @Deprecated
    public void loginDialogWithCode(Activity activity, int code) {
        login(activity, LoginType.DIALOG);
    }

    public void loginDialog(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34217, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        login(context, LoginType.DIALOG);
    }

    public void loginNormal(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 34216, new Class[]{Context.class}, Void.TYPE).isSupported) {
            login(context, LoginType.NORMAL);
        }
    }

    public void login(Context context, LoginType loginType) {
        if (PatchProxy.proxy(new Object[]{context, loginType}, this, changeQuickRedirect, false, 34218, new Class[]{Context.class, LoginType.class}, Void.TYPE).isSupported) {
            return;
        }
        // The WeChat check comes first: with the check on, config isLoggedIn true and WeChat
        // installed, the page opens directly even when authEnabled is true. If WeChat is missing,
        // authEnabled is true and isH5Mode is true, one-key login is tried; every other case opens
        // the page.
        if (weChatCheckEnabled && isWeChatLoginEnabled() && ZLJShareAction.hasInstallWeiXin(context)) {
            launchLoginPage(context, loginType);
        } else if (authEnabled && isOneKeyLoginEnabled()) {
            loginWithAuth(context, loginType);
        } else {
            launchLoginPage(context, loginType);
        }
    }

    /**
     * The callback should be non-null: only the disabled, exception and loginSuccess paths check
     * it, while the other listener events call it directly.
     */
    public void preLoginThenAuth(Context context, LoginType loginType, AuthCallBack callBack) {
        AuthCallBack authCallBack = callBack;

        if (PatchProxy.proxy(new Object[]{context, loginType, authCallBack}, this, changeQuickRedirect, false, 34223, new Class[]{Context.class, LoginType.class, AuthCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        // When one-key login is off, the callback falls back at once and no dialog is created.
        if (!isOneKeyLoginEnabled()) {
            if (authCallBack != null) {
                callBack.onFallback();
            }
            return;
        }
        try {
            // A second call during a pre-fetch returns without calling the callback at all.
            if (preLoginInProgress) {
                Logger2.debug(this.tag, "正在预取号...重复点击");
                return;
            }
            // The dialog is created here but shown only when the provider reports
            // preGetPhoneStart.
            final LoginProgressDialog progressDialog = new LoginProgressDialog(context, "");
            // Any dismissal, including one by the user, clears the flag so the next tap can start
            // a new pre-fetch.
            progressDialog.setOnDismissListener(dialogInterface -> {
                preLoginInProgress = false;
            });
            loginServiceProvider.preLogin(loginType, new OnVerifyResult.OnAuthListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Clears the flag directly as well as through the dismiss listener.
                void dismissProgress() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34237, new Class[0], Void.TYPE).isSupported) {
                        preLoginInProgress = false;
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void closePage() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34236, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    dismissProgress();
                }

                @Override
                public void loginFailed() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34234, new Class[0], Void.TYPE).isSupported) {
                        // Here the callback runs before the dialog is dismissed; in the other
                        // failure events it is dismissed first.
                        callBack.otherWay();
                        dismissProgress();
                        JPushSensorDataTrackHelper.trackOneKeyLogin("登录失败");
                    }
                }

                @Override
                public void loginSuccess() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34233, new Class[0], Void.TYPE).isSupported) {
                        dismissProgress();
                        if (callBack != null) {
                            callBack.onAuthSuccess();
                        }
                        JPushSensorDataTrackHelper.trackOneKeyLogin("成功");
                    }
                }

                @Override
                public void loginSuccessPre(String str, String str2) {
                    if (PatchProxy.proxy(new Object[]{str, str2}, this, changeQuickRedirect, false, 34231, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Only records the request outcome with the two values from the provider; the
                    // login completes later through loginSuccess.
                    JPushSensorDataTrackHelper.trackOneKeyLoginRequest("成功", str, str2);
                }

                @Override
                public void otherWay() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34235, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    dismissProgress();
                    callBack.otherWay();
                }

                @Override
                public void preGetPhoneFailed(String str, String str2) {
                    if (!PatchProxy.proxy(new Object[]{str, str2}, this, changeQuickRedirect, false, 34230, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                        dismissProgress();
                        callBack.otherWay();
                        JPushSensorDataTrackHelper.trackOneKeyLoginRequest("预取号失败", str, str2);
                    }
                }

                @Override
                public void preGetPhoneStart() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34229, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // The flag is set on this event, not when preLogin is called, so taps before
                    // the provider reports the start are not blocked.
                    preLoginInProgress = true;
                    Logger2.debug(LoginManager.this.tag, "开始预取号");
                    progressDialog.show();
                }

                @Override
                public void preGetTokenFailed() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34232, new Class[0], Void.TYPE).isSupported) {
                        dismissProgress();
                        callBack.otherWay();
                        JPushSensorDataTrackHelper.trackOneKeyLogin("获取token失败");
                    }
                }

                @Override
                public void loginStart() {
                    // The start event hands this listener to AuthListenerHelper instead of
                    // touching the dialog or the callback.
                    AuthListenerHelper.startAlipayAuth(this);
                }
            });
        } catch (Exception e) {
            // A synchronous failure, such as in dialog creation or preLogin, clears the flag and
            // falls back to the page.
            e.printStackTrace();
            preLoginInProgress = false;
            if (authCallBack != null) {
                callBack.onFallback();
            }
        }
    }

    /**
     * false makes login skip one-key login and go to the page (unless the WeChat route applies).
     */
    public LoginManager setAuthEnabled(@NonNull boolean enabled) {
        this.authEnabled = enabled;
        return this;
    }

    /**
     * A null or empty value adds nothing to the page's Bundle.
     */
    public LoginManager setBusinessSource(String businessSource) {
        this.businessSource = businessSource;
        return this;
    }

    /**
     * A non-null listener moves launchLoginPage to the provider component path and receives
     * onLoginSuccess after one-key login.
     */
    public LoginManager setLoginResultListener(OnLoginResultListener onLoginResultListener) {
        this.loginResultListener = onLoginResultListener;
        return this;
    }

    /**
     * false skips the WeChat test, so one-key login can be tried even with WeChat installed.
     */
    public LoginManager setWeChatCheckEnabled(boolean enabled) {
        this.weChatCheckEnabled = enabled;
        return this;
    }

    public enum LoginType {
        NORMAL(0),
        DIALOG(1);

        public static ChangeQuickRedirect changeQuickRedirect;
        public int type;

        LoginType(int type) {
            this.type = type;
        }
    }

    /**
     * onFallback comes when one-key login is off or preLoginThenAuth throws; otherWay comes on
     * provider failures or its otherWay event; onAuthSuccess comes after loginSuccess.
     */
    public interface AuthCallBack {
        void onFallback();

        void onAuthSuccess();

        void otherWay();
    }

    /**
     * onLoginCancel defaults to a no-op; in this class only onLoginSuccess is called, after
     * one-key success.
     */
    public interface OnLoginResultListener {
        default void onLoginCancel() {
        }

        void onLoginSuccess();
    }
}
