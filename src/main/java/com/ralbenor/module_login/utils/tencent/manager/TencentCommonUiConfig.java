/*
 * Sets up the shared look and callbacks of a one-tap phone-number login screen built with
 * RichAuth's UIConfigBuild.Builder, and wires the custom views placed over it. Callers use
 * applyUiConfig to write colours, sizes, button text and three protocol links into a builder. It
 * ends by binding checkbox, back-key and login-click callbacks through bindListeners. setupViews
 * then works on a given layout and title bar: the other-way view goes to onOtherWayClick, and the
 * title-bar back and close buttons go to onCloseClick, the same method the back key reaches.
 * setupViews also reads the protected context field to pick the carrier line, and every method
 * first offers its call to PatchProxy and returns early if a patch handles it.
 */
package com.ralbenor.module_login.utils.tencent.manager;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbenor.module_login.R;
import com.ralbenor.module_login.utils.tencent.manager.listener.ITencentOnClickListener;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ToastHelperUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.rich.oauth.callback.AuthLoginClickListener;
import com.rich.oauth.callback.CheckboxUnCheckedClickListener;
import com.rich.oauth.callback.PressBackListener;
import com.rich.oauth.core.RichAuth;
import com.rich.oauth.core.UIConfigBuild;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import org.json.JSONObject;

/**
 * Description: 腾讯秒验UI视图的公用配置
 */
@NBSInstrumented
public abstract class TencentCommonUiConfig {
    /**
     * Shared by every PatchProxy check in this class and its callbacks; each call pairs it with
     * its own numeric id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Tag for the Logger2 lines written by the callbacks bound in bindListeners.
     */
    private String logTag = "TencentCommonUiConfig";
    /**
     * Nothing in this class assigns it; setupViews passes its current value to RichAuth's
     * getOperatorType.
     */
    protected Context context;

