/*
 * One-tap phone-number login screen that shows the masked number and carrier, makes the user
 * accept the agreements, and then exchanges a carrier token for a login. bindData fills the views
 * from the newInstance arguments, builds the clickable agreement text and asks the presenter for a
 * hint text. onClick runs the JVerificationManager token flow and then calls presenter.oauthLogin.
 * Responses come back through onResponseSuccess and onResponseError, which are routed by request
 * code: 73742 for the login and 73747 for the hint. A successful login is saved, the login flag is
 * persisted, an event is posted and the trackers are told the user ID.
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
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ralbenor.module_login.R;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;
import com.ralbenor.module_login.contract.OauthContract;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.module_login.logic.LoginLogicHelper;
import com.ralbenor.module_login.presenter.IOauthPresenterImpl;
import com.ralbenor.module_login.utils.JVerificationManager;
import com.ralbenor.platformsdk.components.module_login.OnVerifyResult;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.communication.BaseJPushModuleService;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment2;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.http.base.RequestLifecycleHelper;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.JPushSensorDataTrackHelper;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.PreferenceUtil;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 一键登录页面
 */
@NBSInstrumented
public class AuthLoginFragment extends BaseMvpFragment2<OauthContract.IQauthPresenter> implements OauthContract.IOauthView, View.OnClickListener {

    private TextView phoneText;
    private TextView operatorNameText;
    private TextView hintText;

    private CheckBox agreeCheckBox;
    private View clickAreaView;

    // 协议名称
    private String termName;

    /**
     * Tags the hint request with 73747 so that onResponseSuccess can send its data to hintText. If
     * initView4 has not created the presenter yet, nothing is sent.
     */
    private void loadAuthInfo() {
        if(null != presenter) {
            presenter.getLoginHint(new ParamsMap(), 73747);
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int reqCode) {
        // Only failures of the login request are shown and tracked. A failed hint request is
        // ignored.
        if (reqCode == 73742) {
            showResponseError(respInfo, "登录失败");
            JPushSensorDataTrackHelper.trackOneKeyLogin("登录失败");
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int reqCode) {
        if (reqCode == 73742) {
            // The response is handled only when its data is a LoginInfoBean. Otherwise nothing
            // happens, including the tracking below.
            if (respInfo != null && respInfo.getData() != null && respInfo.getData() instanceof LoginInfoBean) {
                LoginInfoBean result = (LoginInfoBean) respInfo.getData();
                handleLoginResult(result);

                // Web cookies are cleared after any LoginInfoBean response, whatever respCode
                // handleLoginResult found inside it. removeAllCookies exists only from API 21,
                // hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    CookieManager.getInstance().removeAllCookies(null);
                }

                JPushSensorDataTrackHelper.trackOneKeyLogin("成功");
            }
        } else if(reqCode == 73747) {
            LoginLogicHelper.setHintText(hintText, getNewResponseData(respInfo));
        }
    }

    /**
     * A respCode of "0" counts as success and runs the save, flag, event and tracker steps in that
     * order. Any other code shows the server's error message. A null result or null data produces
     * no feedback at all.
     */
    private void handleLoginResult(LoginInfoBean result) {
        if (result != null && result.getData() != null) {
            if (TextUtils.equals(result.getRespCode(), "0")) {
                // 登录成功
                showToast("登录成功");
                saveUserInfo(result);

                //设置登录状态
                saveLoginState();

                // 通知登录成功
                postEvent(createEventWithData(result, "6", 8193));
                // Trackers are bound only when getUserId returns a non-empty value.
                if (!TextUtils.isEmpty(getUserId())) {
                    // 设置用户ID
                    ZLJDataTracker.getInstance().login(getUserId());

                    //神策设置登录信息
                    BaseJPushModuleService jPushModuleService = (BaseJPushModuleService) ModuleServicesFactory.getInstance().getService(BaseJPushModuleService.TAG);
                    // If the push module service is not registered, an empty tag is passed to the
                    // tracker instead of null.
                    String tag = jPushModuleService != null ? jPushModuleService.getTag() : "";
                    SensorDataTracker.getInstance().login(getUserId(), tag);
                }
            } else {
                showToast(result.getErrMsg());
            }
        }
    }

    /**
     * 保存用户登录信息
     */
    private void saveUserInfo(LoginInfoBean result) {
        //用户信息存储
        try {
            // Exceptions here are caught and only logged, so the login flag and the success event
            // still follow. If saveLoginInfo throws, updateZzUserId is skipped.
            UserInfoSaveHelper.saveLoginInfo(getContext(), result);
            //设置用户ID
            UserInfoHelper.updateZzUserId(result.getData().getZzUid());
        } catch (Exception e) {
            Logger2.log(tag, e.getMessage());
        }


    }

    /**
     * 保存用户登录状态
     */
    private void saveLoginState() {
        // Stores the flag as the string "true" rather than a boolean, so readers must compare it
        // as text.
        PreferenceUtil.putStringCommit(context, "islogin", "true");
    }

    private void showAgreementHint(){
        LoginLogicHelper.showToast(context, getString(R.string.login_auth_protocol_hint_text), Gravity.CENTER);
    }



    /**
     * The bundle keys written here must match the ones bindData reads, including the spelling
     * "secuitynum".
     */
    public static AuthLoginFragment newInstance(String secuitynum, String brandName, String termName, String termLink) {

        AuthLoginFragment fragment = new AuthLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putString("secuitynum", secuitynum);
        bundle.putString("brand_name",brandName);
        bundle.putString("termName",termName);
        bundle.putString("termLink",termLink);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void bindData() {
        // Blank number or carrier arguments leave the layout's default text in place. Without
        // arguments, termLink stays null, and setupProtocolText then leaves the agreement text as
        // it is.
        super.bindData();
        String termLink = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            String secuitynum = bundle.getString("secuitynum");
            String brandName = bundle.getString("brand_name");
            if (!TextUtils.isEmpty(secuitynum)) {
                phoneText.setText(secuitynum);
            }
            if (!TextUtils.isEmpty(brandName)) {
                operatorNameText.setText(brandName);
            }
            termLink = bundle.getString("termLink");
            termName = bundle.getString("termName");
        }
        setupProtocolText(termLink);
        // Gives the login button a rounded solid background in code, with a corner value of 8.
        contentView.findViewById(R.id.tvLogin).setBackground(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#FF1A1A"),
                8));

        loadAuthInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_fragment_oauth;
    }

