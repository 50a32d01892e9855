/*
 * Hosts the login and register fragments in one screen and runs third-party sign-in through
 * WeChat, QQ and Alipay. The title bar's right text swaps the two fragments through switchTab, and
 * isLoginTab records which one is showing. Each provider's auth result reaches a LoginHelper call
 * that sends a login request to the presenter. The response comes back to onResponseSuccess or
 * onResponseError, keyed by request id. A response without a token opens a binding page; one with
 * a token saves the user, sets the logged-in flag and posts the success event. The loginType,
 * openId, unionId and userId fields are set when auth returns and read when the response arrives.
 * RxBus events deliver the WeChat code, the Alipay auth result, success, cancel and a mobile
 * number to prefill.
 */
package com.ralbenor.module_login.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.module_login.R;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.contract.LoginRegisterWrapContract;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.module_login.model.LoginAliSignBean;
import com.ralbenor.module_login.presenter.LoginRegisterWrapPresenterImpl;
import com.ralbenor.platformsdk.util.AppAvilibleUtil;
import com.ralbenor.platformsdk.components.IBaseServiceProvider;
import com.ralbenor.platformsdk.components.module_login.IAuthCallBack;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.components.module_login.ZLJAuthHelper;
import com.ralbenor.platformsdk.logic.core.alipay.AliPay;
import com.ralbenor.platformsdk.logic.core.alipay.AuthResult;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;
import com.ralbenor.platformsdk.ui.base.dialog.BaseProgressDialog;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.AppChannelTools;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.MainPageUtils;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.PreferenceUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.dortefen.lego.clientlog.Lego;

import java.util.HashMap;

/**
 * 登录/注册 Wrap Activity
 */
