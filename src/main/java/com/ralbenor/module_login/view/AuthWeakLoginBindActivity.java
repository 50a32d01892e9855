/*
 * Shows a phone-binding screen that offers one-tap number verification to link a third-party login
 * to a phone. initRequest reads the launch extras into fields, then fills in the masked number,
 * carrier and agreement link from them. Tapping bind runs the verifier, and a successful token
 * becomes a bind request sent through the presenter under request id 73746. The success, error and
 * merged callbacks each act only on that id. A successful bind saves the login, may return to the
 * main page, posts a login event and logs the user into analytics, while skip and switch-phone
 * leave the screen instead.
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

import androidx.annotation.NonNull;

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
import com.ralbenor.platformsdk.components.module_login.ILoginServiceProvider;
import com.ralbenor.platformsdk.components.module_login.OnVerifyResult;
import com.ralbenor.platformsdk.logic.core.communication.BaseJPushModuleService;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.http.base.RequestLifecycleHelper;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.JPushSensorDataTrackHelper;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MainPageUtils;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@Route(path = "/user/login/authWeak")
@NBSInstrumented
/**
 * describe: 弱校验
 */
public class AuthWeakLoginBindActivity extends LifeBaseMvpActivity<OauthContract.IQauthPresenter>
        implements OauthContract.IOauthView {

    private TextView skipText;
    private TextView phoneText;
    private TextView providerText;
    private TextView bindButton;
    private TextView switchPhoneText;
    private TextView authProtocolText;

    /**
     * Each of these fields is set only by parseIntentExtras and stays null, or 0 for tag, when the
     * launching intent has no extras.
     */
    private String securityNum;
    private String brandName;
    private String termName;
    private String termLink;
    private String userId;
    private String platId;
    private String unionId;
    private String openId;
    /**
     * A tag of 2 sends the user back to the main page after a successful bind, and the value is
     * forwarded unchanged when switching to the other bind screen.
     */
    private int tag;
    private String protocolActionUri;

    @Override
    public void initData2() {
        skipText = findView(R.id.tv_skip);
        phoneText = findView(R.id.tv_phone);
        providerText = findView(R.id.tv_provider);
        bindButton = findView(R.id.tv_bind);
        switchPhoneText = findView(R.id.tv_switch_phone);
        authProtocolText = findView(R.id.tv_auth_protocol);
    }

    @Override
    public void initListener() {
        // The presenter must exist before bind is tapped; startAuthVerify checks it for null and
        // skips the request silently if it is missing.
        presenter = new IOauthPresenterImpl(context);
    }

    @Override
    public void onMergedSuccess(RespInfo info, int requestId) {
        // A merged success for the bind request is passed to showHttpError only; no user info is
        // saved on this path.
        if (requestId == 73746) {
            showHttpError(info);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_oauth_weak;
    }

    @Override
    public void initRequest() {
        // Extras must be parsed before setupViews, which reads them, and the views looked up in
        // initData2 must already be assigned.
        super.initRequest();
        initStatusBar();
        parseIntentExtras();
        setupViews();
        bindClickListeners();
    }

    private void initStatusBar() {
        StatusBarUtils.setLightMode(this);
    }

    @Override
    public void onRequestEnd(int requestId) {
        hideLoading2();
    }

    @Override
    public void onResponseError(RespInfo error, int requestId) {
        if (requestId == 73746) {
            // Business code "-9" gets a dedicated bind-fail dialog built from the error, and any
            // other error shows a toast with "绑定失败" (bind failed) as the fallback text. The
            // one-key login failure is tracked in both cases.
            if (TextUtils.equals(error.getBusinessCode(), "-9")) {
                LoginLogicHelper.showLoginBindFailDialog(this, error);
            } else {
                showResponseErrorToast(error, "绑定失败");
            }
            JPushSensorDataTrackHelper.trackOneKeyLogin("登录失败");
        }
    }

    @Override
    public void onResponseSuccess(RespInfo data, int requestId) {
        if (requestId == 73746) {
            LoginInfoBean infoBean = parseResponseData(data);
            onBindSuccess(infoBean);
            // removeAllCookies exists only from API 21, so on older devices the WebView cookies
            // are kept.
            if (Build.VERSION.SDK_INT >= 21) {
                CookieManager.getInstance().removeAllCookies(null);
            }
            JPushSensorDataTrackHelper.trackOneKeyLogin("成功");
        }
    }

    public void bindClickListeners() {
        // Skipping stores the four platform ids, applies any pending protocol URI and closes the
        // screen without binding.
        bindClick(skipText, o -> {
            savePlatInfo();
            interceptProtocolUrl();
            finish();

            LoginServicesTrackHelper.trackAppClick("绑定手机号", skipText.getText().toString());
        });

        bindClick(bindButton, o -> {
            startAuthVerify();

            LoginServicesTrackHelper.trackAppClick("绑定手机号", bindButton.getText().toString());
        });

        // Switching hands the identity extras to the other bind screen and closes this one.
        bindClick(switchPhoneText, o -> {
            jumpToWxBindPhone();

            LoginServicesTrackHelper.trackAppClick("绑定手机号", switchPhoneText.getText().toString());
        });
    }


    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        LoginServicesTrackHelper.trackPageEnter("绑定手机号");
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onCancelled(int requestId) {
        RequestLifecycleHelper.onCancel(this, requestId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRequestStart(int requestId) {
        RequestLifecycleHelper.onFinish(this, requestId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    private void setupViews() {
        // An empty extra leaves the layout's own text in place instead of blanking the view.
        if (!TextUtils.isEmpty(securityNum)) {
            phoneText.setText(securityNum);
        }

        if (!TextUtils.isEmpty(brandName)) {
            providerText.setText(brandName);
        }

        bindButton.setBackground(DrawableTools.createSolidCornerDrawable(this, ColorTools.parseColor(
                "#FF1A1A"), 8.0F));

        setupAgreementText();
    }

    private void startAuthVerify() {
        // The listener shows loading when verification starts and hides it on the result. Only a
        // successful result builds a request; a failure is only tracked.
        JVerificationManager.getInstance().startLoginAuth(context, new JVerificationManager.OnVerifyListener() {
            @Override
            public void onVerifyStart() {
                AuthWeakLoginBindActivity.this.showLoading();
            }

            @Override
            public void onVerifyResult(boolean isSuccess, String token, String operator) {
                AuthWeakLoginBindActivity.this.hideLoading2();
                if (isSuccess) {
                    ParamsMap params = new ParamsMap(8);
                    if (!TextUtils.isEmpty(token)) {
                        params.putParams("login_token", token);
                    }
                    if (!TextUtils.isEmpty(operator)) {
                        params.putParams("operator", operator);
                    }
                    params.putOpt("user_id", getUserId2());
                    params.putOpt("token", getUserToken());
                    params.putOpt("plat_id", platId);

                    // The platform id decides which identifier fills union_id and open_id. "1"
                    // sends unionId and openId with source "1", "2" sends openId for both with
                    // source "3", and "3" sends userId for both with source "2". Any other plat_id
                    // sends neither id field nor a source.
                    if (TextUtils.equals(platId, "1")) {
                        params.putOpt("union_id", unionId);
                        params.putOpt("open_id", openId);
                        params.put("source", "1");
                    } else if (TextUtils.equals(platId, "2")) {
                        params.putOpt("union_id", openId);
                        params.putOpt("open_id", openId);
                        params.put("source", "3");
                    } else if (TextUtils.equals(platId, "3")) {
                        params.putOpt("union_id", userId);
                        params.putOpt("open_id", userId);
                        params.put("source", "2");
                    }

                    if (presenter != null) {
                        presenter.bindPhoneByOauth(params, 73746);
                    }
                }
                if (!isSuccess) {
                    JPushSensorDataTrackHelper.trackOneKeyLogin("获取token失败");
                }
            }
        });
    }

    private void onBindSuccess(LoginInfoBean infoBean) {
        // A response without a bean or without data ends here silently, with no toast, nothing
        // saved and no event.
        if (null == infoBean) {
            return;
        }
        if (null == infoBean.getData()) {
            return;
        }
        showToast("绑定成功");

        // 保存用户信息
        saveUserInfo(infoBean);
        // This runs even if saveUserInfo swallowed an error, so the user is still marked logged
        // in.
        navigateAfterBind();
        interceptProtocolUrl();
        // "6" and 8193 are passed unchanged to createEventWithExtra.
        postEvent(createEventWithExtra(infoBean, "6", 8193));

        // The analytics login happens only when a user id is available. The push tag stays empty
        // when no push module service is registered.
        if (!TextUtils.isEmpty(getUserId2())) {
            BaseJPushModuleService jPushModuleService = (BaseJPushModuleService) ModuleServicesFactory.getInstance().getService(BaseJPushModuleService.TAG);
            String tag = "";
            if (null != jPushModuleService) {
                tag = jPushModuleService.getTag();
            }
            SensorDataTracker.getInstance().login(getUserId2(), tag);
        }
    }

    private void interceptProtocolUrl() {
        // Does nothing when no protocol action URI was passed in.
        if(!TextUtils.isEmpty(protocolActionUri)) {
            ActivityUrlInterceptUtils.interceptActivityUrl(protocolActionUri, this);
        }
    }

    /**
     * 设置协议文本
     */
    private void setupAgreementText() {
        // The agreement line is built only when both the term name and the link are present;
        // otherwise the view keeps its layout text.
        if (!TextUtils.isEmpty(termName) && !TextUtils.isEmpty(termLink)) {
            // The prefix "绑定即同意" is five characters long, so both spans running from index 5 to
            // the end cover exactly the appended term name. Changing the prefix means changing
            // both 5s.
            SpannableStringBuilder builder = new SpannableStringBuilder("绑定即同意");
            builder.append(termName);
            builder.setSpan(new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View widget) {
                    NBSActionInstrumentation.onClickEventEnter(widget, this);
                    // Rapid repeat taps are ignored. A normal tap opens the in-app browser route
                    // with the term link as URL and the term name as title, with pull-to-refresh
                    // turned off.
                    if (!WidgetUtils.isFastDoubleClick(widget)) {
                        ZLJRouter.getInstance().build("/common/web/browser")
                                .withString("extra_url", termLink)
                                .withString("extra_title", termName)
                                .withBoolean("extra_enable_pull_to_refresh", false)
                                .navigateFrom(context);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    NBSActionInstrumentation.onClickEventExit();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setUnderlineText(false);
                    ds.setColor(ColorTools.parseColor("#4293FB"));
                }
            }, 5, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            builder.setSpan(new TypefaceSpan("sans-serif-medium"), 5, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Without LinkMovementMethod the ClickableSpan would not receive taps; the press
            // highlight is set to white.
            authProtocolText.setMovementMethod(LinkMovementMethod.getInstance());
            authProtocolText.setHighlightColor(Color.WHITE);
            authProtocolText.setText(builder);
        }
    }

    private void parseIntentExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            securityNum = extras.getString("extra_secuitynum");
            brandName = extras.getString("extra_brandName");
            termName = extras.getString("extra_termName");
            termLink = extras.getString("extra_termLink");
            userId = extras.getString("extra_userID");
            platId = extras.getString("extra_plat_id");
            unionId = extras.getString("extra_union_id");
            openId = extras.getString("extra_open_id");
            // getInt returns 0 when extra_tag is absent, so a tag of 2 must be passed explicitly.
            tag = extras.getInt("extra_tag");
            protocolActionUri = extras.getString("extra_protocol_action_uri");
        }
    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo(@NonNull LoginInfoBean infoBean) {
        // Exceptions from saving are only logged, and onBindSuccess goes on to mark the user
        // logged in and post the event.
        try {
            UserInfoSaveHelper.saveLoginInfo(this, infoBean);
        } catch (Exception e) {
            Logger2.debug(className, e.getMessage());
        }
    }

    private void navigateAfterBind() {
        // 保存完信息后，其他数据
        UserInfoSaveHelper.setLoggedIn(this);

        if (tag == 2) {
            //跳转到原来的首页
            MainPageUtils.backToMainPage(context);
        }
    }

    private void savePlatInfo() {
        // The login service provider is looked up through ARouter, and the four ids are stored as
        // JSON of UserPlatInfo. When no provider is registered, nothing is saved.
        ILoginServiceProvider service = ARouter.getInstance().navigation(ILoginServiceProvider.class);
        if (null != service) {
            service.savePlatInfo(JsonUtils.toJson(new UserPlatInfo(platId, userId, openId, unionId)));
        }
    }



    private void jumpToWxBindPhone() {
        // Forwards the identity extras and the tag, but not the number, carrier or term extras,
        // then finishes this screen.
        Bundle bundle = new Bundle();
        bundle.putString("extra_protocol_action_uri", protocolActionUri);
        bundle.putString("extra_plat_id", platId);
        bundle.putString("extra_union_id", unionId);
        bundle.putString("extra_open_id", openId);
        bundle.putString("extra_userID", userId);
        bundle.putString("extra_protocol_action_uri", protocolActionUri);
        bundle.putInt("extra_tag", tag);
        startActivitySafely(LoginWxBindPhoneActivity.class, bundle);
        finish();
    }

}