    /**
     * Writes fixed appearance settings into the given builder, then attaches callbacks; it returns
     * nothing and does not build the config, so building is left to the caller.
     */
    public void applyUiConfig(UIConfigBuild.Builder uiConfigBuilder, ITencentOnClickListener listener) {
        // When PatchProxy reports a patch for this id, the patched code has run instead and the
        // rest of the body is skipped.
        if (PatchProxy.proxy(new Object[]{uiConfigBuilder, listener}, this, changeQuickRedirect, false, 28151, new Class[]{UIConfigBuild.Builder.class, ITencentOnClickListener.class}, Void.TYPE).isSupported)
            return;
        // 状态栏背景
        uiConfigBuilder.setStatusBar(0x00FFFFFF, false);

        // 手机号码属性相关, 文字颜色, 文字大小, 偏移(单位dp)
        uiConfigBuilder.setNumberColor(0xFF2B2B2C);
        uiConfigBuilder.setNumberSize(24, true);
        uiConfigBuilder.setNumberOffsetX(0);

        // 登录按钮相关属性, 按钮宽高, 背景, 按钮文字和大小, 文字颜色(单位dp)
        uiConfigBuilder.setLoginBtnBg(R.drawable.login_tencent_bg);

        uiConfigBuilder.setLoginBtnText("本机号码一键登录");
        uiConfigBuilder.setLoginBtnWidth(500);
        uiConfigBuilder.setLoginBtnHight(52);
        uiConfigBuilder.setLoginBtnTextSize(16);
        uiConfigBuilder.setLoginBtnTextColor(Color.WHITE);

        // 登录按钮左右边距属性, left, right 值(单位dp)
        uiConfigBuilder.setLogBtnMarginLeft(36);
        uiConfigBuilder.setLogBtnMarginRight(36);

        // 协议栏属性, 是否选中
        uiConfigBuilder.setProtocolSelected(false);//checkbox 初始状态
        // The titles here and in the next two calls recur word for word in the text passed to
        // setPrivacyContentText.
        uiConfigBuilder.setProtocol("示例商城用户服务协议",
                "https://m.shop.example/mall_h5/protocol/qualification-content?needNewWebview=1&name=%E7%A4%BA%E4%BE%8B%E5%95%86%E5%9F%8E%E7%94%A8%E6%88%B7%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE&type=current");
        uiConfigBuilder.setSecondProtocol("示例商城隐私政策", "https://m.shop.example/mall_h5/protocol/qualification-content?needNewWebview=1&name=%E7%A4%BA%E4%BE%8B%E5%95%86%E5%9F%8E%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96%E7%AE%80%E8%A6%81%E7%89%88&type=custom");
        uiConfigBuilder.setThirdProtocol("与第三方共享个人消息清单", "https://m.shop.example/activity/magic/623ae37911dc780058657a87/index.html?magicplatform=shop&needNewWebview=1");
        uiConfigBuilder.setPrivacyContentText("我已认真阅读并同意示例商城用户服务协议、示例商城隐私政策、与第三方共享个人消息清单和$$运营商条款$$");

        // 协议文字颜色, 左右边距, 文字大小(单位dp)
        uiConfigBuilder.setPrivacyColor(0xFF4293FB, 0xFF999999);
        uiConfigBuilder.setPrivacyMarginLeft(36);
        uiConfigBuilder.setPrivacyMarginRight(36);
        uiConfigBuilder.setPrivacyTextSize(12);
        // Repeats the two colours given to setPrivacyColor: 0xFF999999 for plain text and
        // 0xFF4293FB for clause text.
        uiConfigBuilder.setClauseBaseColor(0xFF999999);
        uiConfigBuilder.setClauseColor(0xFF4293FB);

        // 协议文案是否水平居中
        uiConfigBuilder.setIsGravityCenter(false);
        // 左侧checkBox尺寸,单位dp

        uiConfigBuilder.setCheckBoxImageWidth(14);
        uiConfigBuilder.setCheckBoxImageheight(14);

        // 隐私协议页面标题文字大小和颜色
        uiConfigBuilder.setPrivacyNavTextSize(18);
        uiConfigBuilder.setPrivacyNavTextColor(Color.BLACK);

        //自定义title
        uiConfigBuilder.setPrivacyNavReturnBackClauseLayoutResID(R.layout.login_privacy_title);

        // Callbacks go onto the same builder after the styling, so the listener passed in here is
        // the one the back key later reaches.
        bindListeners(uiConfigBuilder, listener);
    }