@Route(path = "/user/login/userActivity")
public class UserActivity extends BaseMvpActivity<LoginRegisterWrapContract.LoginRegisterWarpPresenter>
        implements LoginRegisterWrapContract.LoginRegisterWarpView, TitleBar.OnTitleClickListener {
    private TitleBar titleBar;
    private IBaseServiceProvider serviceProvider;
    /**
     * Read from the "tag" intent extra, default 1. A value of 2 makes markLoggedIn open the main
     * page, and the value is passed to the binding page as extra_tag.
     */
    private int loginTag = 1;
    /**
     * mobile becomes the "mobile" argument of a newly created LoginFragment.
     */
    private String mobile, fromSource;
    /**
     * True while the login fragment is showing. switchTab flips it after swapping, and
     * getDefaultFragment reads it to pick the visible fragment.
     */
    private boolean isLoginTab = true;// tab Position
    private BaseProgressDialog progressDialog;
    private LoginFragment loginFragment;// 登录Fragment
    private RegisterFragment registerFragment;// 注册Fragment
    /**
     * Set only in handleAuthResult from the Alipay result, so it stays null after WeChat or QQ
     * auth. It is sent to the binding page as extra_userID.
     */
    private java.lang.String userId;
    /**
     * Provider code set when auth returns: "1" WeChat, "2" QQ, "3" Alipay. It is sent with the
     * login request and read again when the response arrives.
     */
    private java.lang.String loginType;
    /**
     * openId and unionId both hold the QQ result string. They are used for the binding page only
     * when loginType is not "1"; for WeChat, both ids come from the response.
     */
    private java.lang.String openId;
    private java.lang.String unionId;
    /**
     * Returned by launchQQAuth and kept so onActivityResult can hand the QQ result data to it.
     * When it is null, no progress dialog is shown.
     */
    private IUiListener qqAuthListener;

    @Override
    public void initData2() {
        titleBar = (TitleBar) findView(R.id.login_title_bar);
    }

    @Override
    public void initListener() {
        // Created here. Each launch and auth path checks presenter for null before using it.
        presenter = new LoginRegisterWrapPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_login_register_wrap;
    }

    @Override
    public void initRequest() {
        // init service Provider
        serviceProvider = ARouter.getInstance().navigation(IBaseServiceProvider.class);
        // initPage writes to titleBar, so it needs initData2 to have looked the title bar up
        // already.
        initPage();
    }

    private void initPage() {
        titleBar.setTitle(getResources().getString(R.string.login_login_text));
        titleBar.setRightText(getResources().getString(R.string.login_register_text));
        titleBar.setOnTitleClickListener(this);
        titleBar.setCanFastRightClick(true);
        titleBar.setRightTextColor(R.color.login_262626_color);
        titleBar.hideExtraView();
        // When the extras are absent, the tag falls back to 1 and mobile and fromSource stay null.
        loginTag = getIntent().getIntExtra("tag", 1);
        mobile = getIntent().getStringExtra("mobile");
        fromSource = getIntent().getStringExtra(LoginManager.extraBusinessSource);
        // 初始化Fragment
        initFragments();
    }

    /**
     * 初始化Fragment
     */
    private void initFragments() {
        // A fragment already registered under its tag is reused. Only a newly created login
        // fragment gets the mobile argument.
        loginFragment = (LoginFragment) findFragment("loginFragment");
        if (null == loginFragment) {
            loginFragment = new LoginFragment();
            Bundle data = new Bundle();
            data.putString("mobile", mobile);
            loginFragment.setArguments(data);
        }
        // The tag "registerment" must match the tag switchTab uses when it shows the register
        // fragment.
        registerFragment = (RegisterFragment) findFragment("registerment");
        if (null == registerFragment) {
            registerFragment = new RegisterFragment();
        }
        // The screen always starts on the login tab, and isLoginTab is reset to match.
        isLoginTab = true;
        switchFragmentVarargs(R.id.fl_container, loginFragment, "loginFragment", registerFragment);
    }

    @Override
    public void initView2() {
        StatusBarUtils.setStatusBarColorWhite(this);
    }

    /**
     * 发起支付宝授权
     */
    public void launchAliPay() {
        // If Alipay is not installed, only a toast is shown and no sign request goes out.
        if (AppAvilibleUtil.isAliPayInstalled(this)) {
            if (null != presenter) {
                HashMap<String, String> params = new ParamsMap();
                params.put("outtype", "211");
                // Request id 73731 makes onResponseSuccess route the response to handleAliPaySign.
                presenter.requestRegisterAliSign(params, 73731);
            }
        } else {
            showToast("请先下载支付宝！");
        }
    }

    /**
     * 微信登录授权
     */
    public void launchWeChatLogin() {
        // The dialog is shown only when launchWXAuth returns true. The WeChat code later arrives
        // as RxBus event 86017.
        if (ZLJAuthHelper.getInstance().launchWXAuth(this)) {
            showProgressDialog("正在获取授权...");
        }
    }

    /**
     * QQ登录授权
     */
    public void launchQQLogin() {
        qqAuthListener = ZLJAuthHelper.getInstance().launchQQAuth(this, new IAuthCallBack() {
            @Override
            public void onCancel() {
                dismissProgressDialog();
            }

            @Override
            public void onFail() {
                dismissProgressDialog();
            }

            @Override
            public void onSuccessQQ(String result, String maType, String pageType) {
                dismissProgressDialog();
                if (null == presenter) {
                    return;
                }
                // "2" marks QQ. The single QQ result string fills both openId and unionId, which
                // are read if the binding page is needed.
                loginType = "2";
                openId = unionId = result;
                String source = AppChannelTools.getChannel();
                // The app channel is passed as the source of the login request.
                LoginHelper.requestLoginWithProfile(result, maType, pageType, loginType, source, null, presenter);
            }
        });
        if (null != qqAuthListener) {
            showProgressDialog("正在获取授权...");
        }
    }

    @Override
    public void onHandlerMessage(Message msg) {
        super.onHandlerMessage(msg);
        // 888: 微信授权返回的code
        if (msg.what == 888) {
            // The message with what 888 is built in sendWeiboCode. Setting loginType to "1" makes
            // handleThirdLogin take the ids from the response.
            dismissProgressDialog();
            loginType = "1";
            LoginHelper.requestLoginWithCode(msg.obj.toString(), loginType, null, presenter);
        }
    }

    @Override
    public void onTitleItemClick(TitleBar.ClickType clickType) {
        switch (clickType) {
            case BACK:
                // The title-bar back button posts event 8202 with "3" before finishing, the same
                // as onBackPressed.
                postEvent(createEvent("3", 8202));
                finish();
                break;
            case RIGHT_TEXT:
                switchTab();
                break;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestId) {
        // Delegates to onResponseError. That method forwards to onResponseSuccess only when the
        // parsed code is "2"; any other code shows an error toast.
        onResponseError(respInfo, requestId);
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestId) {
        // Request ids other than these two are ignored.
        switch (requestId) {
            case 73731:
                handleAliPaySign(respInfo);
                break;
            case 73730:
                handleThirdLogin(respInfo);
                break;
        }
    }

    /**
     * 处理支付宝签名结果
     */
    private void handleAliPaySign(RespInfo respInfo) {
        LoginAliSignBean aliSignBean = (LoginAliSignBean) parseResponseData(respInfo);
        if (null != aliSignBean && null != aliSignBean.getData()) {
            // An exception thrown while starting Alipay auth is printed and dropped. The auth
            // result is handled when an AuthResult arrives with event 135426.
            try {
                AliPay aliPay = new AliPay(this);
                aliPay.auth(aliSignBean.getData().getSign());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 处理第三方登录结果，未返回token时跳转到绑定页面
     */
    private void handleThirdLogin(RespInfo respInfo) {
        LoginInfoBean loginInfoBean = (LoginInfoBean) parseResponseData(respInfo);
        if (null != loginInfoBean && null != loginInfoBean.getData()) {
            Logger2.debug(className, "thirdLoginSuccess -->" + loginInfoBean);
            // An empty token opens the binding page. For WeChat the union and open ids come from
            // the response; for QQ and Alipay the stored fields are sent, and extra_token carries
            // the empty value.
            if (BeanUtils.isEmpty(loginInfoBean.getData().getToken())) {
                ZLJRouter.getInstance().build("/user/login/normalStrong").withString("extra_plat_id", loginType)
                        .withString("extra_union_id",
                                "1".equals(loginType) ? loginInfoBean.getData().getUnionId() : unionId)
                        .withString("extra_open_id",
                                "1".equals(loginType) ? loginInfoBean.getData().getOpenId() : openId)
                        .withString("extra_userID", userId)
                        .withString("extra_user_id", loginInfoBean.getData().getUser_id())
                        .withString("extra_token", loginInfoBean.getData().getToken())
                        .withString("from", "2")
                        .withString("examineMsg", loginInfoBean.getData().getExamineMsg())
                        .withInt("extra_tag", loginTag)
                        .navigateFrom(this);
            } else {
                // A token is present, so the login completes on this screen.
                showToast("登录成功");
                onLoginSuccess(loginInfoBean);
            }
        }
    }

    /**
     * Reached from onLoginSuccess and from event 8193. The user info is saved before the logged-in
     * flag is written.
     */
    private void handleThirdLoginSuccess(LoginInfoBean loginInfoBean) {
        Logger2.debug(className, "处理第三方登录成功后的数据-->" + loginInfoBean.toString());
        saveUserInfo(loginInfoBean);// 存储用户信息
        markLoggedIn();
    }

    private void markLoggedIn() {
        PreferenceUtil.putStringCommit(this, "islogin", "true");
        // Only callers that passed tag 2 are sent on to the main page.
        if (loginTag == 2) {
            MainPageUtils.openMainPage(this);
        }
    }

    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        switch (event.code) {
            // Event 8193 is the same code that onLoginSuccess posts. Here it saves the user when
            // the data is a LoginInfoBean, posts 8202 with "2" and finishes.
            case 8193:
                if (event.data instanceof LoginInfoBean) {
                    handleThirdLoginSuccess((LoginInfoBean) event.data);
                }
                postEvent(createEvent("2", 8202));
                finish();
                break;
            // A login cancel posts 8202 with "3", matching the back paths, then finishes.
            case 8201:
                Logger2.debug(className, "登录取消");
                postEvent(createEvent("3", 8202));
                finish();
                break;
            case 135426:
                if (event.data instanceof AuthResult) {
                    handleAuthResult((AuthResult) event.data);
                }
                break;
            // The WeChat code goes to sendWeiboCode. showLoading runs even when the event carries
            // no data.
            case 86017:
                if (event.data != null) {
                    Logger2.info(className, "获取微信授权返回了...");
                    sendWeiboCode(event.data.toString());
                }
                showLoading();
                break;
            case 86018:
                showToast("授权取消");
                dismissProgressDialog();
                break;
            // Carries a mobile number string. Setting isLoginTab to false first makes switchTab
            // show the login fragment whatever tab is current; switchTab then flips isLoginTab
            // back to true before the number is prefilled.
            case 8197:
                if (null != event.data) {
                    isLoginTab = false;
                    switchTab();
                    loginFragment.prefillMobile((String) event.data);
                    break;
                }
                break;
        }
    }

    /**
     * 处理支付宝授权结果
     */
    private void handleAuthResult(AuthResult result) {
        // Success needs status "9000" and code "200"; anything else is handled as a cancel. For
        // example, "a=1&user_id=123&b=x" splits on "&", the piece "user_id=123" contains user_id,
        // and splitting it on "=" yields "123". If several pieces match, the last one wins; if
        // none match, userId stays "".
        if (TextUtils.equals(result.getResultStatus(), "9000") &&
                TextUtils.equals(result.getResultCode(), "200")) {
            String resultData = result.getResult();
            String[] dataArray = resultData.split("&");
            String userId = "";
            for (String subData : dataArray) {
                if (subData.contains("user_id")) {
                    userId = subData.split("=")[1];
                }
            }
            Logger2.debug(className, "result: " + result.getResultStatus());
            dismissProgressDialog();
            if (null == presenter) {
                return;
            }
            loginType = "3";
            // Stored for the binding page, which sends it as extra_userID when the response has no
            // token.
            this.userId = userId;
            LoginHelper.requestLoginWithOpenId(userId, AppChannelTools.getChannel(), loginType, null, presenter);
        } else {
            showToast("授权取消");
            dismissProgressDialog();
        }
    }

    /**
     * 接收微信回调的code
     */
    private void sendWeiboCode(String code) {
        Message message = new Message();
        message.what = 888;
        message.obj = code;
        // The message is handled in onHandlerMessage under what 888, which sends the WeChat login
        // request.
        lifeCycleHandler.sendMessageOnResume(message);
    }

    private void saveUserInfo(LoginInfoBean bean) {
        // Any exception here, including null data, is logged and swallowed, so markLoggedIn still
        // runs afterwards.
        try {
            UserInfoSaveHelper.saveLoginInfo(context, bean);
            UserInfoHelper.updateZzUserId(bean.getData().getZzUid());
        } catch (Exception e) {
            Logger2.debug(className, e.getMessage());
        }
    }

    private void onLoginSuccess(LoginInfoBean loginInfoBean) {
        dismissProgressDialog();
        handleThirdLoginSuccess(loginInfoBean);
        // Maps the stored provider code to the code posted with the event: "1" stays "1", "3"
        // becomes "2", and "2" becomes "3". For example, an Alipay login stored as "3" is posted
        // as "2", and an unknown code posts null.
        String loginType = null;
        if (TextUtils.equals("1", this.loginType)) {
            loginType = "1";
        } else if (TextUtils.equals("3", this.loginType)) {
            loginType = "2";
        } else if (TextUtils.equals("2", this.loginType)) {
            loginType = "3";
        }
        // Reads the user id that saveUserInfo stored through updateZzUserId just before.
        Lego.getInstance().setUid(UserInfoHelper.getZzUserId());
        postEvent(createEventWithExtra(loginInfoBean, loginType, 8193));

        TextUtils.isEmpty(getUserId2());
    }
    /************************************************tab切换****************************************************************/

    /**
     * Shows the login tab (the phone-number login), as the one-key login page's "other number"
     * asks.
     */
    public void showOtherPhoneLogin() {
        if (!isLoginTab) {
            switchTab();
        }
    }

    /**
     * 切换Tab
     */

    private void switchTab() {
        // The title and right text swap together, so the right text always names the other tab.
        if (isLoginTab) {
            titleBar.setTitle(getString(R.string.login_register_text));
            titleBar.setRightText(getString(R.string.login_login_text));
            switchFragmentVarargs(R.id.fl_container, registerFragment, "registerment", loginFragment);
        } else {
            titleBar.setTitle(getString(R.string.login_login_text));
            titleBar.setRightText(getString(R.string.login_register_text));
            switchFragmentVarargs(R.id.fl_container, loginFragment, "loginFragment", registerFragment);
        }
        // Flipped only after the swap, so isLoginTab describes the fragment now showing.
        isLoginTab = !isLoginTab;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestId) {
        // If parsing fails or data is null, the default error toast is shown. Code "2" is treated
        // as success and returns early. Any other code shows the toast; for request 73730 the
        // failure is also reported with a provider label.
        dismissProgressDialog();
        if (null != respInfo) {
            LoginInfoBean baseEntity = (LoginInfoBean) parseResponseData(respInfo);
            if (null == baseEntity || null == baseEntity.getData())
                showResponseErrorToast(respInfo, getString(R.string.http_raw_error_default_tips));
            else if (TextUtils.equals(baseEntity.getCode(), "2")) {
                onResponseSuccess(respInfo, requestId);
                return;
            } else
                showResponseErrorToast(respInfo, getString(R.string.http_raw_error_default_tips));
            if (requestId == 73730) {
                String loginType = "";
                // Maps loginType to a readable label for the report; an unknown code leaves it "".
                if (TextUtils.equals("1", this.loginType)) {
                    loginType = "微信登录";
                } else if (TextUtils.equals("2", this.loginType)) {
                    loginType = "qq登录";
                } else if (TextUtils.equals("3", this.loginType)) {
                    loginType = "支付宝登录";
                }

                ParamsMap trackParams = new ParamsMap();
                trackParams.putParamsWithNotNull("fail_type", "后台接口错误");
                trackParams.putParamsWithNotNull("login_type", loginType);
                ExceptionMonitorTrack.reportException("ZLJ_LoginFailed",
                        this, "用户登录失败",
                        respInfo.getErrorMsg(), trackParams);
            }
        }
    }

    private void showProgressDialog(String title) {
        // The dialog is created once, lazily, and cannot be cancelled by the user.
        if (null == progressDialog) {
            progressDialog = new BaseProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        // Nothing is shown if the dialog is already visible or the activity is finishing. A null
        // or empty title keeps the previous loading text.
        if (progressDialog.isShowing() || isFinishing()) {
            return;
        }

        if (!TextUtils.isEmpty(title)) {
            progressDialog.setLoadingText(title);
        }
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        // Dismisses only a visible dialog on an activity that is not finishing. onDestroy
        // dismisses separately, without the finishing check.
        if (null != progressDialog && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public Fragment getDefaultFragment() {
        // The fragment currently showing, chosen by isLoginTab. onActivityResult uses it to
        // forward results.
        return isLoginTab ? loginFragment : registerFragment;
    }

    @Override
    public void onBackPressed() {
        // Hardware back posts 8202 with "3" and finishes, the same as the title-bar back button.
        postEvent(createEvent("3", 8202));
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 11101: QQ登录授权的请求码
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqAuthListener);
        }
        // Every activity result, including the QQ one, is also forwarded to the fragment currently
        // showing.
        if (getDefaultFragment() instanceof LoginFragment) {
            loginFragment.onActivityResult(requestCode, resultCode, data);
        } else if (getDefaultFragment() instanceof RegisterFragment) {
            registerFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed and released before destruction, so a later showProgressDialog
        // call would create a new one.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        isLogin();
        super.onDestroy();
    }

    @Override
    public void onCancelled(int requestId) {
    }

    @Override
    public void onRequestStart(int requestId) {
    }

    @Override
    public void onRequestEnd(int requestId) {
    }
}
