/*
 * Login-gated base screen. On create it registers itself with ApiRouter, runs init, sets the
 * content layout and asks asynchronously whether the user is logged in. If not, a fresh launch
 * opens the login page with a token for this instance, while a restored instance finishes. The
 * login page's answer arrives through onLoginResult, which acts only on a matching token and then
 * calls onLoginSuccess or onLoginCancel. A success that arrives while the screen is stopped is
 * parked in loginPending and rechecked in onStart.
 */
package com.ralsavex.base.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.base.router.bean.LoginResultParams;
import com.ralsavex.router.api.ApiRouter;
import com.ralsavex.router.api.ResultCallback;
import com.ralsavex.router.api.anotation.ApiController;
import com.ralsavex.router.api.anotation.ApiMethod;
import com.ralsavex.router.api.bean.ApiReq;
import com.ralsavex.util.interf.IResult;
import com.ralsavex.zzrouter.core.ZZRouter;

import java.util.concurrent.atomic.AtomicBoolean;

@ApiController(controller = "notification", module = "main")
public class CheckLoginBaseActivity extends BaseActivity {

    /**
     * Saved in onSaveInstanceState and restored in onCreate, so a recreated instance still matches
     * the token the login page sends back.
     */
    private String loginToken;
    /**
     * Set only when onNewIntent sends the user to login, so only that path makes a later success
     * call onRelaunchAfterLogin.
     */
    private boolean loginJumpPending = false;

    protected final AtomicBoolean isStarted = new AtomicBoolean(false);
    protected final AtomicBoolean checkLoginEnabled = new AtomicBoolean(true);
    protected final AtomicBoolean loginPending = new AtomicBoolean(false);
    private boolean contentViewEnabled = true;

    //////////////////////////////////////////子类根据需求重写/////////////////////////////////////////////////////////////
    /**
     * 从登录页面跳转回来后需要继续执行的任务,一般在对应的Activity类中重写此方法。
     * 请在onRelaunchAfterLogin()中重新拉取数据,然后刷新UI，所以需要重绘的控件请在init()中创建
     */
    protected void onRelaunchAfterLogin() { }