    @Override
    public void initView4() {
        // Every presenter call in this class is null-checked, because the presenter exists only
        // after this runs.
        presenter = new IOauthPresenterImpl(context);
    }


    private void setupProtocolText(String termLink) {
        TextView protocolText = (TextView) contentView.findViewById(R.id.tvAuthProtocol);
        // The click listener is attached before the early return, so tapping the agreement text
        // still ticks the box even when no links are built.
        protocolText.setOnClickListener(this);
        if (TextUtils.isEmpty(termName) || TextUtils.isEmpty(termLink)) {
            return;
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder("登录即同意");
        ssb.append(termName)
                .append("和")
                .append("《示例商城隐私政策》")
                .append("并使用本机号码登录");


        // The prefix "登录即同意" has 5 characters, so positionOne is normally 5. The span then runs
        // from 5 to 5 plus the length of termName.
        int positionOne = ssb.toString().indexOf(termName);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The fast-click guard stops a double tap from opening the browser page twice.
                if (!WidgetUtils.isViewFastClick(widget)) {
                    ZLJRouter.getInstance().build("/common/web/browser")
                            .withString("extra_url", termLink)
                            .withString("extra_title", termName)
                            .withBoolean("extra_enable_pull_to_refresh", false).navigateFrom(context);
                }

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#4293FB"));

            }
        }, positionOne, positionOne + termName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Styles the same range as the clickable span, so the link text is drawn medium-weight as
        // well as colored.
        ssb.setSpan(new TypefaceSpan("sans-serif-medium"), positionOne, positionOne + termName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // The position follows the term name and the one-character "和". For example, a
        // six-character termName gives 5 + 6 + 1 = 12.
        int posiotionTwo = ssb.toString().indexOf("《示例商城隐私政策》");
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (!WidgetUtils.isViewFastClick(widget)) {
                    ZLJRouter.getInstance().build("/common/newweb/browser")
                            .withString("extra_url", "https://m.shop.example/mall_h5/protocol/qualification-content?needNewWebview=1&type=current&name=%E7%A4%BA%E4%BE%8B%E5%95%86%E5%9F%8E%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96")
                            .withString("extra_title", "示例商城隐私政策").navigateFrom(context);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#4293FB"));
            }
        }, posiotionTwo, posiotionTwo + "《示例商城隐私政策》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new TypefaceSpan("sans-serif-medium"), posiotionTwo, posiotionTwo + "《示例商城隐私政策》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // ClickableSpan only receives taps when LinkMovementMethod is set. A white highlight
        // colour keeps the pressed link from showing a tinted background.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        protocolText.setHighlightColor(Color.WHITE);

