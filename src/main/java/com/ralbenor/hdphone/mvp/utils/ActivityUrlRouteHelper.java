/*
 * Routes a protocol action to its target screen, putting a login step and a privacy dialog in
 * front where needed. handleUrl checks the item and the login state. It then either defers to
 * loginThenHandle, which registers a LoginManager listener that calls handleAction after login
 * succeeds, or calls handleAction at once. handleAction shows a privacy dialog in browse mode, and
 * otherwise dispatches through ZLJGODispatcher and can finish the calling activity. The dialog's
 * listener from createPrivacyListener logs clicks and opens protocol links; on confirm it stores
 * the agreed privacy version and posts an RxBus event carrying the source action.
 */
package com.ralbenor.hdphone.mvp.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralbenor.hdphone.mvp.model.home.BrowseModeLogHttp;
import com.ralbenor.hdphone.mvp.presenter.home.HomePrivacyPresenter;
import com.ralbenor.hdphone.mvp.utils.zljgo.ZLJGODispatcher;
import com.ralbenor.hdphone.mvp.view.home.dialog.BaseAbstractPrivacyDialog;
import com.ralbenor.hdphone.mvp.view.home.factory.EnumPrivacyDialog;
import com.ralbenor.hdphone.mvp.view.home.factory.IPrivacyDialogFactory;
import com.ralbenor.hdphone.mvp.view.home.factory.PrivacyDialogFactory;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.browser.bean.ZLJGoProtocolAction;
import com.ralbenor.platformsdk.logic.core.framework.browsemode.BrowseModeEntrance;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.UrlJumpUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

/**
 * 通用Activity路由处理工具
 */
public class ActivityUrlRouteHelper {
    /**
     * Patch hook checked at the top of each method of this class; when it reports the call as
     * supported, its result is returned in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String tag = "ActivityUrlRouteHelper";
    /**
     * Created eagerly when the class loads; the constructor is public, so getInstance does not
     * guarantee a single instance.
     */
    private static ActivityUrlRouteHelper instance = new ActivityUrlRouteHelper();

    public ActivityUrlRouteHelper() {
    }

    public static ActivityUrlRouteHelper getInstance() {
        return instance;
    }

    /**
     * Returns false for a null context, a null item or an empty type. When the item needs login
     * and the user is not logged in, it returns true as soon as login is started, before knowing
     * whether the route will succeed; otherwise it returns handleAction's result.
     */
    public boolean handleUrl(Context context, ZLJGoProtocolAction item, Map<?, ?> params){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, item, params}, this, changeQuickRedirect, false, 8658, new Class[]{Context.class, ZLJGoProtocolAction.class, Map.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (item == null || TextUtils.isEmpty(item.getType()) || context == null){
            return false;
        }
//        判断是否需要登录
        Logger2.debug(tag, "isLogin = " + UserInfoHelper.checkIsLogin());
        if (item.isNeedlogin() && !UserInfoHelper.checkIsLogin()) {
//            需要登录首先拉起登录界面,随后根据情况处理跳转地址
            loginThenHandle(context, item,params);
            return true;
        } else {
            return handleAction(context, item,params);
        }
    }