    /**
     * Registers three callbacks on the builder; only the back-key callback forwards to the
     * listener, while the others only log or show a toast.
     */
    private void bindListeners(UIConfigBuild.Builder uiConfigBuilder, ITencentOnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{uiConfigBuilder, listener}, this, changeQuickRedirect, false, 28152, new Class[]{UIConfigBuild.Builder.class, ITencentOnClickListener.class}, Void.TYPE).isSupported)
            return;
        uiConfigBuilder.setCheckboxUnCheckedClickListener(new CheckboxUnCheckedClickListener() {
            @Override
            public void onCheckboxChecked(Context context, JSONObject jsonObject) {
                // Inside the anonymous class, this is the callback object, while
                // changeQuickRedirect still resolves to the outer class's static field.
                if (PatchProxy.proxy(new Object[]{context, jsonObject}, this, changeQuickRedirect, false, 28156, new Class[]{Context.class, JSONObject.class}, Void.TYPE).isSupported)
                    return;
                Logger2.log(logTag, "onCheckboxChecked : " + jsonObject);
                // Shows a toast asking the user to read and accept the terms before logging in; no
                // state is changed here.
                ToastHelperUtil.showMessage("登录前请阅读并接受以下服务和隐私相关条款！");
            }
        });

        // The system back key goes to the same onCloseClick as the title bar's back and right-image
        // buttons.
        uiConfigBuilder.setOnPressBackListener(new PressBackListener() {
            @Override
            public void onPressBackListener() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28157, new Class[0], Void.TYPE).isSupported)
                    return;
                Logger2.log(logTag, "返回监听事件");
                // The listener is captured from bindListeners' argument, so a null listener fails
                // only when back is pressed, not when binding.
                listener.onCloseClick();
            }
        });
        uiConfigBuilder.setAuthLoginClickListener(new AuthLoginClickListener() {

            @Override
            public void onLoginClickStart(Context context, JSONObject jsonObject) {
                if (PatchProxy.proxy(new Object[]{context, jsonObject}, this, changeQuickRedirect, false, 28158, new Class[]{Context.class, JSONObject.class}, Void.TYPE).isSupported)
                    return;
                // Only logs the payload; neither login callback calls the listener.
                Logger2.log(logTag, "onLoginClickStart : " + jsonObject);
            }

            @Override
            public void onLoginClickComplete(Context context, JSONObject jsonObject) {
                if (PatchProxy.proxy(new Object[]{context, jsonObject}, this, changeQuickRedirect, false, 28159, new Class[]{Context.class, JSONObject.class}, Void.TYPE).isSupported)
                    return;
                Logger2.log(logTag, "onLoginClickComplete : " + jsonObject);
            }
        });
    }

    /**
     * 绑定自定义布局中的点击事件并显示运营商文案
     */
    public void setupViews(RelativeLayout relativeLayout, TitleBar title, ITencentOnClickListener listener) {
        // Same patch check as above; when it returns early, no click handlers or carrier text are
        // set.
        if (PatchProxy.proxy(new Object[]{relativeLayout, title, listener}, this, changeQuickRedirect, false, 28153, new Class[]{RelativeLayout.class, TitleBar.class, ITencentOnClickListener.class}, Void.TYPE).isSupported)
            return;
        // The layout must contain this id; findViewById returns null otherwise and the next line
        // throws NullPointerException.
        final View tvOauth = relativeLayout.findViewById(R.id.cmcc_ouath_other_way);
        tvOauth.setOnClickListener(v -> {
            NBSActionInstrumentation.onClickEventEnter(v);
            // Both return paths, the patched one here and the normal one below, call
            // onClickEventExit to close the onClickEventEnter above.
            if (PatchProxy.proxy(new Object[]{listener, v}, null, changeQuickRedirect, true, 28155, new Class[]{ITencentOnClickListener.class, View.class}, Void.TYPE).isSupported) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // The click is reported to auto-tracking before the listener runs.
            AutoTrackClick.INSTANCE.autoTrackOnClick(v);
            listener.onOtherWayClick();
            NBSActionInstrumentation.onClickEventExit();
        });

        // The title bar's back and right-image buttons both close the screen through onCloseClick.
        title.setOnTitleClickListener(clickType -> {
            if (PatchProxy.proxy(new Object[]{listener, clickType}, null, changeQuickRedirect, true, 28154, new Class[]{ITencentOnClickListener.class, TitleBar.ClickType.class}, Void.TYPE).isSupported)
                return;
            switch (clickType) {
                case BACK:
                case RIGHT_IMG:
                    listener.onCloseClick();
                    break;
                // Any other click type is ignored.
                default:
                    break;
            }
        });

        final TextView textView = (TextView) relativeLayout.findViewById(R.id.cmcc_ouath_state_text);
        // -1 marks an operator type outside "1" to "3".
        int index = -1;
        // Uses the context field, not a view's context; a null result would throw
        // NullPointerException in the string switch below.
        String operatorType = RichAuth.getInstance().getOperatorType(context);
        switch (operatorType) {
            case "1":
                index = 0;
                break;
            case "2":
                index = 1;
                break;
            case "3":
                index = 2;
                break;
        }
        // Worked example: type "2" gives index 1 and the second carrier line; type "0" leaves
        // index -1 and falls to default.
        switch (index) {
            case 0:
                textView.setText("手机认证服务由中国移动提供");
                break;
            case 1:
                textView.setText("手机认证服务由中国联通提供");
                break;
            case 2:
                textView.setText("手机认证服务由中国电信提供");
                break;
            // Shows the same text as index 2, so an unknown operator type reads like type "3".
            default:
                textView.setText("手机认证服务由中国电信提供");
                break;
        }
    }
}