        protocolText.setText(ssb);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        // The login button's selected state, not the checkbox itself, is what onClick checks
        // before logging in. This listener keeps the two in step.
        contentView.findViewById(R.id.tvLogin).setOnClickListener(this);
        contentView.findViewById(R.id.tvChangeLogin).setOnClickListener(this);
        // clickAreaView is assigned in initView3, so that method must run before this one.
        clickAreaView.setOnClickListener(this);

        // 协议选中状态修改时的监听
        agreeCheckBox = (CheckBox) contentView.findViewById(R.id.cbAuth);
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                contentView.findViewById(R.id.tvLogin).setSelected(isChecked);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every click first passes the fast-click guard, so rapid repeat taps are dropped for all
        // the handled views.
        if (WidgetUtils.isViewFastClick(v)) {
            return;
        }

        if (v.getId() == R.id.tvLogin) {
            // 登录点击事件
            if(!contentView.findViewById(R.id.tvLogin).isSelected()){
                // Logging in without accepting the agreements only shows the centred hint toast
                // and stops.
                showAgreementHint();
                return;
            }

            // 开始一键登录流程
            JVerificationManager.getInstance().loginAuth(context, new JVerificationManager.OnVerifyListener() {
                @Override
                public void onVerifyResult(boolean result, String token, String operator) {
                    // The loading view shown in onVerifyStart is removed first, whether or not a
                    // token was obtained.
                    removeLoadingLayout();
                    if(result){
                        // 获取一键登录 TOKEN 成功，上报登录接口
                        ParamsMap params = new ParamsMap();
                        if(!TextUtils.isEmpty(token)){
                            // The token and operator are sent only when they are non-empty. The
                            // sensor device ID is always added.
                            params.putParams("loginToken", token);
                        }
                        if(!TextUtils.isEmpty(operator)){
                            params.putParams("operator", operator);
                        }

                        //神策deviceId
                        params.put("xSensorsDeviceId", SensorDataTracker.getInstance().getSensorDevicesId());

                        if(null != presenter) {
                            // The login request is tagged 73742, which is the code that the
                            // response, error and merged-success callbacks check.
                            presenter.oauthLogin(params, 73742);
                        }
                    }

                    if (!result) {
                        // Failing to get a token is only tracked. The user stays on this screen
                        // with no toast.
                        JPushSensorDataTrackHelper.trackOneKeyLogin("获取token失败");
                    }

                }

                @Override
                public void onVerifyStart() {
                    showLoading3();
                }

            });
        }else if(v.getId() == R.id.tvChangeLogin){//切换登录
            // Switching to another number needs the hosting UserActivity. In any other host, the
            // tap does nothing and no tracking is sent.
            if(context instanceof UserActivity){
                ((UserActivity) context).showOtherPhoneLogin();

                ZLJDataTracker zljDataTracker = ZLJDataTracker.getInstance();

                zljDataTracker.newDataProperty(context, "click_app")
                        .putString("page_id", "10112")
                        .putString("operation_module", "切换其他手机号码")
                        .putInt("is_popup", 0)
                        .send();

                // Sends the same page, module and popup properties to the second tracker, so both
                // report this switch the same way.
                SensorDataTracker sensorDataTracker = SensorDataTracker.getInstance();
                sensorDataTracker.newSensorData("click_app")
                        .withString("page_id", "10112")
                        .withString("operation_module","切换其他手机号码")
                        .withInt("is_popup", 0)
                        .track();
            }
        }else if(v.getId() == R.id.tvAuthProtocol){
            // Tapping the agreement text always ticks the box. It never unticks it, unlike the
            // separate click area below, which toggles it.
            agreeCheckBox.setChecked(true);
        }else if (v.getId() == R.id.view_click_area){
            agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
        }
    }

    @Override
    public void initView3(View view) {
        super.initView3(view);
        phoneText = (TextView) contentView.findViewById(R.id.tvPhone);
        operatorNameText = (TextView) contentView.findViewById(R.id.tvOperatorName);
        clickAreaView = contentView.findViewById(R.id.view_click_area);
        hintText = (TextView) contentView.findViewById(R.id.tv_hint);

    }

    @Override
    public void onRequestEnd(int reqCode) {
        // Each request lifecycle callback hands this fragment and the request code to the matching
        // RequestLifecycleHelper call.
        RequestLifecycleHelper.onNetworkUnreachable(this, reqCode);
    }

    @Override
    public void onRequestStart(int reqCode) {
        RequestLifecycleHelper.onFinish(this, reqCode);
    }

    @Override
    public void onCancelled(int reqCode) {
        RequestLifecycleHelper.onCancel(this, reqCode);
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int reqCode) {
        // For the login request, a merged success result is shown through the default error
        // display.
        if (reqCode == 73742) {
            showDefaultError(respInfo);
        }
    }
}