    /**
     * Registers a listener on the shared LoginManager and then opens login: as a dialog when
     * item.isDialogMode() is true, and as the normal login screen otherwise. Both listeners behave
     * the same.
     */
    private void loginThenHandle(Context context, ZLJGoProtocolAction item, Map<?, ?> params) {
        if (PatchProxy.proxy(new Object[]{context, item, params}, this, changeQuickRedirect, false, 8659, new Class[]{Context.class, ZLJGoProtocolAction.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item.isDialogMode()){
            LoginManager.getInstance().setLoginResultListener(new LoginManager.OnLoginResultListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoginSuccess() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8663, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Runs the route only after a successful login, with the same context, item
                    // and params that were captured when login was started.
                    handleAction(context, item, params);
                }

                @Override
                public void onLoginCancel() {
                    // On cancel the listener is removed from LoginManager and no route runs.
                    LoginManager.getInstance().setLoginResultListener(null);
                }
            }).loginDialog(context);
        } else {
            LoginManager.getInstance().setLoginResultListener(new LoginManager.OnLoginResultListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoginSuccess() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8664, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    handleAction(context, item, params);
                }

                @Override
                public void onLoginCancel() {
                    LoginManager.getInstance().setLoginResultListener(null);
                }
            }).loginNormal(context);
        }
    }

    /**
     * Returns false for a null context or item. In browse mode every type except 176 shows the
     * privacy dialog, logs its exposure and returns true without dispatching; otherwise the result
     * is whatever ZLJGODispatcher.dispatch returns.
     */
    private boolean handleAction(@Nullable Context context, @Nullable ZLJGoProtocolAction item, Map<?, ?> params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, item, params}, this, changeQuickRedirect, false, 8660, new Class[]{Context.class, ZLJGoProtocolAction.class, Map.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean result = false;
        if (context == null || item == null){
            return result;
        }
        // A type that is not a number becomes -1. For example, type "abc" gives -1, which is not
        // 176, so in browse mode the dialog path is taken; type "176" gives 176 and goes straight
        // to dispatch.
        int typeInt = StringUtils.toIntOrDefault(item.getType(), -1);
//        除176类型外，浏览模式下先展示隐私弹窗
        if (typeInt != 176 && BrowseModeEntrance.getInstance().isBrowseMode2()) {
            EnumPrivacyDialog infoWelcomeDialog = EnumPrivacyDialog.DIALOG_3;
            // The factory builds a DIALOG_3 dialog for this context, and its listener carries the
            // item's source action into the event posted on confirm.
            IPrivacyDialogFactory dialogFactory = PrivacyDialogFactory.getInstance().createDialog(infoWelcomeDialog, context);
            dialogFactory.setOnPrivacyListener(createPrivacyListener(context, infoWelcomeDialog, item.getSourceAction()));
            dialogFactory.show2();
            // 上报 弹框曝光日志
            BrowseModeLogHttp.reportPopupShow(infoWelcomeDialog);
            return true;
        }
        // The raw content string, the numeric type, the source action and the caller's params are
        // handed on together.
        result = ZLJGODispatcher.INSTANCE.dispatch(context, item.getContent(), typeInt,item.getSourceAction(),params);
        // After a successful dispatch, an item marked closable finishes the calling screen, but
        // only when the context is an Activity that is not already finishing; a non-activity
        // context is left alone.
        if (result && item.isCanClose()){
            if (context instanceof Activity && !((Activity) context).isFinishing()){
                ((Activity) context).finish();
            }
        }
        return result;
    }

    /**
     * Builds the listener for the browse-mode privacy dialog; dialog and sourceAction are captured
     * for click logging and for the event posted on confirm.
     */
    private BaseAbstractPrivacyDialog.OnPrivacyListener createPrivacyListener(Context context, EnumPrivacyDialog dialog, String sourceAction) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, dialog, sourceAction}, this, changeQuickRedirect, false, 8661, new Class[]{Context.class, EnumPrivacyDialog.class, String.class}, BaseAbstractPrivacyDialog.OnPrivacyListener.class);
        if (proxyResult.isSupported) {
            return (BaseAbstractPrivacyDialog.OnPrivacyListener) proxyResult.result;
        }
        return new BaseAbstractPrivacyDialog.OnPrivacyListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCancel(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8665, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only a TextView click is logged, using the button's text as the label; other
                // views log nothing.
                if (view instanceof TextView) {
                    // 上报 弹框点击日志
                    BrowseModeLogHttp.reportClick(dialog, ((TextView) view).getText().toString());
                }
            }

            @Override
            public void onUserProtocolClick(View view, String s) {
                if (PatchProxy.proxy(new Object[]{view, s}, this, changeQuickRedirect, false, 8667, new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Opens the link the dialog passes in s; the privacy link below is handled the
                // same way.
                UrlJumpUtils.openUrl(context, s);
            }

            @Override
            public void onPrivacyProtocolClick(View view, String s) {
                if (PatchProxy.proxy(new Object[]{view, s}, this, changeQuickRedirect, false, 8666, new Class[]{View.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                UrlJumpUtils.openUrl(context, s);
            }

            @Override
            public void onConfirm(View view) {
                // Order on confirm: store the agreed version under key_app_last_privacy_version,
                // upload the agree status, log the click when the view is a TextView, then post
                // the event.
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8668, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // 记录已同意的隐私协议版本
                MMKVUtil.putString("key_app_last_privacy_version", "ZLJSZ20260820");
                // 上传隐私协议状态
                HomePrivacyPresenter.uploadProtocolLog("agree");
                if (view instanceof TextView) {
                    // 上报 弹框点击日志
                    BrowseModeLogHttp.reportClick(dialog, ((TextView) view).getText().toString());
                }
                // 发送事件通知
                RxBusEvent bus = new RxBusEvent();
                // Event code 20503 carries the item's source action as its data for RxBus
                // subscribers of that code.
                bus.code = 20503;
                bus.data = sourceAction;
                RxBus.post(bus);
            }
        };
    }
}
