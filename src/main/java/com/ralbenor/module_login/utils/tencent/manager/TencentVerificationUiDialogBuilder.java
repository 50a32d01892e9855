/*
 * Builds the UIConfigBuild for a dialog-style authorization page pinned to the bottom of the
 * screen. buildConfig first stores the context in the inherited field, because createContentView
 * and applyWindowConfig both read it. It then inflates the custom content view, lets the inherited
 * applyUiConfig set the shared options and applies the window geometry last. getInstance returns a
 * new builder on every call, so a stored context never carries over between builds.
 */
package com.ralbenor.module_login.utils.tencent.manager;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralbenor.module_login.R;
import com.ralbenor.module_login.utils.tencent.manager.listener.ITencentOnClickListener;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DisplayUtil;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.rich.oauth.core.UIConfigBuild;

/**
 * 授权页面dialog
 *
 */

public class TencentVerificationUiDialogBuilder extends TencentCommonUiConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    private TencentVerificationUiDialogBuilder() {
    }

    private View createContentView(ITencentOnClickListener clickListener){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clickListener}, this, changeQuickRedirect, false, 28193, new Class[]{ITencentOnClickListener.class}, View.class);
        if(result.isSupported){
            return (View) result.result;
        }

        // With no context the content view is null, and buildConfig passes that null to
        // setAuthContentView.
        if(context==null){
            return null;
        }
        RelativeLayout rootViewAuth = new RelativeLayout(context);
        rootViewAuth.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        rootViewAuth.setAlpha(0.5f);

        // rootViewAuth only supplies layout params; with attachToRoot false the inflated layout is
        // returned, so the alpha set on rootViewAuth does not reach it.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.login_tencent_oauth_root_view_dialog, rootViewAuth, false);
        TitleBar titleBar = layout.findViewById(R.id.titlebar);
        setupViews(layout, titleBar, clickListener);

        return layout;
    }

    public static TencentVerificationUiDialogBuilder getInstance(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28190, new Class[0], TencentVerificationUiDialogBuilder.class);
        if (result.isSupported) {
            return (TencentVerificationUiDialogBuilder) result.result;
        }
        return new TencentVerificationUiDialogBuilder();
    }

    //window配置
    private void applyWindowConfig(UIConfigBuild.Builder builder){
        if(PatchProxy.proxy(new Object[]{builder}, this, changeQuickRedirect, false, 28192, new Class[]{UIConfigBuild.Builder.class}, Void.TYPE).isSupported){
            return;
        }
        // Navigation bar height in dp, left at 0 when the device has none or when reading it
        // throws.
        int navigationBarHeight = 0;
        try {
            Activity activity = context instanceof Activity ? (Activity) context : ActivityUtils.getTopActivity();
            if(activity!=null){
                navigationBarHeight = DisplayUtil.hasNavigationBarDevice(activity) ? Dimen2Utils.pxToDp(activity, DisplayUtil.getNavigationBarHeight(activity)) : 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ExceptionMonitorTrack.track("ZLJ_KeyDataNull", context, "获取系统导航栏高度异常");
        }

        // Each bottom offset and the window height grow by the navigation bar height, e.g. 48
        // gives 294, 166, 100, a height of 464 and a y offset of 48.
        builder.setNumFieldOffsetY_B(246 + navigationBarHeight); //号码栏离底部
        builder.setPrivacyOffsetY_B(118 + navigationBarHeight); //协议栏离底部
        builder.setLogBtnOffsetY_B(52 + navigationBarHeight); //登录按钮离底部
        builder.setAuthPageActIn("in_activity",null);
        builder.setAuthPageActOut(null, "out_activity");
//        授权页弹窗
        int screenWidth = ScreenUtils.getScreenWidth();
        // The dialog spans the full screen width, converted to dp because the SDK takes widths in
        // dp.
        int windowWidthDp = Dimen2Utils.pxToDp(context, screenWidth);
        builder.setAuthPageWindowMode(true)
                .setAuthPageWindowWith(windowWidthDp)//弹窗宽度,单位dp
                .setAuthPageWindowHight(416 + navigationBarHeight) //弹窗高度，单位dp
                .setAuthPageWindowOffsetX(0)  //弹窗x轴偏移
                .setAuthPageWindowOffsetY(navigationBarHeight)   //弹窗y轴偏移
                .setAuthPageWindowThemeId(R.style.tencent_verification_dialog) //弹窗式授权页主题的id
                .setAuthPageWindowBottom(1); //弹窗式授权页居底

    }

    /**
     * 对外暴露授权页面布局
     *
     */
    public UIConfigBuild buildConfig(Context context, ITencentOnClickListener clickListener){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context,clickListener}, this, changeQuickRedirect, false, 28191, new Class[]{Context.class,ITencentOnClickListener.class}, UIConfigBuild.class);
        if(result.isSupported){

            return (UIConfigBuild) result.result;
        }

        // Must be set before createContentView and applyWindowConfig, which both read it.
        this.context = context;
        UIConfigBuild.Builder builder = new UIConfigBuild.Builder();
        View contentView = createContentView(clickListener);
        builder.setAuthContentView(contentView);
        applyUiConfig(builder, clickListener);
        applyWindowConfig(builder);
        return builder.build();
    }
}
