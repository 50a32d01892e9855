/*
 * Runs a one-tap phone-number login. It initializes the RichAuth SDK, opens its authorization
 * page, exchanges the returned token for a user session through LoginServices.oneClickLogin, and
 * stores the result. preGetPhone is the entry point: it records the listener, top activity, login
 * type and start time in the singleton, and every later callback reads those fields. startLogin
 * asks the SDK for a token; a failure with code 60002 routes through preLogin2, which calls
 * startLogin again on success. Login success, server failure, non-retry token failures and the
 * page buttons all end in closeAuthPage. Each method first runs a PatchProxy check and returns the
 * redirected result when it reports isSupported.
 */
package com.ralbenor.module_login.utils.tencent.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cmic.gen.sdk.view.GenLoginAuthActivity;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.module_login.model.LoginServices;
import com.ralbenor.module_login.utils.tencent.manager.listener.ITencentOnClickListener;
import com.ralbenor.platformsdk.components.module_login.ILoginServiceProvider;
import com.ralbenor.platformsdk.components.module_login.OnVerifyResult;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;
import com.ralbenor.platformsdk.ui.base.dialog.LoginProgressDialog;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.PreferenceUtil;
import com.ralbenor.platformsdk.util.ToastHelperUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.rich.oauth.callback.InitCallback;
import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.callback.TokenCallback;
import com.rich.oauth.core.RichAuth;
import com.rich.oauth.core.UIConfigBuild;
import com.dortefen.lego.clientlog.Lego;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TencentVerificationEntrance {
    private static final String TRACK_TAG = "TencentVerificationManager";
    /**
     * Read by every PatchProxy.proxy call in this class and its anonymous callbacks; when the
     * check answers isSupported, the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Replaced on each preGetPhone call. The SDK and network callbacks read the current value, so
     * a second call also redirects results of an earlier flow still in flight.
     */
    private OnVerifyResult.OnAuthListener authListener;
    @SuppressLint("StaticFieldLeak")
    private static TencentVerificationEntrance instance;
    /**
     * Set to the top activity in preGetPhone and used for the UI config, saving user info, the
     * login flag and failure tracking; it is held by the static instance, hence the lint
     * suppression.
     */
    private Context context;
    /**
     * Stays 1 until preGetPhone overwrites it; it is only passed to TencentUiConfigFactory.create
     * when the auth page UI is built.
     */
    private int loginType = 1;
    /**
     * Start of the current attempt in milliseconds; failure and pre-login callbacks report now
     * minus this as a string, e.g. start 1000 and now 1350 gives "350".
     */
    private long startTime;

    /**
     * Assigned by loginWithToken and disposed then nulled in closeAuthPage, so a oneClickLogin
     * response arriving after the page closes no longer reaches the handlers.
     */
    private Disposable loginDisposable;

    /**
     * Shown after a token arrives and dismissed in closeAuthPage; both calls are skipped while it
     * is null.
     */
    private LoginProgressDialog loginProgressDialog;

    /**
     * Creates the instance on the first call and returns the same one afterwards, unless the
     * PatchProxy check supplies a result.
     */
    public static TencentVerificationEntrance getInstance() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28161, new Class[0], TencentVerificationEntrance.class);
        if (result.isSupported) {
            return (TencentVerificationEntrance) result.result;
        }
        if (instance != null) {
            return instance;
        }
        instance = new TencentVerificationEntrance();
        return instance;
    }


    /**
     * 初始化工作
     */
    public static void init3(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 28162, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        // Any exception from SDK setup is printed and swallowed, so init3 never throws to its
        // caller.
        try {
            initSdk(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化Sdk
     */
    private static void initSdk(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 28163, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only logged here; the same interval is read again and sent as a string with the failure
        // and pre-login callbacks.
        long updateInterval = ConfigInfoHelper.INSTANCE.getUpdateInterval();
        // Neither callback changes any state, so an init failure shows up only in the log, and
        // later SDK calls in this class run regardless.
        RichAuth.getInstance().init(context, "YOUR_APP_ID", new InitCallback() {
            @Override
            public void onInitSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28182, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                Logger2.debug(TRACK_TAG, "initTencentVerification onInitSuccess");
            }

            @Override
            public void onInitFailure(String errorMsg) {
                if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 28183, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }

                Logger2.debug(TRACK_TAG, "initTencentVerification onInitFailure 初始化失败");
            }
        });
        Logger2.debug(TRACK_TAG, "initSdk context ：" + context + "  超时时间： " + updateInterval);
    }

    /**
     * 开始取号并拉起授权页，结果通过 authListener 回调
     */
    public void preGetPhone(int loginType, OnVerifyResult.OnAuthListener authListener) {

        if (PatchProxy.proxy(new Object[]{loginType, authListener}, this, changeQuickRedirect, false, 28164, new Class[]{int.class, OnVerifyResult.OnAuthListener.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug(TRACK_TAG, "开始预取号");
        // Stored before any work so that the catch below and all asynchronous callbacks report to
        // this listener.
        this.authListener = authListener;
        // The context is taken from the current top activity on every call.
        context = ActivityUtils.getTopActivity();
        this.loginType = loginType;
        try {
            if (authListener != null) {
                authListener.preGetPhoneStart();
            }
            startTime = System.currentTimeMillis();
            // Goes straight to login without pre-login. A failed cast or any exception thrown
            // synchronously ends in the catch; every later result arrives through the
            // TokenCallback.
            startLogin((Activity) context);
        } catch (Exception e) {
            Logger2.debug(TRACK_TAG, "预取号 exception: " + e);
            // 取号失败
            if (authListener != null) {
                // Both arguments are strings: elapsed milliseconds since startTime and the
                // configured update interval.
                authListener.preGetPhoneFailed("" + (System.currentTimeMillis() - startTime), String.valueOf(ConfigInfoHelper.INSTANCE.getUpdateInterval()));
            }
        } finally {
            Logger2.debug(TRACK_TAG, "预取号 finally");
        }
    }

    private void preLogin2(Activity activity) {

        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 28165, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }

        // Reached only when a token request fails with code 60002.
        RichAuth.getInstance().preLogin(activity, new PreLoginCallback() {
            @Override
            public void onPreLoginSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28184, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                Logger2.debug(TRACK_TAG, "预取号成功 onPreLoginSuccess");
                // The login is retried before loginSuccessPre is reported. No retry count is kept,
                // so each further 60002 failure starts another pre-login and login round.
                startLogin(activity);
                if (authListener != null) {
                    authListener.loginSuccessPre("" + (System.currentTimeMillis() - startTime), String.valueOf(ConfigInfoHelper.INSTANCE.getUpdateInterval()));
                }
            }

            @Override
            public void onPreLoginFailure(String errorMsg) {
                if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 28185, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }

                Logger2.debug(TRACK_TAG, "预取号失败 onPreLoginFailure  errorMsg " + errorMsg);

                if (authListener != null) {
                    // 取号失败
                    authListener.preGetPhoneFailed((System.currentTimeMillis() - startTime) + "", String.valueOf(ConfigInfoHelper.INSTANCE.getUpdateInterval()));
                }
                // Runs after preGetPhoneFailed, so the listener sees the failure before
                // closeAuthPage's closePage callback.
                closeAuthPage();
            }
        });
    }

    private void startLogin(Activity activity) {

        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 28166, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The UI config is rebuilt on every call from the current context and loginType.
        RichAuth.getInstance().login(activity, buildUiConfig(), new TokenCallback() {
            @Override
            public void onTokenSuccessResult(String token, String encryptedPhone) {
                if (PatchProxy.proxy(new Object[]{token, encryptedPhone}, this, changeQuickRedirect, false, 28186, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.debug(TRACK_TAG, "token获取成功，即将调用服务端接口");
                // The request starts before the progress dialog is shown; its result is handled on
                // the main thread by handleLoginResult or handleLoginError.
                loginWithToken(token);
                if (loginProgressDialog != null){
                    loginProgressDialog.show();
                }
            }

            @Override
            public void onTokenFailureResult(String errorMsg) {
                if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeQuickRedirect, false, 28187, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Only code 60002 triggers a retry. Any other valid JSON code reports the failure
                // and closes the page, as does unparsable JSON in the catch. A null errorMsg
                // leaves the page open with no callback.
                try {
                    if (errorMsg != null) {
                        JSONObject json = new JSONObject(errorMsg);
                        // A missing "code" or "msg" key throws JSONException and takes the same
                        // failure path as unparsable text.
                        int code = json.getInt("code");
                        String msg = json.getString("msg");
                        if (code == 60002) {
                            preLogin2(activity);
                        } else {
                            if (authListener != null) {
                                authListener.preGetTokenFailed();
                            }
                            closeAuthPage();
                        }
                    }
                } catch (JSONException e) {
                    if (authListener != null) {
                        authListener.preGetTokenFailed();
                    }
                    closeAuthPage();
                    Logger2.debug(TRACK_TAG, "onTokenFailureResult" + errorMsg);
                }
            }
        });
    }

    /**
     * The two button callbacks passed to the factory are the only way the page's own controls
     * reach this class.
     */
    private UIConfigBuild buildUiConfig() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28167, new Class[0], UIConfigBuild.class);
        if (result.isSupported) {
            return (UIConfigBuild) result.result;
        }
        //        获取授权页面的控件集合
        return TencentUiConfigFactory.create(context, loginType, new ITencentOnClickListener() {
            @Override
            public void onOtherWayClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28188, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Closing first means the listener receives closePage before otherWay.
                closeAuthPage();
                if (authListener != null) {
                    authListener.otherWay();
                }
            }

            @Override
            public void onCloseClick() {

                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28189, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                closeAuthPage();
            }
        });
    }

    private void closeAuthPage() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28168, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // After asking the SDK to close, the top activity is checked as well, in case its auth
        // activity is still showing; errors from that check are only logged.
        RichAuth.getInstance().closeOauthPage();
        try {
            Activity topActivity = ActivityUtils.getTopActivity();
            if (topActivity instanceof GenLoginAuthActivity && !topActivity.isFinishing()) {
                topActivity.finish();
            }
        } catch (Exception e) {
            Logger2.error(TRACK_TAG, "关闭当前认证页面 exception");
        }
        if (loginProgressDialog != null) {
            loginProgressDialog.dismiss();
            Logger2.debug(TRACK_TAG, " zt onTokenSuccessResult  dismiss");

        }

        // Every caller of closeAuthPage therefore triggers closePage, including the success path
        // before loginSuccess.
        if (authListener != null) {
            authListener.closePage();
        }

        // Disposing here also covers calls from inside the subscriber itself, where the stream is
        // already delivering its result.
        if (loginDisposable != null){
            loginDisposable.dispose();
            loginDisposable = null;
        }
    }

    /**
     * Separate from closeAuthPage so that the failure paths can report loginFailed and otherWay
     * independently of closing.
     */
    private void notifyOtherWay() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28171, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (authListener != null) {
            authListener.otherWay();
        }
    }

    private void loginWithToken(String token) {

        if (PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 28169, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Request body: a fixed "1" platform type plus the SDK token.
        HashMap<String, String> params = new ParamsMap();
        params.put("loginPlatType", "1");
        params.put("loginToken", token);
        // The request runs on the io scheduler and both handlers run on the main thread, where
        // they can touch the UI.
        loginDisposable = HttpServicesFactory.getInstance().getService(LoginServices.class)
                .oneClickLogin(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        loginInfoBean -> handleLoginResult(loginInfoBean),
                        throwable -> handleLoginError(throwable)
                );
    }

    /**
     * Success requires a non-null bean with non-null data; anything else takes the failure branch.
     */
    private void handleLoginResult(LoginInfoBean bean) throws Exception {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 28177, new Class[]{LoginInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bean != null && bean.getData() != null) {
            ToastHelperUtil.showMessage("一键登录成功~");
            // Stores the user info before the login flag; cookies are cleared and the analytics
            // uid is set only after both saves, so UserInfoHelper.getUserId runs after storage.
            saveUserInfo(bean);
            saveLoginState();
            CookieManager.getInstance().removeAllCookies(null);
            checkUserId();
            Lego.getInstance().setUid(UserInfoHelper.getUserId());
            RxBusEvent business = new RxBusEvent();
            business.data = bean;
            business.extra = "6";
            business.code = 8193;
            // Broadcasts the login bean to RxBus subscribers before the page closes.
            RxBus.post(business);
            // The listener receives closePage from here and then loginSuccess.
            closeAuthPage();
            if (authListener != null) {
                authListener.loginSuccess();
            } else {
                Logger2.debug(TRACK_TAG, "mOnAuthListener == null");

            }
        } else {
            // A failure is tracked only when the bean exists; the listener then receives
            // closePage, loginFailed and otherWay, in that order.
            reportLoginFailure(bean);
            closeAuthPage();
            onTimeout();
            notifyOtherWay();
        }
    }


    /**
     * For a network error the order is loginFailed, closePage, then otherWay, and no failure
     * tracking is sent.
     */
    private void handleLoginError(Throwable throwable) throws Exception {
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 28176, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        onTimeout();
        closeAuthPage();
        notifyOtherWay();
    }

    private void checkUserId() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28173, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (TextUtils.isEmpty(ARouter.getInstance().navigation(ILoginServiceProvider.class).getUserId())) {

        }
    }

    /**
     * Shows the same timeout toast for server-side failures and network errors alike.
     */
    private void onTimeout() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28172, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ToastHelperUtil.showMessage("请求超时，请重试~");
        if (authListener != null) {
            authListener.loginFailed();
        }

    }

    /**
     * Any exception while saving is logged and swallowed, so the success flow continues.
     */
    private void saveUserInfo(LoginInfoBean bean) {

        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 28174, new Class[]{LoginInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            UserInfoSaveHelper.saveLoginInfo(context, bean);
            UserInfoHelper.updateZzUserId(bean.getData().getZzUid());
        } catch (Exception e) {
            Logger2.debug(TRACK_TAG, e.getMessage());
        }
    }

    private void saveLoginState() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28175, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Stores the string "true" under "islogin" rather than a boolean.
        PreferenceUtil.putStringCommit(context, "islogin", "true");
    }

    private void reportLoginFailure(LoginInfoBean bean) {

        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 28170, new Class[]{LoginInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null bean is not tracked; a bean with null data is tracked using its error message.
        if (bean == null) {
            return;
        }
        ParamsMap map = new ParamsMap();
        map.putParamsWithNotNull("login_type", "腾讯云一键登录");
        map.putParamsWithNotNull("fail_type", "后台接口错误");
        ExceptionMonitorTrack.trackWithParams("ZLJ_LoginFailed", context, "用户登录失败", bean.getErrMsg(), map);
    }

}
