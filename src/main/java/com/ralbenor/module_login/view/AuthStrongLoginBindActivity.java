/*
 * Lets a user who signed in through a third-party platform bind a phone number, either by one-tap
 * carrier verification or by handing off to a manual mobile verification screen. initRequest reads
 * the intent extras, fills the phone and carrier labels, builds the agreement link and wires the
 * clicks. The one-tap path runs JVerificationManager's login auth, merges the carrier token with
 * the stored platform identifiers and sends them through the presenter under request code 73746.
 * The presenter's callbacks then either save the login state, notify other components and close
 * the screen, or show an error. The identifier fields set in readIntentExtras are shared by the
 * bind request, the manual-verify hand-off and the finishing steps.
 */
package com.ralbenor.module_login.view;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TypefaceSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.module_login.R;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.contract.OauthContract;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.module_login.logic.LoginLogicHelper;
import com.ralbenor.module_login.model.LoginServicesTrackHelper;
import com.ralbenor.module_login.model.UserPlatInfo;
import com.ralbenor.module_login.presenter.IOauthPresenterImpl;
import com.ralbenor.module_login.utils.JVerificationManager;
import com.ralbenor.platformsdk.components.IBaseServiceProvider;
import com.ralbenor.platformsdk.components.module_login.ILoginServiceProvider;
import com.ralbenor.platformsdk.components.module_login.OnVerifyResult;
import com.ralbenor.platformsdk.logic.core.communication.BaseJPushModuleService;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.http.base.RequestLifecycleHelper;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.JPushSensorDataTrackHelper;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MainPageUtils;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;

/**
 * Opened through this router path; callers pass the extras that readIntentExtras reads.
 */
@Route(path = "/user/login/authStrong")
public class AuthStrongLoginBindActivity extends LifeBaseMvpActivity<OauthContract.IQauthPresenter> implements OauthContract.IOauthView {

    private TitleBar titleBar;
    private TextView phoneText;
    private TextView providerText;
    private TextView bindButton;
    private TextView switchPhoneText;
    private TextView authProtocolText;

    /**
     * Phone number shown on screen, from "extra_secuitynum"; if it is empty the layout's own text
     * stays.
     */
    private String securityNum;
    private String brandName;
    private String termName;
    private String termLink;
    private String userId;