    /**
     * 处理登录结果,默认登陆取消后finish()回退到上个页面。
     * 重写：
     *  此方法为用户登录失败后回调方法,一般用于引导用户继续登陆，或finish()回退。
     */
    protected void onLoginCancel(){
        finish();
        ZLog.log("BUGFIXX -> onLoginCancel");
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////////////



    private String ensureLoginToken() {
        if (loginToken == null) {
            // Built lazily from the class name, "@" and the hex hashCode; e.g. a hash of 6699 ends
            // in "@1a2b".
            loginToken = getClass().getName() + "@" + Integer.toHexString(hashCode());
        }
        return loginToken;
    }

    //跳转登录页方法
    private void jumpToLoginPage() {
        String loginTokenString = ensureLoginToken();
        ZLog.logFormat("CheckLoginLog---jumpToLoginPage, loginToken=%s", loginTokenString);
        ZZRouter.createJumpBus()
                .setTradeLine("core")
                .setPageType("login")
                .setAction("jump")
                .putParams("LOGIN_TOKEN", loginTokenString)
                .navigation(this);
    }

    /**
     *  异步查询用户是否已登录
     * @param callback 回调登录状态
     */
    protected void checkLogin(final IResult<Boolean> callback){
        // returnValue may be null, and every caller here treats null as not logged in.
        ApiRouter.getInstance().createBus()
                .setModule("mainApp")
                .setController("loginInfo")
                .setAction("isLogin")
                .invokeAsync(new ResultCallback<Boolean>(Boolean.class){

            @Override
            public void onResult(int code, Boolean returnValue) {
                if(callback != null){
                    callback.onComplete(returnValue);
                }
            }
        });
    }

    protected void onLoginSuccess(){
        // While started, a pending jump from onNewIntent reruns onRelaunchAfterLogin; otherwise
        // the pending flags are just cleared. While stopped, the success is remembered, and
        // onStart confirms it with another check.
        if (isStarted.get()) {
            if (loginJumpPending) {
                onRelaunchAfterLogin();
                loginJumpPending = false;
            } else {
                clearLoginPending();
            }
            loginPending.set(false);
        } else {
            loginPending.set(true);
        }
        ZLog.log("BUGFIXX -> onLoginSuccess");
    }

    /**
     * Overridable hook; callers here also reset loginPending directly after it.
     */
    protected void clearLoginPending() {
        loginPending.set(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ApiRouter.getInstance().registerApi(this);
        // init runs before super.onCreate and the login check, so a subclass can turn off
        // checkLoginEnabled there.
        init();
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            loginToken = savedInstanceState.getString("loginToken");
        }
        if (contentViewEnabled) {
            setContentView(getContentLayoutId());
        }
        if (checkLoginEnabled.get()) {
            checkLogin(new IResult<Boolean>() {
                @Override
                public void onComplete(Boolean data) {
                    if (data != null && data) {
                        clearLoginPending();
                        loginPending.set(false);
                    } else {
                        if (savedInstanceState == null) {                          //若没有缓存，则直接跳转登录页
                            jumpToLoginPage();
                        }else{                                                     //若有缓存，则直接关闭本页,回退
                            finish();
                        }
                    }
                }
            });
        } else {
            clearLoginPending();
            loginPending.set(false);
        }
    }

    @Override
    protected void onDestroy() {
        ApiRouter.getInstance().unregisterApi(this);
        super.onDestroy();
    }

    @ApiMethod(action = "notificationLoginResult", workThread = false)
    @Keep
    public void onLoginResult(ApiReq req) {
        // Requests with no params, no parcel, or another instance's token are ignored, so results
        // meant for other screens do not affect this one.
        if (req == null || req.getParams() == null) {
            ZLog.log("CheckLoginLog --- onLoginResult, req.getParams()=null");
            return;
        }
        LoginResultParams loginResultParams = (LoginResultParams) req.getParams().getParcelable("loginResultParams");
        ZLog.logFormat("CheckLoginLog --- onLoginResult, loginToken=%s , resultLoginToken=%s ", ensureLoginToken(),
                loginResultParams == null ? null : loginResultParams.getLoginToken());
        if (loginResultParams == null) {
            return;
        }
        if (!TextUtils.isEmpty(loginResultParams.getLoginToken()) && loginResultParams.getLoginToken().equals(ensureLoginToken())) {
            if (loginResultParams.isLoginSuccess()) {
                onLoginSuccess();
            } else {
                onLoginCancel();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent makes getIntent return the new one to onRelaunchAfterLogin and to
        // later code.
        setIntent(intent);
        if (checkLoginEnabled.get()) {
            checkLogin(new IResult<Boolean>() {
                @Override
                public void onComplete(Boolean data) {
                    if (data != null && data) {
                        clearLoginPending();
                        loginPending.set(false);
                    } else {
                        loginJumpPending = true;
                        jumpToLoginPage();
                    }
                }
            });
        } else {
            // With checking disabled, a new intent reloads the screen at once.
            onRelaunchAfterLogin();
            loginPending.set(false);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written even when null; after restore, ensureLoginToken then makes a new token.
        outState.putString("loginToken", loginToken);
    }

    @Override
    protected void onStart() {
        super.onStart();
        isStarted.set(true);
        // Only a confirmed login clears the parked success; a logged-out answer leaves
        // loginPending set for the next start.
        if (checkLoginEnabled.get() && loginPending.get()) {
            checkLogin(new IResult<Boolean>() {
                @Override
                public void onComplete(Boolean data) {
                    if (data != null && data) {
                        clearLoginPending();
                        loginPending.set(false);
                    }
                }
            });
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared so that a login success arriving while stopped is deferred to onStart.
        isStarted.set(false);
    }

    protected int getContentLayoutId() {
        return 0;
    }

    protected void init() { }
}