    /**
     * Chooses which identifiers go into the bind request; only "1", "2" and "3" add union_id,
     * open_id and source, while any other value sends plat_id alone.
     */
    private String platId;
    private String unionId;
    private String openId;
    private String extraUserId;
    private String token;
    /**
     * Handed to ActivityUrlInterceptUtils when the user leaves through the title bar or after a
     * successful bind; ignored when empty.
     */
    private String protocolActionUri;
    /**
     * When it is 2, the main page opens after login; it is 0 when the extra is absent, because
     * Bundle.getInt defaults to 0.
     */
    private int tag;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_oauth_strong;
    }

    @Override
    public void initData2() {
        titleBar = findView(R.id.title_bar);
        phoneText = findView(R.id.tv_phone);
        providerText = findView(R.id.tv_provider);
        bindButton = findView(R.id.tv_bind);
        switchPhoneText = findView(R.id.tv_switch_phone);
        authProtocolText = findView(R.id.tv_auth_protocol);
    }

    @Override
    public void initListener() {
        // The presenter is created here so the click handlers set up later in initRequest can send
        // the bind request through it.
        presenter = new IOauthPresenterImpl(context);
    }

    @Override
    public void initRequest() {
        super.initRequest();
        initStatusBar();
        // Must run before initViewContent and initListeners, because both read the fields it
        // fills.
        readIntentExtras();
        initViewContent();
        initListeners();
    }

    private void initStatusBar() {
        StatusBarUtils.setLightMode(this);
    }

    private void initViewContent() {
        if (!TextUtils.isEmpty(securityNum)) {
            phoneText.setText(securityNum);
        }
        if (!TextUtils.isEmpty(brandName)) {
            providerText.setText(brandName);
        }
        // Solid red button background with an 8.0 corner radius, built in code instead of a
        // drawable resource.
        bindButton.setBackground(DrawableTools.createSolidCornerDrawable(this,
                ColorTools.parseColor("#FF1A1A"),
                8.0F
        ));
        setupAgreementText();
    }

    public void initListeners() {
        titleBar.setOnTitleClickListener(new TitleBar.OnTitleClickListener() {
            @Override
            public void onTitleItemClick(TitleBar.ClickType clickType) {
                // The protocol URI is handled before finishing, so its action still runs when the
                // user leaves without binding.
                interceptProtocolUrl();
                finish();
            }
        });

        bindClick(bindButton, o -> {
            startAuthVerify();
            LoginServicesTrackHelper.trackAppClick("绑定手机号", bindButton.getText().toString());
        });

        bindClick(switchPhoneText, o -> {
            gotoMobileVerify();
            LoginServicesTrackHelper.trackAppClick("绑定手机号", switchPhoneText.getText().toString());
        });
    }

    /**
     * Starts carrier one-tap auth; loading shows on start and hides on any result, and only a
     * finished auth leads to the bind request.
     */
    private void startAuthVerify() {
        JVerificationManager.getInstance().loginAuth(context, new JVerificationManager.OnVerifyListener() {
            @Override
            public void onVerifyStart() {
                showLoading();
            }

            @Override
            public void onVerifyResult(boolean finish, String token, String operator) {
                hideLoading2();
                if (finish) {
                    // login_token and operator are added only when non-empty; the stored user id,
                    // token and plat id always go through putOpt.
                    ParamsMap desMap = new ParamsMap(8);
                    if (!TextUtils.isEmpty(token)) {
                        desMap.putParams("login_token", token);
                    }
                    if (!TextUtils.isEmpty(operator)) {
                        desMap.putParams("operator", operator);
                    }
                    desMap.putOpt("user_id", extraUserId);
                    desMap.putOpt("token", AuthStrongLoginBindActivity.this.token);
                    desMap.putOpt("plat_id", platId);
                    // Example: a plat id of "2" sends openId as both union_id and open_id with
                    // source "3", while "3" sends userId for both with source "2".
                    if (TextUtils.equals(platId, "1")) {
                        desMap.putOpt("union_id", unionId);
                        desMap.putOpt("open_id", openId);
                        desMap.put("source", "1");
                    } else if (TextUtils.equals(platId, "2")) {
                        desMap.putOpt("union_id", openId);
                        desMap.putOpt("open_id", openId);
                        desMap.put("source", "3");
                    } else if (TextUtils.equals(platId, "3")) {
                        desMap.putOpt("union_id", AuthStrongLoginBindActivity.this.userId);
                        desMap.putOpt("open_id", AuthStrongLoginBindActivity.this.userId);
                        desMap.put("source", "2");
                    }
                    if (null != presenter) {
                        // Request code 73746 routes the reply back to onResponseSuccess,
                        // onResponseError and onMergedSuccess, which ignore every other code.
                        presenter.bindPhone(desMap, 73746);
                    }
                }
                // When auth did not finish, no request is sent; only the failure is tracked.
                if (!finish) {
                    JPushSensorDataTrackHelper.trackOneKeyLogin("获取token失败");
                }
            }
        });
    }

    /**
     * Forwards every identifier plus from "2" to the manual verification screen, then finishes so
     * the back button does not return here.
     */
    private void gotoMobileVerify() {
        Bundle bundle = new Bundle();
        bundle.putString("extra_plat_id", platId);
        bundle.putString("extra_union_id", unionId);
        bundle.putString("extra_open_id", openId);
        bundle.putString("extra_userID", userId);
        bundle.putString("extra_user_id", extraUserId);
        bundle.putString("extra_token", token);
        bundle.putString("extra_protocol_action_uri", protocolActionUri);
        bundle.putString("from", "2");
        bundle.putInt("extra_tag", tag);
        startActivitySafely(ThirdLoginMobileVerifyActivity.class, bundle);
        finish();
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int i) {
        if (i == 73746) {
            // The parsed bean may be null or carry no data, in which case handleBindSuccess
            // returns without closing the screen.
            LoginInfoBean loginInfoBean = parseResponseData(respInfo);
            handleBindSuccess(loginInfoBean);
            // 清除cookie
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().removeAllCookies(null);
            }
            JPushSensorDataTrackHelper.trackOneKeyLogin("成功");
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int i) {
        if (i == 73746) {
            // Business code "-9" opens the dedicated bind-failure dialog; any other error shows a
            // toast with "绑定失败" as fallback text.
            if (TextUtils.equals(respInfo.getBusinessCode(), "-9")) {
                LoginLogicHelper.showLoginBindFailDialog(this, respInfo);
            } else {
                showResponseErrorToast(respInfo, "绑定失败");
            }
            JPushSensorDataTrackHelper.trackOneKeyLogin("登录失败");
        }
    }

    @Override
    public void onCancelled(int i) {
        RequestLifecycleHelper.handleCancel(this, i);
    }

    @Override
    public void onRequestStart(int i) {
        RequestLifecycleHelper.handleFinish(this, i);
    }

    @Override
    public void onRequestEnd(int i) {
        showNetworkUnreachableToast();
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int i) {
        // A merged success for the bind request is still shown as an HTTP error.
        if (i == 73746) {
            showHttpError(respInfo);
        }
    }

    private void handleBindSuccess(LoginInfoBean loginInfoBean) {
        // Stops early without toast, save or finish when the bean or its data is missing.
        if (null == loginInfoBean || null == loginInfoBean.getData()) return;
        showToast("绑定成功");
        String phoneNum = loginInfoBean.getData().getMobile_phone();
        // The order matters: the push number and login info are saved and the logged-in flag is
        // set before event 8193 tells listeners that login finished.
        pushMobileNumber(phoneNum);
        saveUserInfo(loginInfoBean);
        onLoginComplete();
        interceptProtocolUrl();
        // This is the second 8193 event; onLoginComplete already posted one with no payload, and
        // this one carries the bean and "6".
        postEvent(createEventWithExtra(loginInfoBean, "6", 8193));
        // Sensor login runs only when the base class reports a user id; fid stays empty if the
        // push module service cannot be found.
        if (!TextUtils.isEmpty(this.getUserId2())) {
            BaseJPushModuleService pushModuleService = (BaseJPushModuleService) ModuleServicesFactory.getInstance().getService(BaseJPushModuleService.TAG);
            String fid = "";
            if (pushModuleService != null) {
                fid = pushModuleService.getTag();
            }
            SensorDataTracker.getInstance().login(this.getUserId2(), fid);
        }
        finish();
    }


    /**
     * If the intent has no extras, nothing is read and every field stays null. The stored-platform
     * fallback runs only when extras exist but lack a plat id.
     */
    private void readIntentExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            securityNum = bundle.getString("extra_secuitynum");
            brandName = bundle.getString("extra_brandName");
            termName = bundle.getString("extra_termName");
            termLink = bundle.getString("extra_termLink");
            userId = bundle.getString("extra_userID");
            platId = bundle.getString("extra_plat_id");
            unionId = bundle.getString("extra_union_id");
            openId = bundle.getString("extra_open_id");
            extraUserId = bundle.getString("extra_user_id");
            tag = bundle.getInt("extra_tag");
            protocolActionUri = bundle.getString("extra_protocol_action_uri");
            token = bundle.getString("extra_token");
            if (TextUtils.isEmpty(platId)) {
                // The fallback replaces platId, userId, unionId and openId from the stored
                // platform JSON, but leaves extraUserId and token as passed.
                ILoginServiceProvider loginServiceProvider = ARouter.getInstance().navigation(ILoginServiceProvider.class);
                if (loginServiceProvider != null) {
                    String platInfo = loginServiceProvider.getPlatInfo();
                    if (!TextUtils.isEmpty(platInfo)) {
                        UserPlatInfo userPlatInfo = JsonUtils.fromJson(platInfo, UserPlatInfo.class);
                        if (userPlatInfo != null) {
                            platId = userPlatInfo.getPlatId();
                            userId = userPlatInfo.getUserId();
                            unionId = userPlatInfo.getUnionId();
                            openId = userPlatInfo.getOpenId();
                        }
                    }
                }
            }
        }
    }

    /**
     * The agreement line appears only when both the term name and link are present; otherwise the
     * view keeps its layout text.
     */
    private void setupAgreementText() {
        if (!TextUtils.isEmpty(termName) && !TextUtils.isEmpty(termLink)) {
            String prefix = "绑定即同意";
            SpannableStringBuilder span = new SpannableStringBuilder(prefix);
            span.append(termName);
            // The clickable and typeface spans cover only the term name: the prefix "绑定即同意" is 5
            // characters, so a 4-character term name gets spans from index 5 to 9.
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Rapid repeated taps are ignored so the browser page does not open twice.
                    if (!WidgetUtils.isViewFastClick(widget))
                        ZLJRouter.getInstance().build("/common/web/browser")
                                .withString("extra_url", termLink)
                                .withString("extra_title", termName)
                                .withBoolean("extra_enable_pull_to_refresh", false)
                                .navigateFrom(context);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);//设置是否添加下划线
                    ds.setColor(ColorTools.parseColor("#4293FB"));
                }
            }, prefix.length(), span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new TypefaceSpan("sans-serif-medium"), prefix.length(), span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is needed for the ClickableSpan to receive taps; the white
            // highlight hides the pressed-link background.
            authProtocolText.setMovementMethod(LinkMovementMethod.getInstance());
            authProtocolText.setHighlightColor(Color.WHITE);
            authProtocolText.setText(span);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        LoginServicesTrackHelper.trackPageEnter("绑定手机号");
    }

    /**
     * Save errors are only logged, so a failed save does not stop the rest of the bind-success
     * flow.
     */
    private void saveUserInfo(LoginInfoBean information) {
        try {
            UserInfoSaveHelper.saveLoginInfo(this, information);
        } catch (Exception e) {
            Logger2.debug(className, e.getMessage());
        }
    }

    /**
     * Marks the user as logged in, opens the main page for tag 2, and returns result code 2 to the
     * caller.
     */
    private void onLoginComplete() {
        UserInfoSaveHelper.setLoggedIn(this);
        if (tag == 2) {
            /*跳转主*/
            MainPageUtils.openMainPage(context);
        }
        postEvent(createEvent(null, 8193));
        setResult(2);
    }

    private void interceptProtocolUrl() {
        if (!TextUtils.isEmpty(protocolActionUri)) {
            ActivityUrlInterceptUtils.interceptActivityUrl(protocolActionUri, this);
        }
    }

    /**
     * Skips empty numbers and does nothing if the base service provider cannot be resolved through
     * ARouter.
     */
    private void pushMobileNumber(String phoneNum) {
        if (BeanUtils.isEmpty(phoneNum)) return;
        IBaseServiceProvider baseServiceProvider = ARouter.getInstance().navigation(IBaseServiceProvider.class);
        if (baseServiceProvider != null) {
            baseServiceProvider.setPushMobileNumber(context, phoneNum);
        }
    }
}
